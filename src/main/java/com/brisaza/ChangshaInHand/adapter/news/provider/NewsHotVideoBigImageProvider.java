/*
 * Binds the mobile small-video row: a horizontal list of video items with a divider between them,
 * a skinned video icon and a skinned "more" button. A tapped item without a direct URL opens
 * SmallVideoListActivity3, with the news item passed as a serializable extra under "news". An item
 * with a URL records a hit and opens a web view. The "more" button opens SmallVideoActivity, and
 * getItemViewType ties this provider to items of type 1109.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.NewsHotVideoBigImageAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.ui.activity.video.SmallVideoActivity;
import com.brisaza.ChangshaInHand.ui.activity.video.SmallVideoListActivity3;
import com.brisaza.ChangshaInHand.ui.widget.recycle.GridDividerItemDecoration;

import java.util.ArrayList;

/**
 * 新闻 - 移动小视频
 */

public class NewsHotVideoBigImageProvider extends BaseItemProvider<ColumnContentBean> {

    public NewsHotVideoBigImageProvider() {
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_hot_video_big_image;
    }

    @Override
    public void convert(BaseViewHolder holder, ColumnContentBean data) {
        ArrayList<DocumentNewsBean> hotVideoBigImageList = data.getDocumentNewsHotVideoBigImageLists();

        //加载数据
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // 添加分割线
        if (recyclerView.getItemDecorationCount() == 0) {
            GridDividerItemDecoration divider = new GridDividerItemDecoration(20);
            recyclerView.addItemDecoration(divider);
        }
        // The adapter and layout manager are rebuilt on every bind, while the divider above
        // carries over from earlier binds.
        NewsHotVideoBigImageAdapter mAdapter = new NewsHotVideoBigImageAdapter(hotVideoBigImageList);
        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The URL test uses the adapter's item, but the extra below is taken from the list
                // captured in this bind, at the same position.
                DocumentNewsBean item = (DocumentNewsBean) adapter.getItem(position);
                if (TextUtils.isEmpty(item.getDirectUrl())) {
                    DocumentNewsBean news = hotVideoBigImageList.get(position);
                    Bundle bundle = new Bundle();
                    // The whole bean goes as a Serializable extra under the key "news"; no
                    // separate id is passed.
                    bundle.putSerializable("news", news);
                    Intent intent = new Intent();
                    intent.setClass(getContext(), SmallVideoListActivity3.class);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);

                } else { //跳转到网页(短视频列表)
                    //记录点击数
                    DocumentNewsData.getInstance().addHit(getContext(), item.getDocumentNewsId());
                    CSWBJumpPageHelper.jumpToWebView(getContext(), item.getDocumentNewsTitle(), item.getDirectUrl());
                }
            }
        });


        //换皮肤
        ImageView imgIcon = holder.getView(R.id.img_icon);
        SkinHelper.changeVideoBigImageListOfVideoIcon(imgIcon);
        TextView tvMore = holder.getView(R.id.tv_more);
        SkinHelper.changeNewsListBtnMore(tvMore);
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onChildClick(helper, view, data, position);
        if (view.getId() == R.id.tv_more) {
            // Opens the small video screen with no extras.
            getContext().startActivity(new Intent(getContext(), SmallVideoActivity.class));
        }
    }

    @Override
    public int getItemViewType() {
        return 1109;
    }
}
