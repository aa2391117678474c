/*
 * Binds each UserActivityBean to an item_user_activity_list row, showing its activity title and
 * loading its title picture.
 */
package com.brisaza.ChangshaInHand.adapter.mine;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.activity.UserActivityBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;

public class UserActivityListAdapter extends BaseQuickAdapter<UserActivityBean, BaseViewHolder> {

    public UserActivityListAdapter() {
        super(R.layout.item_user_activity_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserActivityBean userActivityBean) {
        ImageView imageView = helper.getView(R.id.img);
        // The mobile path goes to the loader as it is, with no base URL in front, unlike the
        // adapters here that join AppMaster's base HTTP URL.
        CSWBImage.source(userActivityBean.getTitlePic1UploadFileMobilePath()).into(imageView);
        helper.setText(R.id.tv_title, userActivityBean.getActivityTitle());
    }

}
