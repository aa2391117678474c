/*
 * Binds a column row that shows a horizontal strip of article-matrix entries, a flipping marquee
 * of article groups and a "more" button. On each bind, convert builds a fresh strip adapter and a
 * fresh marquee factory from the item's two lists. Tapping a strip entry opens a web view whose
 * address ends with that entry's matrix id. The marquee starts on bind, then starts and stops
 * again as the row attaches to and detaches from the window, so it flips only while visible. Taps
 * on tv_apply reach onChildClick because the constructor registers that id.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.UserFavoriteData;
import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleMatrixBean;
import com.gallevio.sensesupport_android_v2.entity.wei_xin.WeixinArticleBean;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gongwen.marqueen.MarqueeView;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.WechatArticleMatrixAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.helper.WeixinArticleGroupMarqueeHelper;
import com.brisaza.ChangshaInHand.manager.UserInfoManager;

import java.util.ArrayList;

public class NewsWxArticleMatrixProvider extends BaseItemProvider<ColumnContentBean> {

    /**
     * Registering tv_apply as a child click id is what routes taps on that button to onChildClick;
     * without it the override would never see them.
     */
    public NewsWxArticleMatrixProvider() {
        addChildClickViewIds(R.id.tv_apply);
    }

    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean item) {
        ArrayList<WechatArticleMatrixBean> wechatArticleMatrixLists = item.getWechatArticleMatrixLists();
        ArrayList<ArrayList<WeixinArticleBean>> weixinArticleGroupList = item.getWeixinArticleGroupList();

        // A new layout manager and adapter are created on every bind, so a recycled row replaces
        // the strip it showed before instead of updating it.
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        WechatArticleMatrixAdapter adapter = new WechatArticleMatrixAdapter(wechatArticleMatrixLists);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            // The tapped entry is read back from the strip adapter by position; its matrix id is
            // appended as the last query value and its nickname becomes the web view title.
            WechatArticleMatrixBean bean = (WechatArticleMatrixBean) baseQuickAdapter.getItem(position);
            String weixinArticleSpiderDetailShowUrl = "https://www.portal.example/default.php?mod=weixin_article&a=list_of_weixin_spider&weixin_article_spider_id="
                    + bean.getWechatMatrixId();
            CSWBJumpPageHelper.jumpToWebView(getContext(), bean.getWechatNickName(), weixinArticleSpiderDetailShowUrl);
        });

        MarqueeView marqueeView = helper.getView(R.id.marquee_view);
        // A new helper holding this item's groups becomes the marquee factory, replacing a
        // recycled row's previous content, and flipping begins at once.
        WeixinArticleGroupMarqueeHelper weixinArticleGroupMarqueeHelper = new WeixinArticleGroupMarqueeHelper(getContext());
        weixinArticleGroupMarqueeHelper.setData(weixinArticleGroupList);
        marqueeView.setMarqueeFactory(weixinArticleGroupMarqueeHelper);
        marqueeView.startFlipping();

        recyclerView.setAdapter(adapter);
        // Skin styling is reapplied to the icon and the button on each bind, so recycled views
        // follow the current skin.
        SkinHelper.changeNewsListOfWxMatrix(helper.getView(R.id.img_icon));
        SkinHelper.changeWeixinArticleMore(helper.getView(R.id.tv_apply), getContext());
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onChildClick(helper, view, data, position);
        // Only tv_apply is registered, but the id is still checked; the web view is titled from
        // the wei_xin string resource and opens a fixed address.
        if (view.getId() == R.id.tv_apply) {
            String url2 = "https://www.portal.example/default.php?mod=client_direct&client_direct_url_id=454";
            CSWBJumpPageHelper.jumpToWebView(getContext(), getContext().getString(R.string.wei_xin), url2);
        }
    }

    //关注
    private void subscribe(BaseQuickAdapter adapter, int position) {
        WechatArticleMatrixBean wechatBean = (WechatArticleMatrixBean) adapter.getItem(position);

        if (wechatBean.getHasSubscribed() == 0) {
            if (UserInfoManager.getInstance().isLogin()) {
                UserFavoriteData.getInstance().userFavoriteCreate(getContext(), UserInfoManager.getInstance().getUserAccount(),
                        UserInfoManager.getInstance().getUserPass(), wechatBean.getWechatMatrixId(),
                        7, 0, "", new MasterCallback<CodeResponse>() {
                            @Override
                            public void success(CodeResponse bean) {
                                wechatBean.setHasSubscribed(1);
                                adapter.notifyItemChanged(position);
                            }

                            @Override
                            public void error(ApiException e) {
                            }
                        });
            } else {
                CSWBJumpPageHelper.jumpToLogin(getContext());
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Restarts flipping that onViewDetachedFromWindow stopped; the null check skips holders
        // where no marquee view is returned.
        MarqueeView rowMarquee = holder.getView(R.id.marquee_view);
        if (rowMarquee != null) {
            rowMarquee.startFlipping();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        MarqueeView rowMarquee = holder.getView(R.id.marquee_view);
        // Stopping here keeps the marquee from flipping while the row is off screen.
        if (rowMarquee != null) {
            rowMarquee.stopFlipping();
        }
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter matches an item's type against this key to pick this provider, so
        // it must stay distinct from the other providers' keys.
        return 7102;
    }

    @Override
    public int getLayoutId() {
        // This layout must contain recycler_view, marquee_view, img_icon and tv_apply, which
        // convert and the click handler look up.
        return R.layout.item_news_wechat_article_matrix;
    }
}
