/*
 * DiffUtil callback for WechatArticleMatrixBean lists. Items match on getWechatMatrixId, and a
 * matched pair keeps its view only when every field listed in areContentsTheSame is equal.
 */
package com.brisaza.ChangshaInHand.lisener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.gallevio.sensesupport_android_v2.entity.wei_xin.WechatArticleMatrixBean;

public class WechatMatrixDiffCallback extends DiffUtil.ItemCallback<WechatArticleMatrixBean> {

    @Override
    public boolean areItemsTheSame(@NonNull WechatArticleMatrixBean oldItem, @NonNull WechatArticleMatrixBean newItem) {
        return oldItem.getWechatMatrixId() == newItem.getWechatMatrixId();
    }

    @Override
    public boolean areContentsTheSame(@NonNull WechatArticleMatrixBean oldItem, @NonNull WechatArticleMatrixBean newItem) {
        // Strings are compared with equals called on oldItem, so its nick name, avatar path, name,
        // class name, introduce text and owner must be non-null. A null on newItem only makes the
        // result false. A change in any unlisted field never triggers a rebind.
        return oldItem.getWechatNickName().equals(newItem.getWechatNickName()) &&
                oldItem.getWechatAvatarPath().equals(newItem.getWechatAvatarPath()) &&
                oldItem.getState() == newItem.getState() &&
                oldItem.getChannelId() == newItem.getChannelId() &&
                oldItem.getHasSubscribed() == newItem.getHasSubscribed() &&
                oldItem.getWechatName().equals(newItem.getWechatName()) &&
                oldItem.getWechatClassId() == newItem.getWechatClassId() &&
                oldItem.getWechatClassName().equals(newItem.getWechatClassName()) &&
                oldItem.getWechatIntroduce().equals(newItem.getWechatIntroduce()) &&
                oldItem.getOwner().equals(newItem.getOwner());
    }

}
