/*
 * Shows document news as fixed-width cells, each with a title in the medium typeface and the
 * item's second title picture. Each cell is a third of the screen width left after the configured
 * margins and paddings. Callers set those four values through the setters before rows bind,
 * because the setters trigger no refresh and only affect rows bound afterwards.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.ScreenUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.List;

/**
 * 新闻圆形图Item
 */
public class NewsArticleCircleImageAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {


    /**
     * All four offsets are subtracted from ScreenUtil's screen width, in its unit; left at 0, each
     * cell is exactly a third of the screen.
     */
    private int leftMargin;
    private int rightMargin;
    private int leftPadding;
    private int rightPadding;


    public void setLeftMargin(int leftMargin) {
        this.leftMargin = leftMargin;
    }


    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }


    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }


    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public NewsArticleCircleImageAdapter(List<DocumentNewsBean> data) {
        super(R.layout.item_news_article_circle_image, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentNewsBean item) {
        ConstraintLayout constraintLayout = holder.getView(R.id.constraint_layout);
        ViewGroup.LayoutParams params = constraintLayout.getLayoutParams();
        // Integer division drops the remainder: for a screen width of 1080 with margins 30 and 30
        // and paddings 15 and 15, (1080 - 90) / 3 = 330.
        int width = (ScreenUtil.getScreenWidth(getContext()) - leftMargin - rightMargin - leftPadding - rightPadding) / 3;//三列排布
        // The width is rewritten on every bind, so recycled cells pick up the current offsets.
        params.width = width;
        constraintLayout.setLayoutParams(params);
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getDocumentNewsTitle());
        ImageView imgTitlePic = holder.getView(R.id.img_title_pic);
        SkinHelper.showNewsListImg(imgTitlePic, item.getTitlePic2UploadFilePath(), R.drawable.default_title_pic, 999);
    }
}
