/*
 * Decides whether an old and a new column content bean carry the same content for one display
 * style, returning true only when every compared field matches. Each public method reads one
 * section of the bean, such as its document news, slider list, ad list, WeChat matrix list,
 * reporter list or nested news lists, and returns false at once if either side lacks that section.
 * List sections are then checked for equal size and walked index by index, so the same items in
 * another order count as different. Subject sections are passed to two private helpers, one for
 * per-sub-item lists and one for plain article lists. All methods are static and share no state,
 * so they can be called in any order.
 */
package com.brisaza.ChangshaInHand.helper;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsReporterBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectItemBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectWithSubjectItemBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsVirtualManBean;
import com.gallevio.sensesupport_android_v2.entity.pic_slider.PicSliderBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleMatrixBean;
import com.brisaza.ChangshaInHand.util.StringUtils;

import java.util.ArrayList;

public class NewsDiffHelper {

    /**
     * 普通新闻式样与大图新闻式样,对比内容
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfNormalModelAndBigModel(ColumnContentBean oldData, ColumnContentBean newData){

        // Normal and big-picture items are both judged only by their single document news bean.
        // Both column beans must be non-null, or the getter call throws a NullPointerException.
        DocumentNewsBean mDocumentNewsBean = oldData.getDocumentNews();
        DocumentNewsBean nDocumentNewsBean = newData.getDocumentNews();
        // A missing bean on either side, including both sides missing, counts as different, so two
        // columns that both lack news never match.
        if(mDocumentNewsBean == null || nDocumentNewsBean == null){
            return false;
        }
        // String fields are compared by calling equals on the old bean's value, so the old side
        // must hold non-null values. A null on the new side makes equals return false, which
        // counts as a change.
        if(!mDocumentNewsBean.getDocumentNewsTitle().equals(nDocumentNewsBean.getDocumentNewsTitle())){
            return false;
        }
        // Checks run in a fixed order and the first mismatch returns at once, so fields further
        // down are never read once an earlier one differs.
        if(!mDocumentNewsBean.getStrDate().equals(nDocumentNewsBean.getStrDate())){
            return false;
        }
        // Any change in the hit count, even from 100 to 101, marks the item as changed.
        if(mDocumentNewsBean.getHit() != nDocumentNewsBean.getHit()){
            return false;
        }
        // Moving the item to another channel name counts as a change even when its text and
        // pictures are untouched.
        if(!mDocumentNewsBean.getChannelName().equals(nDocumentNewsBean.getChannelName())){
            return false;
        }
        if(mDocumentNewsBean.getHit() != nDocumentNewsBean.getHit()){
            return false;
        }

        // The direct URL is part of the comparison, so an item that only points to a new link is
        // treated as changed.
        if(!mDocumentNewsBean.getDirectUrl().equals(nDocumentNewsBean.getDirectUrl())){
            return false;
        }

        // The three title picture paths are compared slot by slot, so swapping the first and
        // second picture between versions is still a mismatch.
        if(!mDocumentNewsBean.getTitlePic1UploadFilePath().equals(nDocumentNewsBean.getTitlePic1UploadFilePath())){
            return false;
        }

        if(!mDocumentNewsBean.getTitlePic2UploadFilePath().equals(nDocumentNewsBean.getTitlePic2UploadFilePath())){
            return false;
        }

        if(!mDocumentNewsBean.getTitlePic3UploadFilePath().equals(nDocumentNewsBean.getTitlePic3UploadFilePath())){
            return false;
        }

        if(!mDocumentNewsBean.getTitlePic1UploadFilePath().equals(nDocumentNewsBean.getTitlePic1UploadFilePath())){
            return false;
        }
        // The mobile paths for pictures two and three are checked as well, so a change to only the
        // mobile image variant also marks the item as changed.
        if(!mDocumentNewsBean.getTitlePic2UploadFileMobilePath().equals(nDocumentNewsBean.getTitlePic2UploadFileMobilePath())){
            return false;
        }
        if(!mDocumentNewsBean.getTitlePic3UploadFileMobilePath().equals(nDocumentNewsBean.getTitlePic3UploadFileMobilePath())){
            return false;
        }
        // Reached only when every listed field matched.
        return true;
    }

    /**
     * 比对图片组的新闻是否相同
     *
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfPictureGroupModel(ColumnContentBean oldData, ColumnContentBean newData) {
        // Picture-group items use exactly the same field set as normal and big-picture news, so a
        // field added to that method also takes effect here.
        return isSameOfNormalModelAndBigModel(oldData, newData); // 比对的字段相同
    }

    /**
     * 判断是否相同的纯文本新闻
     *
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfPureTextModel(ColumnContentBean oldData, ColumnContentBean newData) {
        // Pure-text items compare title, date, hit count, channel name, intro and direct URL, but
        // no picture paths. A changed picture alone therefore leaves a text item equal.
        DocumentNewsBean mDocumentNewsBean = oldData.getDocumentNews();
        DocumentNewsBean nDocumentNewsBean = newData.getDocumentNews();
        // Either document news bean being null gives false, the same rule as in the normal style.
        if(mDocumentNewsBean == null || nDocumentNewsBean == null){
            return false;
        }
        if(!mDocumentNewsBean.getDocumentNewsTitle().equals(nDocumentNewsBean.getDocumentNewsTitle())){
            return false;
        }
        if(!mDocumentNewsBean.getStrDate().equals(nDocumentNewsBean.getStrDate())){
            return false;
        }
        if(mDocumentNewsBean.getHit() != nDocumentNewsBean.getHit()){
            return false;
        }
        if(!mDocumentNewsBean.getChannelName().equals(nDocumentNewsBean.getChannelName())){
            return false;
        }
        // The intro is the one field checked here that the normal and big-picture comparison does
        // not check. The old intro must be non-null for equals to be called.
        if(!mDocumentNewsBean.getDocumentNewsIntro().equals(nDocumentNewsBean.getDocumentNewsIntro())){
            return false;
        }
        if(!mDocumentNewsBean.getDirectUrl().equals(nDocumentNewsBean.getDirectUrl())){
            return false;
        }
        return true;
    }

    /**
     * banner
     *
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfBanner(ColumnContentBean oldData, ColumnContentBean newData) {
        // A banner is judged by its whole slider list, compared slide by slide.
        ArrayList<PicSliderBean> oldList = oldData.getPicSliderLists();
        ArrayList<PicSliderBean> newList = newData.getPicSliderLists();

        // A missing list on either side counts as different, even when both are missing.
        if (oldList == null || newList == null) {
            return false;
        }
        if (oldList == null || newList == null) {
            return false;
        }
        // Comparing sizes first keeps get(index) on the new list in range. For example, with 3 old
        // slides and 2 new ones the method returns false before it would read index 2.
        if(oldList.size() != newList.size()){
            return false;
        }

        // Slides are paired by position only. Old [A, B] against new [B, A] fails at index 0
        // because the ids differ. Two empty lists skip the loop and return true.
        for(int index = 0 , length = oldList.size(); index < length; index ++){
            PicSliderBean oldBean = oldList.get(index);
            PicSliderBean newBean = newList.get(index);
            // The slider id is checked before the strings, so a replaced slide is caught even if
            // it reuses the old title and image.
            if(oldBean.getPicSliderId() != newBean.getPicSliderId()){
                return false;
            }
            if(!oldBean.getPicSliderTitle().equals(newBean.getPicSliderTitle())){
                return false;
            }
            // The uploaded image path is compared as a string, so the same image stored under a
            // new path counts as a change.
            if(!oldBean.getUploadFilePath().equals(newBean.getUploadFilePath())){
                return false;
            }

            if(!oldBean.getDirectUrl().equals(newBean.getDirectUrl())){
                return false;
            }
        }
        return true;
    }

    /**
     * 广告
     *
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameAdvertisement(ColumnContentBean oldData, ColumnContentBean newData) {
        // A single-ad column is judged by its one site ad content bean.
        SiteAdContentBean oldSiteAdContentBean = oldData.getSiteAdContent();
        SiteAdContentBean newSiteAdContentBean = newData.getSiteAdContent();

        // A missing ad on either side gives false.
        if (oldSiteAdContentBean == null || newSiteAdContentBean == null) {
            return false;
        }

        // The hidden-icon flag is part of the comparison, so toggling only that flag makes the two
        // ads differ.
        if (oldSiteAdContentBean.getHiddenIcon() != newSiteAdContentBean.getHiddenIcon()) {
            return false;
        }
        if (!oldSiteAdContentBean.getDirectUrl().equals(newSiteAdContentBean.getDirectUrl())) {
            return false;
        }
        if (!oldSiteAdContentBean.getSiteAdContentTitle().equals(newSiteAdContentBean.getSiteAdContentTitle())) {
            return false;
        }
        // The title picture path is checked last. Like the other strings, it must be non-null on
        // the old ad.
        if (!oldSiteAdContentBean.getTitlePicUploadFilePath().equals(newSiteAdContentBean.getTitlePicUploadFilePath())) {
            return false;
        }
        return true;
    }

    /**
     * 广告 -> 广告位集合
     *
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameAdvertisementGroup(ColumnContentBean oldData, ColumnContentBean newData) {
        // An ad group is a list of site ad beans, each compared on nine fields in a fixed order.
        ArrayList<SiteAdContentBean> oldSiteAdContentBeans = oldData.getSiteAdContentLists();
        ArrayList<SiteAdContentBean> newSiteAdContentBeans = newData.getSiteAdContentLists();

        // Null lists on either side give false, and unequal sizes then give false before any
        // element is read.
        if(oldSiteAdContentBeans == null || newSiteAdContentBeans == null){
            return false;
        }
        if(oldSiteAdContentBeans.size() != newSiteAdContentBeans.size() ){
            return false;
        }
        // These two locals are reused on every pass to hold the current old and new pair.
        SiteAdContentBean tmpOldSiteAdContentBean = null;
        SiteAdContentBean tmpNewSiteAdContentBean = null;
        // Ads are paired by index, so reordering the group counts as a change.
        for(int i = 0 , length = oldSiteAdContentBeans.size();  i < length; i++){
            tmpOldSiteAdContentBean = oldSiteAdContentBeans.get(i);
            tmpNewSiteAdContentBean = newSiteAdContentBeans.get(i);

            // Title, direct URL and picture path come first; the first mismatch ends the method.
            if(!tmpOldSiteAdContentBean.getSiteAdContentTitle().equals(tmpNewSiteAdContentBean.getSiteAdContentTitle())){
                return false;
            }
            if(!tmpOldSiteAdContentBean.getDirectUrl().equals(tmpNewSiteAdContentBean.getDirectUrl())){
                return false;
            }
            if(!tmpOldSiteAdContentBean.getTitlePicUploadFilePath().equals(tmpNewSiteAdContentBean.getTitlePicUploadFilePath())){
                return false;
            }
            // Ad type and ad id are compared with !=, so any different value rejects the pair.
            if(tmpOldSiteAdContentBean.getSiteAdType() != tmpNewSiteAdContentBean.getSiteAdType()){
                return false;
            }
            if(tmpOldSiteAdContentBean.getSiteAdId() != tmpNewSiteAdContentBean.getSiteAdId()){
                return false;
            }
            // The ad content itself is compared with equals and must be non-null on the old ad.
            if(!tmpOldSiteAdContentBean.getSiteAdContent().equals(tmpNewSiteAdContentBean.getSiteAdContent())){
                return false;
            }
            // A state change, such as an ad being switched on or off, counts as a difference on
            // its own.
            if(tmpOldSiteAdContentBean.getState() != tmpNewSiteAdContentBean.getState()){
                return false;
            }
            // Width and height are compared with equals, which the language allows only on object
            // values, so these are not primitive numbers. A null width or height on the old ad
            // makes equals throw.
            if(!tmpOldSiteAdContentBean.getSiteAdWidth().equals(tmpNewSiteAdContentBean.getSiteAdWidth())){
                return false;
            }
            if(!tmpOldSiteAdContentBean.getSiteAdHeight().equals(tmpNewSiteAdContentBean.getSiteAdHeight())){
                return false;
            }
        }
        // Reached only after every ad pair matched on all nine fields, or when both lists are
        // empty.
        return true;
    }

    /**
     * 微信矩阵
     *
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameWechatMatrix(ColumnContentBean oldData, ColumnContentBean newData) {
        // A WeChat matrix is a list of account beans, each compared on eleven fields.
        ArrayList<WechatArticleMatrixBean> oldWechatArticleMatrixBeans = oldData.getWechatArticleMatrixLists();
        ArrayList<WechatArticleMatrixBean> newWechatArticleMatrixBeans = newData.getWechatArticleMatrixLists();

        // Missing lists give false, and a size mismatch is rejected before the loop runs.
        if (oldWechatArticleMatrixBeans == null || newWechatArticleMatrixBeans == null) {
            return false;
        }
        if (oldWechatArticleMatrixBeans.size() != newWechatArticleMatrixBeans.size()) {
            return false;
        }
        WechatArticleMatrixBean tmpOldWechatArticleMatrixBean = null;
        WechatArticleMatrixBean tmpNewWechatArticleMatrixBean = null;
        // Accounts are paired by index, so the same accounts in another order do not match.
        for (int index = 0, length = oldWechatArticleMatrixBeans.size(); index < length; index++) {
            tmpOldWechatArticleMatrixBean = oldWechatArticleMatrixBeans.get(index);
            tmpNewWechatArticleMatrixBean = newWechatArticleMatrixBeans.get(index);
            // The matrix id is checked first, so a swapped account is caught before any string is
            // read.
            if (tmpOldWechatArticleMatrixBean.getWechatMatrixId() != tmpNewWechatArticleMatrixBean.getWechatMatrixId()) {
                return false;
            }
            if (!tmpOldWechatArticleMatrixBean.getWechatNickName().equals(tmpNewWechatArticleMatrixBean.getWechatNickName()) ) {
                return false;
            }
            // The avatar path is compared as a string and must be non-null on the old bean.
            if (!tmpOldWechatArticleMatrixBean.getWechatAvatarPath().equals(tmpNewWechatArticleMatrixBean.getWechatAvatarPath())  ) {
                return false;
            }
            if (tmpOldWechatArticleMatrixBean.getState() !=tmpNewWechatArticleMatrixBean.getState() ) {
                return false;
            }
            if (tmpOldWechatArticleMatrixBean.getChannelId() != tmpNewWechatArticleMatrixBean.getChannelId()) {
                return false;
            }
            // The subscription flag is compared, so subscribing to or unsubscribing from one
            // account alone makes the matrix differ.
            if (tmpOldWechatArticleMatrixBean.getHasSubscribed() != tmpNewWechatArticleMatrixBean.getHasSubscribed()) {
                return false;
            }
            if (!tmpOldWechatArticleMatrixBean.getWechatName().equals(tmpNewWechatArticleMatrixBean.getWechatName()) ) {
                return false;
            }
            // The class id and class name are both checked, so changing either one reports a
            // difference.
            if (tmpOldWechatArticleMatrixBean.getWechatClassId() != tmpNewWechatArticleMatrixBean.getWechatClassId()) {
                return false;
            }
            if (!tmpOldWechatArticleMatrixBean.getWechatClassName().equals(tmpNewWechatArticleMatrixBean.getWechatClassName()) ) {
                return false;
            }
            if (!tmpOldWechatArticleMatrixBean.getWechatIntroduce().equals(tmpNewWechatArticleMatrixBean.getWechatIntroduce()) ) {
                return false;
            }
            // Owner is the last field. The old owner must be non-null, because equals is called on
            // it.
            if (!tmpOldWechatArticleMatrixBean.getOwner().equals(tmpNewWechatArticleMatrixBean.getOwner()) ) {
                return false;
            }
        }
        // True means every account matched on all eleven fields, or both lists were empty.
        return true;
    }

    /**
     * 热门新闻文章列表
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfHotNews(ColumnContentBean oldData, ColumnContentBean newData){
        // Hot news is a list of groups, each group itself a list of news items, and both levels
        // are compared.
        ArrayList<ArrayList<DocumentNewsBean>> oldDocumentNewsHotLists = oldData.getDocumentNewsHotLists();
        ArrayList<ArrayList<DocumentNewsBean>> newDocumentNewsHotLists = newData.getDocumentNewsHotLists();

        // A null outer list on either side gives false.
        if(oldDocumentNewsHotLists == null || newDocumentNewsHotLists == null){
            return false;
        }

        // Outer sizes must match before the groups are paired by index.
        if(oldDocumentNewsHotLists.size() != newDocumentNewsHotLists.size()){
            return false;
        }
        ArrayList<DocumentNewsBean> oItemHotNewsLists = null;
        ArrayList<DocumentNewsBean> nItemHotNewsLists = null;

        for(int index = 0 , length = oldDocumentNewsHotLists.size() ; index < length; index ++){
            oItemHotNewsLists = oldDocumentNewsHotLists.get(index);
            nItemHotNewsLists = newDocumentNewsHotLists.get(index);
            // Each inner group must be non-null on both sides, since size is called on it. For
            // example, [[a, b], [c]] against [[a, b], [c, d]] returns false at group 1, because
            // the sizes are 1 and 2.
            if(oItemHotNewsLists.size() != nItemHotNewsLists.size()){
                return false;
            }

            for(int pIndex = 0, pLength = oItemHotNewsLists.size(); pIndex < pLength; pIndex ++){
                DocumentNewsBean oPitemNews = oItemHotNewsLists.get(pIndex);
                DocumentNewsBean nPitemNews = nItemHotNewsLists.get(pIndex);
                // Each hot news item is judged only on id, state, title and direct URL. Picture
                // changes do not count here.
                if (oPitemNews.getDocumentNewsId() != nPitemNews.getDocumentNewsId()){
                    return false;
                }
                if (oPitemNews.getState() != nPitemNews.getState()){
                    return false;
                }
                if (!oPitemNews.getDocumentNewsTitle().equals(nPitemNews.getDocumentNewsTitle())){
                    return false;
                }
                if (!oPitemNews.getDirectUrl().equals(nPitemNews.getDirectUrl())){
                    return false;
                }
            }
        }
        // Reached when every group has the same size and every item matched on its four fields.
        return true;
    }

    /**
     * 翻转新闻列表
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfNewsFlip(ColumnContentBean oldData, ColumnContentBean newData){
        // The flip list is flat and compares the same four fields used for hot news items.
        ArrayList<DocumentNewsBean> oldDocumentNewsFlipLists = oldData.getDocumentNewsFlipLists();
        ArrayList<DocumentNewsBean> newDocumentNewsFlipLists = newData.getDocumentNewsFlipLists();

        // A null list on either side, or unequal sizes, gives false before any element is read.
        if(oldDocumentNewsFlipLists == null || newDocumentNewsFlipLists == null){
            return false;
        }
        if(oldDocumentNewsFlipLists.size() != newDocumentNewsFlipLists.size()){
            return false;
        }
        DocumentNewsBean oDocumentNewBean = null;
        DocumentNewsBean nDocumentNewBean = null;
        for(int i = 0 , length = oldDocumentNewsFlipLists.size() ; i < length; i ++){
            oDocumentNewBean = oldDocumentNewsFlipLists.get(i);
            nDocumentNewBean = newDocumentNewsFlipLists.get(i);
            // Items are paired by position. An item id that differs at any index ends the walk
            // with false.
            if(oDocumentNewBean.getDocumentNewsId() != nDocumentNewBean.getDocumentNewsId()){
                return false;
            }
            if (oDocumentNewBean.getState() != nDocumentNewBean.getState()){
                return false;
            }
            if(!oDocumentNewBean.getDocumentNewsTitle().equals(nDocumentNewBean.getDocumentNewsTitle())){
                return false;
            }
            if (!oDocumentNewBean.getDirectUrl().equals(nDocumentNewBean.getDirectUrl())){
                return false;
            }
        }
        // True only when all pairs matched, or when both lists are empty.
        return true;
    }

    /**
     * 热门视频
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfNewsHotVideo(ColumnContentBean oldData, ColumnContentBean newData){
        // Hot video items are compared on id, state, title and the title picture paths. The direct
        // URL is not compared, so a new link with unchanged pictures still counts as equal.
        ArrayList<DocumentNewsBean> oldDocumentNewsHotVideoLists = oldData.getDocumentNewsHotVideoLists();
        ArrayList<DocumentNewsBean> newDocumentNewsHotVideoLists = newData.getDocumentNewsHotVideoLists();

        // Missing lists give false, and unequal sizes are rejected before the loop.
        if(oldDocumentNewsHotVideoLists == null || newDocumentNewsHotVideoLists == null){
            return false;
        }
        if(oldDocumentNewsHotVideoLists.size() != newDocumentNewsHotVideoLists.size()){
            return false;
        }
        DocumentNewsBean oDocumentNewsBean = null;
        DocumentNewsBean nDocumentNewsBean = null;
        for(int i = 0,  length = oldDocumentNewsHotVideoLists.size() ; i < length; i ++){
            oDocumentNewsBean = oldDocumentNewsHotVideoLists.get(i);
            nDocumentNewsBean = newDocumentNewsHotVideoLists.get(i);

            // The id and state are checked before the strings, so a replaced or re-stated video is
            // caught first.
            if(oDocumentNewsBean.getDocumentNewsId() != nDocumentNewsBean.getDocumentNewsId()){
                return false;
            }
            if(oDocumentNewsBean.getState() != nDocumentNewsBean.getState()){
                return false;
            }
            if(!oDocumentNewsBean.getDocumentNewsTitle().equals(nDocumentNewsBean.getDocumentNewsTitle())){
                return false;
            }
            if(!oDocumentNewsBean.getTitlePic1UploadFilePath().equals(nDocumentNewsBean.getTitlePic1UploadFilePath())){
                return false;
            }

            if(!oDocumentNewsBean.getTitlePic2UploadFilePath().equals(nDocumentNewsBean.getTitlePic2UploadFilePath()) ){
                return false;
            }

            if(!oDocumentNewsBean.getTitlePic3UploadFilePath().equals(nDocumentNewsBean.getTitlePic3UploadFilePath()) ){
                return false;
            }

            if(!oDocumentNewsBean.getTitlePic1UploadFilePath().equals(nDocumentNewsBean.getTitlePic1UploadFilePath())){
                return false;
            }
            // The mobile picture paths are included, so a change to only the mobile image counts.
            if(!oDocumentNewsBean.getTitlePic2UploadFileMobilePath().equals(nDocumentNewsBean.getTitlePic2UploadFileMobilePath())){
                return false;
            }
            if(!oDocumentNewsBean.getTitlePic3UploadFileMobilePath().equals(nDocumentNewsBean.getTitlePic3UploadFileMobilePath())){
                return false;
            }
        }
        // Reached when every video pair matched on all compared fields.
        return true;
    }

    /**
     * 热门专题
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfNewsHotSubject(ColumnContentBean oldData, ColumnContentBean newData){
        // Hot subject items use the widest item check in this class: id, state, title, direct URL
        // and all title picture paths.
        ArrayList<DocumentNewsBean> oldDocumentNewsHotSubjectLists = oldData.getDocumentNewsHotSubjectLists();
        ArrayList<DocumentNewsBean> newDocumentNewsHotSubjectLists = newData.getDocumentNewsHotSubjectLists();

        // A null list on either side, or a size difference, ends the method with false.
        if(oldDocumentNewsHotSubjectLists == null || newDocumentNewsHotSubjectLists == null){
            return false;
        }
        if(oldDocumentNewsHotSubjectLists.size() != newDocumentNewsHotSubjectLists.size()){
            return false;
        }
        DocumentNewsBean oDocumentNewsBean = null;
        DocumentNewsBean nDocumentNewsBean = null;
        for(int i = 0,  length = oldDocumentNewsHotSubjectLists.size() ; i < length; i ++){
            oDocumentNewsBean = oldDocumentNewsHotSubjectLists.get(i);
            nDocumentNewsBean = newDocumentNewsHotSubjectLists.get(i);

            if(oDocumentNewsBean.getDocumentNewsId() != nDocumentNewsBean.getDocumentNewsId()){
                return false;
            }
            if(oDocumentNewsBean.getState() != nDocumentNewsBean.getState()){
                return false;
            }
            if(!oDocumentNewsBean.getDocumentNewsTitle().equals(nDocumentNewsBean.getDocumentNewsTitle())){
                return false;
            }
            // Unlike the hot video check, the direct URL is part of the comparison here.
            if(!oDocumentNewsBean.getDirectUrl().equals(nDocumentNewsBean.getDirectUrl())){
                return false;
            }
            if(!oDocumentNewsBean.getTitlePic1UploadFilePath().equals(nDocumentNewsBean.getTitlePic1UploadFilePath())){
                return false;
            }

            if(!oDocumentNewsBean.getTitlePic2UploadFilePath().equals(nDocumentNewsBean.getTitlePic2UploadFilePath()) ){
                return false;
            }

            if(!oDocumentNewsBean.getTitlePic3UploadFilePath().equals(nDocumentNewsBean.getTitlePic3UploadFilePath()) ){
                return false;
            }

            if(!oDocumentNewsBean.getTitlePic1UploadFilePath().equals(nDocumentNewsBean.getTitlePic1UploadFilePath())){
                return false;
            }
            if(!oDocumentNewsBean.getTitlePic2UploadFileMobilePath().equals(nDocumentNewsBean.getTitlePic2UploadFileMobilePath())){
                return false;
            }
            if(!oDocumentNewsBean.getTitlePic3UploadFileMobilePath().equals(nDocumentNewsBean.getTitlePic3UploadFileMobilePath()) ){
                return false;
            }
        }
        // True only if every pair matched, or if both lists are empty.
        return true;
    }

    /**
     * 滚动新闻
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfNewsMarquee(ColumnContentBean oldData, ColumnContentBean newData){
        // Marquee items are compared on id, state, title and direct URL only, the same as flip and
        // hot news items.
        ArrayList<DocumentNewsBean> oldDocumentNewsMarqueeLists = oldData.getDocumentNewsMarqueeLists();
        ArrayList<DocumentNewsBean> newDocumentNewsMarqueeLists = newData.getDocumentNewsMarqueeLists();

        // Either list missing gives false, and unequal sizes give false before indexing.
        if(oldDocumentNewsMarqueeLists == null || newDocumentNewsMarqueeLists == null){
            return false;
        }
        if(oldDocumentNewsMarqueeLists.size() != newDocumentNewsMarqueeLists.size()){
            return false;
        }
        DocumentNewsBean oDocumentNewsBean = null;
        DocumentNewsBean nDocumentNewsBean = null;

        for(int i = 0, length = oldDocumentNewsMarqueeLists.size() ; i < length; i ++){
            oDocumentNewsBean = oldDocumentNewsMarqueeLists.get(i);
            nDocumentNewsBean = newDocumentNewsMarqueeLists.get(i);

            // Pairs are taken by position, so rotating the marquee order counts as a change.
            if(oDocumentNewsBean.getDocumentNewsId() != nDocumentNewsBean.getDocumentNewsId()){
                return false;
            }

            if(oDocumentNewsBean.getState() != nDocumentNewsBean.getState()){
                return false;
            }

            if(!oDocumentNewsBean.getDocumentNewsTitle().equals(nDocumentNewsBean.getDocumentNewsTitle())){
                return false;
            }

            if(!oDocumentNewsBean.getDirectUrl().equals(nDocumentNewsBean.getDirectUrl())){
                return false;
            }
        }
        // Reached when all pairs matched.
        return true;
    }

    /**
     * 专题
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfNewsSubject(ColumnContentBean oldData, ColumnContentBean newData){
        // A subject is a single bean. Its header fields are compared first, and then its article
        // content through one of the private helpers.
        NewsSubjectBean oNewsSubjectBean = oldData.getNewsSubjectBean();
        NewsSubjectBean nNewsSubjectBean = newData.getNewsSubjectBean();

        // A missing subject bean on either side gives false.
        if(oNewsSubjectBean == null || nNewsSubjectBean == null){
            return false;
        }
        // The column name and introduce text are compared with equals and must be non-null on the
        // old bean.
        if(!oNewsSubjectBean.getColumnName().equals(nNewsSubjectBean.getColumnName())){
            return false;
        }
        if(oNewsSubjectBean.getChannelId() != nNewsSubjectBean.getChannelId()){
            return false;
        }
        if(!oNewsSubjectBean.getColumnIntroduce().equals(nNewsSubjectBean.getColumnIntroduce())){
            return false;
        }
        // Badge text and badge background color are both checked, so recoloring the badge alone
        // makes the subjects differ.
        if(!oNewsSubjectBean.getBadgeText().equals(nNewsSubjectBean.getBadgeText())){
            return false;
        }
        if(!oNewsSubjectBean.getBadgeBackgroundColor().equals(nNewsSubjectBean.getBadgeBackgroundColor())){
            return false;
        }
        // Only title pictures one and two are compared for a subject.
        if(!oNewsSubjectBean.getTitlePic1UploadFilePath().equals(nNewsSubjectBean.getTitlePic1UploadFilePath())){
            return false;
        }
        if(!oNewsSubjectBean.getTitlePic2UploadFilePath().equals(nNewsSubjectBean.getTitlePic2UploadFilePath())){
            return false;
        }
        // The show type must match before the branch below, because that branch reads only the old
        // bean's type. For example, old type 5 against new type 3 returns false here instead of
        // running the sub-item comparison on a bean that may lack sub-items.
        if(oNewsSubjectBean.getClientIndexShowType() != nNewsSubjectBean.getClientIndexShowType()){
            return false;
        }

        // 式样5按子栏目逐个比对,其余式样比对文章列表
        if(oNewsSubjectBean.getClientIndexShowType() == 5){
            // For show type 5 the subject's own article list is not compared; only the sub-item
            // lists decide the result.
            return _isSameOfNewsSubjectItem(oNewsSubjectBean, nNewsSubjectBean);
        }else{
            // For every other show type the subject's own news list decides the result, and any
            // sub-items are not consulted. The helper returns true when the lists match.
            return _isNewSubjectArticleChange(oNewsSubjectBean.getNews(), nNewsSubjectBean.getNews());
        }
    }

    /**
     * 记者列表
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameUserReport(ColumnContentBean oldData, ColumnContentBean newData){
        // The reporter list is compared pair by pair on user id, name and avatar.
        ArrayList<NewsReporterBean> oNewsReporterBeans = oldData.getNewsReporterList();
        ArrayList<NewsReporterBean> nNewsReporterBeans = newData.getNewsReporterList();

        // A null list on either side gives false.
        if(oNewsReporterBeans == null || nNewsReporterBeans == null){
            return false;
        }

        // Unequal sizes are rejected before the loop indexes into the new list.
        if(oNewsReporterBeans.size() != nNewsReporterBeans.size()){
            return false;
        }

        NewsReporterBean tmpNewsReporterBean = null;
        NewsReporterBean ptmpNewsReporterBean = null;
        for(int i = 0, length = oNewsReporterBeans.size(); i < length ; i ++){
            tmpNewsReporterBean = oNewsReporterBeans.get(i);
            ptmpNewsReporterBean = nNewsReporterBeans.get(i);

            // The reporter user id is compared first, so a swapped reporter fails before any
            // string is read.
            if(tmpNewsReporterBean.getReporterUserId() != ptmpNewsReporterBean.getReporterUserId()){
                return false;
            }
            // If StringUtils.isNull flags the name on either side, the pair counts as different,
            // so two reporters that both lack a name never match. The guard comes before equals,
            // so equals runs only when both names passed it.
            if(StringUtils.isNull(tmpNewsReporterBean.getReporterUserName()) || StringUtils.isNull(ptmpNewsReporterBean.getReporterUserName())
                    || !tmpNewsReporterBean.getReporterUserName().equals(ptmpNewsReporterBean.getReporterUserName())){
                return false;
            }
            // The avatar follows the same rule. One reporter without an avatar makes the whole
            // list compare as changed on every call.
            if(StringUtils.isNull(tmpNewsReporterBean.getReporterUserAvatar()) || StringUtils.isNull(ptmpNewsReporterBean.getReporterUserAvatar())
                    || !tmpNewsReporterBean.getReporterUserAvatar().equals(ptmpNewsReporterBean.getReporterUserAvatar())){
                return false;
            }
        }
        // True when every reporter matched on id, name and avatar, or when both lists are empty.
        return true;
    }

    /**
     * 虚拟人新闻
     *
     * @param oldData
     * @param newData
     * @return
     */
    public static boolean isSameOfVirtualManNews(ColumnContentBean oldData, ColumnContentBean newData) {
        // Virtual-man news keeps its items inside a bean that holds a list of news lists.
        NewsVirtualManBean oNewsVirtualManBean = oldData.getNewsVirtualManBean();
        NewsVirtualManBean nNewsVirtualManBean = newData.getNewsVirtualManBean();

        // A missing bean on either side gives false before its lists are read.
        if(oNewsVirtualManBean == null || nNewsVirtualManBean == null){
            return false;
        }
        // The nested lists are taken from each bean, and a null outer list on either side gives
        // false.
        ArrayList<ArrayList<DocumentNewsBean>> oNewsMrticesLists = oNewsVirtualManBean.getNewsLists();
        ArrayList<ArrayList<DocumentNewsBean>> nNewsMrticesLists = nNewsVirtualManBean.getNewsLists();
        if(oNewsMrticesLists == null || nNewsMrticesLists == null){
            return false;
        }

        // Outer sizes must match so that groups can be paired by index.
        if(oNewsMrticesLists.size() != nNewsMrticesLists.size()){
            return false;
        }
        ArrayList<DocumentNewsBean> tmpDocumentNewsBeans = null;
        ArrayList<DocumentNewsBean> ptmpDocumentNewsBeans = null;
        for(int i = 0, length = oNewsMrticesLists.size(); i <length; i ++){
            tmpDocumentNewsBeans = oNewsMrticesLists.get(i);
            ptmpDocumentNewsBeans = nNewsMrticesLists.get(i);
            // Each inner list must be non-null, and the two inner lists must have the same size
            // before their items are paired.
            if(tmpDocumentNewsBeans.size() != ptmpDocumentNewsBeans.size()){
                return false;
            }

            DocumentNewsBean o1DocumentNewsBean = null;
            DocumentNewsBean p1DocumentNewsBean = null;
            for(int p = 0, pl = tmpDocumentNewsBeans.size(); p < pl; p ++){
                o1DocumentNewsBean = tmpDocumentNewsBeans.get(p);
                p1DocumentNewsBean = ptmpDocumentNewsBeans.get(p);

                // Items are judged on id, state, title and direct URL, and the first difference
                // returns false.
                if(o1DocumentNewsBean.getDocumentNewsId() != p1DocumentNewsBean.getDocumentNewsId()){
                    return false;
                }
                if(o1DocumentNewsBean.getState() != p1DocumentNewsBean.getState()){
                    return false;
                }
                if(!o1DocumentNewsBean.getDocumentNewsTitle().equals(p1DocumentNewsBean.getDocumentNewsTitle())){
                    return false;
                }
                if(!o1DocumentNewsBean.getDirectUrl().equals(p1DocumentNewsBean.getDirectUrl())){
                    return false;
                }
            }
        }
        // Reached when every group and every item matched.
        return true;
    }

    /**
     * Compares the sub-item lists of two show-type-5 subjects. Each sub-item has its own id, name
     * and article list, and the article lists are checked by the shared article helper.
     */
    private static boolean _isSameOfNewsSubjectItem(NewsSubjectBean oldData, NewsSubjectBean newData){
        // If either bean is not a NewsSubjectWithSubjectItemBean, including a null bean, the
        // result is false. This test also keeps the casts below from throwing ClassCastException.
        if(!(oldData instanceof NewsSubjectWithSubjectItemBean) || !(newData instanceof NewsSubjectWithSubjectItemBean)){
            return false;
        }
        NewsSubjectWithSubjectItemBean oNewsSubjectWithSubjectItemBeans = (NewsSubjectWithSubjectItemBean)oldData;
        NewsSubjectWithSubjectItemBean nNewsSubjectWithSubjectItemBeans = (NewsSubjectWithSubjectItemBean)newData;
        ArrayList<NewsSubjectItemBean> oNewsSubjectItemBeans = oNewsSubjectWithSubjectItemBeans.getSubjectItemList();
        ArrayList<NewsSubjectItemBean> nNewsSubjectItemBeans = nNewsSubjectWithSubjectItemBeans.getSubjectItemList();
        // Null sub-item lists give false, and unequal sizes give false before the loop.
        if(oNewsSubjectItemBeans == null || nNewsSubjectItemBeans == null){
            return false;
        }
        if(oNewsSubjectItemBeans.size() != nNewsSubjectItemBeans.size()){
            return false;
        }

        // isOk holds the result of the latest article-list comparison and also stops the loop. For
        // example, with three items whose item 1 articles differ, isOk becomes false, the loop
        // exits before item 2, and the method returns false.
        boolean isOk = true;
        NewsSubjectItemBean oNewsSubjectItemBean = null;
        NewsSubjectItemBean nNewsSubjectItemBean = null;
        for(int i = 0; i < oNewsSubjectItemBeans.size() && isOk; i++){
            oNewsSubjectItemBean = oNewsSubjectItemBeans.get(i);
            nNewsSubjectItemBean = nNewsSubjectItemBeans.get(i);

            // The column item id must match before the name and articles are compared.
            if(oNewsSubjectItemBean.getColumnItemId() != nNewsSubjectItemBean.getColumnItemId()){
                return false;
            }
            // A null item name on either side counts as a mismatch, so two items that both lack a
            // name differ. The null tests run before equals.
            if(oNewsSubjectItemBean.getColumnItemName() == null
                    || nNewsSubjectItemBean.getColumnItemName() == null
                    || !oNewsSubjectItemBean.getColumnItemName().equals(nNewsSubjectItemBean.getColumnItemName())){
                return false;
            }
            // A null article list or a size difference in any item ends the method with false at
            // once.
            if(oNewsSubjectItemBean.getNews() == null || nNewsSubjectItemBean.getNews() == null){
                return false;
            }
            if(oNewsSubjectItemBean.getNews().size() != nNewsSubjectItemBean.getNews().size()){
                return false;
            }
            // The result is true when this item's articles all matched.
            isOk = _isNewSubjectArticleChange(oNewsSubjectItemBean.getNews(), nNewsSubjectItemBean.getNews());
        }
        // Returns true only if every item matched. Empty sub-item lists on both sides skip the
        // loop and also give true.
        return isOk;
    }

    /**
     * Returns true when two article lists match pairwise on id, state, title, direct URL and the
     * title picture paths, and false otherwise. Both subject branches use it.
     */
    private static boolean _isNewSubjectArticleChange(ArrayList<DocumentNewsBean> oldNews, ArrayList<DocumentNewsBean> newNews){
        // A null list on either side gives false, so a subject without an article list never
        // equals another, even one that also has none.
        if(oldNews == null || newNews == null){
            return false;
        }
        // Different sizes give false before any index is read.
        if(oldNews.size() != newNews.size()){
            return false;
        }
        DocumentNewsBean oDocumentNewsBean = null;
        DocumentNewsBean nDocumentNewsBean = null;
        // Articles are paired by position, so reordering the list is reported as a difference.
        for(int i = 0 , length = oldNews.size(); i < length ; i++){
            oDocumentNewsBean = oldNews.get(i);
            nDocumentNewsBean = newNews.get(i);

            // The id and state are checked first, and then the title and direct URL with equals,
            // which must be non-null on the old article.
            if(oDocumentNewsBean.getDocumentNewsId() != nDocumentNewsBean.getDocumentNewsId()){
                return false;
            }
            if(oDocumentNewsBean.getState() != nDocumentNewsBean.getState()){
                return false;
            }
            if(!oDocumentNewsBean.getDocumentNewsTitle().equals(nDocumentNewsBean.getDocumentNewsTitle())){
                return false;
            }
            if(!oDocumentNewsBean.getDirectUrl().equals(nDocumentNewsBean.getDirectUrl())){
                return false;
            }
            // All three title picture paths are compared, so a new image in any slot marks the
            // list as changed.
            if(!oDocumentNewsBean.getTitlePic1UploadFilePath().equals(nDocumentNewsBean.getTitlePic1UploadFilePath())){
                return false;
            }

            if(!oDocumentNewsBean.getTitlePic2UploadFilePath().equals(nDocumentNewsBean.getTitlePic2UploadFilePath())){
                return false;
            }

            if(!oDocumentNewsBean.getTitlePic3UploadFilePath().equals(nDocumentNewsBean.getTitlePic3UploadFilePath())){
                return false;
            }

            if(!oDocumentNewsBean.getTitlePic1UploadFilePath().equals(nDocumentNewsBean.getTitlePic1UploadFilePath())){
                return false;
            }
            // The mobile paths for pictures two and three are checked too, catching changes made
            // only to the mobile images.
            if(!oDocumentNewsBean.getTitlePic2UploadFileMobilePath().equals(nDocumentNewsBean.getTitlePic2UploadFileMobilePath())){
                return false;
            }
            if(!oDocumentNewsBean.getTitlePic3UploadFileMobilePath().equals(nDocumentNewsBean.getTitlePic3UploadFileMobilePath())){
                return false;
            }
        }
        // Reached only after every article pair matched, including when both lists are empty.
        return true;

    }
}
