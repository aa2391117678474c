/*
 * Binds the circle-image subject template (view type 6, model_six layout). It first applies 8 dp
 * side margins and 10 dp padding to the container. The header is then chosen: when there is no
 * title picture, the column name and badge show. When a picture exists, only the image icon shows.
 * News items fill a horizontal RecyclerView through NewsArticleCircleImageAdapter, which receives
 * the same side margin and padding values. Item taps open detail or direct URLs, and the
 * registered more button opens the index or column URL.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.subject;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.gallevio.sensesupport_android_v2.util.DensityUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsArticleCircleImageAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.StringUtils;

/**
 * 专题模板6
 * 圆形图片列表
 */
public class ModelSevenProvider extends BaseItemProvider<NewsSubjectBean> {

    public ModelSevenProvider() {
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public int getItemViewType() {
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_subject_model_six;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsSubjectBean item) {
        // Margins and paddings are converted from dp once per bind and reused for both the
        // container and the nested adapter, so the two stay in step.
        int marginLeft = DensityUtil.dp2px(8);
        int marginRight = DensityUtil.dp2px(8);
        int paddingLeft = DensityUtil.dp2px(10);
        int paddingTop = DensityUtil.dp2px(10);
        int paddingRight = DensityUtil.dp2px(10);
        int paddingBottom = DensityUtil.dp2px(10);

        //容器
        ConstraintLayout container = (ConstraintLayout)helper.findView(R.id.constraint);
        // findView returns null when the layout has no R.id.constraint view; in that case the
        // margin and padding step is skipped.
        if(container != null) {
            // The cast assumes the container sits inside a ConstraintLayout parent. Top and bottom
            // margins are forced to 0.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) container.getLayoutParams();
            params.setMargins(marginLeft, 0, marginRight, 0);
            container.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        }
        //标题 标签
        TextView tvTitle = helper.getView(R.id.tv_subject_title);
        TextView tvBadge = helper.getView(R.id.tv_badge);
        ImageView imgIcon = helper.getView(R.id.img_icon);

        // The decision uses StringUtils.isNull on the title picture path. With no picture, the
        // text title and badge show and the icon is hidden. The else branch does the reverse.
        if(StringUtils.isNull(item.getTitlePic2UploadFilePath())) {
            tvBadge.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            imgIcon.setVisibility(View.GONE);
            tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
            tvTitle.setText(item.getColumnName());
            if (AppInfoManager.getInstance().getAppSkinType() == 2) {
                // Skin type 2 uses fixed gray, and radius 0 gives square corners, unlike the
                // 6-pixel radius in the standard-list template.
                tvBadge.setBackground(createBadgeBg(Color.parseColor("#555555"), 0));
            } else {
                // The color string is parsed with Color.parseColor, e.g. "#FF5500". Parsing
                // happens outside createBadgeBg's try; an unparsable value gives an empty default drawable.
                try {
                    tvBadge.setBackground(createBadgeBg(Color.parseColor(item.getBadgeBackgroundColor()), 0));
                } catch (Exception e) {
                    tvBadge.setBackground(new GradientDrawable());
                }
            }
        }else{
            tvBadge.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            imgIcon.setVisibility(View.VISIBLE);
            // Placeholder 0 is passed, so no placeholder resource is supplied while the icon
            // loads.
            SkinHelper.showNewsListImg(imgIcon,item.getTitlePic2UploadFilePath(),0);
        }
        //列表
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The nested list scrolls horizontally, which gives the row of circular images.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        NewsArticleCircleImageAdapter adapter = new NewsArticleCircleImageAdapter(item.getNews());
        // The adapter receives the container's side margin and padding, which it may use to align
        // its items with the container edges.
        adapter.setLeftMargin(marginLeft);
        adapter.setRightMargin(marginRight);
        adapter.setLeftPadding(paddingLeft);
        adapter.setRightPadding(paddingRight);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            DocumentNewsBean news = (DocumentNewsBean)adapter1.getItem(position);
            // Empty direct URL opens the detail page by id. Otherwise a hit is recorded and the
            // direct URL opens in a web view.
            if(TextUtils.isEmpty(news.getDirectUrl())){
                //跳转新闻详情页
                CSWBJumpPageHelper.jumpToNewsDetail(getContext(),news.getDocumentNewsId());
            }else{
                DocumentNewsData.getInstance().addHit(getContext(),news.getDocumentNewsId());
                CSWBJumpPageHelper.jumpToWebView(getContext(),news.getDocumentNewsTitle(),news.getDirectUrl());
            }
        });
        recyclerView.setAdapter(adapter);
        //更多按钮
        TextView tvBtnMore = helper.getView(R.id.tv_more);
        // Styles the more button through SkinHelper on every bind.
        SkinHelper.changeNewsListBtnMore(tvBtnMore);
    }

    /**
     * Same construction as in the standard-list template. It returns a filled rectangle with the
     * given radius, or an empty drawable if anything throws.
     */
    private GradientDrawable createBadgeBg(int bgColor,float radius)
    {
        try{
            GradientDrawable bg = new GradientDrawable();
            //填充
            bg.setShape(GradientDrawable.RECTANGLE);
            bg.setColor(bgColor);
            bg.setCornerRadius(radius);
            return bg;
        }catch (Exception e){
            return new GradientDrawable();
        }
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, NewsSubjectBean item, int position) {
        super.onChildClick(helper, view, item, position);
        int id = view.getId();
        // Only tv_more is registered for child clicks. Its target is the index URL when non-empty,
        // otherwise the portal column page built from the column id.
        if(id == R.id.tv_more){
            if(!TextUtils.isEmpty(item.getIndexUrl())){
                CSWBJumpPageHelper.jumpToWebView(getContext(),item.getColumnName(),item.getIndexUrl());
            }else{
                String url = "https://www.portal.example/default.php?mod=column&column_id="+item.getColumnId();
                CSWBJumpPageHelper.jumpToWebView(getContext(),item.getColumnName(),url);
            }
        }
    }
}
