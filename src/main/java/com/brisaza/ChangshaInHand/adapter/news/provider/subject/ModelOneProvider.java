/*
 * Binds the standard-list subject template (view type 0): a header title, an optional coloured
 * badge, a vertical nested list of news, and a "more" button. The constructor registers the more
 * button for child clicks, so onChildClick receives its taps. A nested tap opens a news detail
 * page or a direct URL. "More" opens the index URL or the portal column page. Badge colour is
 * fixed gray for skin type 2. Otherwise it is parsed from the item, and a parse failure gives an
 * empty drawable.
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
import com.brisaza.ChangshaInHand.adapter.news.NewsSubjectModel1Adapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.FontManager;

/**
 * 专题模板1
 * 标准列表
 */
public class ModelOneProvider extends BaseItemProvider<NewsSubjectBean> {

    public ModelOneProvider() {
        // Without this registration the library would not route tv_more taps to onChildClick, and
        // the more button would do nothing here.
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_subject_model_one;
    }

    @Override
    public void convert(BaseViewHolder helper, NewsSubjectBean item) {
        //标题
        TextView tvTitle = helper.getView(R.id.tv_subject_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getColumnName());
        //标签
        TextView tvBadge = helper.getView(R.id.tv_badge);
        // The visible branch sets VISIBLE again because a recycled row may have hidden the badge
        // for an earlier item with no badge text.
        if(!TextUtils.isEmpty(item.getBadgeText())){
            tvBadge.setVisibility(View.VISIBLE);
            tvBadge.setText(item.getBadgeText());
            // Skin type 2 ignores the item's colour and always uses gray "#555555" with a 6-pixel
            // corner radius.
            if(AppInfoManager.getInstance().getAppSkinType() == 2){
                tvBadge.setBackground(createBadgeBg(Color.parseColor("#555555"),6));
            }else{
                // The color string must be in a format Color.parseColor accepts, e.g. "#FF5500".
                // A color that cannot be parsed falls back to an empty default drawable.
                try{
                    tvBadge.setBackground(createBadgeBg(Color.parseColor(item.getBadgeBackgroundColor()),6));
                }catch (Exception e){
                    tvBadge.setBackground(new GradientDrawable());
                }
            }
        }else{
            tvBadge.setVisibility(View.GONE);
        }
        //列表
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        // A new layout manager and adapter are created on each bind, so the nested list always
        // shows this subject's news rather than a recycled row's.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        NewsSubjectModel1Adapter adapter = new NewsSubjectModel1Adapter(item.getNews());
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The clicked item is taken from the nested adapter by position and cast to
            // DocumentNewsBean, which holds because the adapter was built from item.getNews().
            DocumentNewsBean news = (DocumentNewsBean)adapter1.getItem(position);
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
     * Builds a filled rectangle in bgColor with the given corner radius in pixels. Any exception
     * during construction yields a plain default GradientDrawable instead.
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
        // Only tv_more is registered in the constructor, so this is the only view id handled.
        if(id == R.id.tv_more){
            // A non-empty index URL opens as is. Otherwise the portal column page is built from
            // the column id, e.g. id 7 gives "...column_id=7".
            if(!TextUtils.isEmpty(item.getIndexUrl())){
                CSWBJumpPageHelper.jumpToWebView(getContext(),item.getColumnName(),item.getIndexUrl());
            }else{
                String url = "https://www.portal.example/default.php?mod=column&column_id="+item.getColumnId();
                CSWBJumpPageHelper.jumpToWebView(getContext(),item.getColumnName(),url);
            }
        }
    }
}
