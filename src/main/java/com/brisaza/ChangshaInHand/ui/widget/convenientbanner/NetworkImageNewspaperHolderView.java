/*
 * Binds a newspaper picture bean to a banner page. createView inflates the layout and keeps it in
 * a field, and UpdateUI looks up the image and title views inside that layout. Because of this,
 * createView must run on the same instance before UpdateUI.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticlePicBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.holder.Holder;

public class NetworkImageNewspaperHolderView implements Holder<NewspaperArticlePicBean>
{
    private ImageView img_newspaper_banner;
    private TextView tv_newspaper_banner_title;
    private Context context;
    private View view;

    @Override
    public View createView(Context context) {
        this.context = context;
        view = View.inflate(context, R.layout.newspaper_pic_layout,null);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, NewspaperArticlePicBean data) {
        //显示图片
        img_newspaper_banner = (ImageView) view.findViewById(R.id.img_newspaper_banner);
        // The bean's watermark path is appended to a fixed base address, and the default title
        // picture is used if loading fails.
        CSWBImage.source("https://cdn.newspaper.example" + data.getUploadFileWatermarkPath1())
                .failure(R.drawable.default_title_pic)
                .into(img_newspaper_banner, new RequestListener() {
                    // Returning false from both callbacks leaves Glide's normal handling in place,
                    // so the target still receives either the image or the failure drawable.
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });

        //显示标题
        tv_newspaper_banner_title = (TextView) view.findViewById(R.id.tv_newspaper_banner_title);
        // The title shown under the picture is the bean's remark text.
        tv_newspaper_banner_title.setText(data.getRemark());
    }
}
