/*
 * Binds a news-subject row in the second style: a medium-weight column title with an optional
 * rounded badge, a lead picture, and a vertical list of the subject's news through
 * NewsSubjectModel2Adapter. convert builds a fresh inner adapter on each bind, attaches it, wires
 * its listeners, and then hands it the news list via setList. Taps on the lead picture and on the
 * registered more button both go through jumpMore, so the two open the same page. Taps on a listed
 * news item open its detail page or its direct address.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.subject;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsSubjectModel2Adapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.ArrayList;

/**
 * 风格二
 */
public class ModelTwoProvider extends BaseItemProvider<NewsSubjectBean> {
    public ModelTwoProvider() {
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public int getItemViewType() {
        // Type 1 routes items here, so it must differ from the types of the other providers on the
        // same adapter.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_subject_model_two;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, NewsSubjectBean item) {
        TextView tvTitle = baseViewHolder.getView(R.id.tv_subject_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getColumnName());
        TextView tvBadge = baseViewHolder.getView(R.id.tv_badge);
        // The badge shows only when it has text; the else branch hides a badge left over on a
        // recycled row.
        if (!TextUtils.isEmpty(item.getBadgeText())) {
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setText(item.getBadgeText());
            // skin type 2: grey style
            if(AppInfoManager.getInstance().getAppSkinType()==2){
                tvBadge.setBackground(createBadgeBg(Color.parseColor("#555555"),6));
            }else{
                try{
                    // The corner radius of 6 is in pixels. A null or malformed color string throws
                    // and is replaced by an unfilled background.
                    tvBadge.setBackground(createBadgeBg(Color.parseColor(item.getBadgeBackgroundColor()),6));
                }catch (Exception e){
                    tvBadge.setBackground(new GradientDrawable());
                }
            }
        } else {
            tvBadge.setVisibility(View.GONE);
        }
        ImageView imageView = baseViewHolder.getView(R.id.img_subject);
        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
        // A LinearLayoutManager built from just a context lays items out vertically, unlike the
        // horizontal strips of the other styles.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        NewsSubjectModel2Adapter newsSubjectModel2Adapter = new NewsSubjectModel2Adapter();
        newsSubjectModel2Adapter.setOnItemClickListener((adapter, view, position) -> {
            DocumentNewsBean itemBean = (DocumentNewsBean) adapter.getItem(position);
            // Without a direct address, the news opens in the in-app detail page by id. With one,
            // a hit is counted first and the address opens in a web view titled with the news
            // title.
            if (TextUtils.isEmpty(itemBean.getDirectUrl())) {
                CSWBJumpPageHelper.jumpToNewsDetail(getContext(), itemBean.getDocumentNewsId());
            }else{
                DocumentNewsData.getInstance().addHit(getContext(),itemBean.getDocumentNewsId());
                CSWBJumpPageHelper.jumpToWebView(getContext(),itemBean.getDocumentNewsTitle(),itemBean.getDirectUrl());
            }

        });
        recyclerView.setAdapter(newsSubjectModel2Adapter);
        ArrayList<DocumentNewsBean> news = item.getNews();
        // The lambda captures this bind's item, and each convert replaces the listener, so a
        // recycled row's picture opens the subject bound to it most recently.
        imageView.setOnClickListener(v -> {
            jumpMore(item);
        });
        SkinHelper.showNewsListImg(imageView, item.getTitlePic1UploadFilePath(), R.drawable.img_placeholder_16x9);
        // The list is set after the adapter is attached and its click listener is wired, so the
        // items appear with clicks already active.
        newsSubjectModel2Adapter.setList(news);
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
            jumpMore(data);
        }
    }

    /**
     * Shared by the picture tap and the more button. With no index address, it opens the column
     * page with the column id as the column_id value, so id 7 gives column_id=7. The column name
     * is used as the web view title.
     */
    private void jumpMore(NewsSubjectBean data){
        if (!TextUtils.isEmpty(data.getIndexUrl())) {
            CSWBJumpPageHelper.jumpToWebView(getContext(), data.getColumnName(), data.getIndexUrl());
        } else {
            String url = "https://www.site.example/default.php?mod=column&column_id=" + data.getColumnId();
            CSWBJumpPageHelper.jumpToWebView(getContext(), data.getColumnName(), url);
        }
    }
}
