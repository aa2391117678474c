/*
 * Binds each newspaper article to a list row that shows its title in a medium typeface and, if the
 * article has a title picture, that picture. Picture sizes are remembered per URL in a map. The
 * load listener fills the map when a bitmap first arrives. Later binds of the same URL pass the
 * stored size to resize and attach no listener.
 */
package com.brisaza.ChangshaInHand.adapter.newspaper;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.bean.ImageGlideBean;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.HashMap;

public class NewspaperArticleListAdapter extends BaseQuickAdapter<NewspaperArticleBean, BaseViewHolder> {

    /**
     * Maps each picture URL to the width and height of its first loaded bitmap. Entries are only
     * added, never removed, and last as long as the adapter.
     */
    private HashMap<String,ImageGlideBean> urlCache;

    public NewspaperArticleListAdapter() {
        super(R.layout.newspaper_article_list_item);
        urlCache = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, NewspaperArticleBean item) {
        final ImageView ivArticlePic = helper.getView(R.id.iv_article_pic);
        final TextView tvArticleTitle = helper.getView(R.id.tv_article_title);

        tvArticleTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());

        final String picUrl = item.getTitlePic1UploadFilePath();
        // A path equal to the literal text "null" means the article has no picture, so the image
        // view is collapsed rather than left blank.
        if (picUrl.equals("null")) {
            ivArticlePic.setVisibility(View.GONE);
        }
        else {
            // Visibility is reset because a recycled row may have been collapsed for an earlier
            // article with no picture.
            ivArticlePic.setVisibility(View.VISIBLE);
            if (!urlCache.containsKey(picUrl)){
                CSWBImage.source(picUrl).asBitmap().into(ivArticlePic, new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // The size is recorded only on success, so a failed load leaves no entry
                        // and the next bind retries with a listener. Returning false lets the
                        // normal display and error handling run.
                        urlCache.put(picUrl, new ImageGlideBean(resource.getWidth(), resource.getHeight()));
                        return false;
                    }
                });
            }
            else {
                CSWBImage.source(picUrl).resize(urlCache.get(picUrl).width, urlCache.get(picUrl).height).into(ivArticlePic);
            }
        }
        tvArticleTitle.setText(item.getNewspaperArticleTitle());
    }
}
