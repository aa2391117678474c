/*
 * Binds the video row: a horizontal list of hot video news, a skinned video icon and a skinned
 * "more" button. A tapped video with no direct URL opens its news detail by id. One with a URL
 * records a hit and opens the URL in a web view. The "more" button opens the hot video list
 * activity, and getItemViewType ties this provider to items of type 1104.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsHotVideoAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsHotVideoListActivity;

import java.util.ArrayList;

/**
 * 新闻 - 视频
 */

public class NewsHotVideoProvider extends BaseItemProvider<ColumnContentBean> {

    public NewsHotVideoProvider() {
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_hot_video;
    }

    @Override
    public void convert(BaseViewHolder holder, ColumnContentBean data) {
        ArrayList<DocumentNewsBean> documentNewsHotVideoLists = data.getDocumentNewsHotVideoLists();

        //加载数据
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // The layout manager and adapter are replaced on each bind; no item decoration is added to
        // this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        NewsHotVideoAdapter mAdapter = new NewsHotVideoAdapter(documentNewsHotVideoLists);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // The item comes from the adapter at the tapped position; an empty or null directUrl
            // selects the detail screen.
            DocumentNewsBean item = (DocumentNewsBean) adapter.getItem(position);
            if (TextUtils.isEmpty(item.getDirectUrl())) {//直接跳转到新闻详情
                // The detail screen is opened by news id only, without the language type that the
                // single-news providers pass.
                CSWBJumpPageHelper.jumpToNewsDetail(getContext(), item.getDocumentNewsId());
            } else { //跳转到网页(短视频专题列表)
                //记录点击数
                DocumentNewsData.getInstance().addHit(getContext(), item.getDocumentNewsId());
                CSWBJumpPageHelper.jumpToWebView(getContext(), item.getDocumentNewsTitle(), item.getDirectUrl());
            }
        });


        //换皮肤
        ImageView imgIcon = holder.getView(R.id.img_icon);
        // Uses the same skin call as the big-image video row.
        SkinHelper.changeVideoBigImageListOfVideoIcon(imgIcon);
        TextView tvMore = holder.getView(R.id.tv_more);
        SkinHelper.changeNewsListBtnMore(tvMore);
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onChildClick(helper, view, data, position);
        if (view.getId() == R.id.tv_more) {
            // Starts the video list with no extras.
            getContext().startActivity(new Intent(getContext(), NewsHotVideoListActivity.class));
        }
    }

    @Override
    public int getItemViewType() {
        return 1104;
    }
}
