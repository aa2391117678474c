/*
 * Shows a subject banner slide made of a single image. createView inflates the layout and keeps
 * the image view, so it must run on this instance before UpdateUI.
 */
package com.brisaza.ChangshaInHand.ui.widget.convenientbanner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.ui.widget.convenientbanner.holder.Holder;

public class NewsSubjectBannerHolderView implements Holder<DocumentNewsBean>
{
    private ImageView mImgSubject;

    @Override
    public View createView(Context context) {
        View inflate = View.inflate(context, R.layout.item_news_subject_model_five_banner, null);
        mImgSubject = inflate.findViewById(R.id.img_subject);
        return inflate;
    }

    @Override
    public void UpdateUI(Context context, int position, DocumentNewsBean data) {
        // Uses the bean's second title picture path, with a 16:9 placeholder, through SkinHelper.
        SkinHelper.showNewsListImg(mImgSubject,data.getTitlePic2UploadFilePath(),R.drawable.img_placeholder_16x9);
    }
}
