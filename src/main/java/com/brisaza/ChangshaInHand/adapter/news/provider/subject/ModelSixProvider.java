/*
 * Binds a news-subject row whose header is either a bold column-name title over a colored badge
 * block or, when a second title picture path is present, that picture alone. Under the header sits
 * a horizontal strip of the subject's items, fed to NewsSubjectItemAdapter. convert rebuilds the
 * header and the strip on every bind, and onChildClick sends taps on the more button to a web
 * view. Only NewsSubjectWithSubjectItemBean items are handled in both paths, because the item list
 * and the title picture are read from that subtype.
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
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsSubjectWithSubjectItemBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsSubjectItemAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.StringUtils;

public class ModelSixProvider extends BaseItemProvider<NewsSubjectBean> {

    /**
     * Registering tv_more makes the adapter forward its taps to onChildClick; without it the more
     * button would not react.
     */
    public ModelSixProvider() {
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public int getItemViewType() {
        // The multi-provider adapter routes items whose type is 5 to this provider, so the number
        // must not clash with other providers on the same adapter.
        return 5;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_subject_model_six;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, NewsSubjectBean item) {
        if (!(item instanceof NewsSubjectWithSubjectItemBean)) return;
        NewsSubjectWithSubjectItemBean itemBean = (NewsSubjectWithSubjectItemBean) item;
        TextView tvTitle = baseViewHolder.getView(R.id.tv_subject_title);
        TextView tvBadge = baseViewHolder.getView(R.id.tv_badge);
        ImageView imgIcon = baseViewHolder.getView(R.id.img_icon);
        // No title picture means the text header is shown. Both branches set all three
        // visibilities because rows are recycled and would otherwise keep the previous row's
        // state.
        if (StringUtils.isNull(itemBean.getTitlePic2UploadFilePath())) {
            tvBadge.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            imgIcon.setVisibility(View.GONE);
            tvTitle.setTypeface(FontManager.getInstance().getTypefaceBold());
            tvTitle.setText(itemBean.getColumnName());

            // skin type 2: grey style
            if(AppInfoManager.getInstance().getAppSkinType()== 2){
                tvBadge.setBackground(createBadgeBg(Color.parseColor("#555555"),0));
            }else{
                try {
                    // Color.parseColor throws on a null or unparseable string, and both are
                    // RuntimeExceptions, so a bad color falls back to an unfilled drawable instead
                    // of crashing the list.
                    tvBadge.setBackground(createBadgeBg(Color.parseColor(item.getBadgeBackgroundColor()),0));
                } catch (RuntimeException e) {
                    tvBadge.setBackground(new GradientDrawable());
                }
            }

        } else {
            tvBadge.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            imgIcon.setVisibility(View.VISIBLE);
            SkinHelper.showNewsListImg(imgIcon, itemBean.getTitlePic2UploadFilePath(), 0);
        }

        RecyclerView recyclerView = baseViewHolder.getView(R.id.recycler_view);
        // A new layout manager and adapter are made on each bind, since a recycled holder may now
        // show a different subject.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        NewsSubjectItemAdapter adapter = new NewsSubjectItemAdapter(itemBean.getSubjectItemList());
        recyclerView.setAdapter(adapter);
        SkinHelper.changeNewsListBtnMore(baseViewHolder.getView(R.id.tv_more));
    }

    /**
     * Builds a flat rectangle filled with the given ARGB color. The corner radius is in pixels, so
     * 0 gives sharp corners, and any failure yields a blank drawable.
     */
    private GradientDrawable createBadgeBg(int backgroundColor, float corner) {
        try {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setColor(backgroundColor);
            drawable.setCornerRadius(corner);
            return drawable;
        } catch (Exception e) {
            return new GradientDrawable();
        }
    }


    @Override
    public void onChildClick(BaseViewHolder helper, View view, NewsSubjectBean data, int position) {
        super.onChildClick(helper, view, data, position);
        if (!(data instanceof NewsSubjectWithSubjectItemBean)) return;
        NewsSubjectWithSubjectItemBean itemBean = (NewsSubjectWithSubjectItemBean) data;
        // Prefers the subject's own index address. With none, it opens the fixed column page with
        // the column id appended as the column_id value, so id 42 gives column_id=42. The column
        // name becomes the web view title.
        if(view.getId()==R.id.tv_more){
            if (!TextUtils.isEmpty(itemBean.getIndexUrl())) {
                CSWBJumpPageHelper.jumpToWebView(getContext(), itemBean.getColumnName(), itemBean.getIndexUrl());
            } else {
                String url = "https://www.site.example/default.php?mod=column&column_id=" + itemBean.getColumnId();
                CSWBJumpPageHelper.jumpToWebView(getContext(), itemBean.getColumnName(), url);
            }
        }
    }
}
