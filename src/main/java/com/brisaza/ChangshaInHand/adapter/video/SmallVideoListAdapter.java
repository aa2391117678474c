/*
 * Binds short videos to full-page list rows showing the title, like and read counts, an optional
 * address-and-distance line, a like button that appears only when the item allows liking, and a
 * cover thumbnail inside the player view. Every bind also queues a preload of the video URL at the
 * item's index. Clicks on close, like, share and the location line are reported through the base
 * adapter's child click listener for the host to handle.
 */
package com.brisaza.ChangshaInHand.adapter.video;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.manager.LocationInfoManager;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.TikTokView;
import com.brisaza.ChangshaInHand.util.DistanceUtil;
import com.brisaza.ChangshaInHand.util.dkplayer.cache.PreloadManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class SmallVideoListAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {

    public SmallVideoListAdapter(ArrayList<DocumentNewsBean> data) {
        super(R.layout.item_small_video_list, data);
        addChildClickViewIds(R.id.img_close,
                R.id.linear_like,
                R.id.linear_share,
                R.id.location_info);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DocumentNewsBean item) {
        helper.setText(R.id.tv_title, item.getDocumentNewsTitle());
        helper.setText(R.id.tv_like, "" + item.getAgreeCount());
        helper.setText(R.id.tv_read, "" + item.getHit());
        // 相隔距离
        double videoLongitude = item.getVideoLocationLongitude();
        double videoLatitude = item.getVideoLocationLatitude();
        double longitude = LocationInfoManager.instance.getLongitude();
        double latitude = LocationInfoManager.instance.getLatitude();
        // 视频地址
        String videoAddress = item.getVideoLocationAddress();
        // 参数符合距离显示要求才展示地址距离信息
        if (videoLongitude > 0 && videoLatitude > 0
                && longitude > 0 && latitude > 0
                && !TextUtils.isEmpty(videoAddress)) {
            double distance = DistanceUtil.getDistance(videoLongitude, videoLatitude, longitude, latitude);
            // Anything closer than 1 is raised to 1, so the label shows at least 1.0 米 and never
            // 0.0.
            if (distance < 1) {
                distance = 1;
            }
            LogUtil.d("相隔距离: " + distance);
            BigDecimal bigDecimal = new BigDecimal(distance);
            BigDecimal kilometre = new BigDecimal("1000");
            String targetStr;
            // compareTo greater than -1 means the distance is at least 1000. For example, 1234
            // becomes 1.2 公里 and 1250 becomes 1.3 公里 (rounded half up to one decimal), while
            // 856.25 stays in metres as 856.3 米.
            if (bigDecimal.compareTo(kilometre) > -1) {
                BigDecimal divide = bigDecimal.divide(kilometre, 1, RoundingMode.HALF_UP);
                targetStr = divide.toPlainString() + "公里";
            } else {
                targetStr = bigDecimal.setScale(1, RoundingMode.HALF_UP).toPlainString() + "米";
            }
            // 显示地址和距离
            helper.setText(R.id.tv_address, item.getVideoLocationAddress());
            helper.setText(R.id.tv_distance, targetStr);
            // setGone(false) shows the block. The else branch hides it so that a recycled row does
            // not keep the previous item's location.
            helper.setGone(R.id.location_info, false);
        } else {
            helper.setGone(R.id.location_info, true);
        }

        LinearLayout linearLike = helper.getView(R.id.linear_like);
        // 判断是否可以点赞等
        if (item.getCanAgree() == 1) {
            linearLike.setVisibility(View.VISIBLE);
            // 点赞是否红心
            if (item.getHasAgree() == 1) {
                CSWBImage.source(R.drawable.icon_small_video_list_liked).into((ImageView) helper.getView(R.id.img_like));
            } else {
                CSWBImage.source(R.drawable.icon_small_video_list_like).into((ImageView) helper.getView(R.id.img_like));
            }
        } else {
            linearLike.setVisibility(View.GONE);
        }

            // 预加载视频地址
        PreloadManager.getInstance(getContext())
                .addPreloadTask(item.getVideoUrl(), getItemPosition(item));
            // 加载封面图片
        ImageView imgThumb = ((TikTokView) helper.getView(R.id.player)).findViewById(R.id.iv_thumb);
            CSWBImage.source(item.getTitlePic2UploadFilePath())
                    .failure(R.drawable.default_title_pic)
                    .into(imgThumb);

    }
}
