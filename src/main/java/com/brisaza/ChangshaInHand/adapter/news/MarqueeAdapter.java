/*
 * Drives a looping headline ticker in a RecyclerView. getItemCount reports Integer.MAX_VALUE, and
 * onBindViewHolder maps each adapter position back onto the news list by remainder, so scrolling
 * never runs out of rows. Each bound title opens its article on tap. Items without a direct URL go
 * to the in-app detail page; items with one record a hit and open a web view.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.ArrayList;

public class MarqueeAdapter extends RecyclerView.Adapter<MarqueeAdapter.MarqueeViewHolder> {

    private Context mContext;
    private ArrayList<DocumentNewsBean> newsList;

    public MarqueeAdapter(Context context, ArrayList<DocumentNewsBean> list) {
        this.mContext = context;
        this.newsList = list;
    }

    @NonNull
    @Override
    public MarqueeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MarqueeViewHolder(LayoutInflater
                .from(mContext)
                .inflate(R.layout.item_marquee_child_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MarqueeViewHolder holder, int position) {
        // Example: with 3 news items, position 7 binds item 7 % 3 = 1. The list must be non-empty,
        // since a size of zero makes the remainder throw ArithmeticException.
        int index = position % newsList.size();
        DocumentNewsBean newsBean = newsList.get(index);
        holder.mTvNewsTitle.setText(newsBean.getDocumentNewsTitle());
        // The listener is set on every bind, so a recycled holder always opens the item it
        // currently shows.
        holder.mTvNewsTitle.setOnClickListener(view -> {
            if (TextUtils.isEmpty(newsBean.getDirectUrl())) {
                CSWBJumpPageHelper.jumpToNewsDetail(mContext, newsBean.getDocumentNewsId());
            } else {
                DocumentNewsData.getInstance().addHit(mContext, newsBean.getDocumentNewsId());
                CSWBJumpPageHelper.jumpToWebView(mContext, newsBean.getDocumentNewsTitle(), newsBean.getDirectUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        //数据源虽然都相同，但是将View的个数设置为无限多，这样可以一直循环，有数据的才是有用的，
        //在Adapter里面控制无限循环。这样可以省去很多控制循环的条件（上一个条目有，下一个就没有了的情况）
        //这种方法叫做静态索引，真正与数据源对应的位置是 position % newsList.size()，最后取余
        //这样到数据源最后一个条目的时候，就会重新切换到数据源的开始位置，达到无限循环
        return Integer.MAX_VALUE;
    }


    class MarqueeViewHolder extends RecyclerView.ViewHolder {

        TextView mTvNewsTitle;

        public MarqueeViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvNewsTitle = itemView.findViewById(R.id.tv_news_title);
            // The typeface is set once when the holder is created rather than on every bind.
            mTvNewsTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        }
    }
}
