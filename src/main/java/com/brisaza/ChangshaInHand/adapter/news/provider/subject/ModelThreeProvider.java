/*
 * Binds a news-subject row with a medium-weight column title, an optional rounded badge, and a
 * horizontal strip of the subject's news shown through NewsHotVideoAdapter. convert rebuilds the
 * strip's layout manager, adapter and click listener on every bind. Tapping a news item opens its
 * detail page, or, if the item carries a direct address, counts a hit and opens that address in a
 * web view. The more button, registered in the constructor, goes to the subject's index page, or
 * to a column page built from its id.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.subject;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsHotVideoAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.FontManager;

public class ModelThreeProvider extends BaseItemProvider<NewsSubjectBean> {

    public ModelThreeProvider() {
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public int getItemViewType() {
        // Items with type 2 are routed here. This style reuses the model-one layout, so every view
        // id looked up in convert must exist in that layout.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_subject_model_one;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, NewsSubjectBean newsSubjectBean) {
        TextView tvTitle = baseViewHolder.getView(R.id.tv_subject_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(newsSubjectBean.getColumnName());
        TextView tvBadge = baseViewHolder.getView(R.id.tv_badge);
        // Empty or null badge text hides the badge entirely, and no background is built for it.
        if (!TextUtils.isEmpty(newsSubjectBean.getBadgeText())) {
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setText(newsSubjectBean.getBadgeText());
            // skin type 2: grey style
            if(AppInfoManager.getInstance().getAppSkinType()==2){
                tvBadge.setBackground(createBadgeBg(Color.parseColor("#555555"),6));
            }else{
                try{
                    // The corner radius of 6 is in pixels. Any exception from parsing the item's
                    // color, such as a null or malformed string, leaves an unfilled drawable as
                    // the background.
                    tvBadge.setBackground(createBadgeBg(Color.parseColor(newsSubjectBean.getBadgeBackgroundColor()),6));
                }catch (Exception e){
                    tvBadge.setBackground(new GradientDrawable());
                }
            }
        } else {
            tvBadge.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        NewsHotVideoAdapter adapter = new NewsHotVideoAdapter(newsSubjectBean.getNews());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The item is read back from the inner adapter by position, so it comes from the list
            // that adapter holds, not from the outer row's bean.
            DocumentNewsBean itemBean = (DocumentNewsBean) adapter1.getItem(position);
            if (TextUtils.isEmpty(itemBean.getDirectUrl())) {
                CSWBJumpPageHelper.jumpToNewsDetail(getContext(), itemBean.getDocumentNewsId());
            }else{
                // A hit is recorded only on this direct-address path; the detail-page path passes
                // just the id.
                DocumentNewsData.getInstance().addHit(getContext(),itemBean.getDocumentNewsId());
                CSWBJumpPageHelper.jumpToWebView(getContext(),itemBean.getDocumentNewsTitle(),itemBean.getDirectUrl());
            }

        });
        recyclerView.setAdapter(adapter);

        SkinHelper.changeNewsListBtnMore(baseViewHolder.getView(R.id.tv_more));
    }
    private GradientDrawable createBadgeBg(int backgroundColor,float corner){
        try{
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(backgroundColor);
            drawable.setCornerRadius(corner);
            return drawable;
        }catch (Exception e){
            return new GradientDrawable();
        }

    }
    @Override
    public void onChildClick(BaseViewHolder helper, View view, NewsSubjectBean data, int position) {
        super.onChildClick(helper, view, data, position);
        if(view.getId()==R.id.tv_more){
            // With no index address, the column id is appended as the column_id value, so id 9
            // gives column_id=9. The column name titles the web view.
            if (!TextUtils.isEmpty(data.getIndexUrl())) {
                CSWBJumpPageHelper.jumpToWebView(getContext(), data.getColumnName(), data.getIndexUrl());
            } else {
                String url = "https://www.site.example/default.php?mod=column&column_id=" + data.getColumnId();
                CSWBJumpPageHelper.jumpToWebView(getContext(), data.getColumnName(), url);
            }
        }
    }
}
