/*
 * Binds each FavoriteBean to an item_user_favorite row with its title and a month-day creation
 * date, and shows a picture only for one table type.
 */
package com.brisaza.ChangshaInHand.adapter.mine;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class UserFavoriteAdapter extends BaseQuickAdapter<FavoriteBean, BaseViewHolder> {

    public UserFavoriteAdapter() {
        super(R.layout.item_user_favorite);
    }

    @Override
    protected void convert(BaseViewHolder helper, FavoriteBean favoriteBean) {
        helper.setText(R.id.tv_title, favoriteBean.getUserFavoriteTitle());
        helper.setText(R.id.tv_time, FormatShowUtil.FormatDateInRegular(favoriteBean.getCreateDate(), "MM-dd"));
        ImageView imageView = helper.getView(R.id.img);
        // Only table type 2 shows and loads the upload-file picture; every other type hides the
        // image view. Both branches set visibility because recycled rows keep the state from their
        // last bind.
        if (favoriteBean.getTableType() == 2) {
            imageView.setVisibility(View.VISIBLE);
            CSWBImage.source(favoriteBean.getUploadFilePath()).into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

}
