/*
 * Marquee factory that shows each page of news through NewsVirtualManAdapter, following the same
 * flow as the hot and group helpers. Every page gets a fresh RecyclerView with a vertical
 * LinearLayoutManager and a listener that routes a tap by the item's direct url. An item without
 * one opens the detail screen via jumpToNewsDetail. Otherwise the hit is recorded here and the url
 * opens in the web view.
 */
package com.brisaza.ChangshaInHand.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gongwen.marqueen.MarqueeFactory;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsVirtualManAdapter;

import java.util.ArrayList;

/**
 * 虚拟人新闻-翻页视图展示
 */

public class NewsVirtualManHelper extends MarqueeFactory<RecyclerView, ArrayList<DocumentNewsBean>> {

    private LayoutInflater inflater;
    private Context mContext;

    public NewsVirtualManHelper(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
    }

    @Override
    protected RecyclerView generateMarqueeItemView(ArrayList<DocumentNewsBean> data) {
        // 加载视图
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.item_news_hot_group, null);
        // Without a layout manager the RecyclerView would lay out no items.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 创建适配器
        NewsVirtualManAdapter newsVirtualManAdapter = new NewsVirtualManAdapter();
        // 监听点击事件
        newsVirtualManAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position comes from the adapter, so the item is taken from the same list passed to
            // setList below.
            DocumentNewsBean item = (DocumentNewsBean) adapter.getItem(position);
            if(TextUtils.isEmpty(item.getDirectUrl())){
                CSWBJumpPageHelper.jumpToNewsDetail(mContext,item.getDocumentNewsId());
            }else{
                DocumentNewsData.getInstance().addHit(mContext,item.getDocumentNewsId());
                CSWBJumpPageHelper.jumpToWebView(mContext,item.getDocumentNewsTitle(), item.getDirectUrl());
            }
        });
        // 设置数据
        newsVirtualManAdapter.setList(data);
        // 设置适配器
        recyclerView.setAdapter(newsVirtualManAdapter);
        // 返回视图
        return recyclerView;
    }

}
