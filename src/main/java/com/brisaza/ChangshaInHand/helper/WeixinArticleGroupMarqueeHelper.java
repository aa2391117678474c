/*
 * Builds the rows for a scrolling marquee, where each row is a vertical RecyclerView listing one
 * group of articles. The marquee factory calls generateMarqueeItemView once per group to make that
 * row's view. Tapping an article opens an in-app web page whose URL ends with that article's id.
 * The constructor's context is kept both for inflating layouts and for launching the web page.
 */
package com.brisaza.ChangshaInHand.helper;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.entity.wei_xin.WeixinArticleBean;
import com.gongwen.marqueen.MarqueeFactory;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.WeixinArticleGroupAdapter;

import java.util.ArrayList;

/**
 * 微信推荐GroupType工厂类
 */
public class WeixinArticleGroupMarqueeHelper extends MarqueeFactory<RecyclerView, ArrayList<WeixinArticleBean>> {

    private LayoutInflater inflater;
    private Context mContext;

    public WeixinArticleGroupMarqueeHelper(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    protected RecyclerView generateMarqueeItemView(ArrayList<WeixinArticleBean> groupList) {
        // The layout root must be a RecyclerView for this cast to work. Inflating with a null
        // parent leaves the root's XML layout params unapplied, so the marquee container sizes the
        // row itself.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.item_news_hot_group, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        WeixinArticleGroupAdapter weixinArticleGroupAdapter = new WeixinArticleGroupAdapter();
        // The listener is set on each row's own adapter, so a tap resolves the article within that
        // row's group; a null item is skipped with no jump.
        weixinArticleGroupAdapter.setOnItemClickListener((adapter, view, position) -> {
            WeixinArticleBean weixinArticle = (WeixinArticleBean)adapter.getItem(position);
            if(weixinArticle != null){
                CSWBJumpPageHelper.jumpToWebView(mContext, weixinArticle.getWeixinArticleTitle(), "https://www.citynews.example/default.php?mod=weixin_article&a=detail&weixin_article_id=" + weixinArticle.getWeixinArticleId());
            }
        });
        // The group list is handed to the adapter before the adapter is attached, so the row shows
        // its articles as soon as it is laid out.
        weixinArticleGroupAdapter.setList(groupList);
        recyclerView.setAdapter(weixinArticleGroupAdapter);
        return recyclerView;
    }
}
