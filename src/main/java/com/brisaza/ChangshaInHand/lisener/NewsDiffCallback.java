/*
 * Tells DiffUtil how to match and compare feed entries of mixed kinds, keyed on getObject_type.
 * areItemsTheSame first requires equal type codes, then compares one id from that code's nested
 * bean or, for some codes, accepts any pair. DiffUtil calls areContentsTheSame only for pairs
 * already matched, and it hands each code to a NewsDiffHelper check. A code missing from either
 * chain yields false, so such entries are replaced or redrawn on every update.
 */
package com.brisaza.ChangshaInHand.lisener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.brisaza.ChangshaInHand.helper.NewsDiffHelper;

public class NewsDiffCallback extends DiffUtil.ItemCallback<ColumnContentBean> {

    /**
     * Decides identity. After the outer check both items carry the same code, so testing only
     * oldItem's code below selects the branch for both.
     */
    @Override
    public boolean areItemsTheSame(@NonNull ColumnContentBean oldItem, @NonNull ColumnContentBean newItem) {
        boolean isTheSame = false;
        if (oldItem.getObject_type() == newItem.getObject_type()) {
            //新闻类型按新闻id比较
            if (oldItem.getObject_type() == 1000
                    || oldItem.getObject_type() == 1001
                    || oldItem.getObject_type() == 1002
                    || oldItem.getObject_type() == 1007
                    || oldItem.getObject_type() == 1003
                    || oldItem.getObject_type() == 1008) {
                // For these codes both items must carry a non-null getDocumentNews, because its id
                // is read from each side.
                if (oldItem.getDocumentNews().getDocumentNewsId() ==
                        newItem.getDocumentNews().getDocumentNewsId()) {
                    isTheSame = true;
                }
            } else if (oldItem.getObject_type() == 4001
                    || oldItem.getObject_type() == 1106
                    || oldItem.getObject_type() == 1104
                    || oldItem.getObject_type() == 1105
                    || oldItem.getObject_type() == 1103
                    || oldItem.getObject_type() == 7101
                    || oldItem.getObject_type() == 1107
                    || oldItem.getObject_type() == 1108
                    || oldItem.getObject_type() == 1109
                    || oldItem.getObject_type() == 15000
                    || oldItem.getObject_type() == 14000) {
                // Any two entries sharing one of these codes count as one item with no id check,
                // so a change to such a block is handled as an update decided by
                // areContentsTheSame, not as a removal plus an insertion.
                isTheSame = true;
            } else if (oldItem.getObject_type() == 7200) {
                // Matched by getWechatArticleId. This code has no branch in areContentsTheSame, so
                // a matched pair is always reported as changed.
                if (oldItem.getWechatArticleBean().getWechatArticleId() ==
                        newItem.getWechatArticleBean().getWechatArticleId()) {
                    isTheSame = true;
                }
            } else if (oldItem.getObject_type() == 2001) {
                if (oldItem.getSiteAdContent().getSiteAdId() ==
                        newItem.getSiteAdContent().getSiteAdId()) {
                    isTheSame = true;
                }
            } else if (oldItem.getObject_type() == 2101) {
                // Like the group above, entries with this code match without comparing any id.
                isTheSame = true;
            } else if (oldItem.getObject_type() == 13000) {
                // Matched by the column id of getNewsSubjectBean rather than by a document id.
                if (oldItem.getNewsSubjectBean().getColumnId() ==
                        newItem.getNewsSubjectBean().getColumnId()) {
                    isTheSame = true;
                }
            }
        }
        // Stays false for unequal codes and for any unlisted code, so DiffUtil drops the old entry
        // and inserts the new one.
        return isTheSame;
    }

    /**
     * Each code goes to the NewsDiffHelper check for that code; true lets DiffUtil keep the bound
     * view without rebinding.
     */
    @Override
    public boolean areContentsTheSame(@NonNull ColumnContentBean oldItem, @NonNull ColumnContentBean newItem) {
        boolean isTheSame = false;
        if (oldItem.getObject_type() == newItem.getObject_type()) {
            if (oldItem.getObject_type() == 1000
                    || oldItem.getObject_type() == 1002) {
                // Codes 1000 and 1002 share one check, as do 1007 and 1001 just below.
                isTheSame = NewsDiffHelper.isSameOfNormalModelAndBigModel(oldItem, newItem);
            } else if (oldItem.getObject_type() == 1007
                    || oldItem.getObject_type() == 1001) {
                isTheSame = NewsDiffHelper.isSameOfPictureGroupModel(oldItem, newItem);
            } else if (oldItem.getObject_type() == 1003) {
                isTheSame = NewsDiffHelper.isSameOfPureTextModel(oldItem, newItem);
            } else if (oldItem.getObject_type() == 4001) {
                isTheSame = NewsDiffHelper.isSameOfBanner(oldItem, newItem);
            } else if (oldItem.getObject_type() == 2001) {
                isTheSame = NewsDiffHelper.isSameAdvertisement(oldItem, newItem);
            } else if (oldItem.getObject_type() == 2101) {
                isTheSame = NewsDiffHelper.isSameAdvertisementGroup(oldItem, newItem);
            } else if (oldItem.getObject_type() == 7101) {
                isTheSame = NewsDiffHelper.isSameWechatMatrix(oldItem, newItem);
            } else if (oldItem.getObject_type() == 1106) {
                isTheSame = NewsDiffHelper.isSameOfHotNews(oldItem, newItem);
            } else if (oldItem.getObject_type() == 13000) {
                isTheSame = NewsDiffHelper.isSameOfNewsSubject(oldItem, newItem);
            } else if (oldItem.getObject_type() == 1103) {
                isTheSame = NewsDiffHelper.isSameOfNewsFlip(oldItem, newItem);
            } else if (oldItem.getObject_type() == 1104) {
                isTheSame = NewsDiffHelper.isSameOfNewsHotVideo(oldItem, newItem);
            } else if (oldItem.getObject_type() == 1105) {
                isTheSame = NewsDiffHelper.isSameOfNewsHotSubject(oldItem, newItem);
            } else if (oldItem.getObject_type() == 1107) {
                isTheSame = NewsDiffHelper.isSameOfNewsMarquee(oldItem, newItem);
            } else if (oldItem.getObject_type() == 1108) {
                // 1108 reuses the 1106 check, and 1109 below reuses the 1104 one.
                isTheSame = NewsDiffHelper.isSameOfHotNews(oldItem, newItem);
            } else if (oldItem.getObject_type() == 1109) {
                isTheSame = NewsDiffHelper.isSameOfNewsHotVideo(oldItem, newItem);
            } else if (oldItem.getObject_type() == 15000) {
                isTheSame = NewsDiffHelper.isSameUserReport(oldItem, newItem);
            } else if (oldItem.getObject_type() == 14000) {
                isTheSame = NewsDiffHelper.isSameOfVirtualManNews(oldItem, newItem);
            }
        }
        // Codes that areItemsTheSame can match but that are absent here, 1008 and 7200, end at
        // false, so a matched pair of either is always rebound.
        return isTheSame;
    }

}
