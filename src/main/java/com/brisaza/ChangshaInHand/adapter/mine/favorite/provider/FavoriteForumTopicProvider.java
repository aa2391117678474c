/*
 * Renders a favorited forum topic. convert fills the title and post time and builds a three-column
 * grid from up to three upload paths. The grid's adapter and click listener are rebuilt on every
 * bind and share one path list, so a tapped cell position indexes the same list the grid shows.
 * onClick opens the favorite's URL in a web view.
 */
package com.brisaza.ChangshaInHand.adapter.mine.favorite.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBean;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBeanV2;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.mine.ForumTopicPicAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.widget.recycle.GridDividerItemDecoration;

import java.util.ArrayList;

/**
 * 论坛话题
 */
public class FavoriteForumTopicProvider extends BaseItemProvider<FavoriteBeanV2> {
    @Override
    public int getItemViewType() {
        return 4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_forum_topic_mode;
    }

    @Override
    public void convert(BaseViewHolder helper, FavoriteBeanV2 item) {
        // getForumTopic() must be non-null for items routed here, since the title and time lines
        // dereference it directly.
        ForumTopicBean mForumTopic = item.getForumTopic();
        TextView tv_title = helper.getView(R.id.tv_title);
        tv_title.setText(mForumTopic.getForumTopicTitle());

        TextView tv_time = helper.getView(R.id.tv_time);
        tv_time.setText(mForumTopic.getPostTimeStr());

        RecyclerView mRecyclerView = helper.getView(R.id.recycler_view);
        // Rows are recycled and convert runs on each rebind, so the divider is added only when
        // none exists; adding it every time would stack decorations on the same RecyclerView.
        if (mRecyclerView.getItemDecorationCount() == 0) {
            mRecyclerView.addItemDecoration(new GridDividerItemDecoration(20, ContextCompat.getColor(getContext(), R.color.white)));
        }
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        ArrayList<String> mList = new ArrayList<>();
        // A path is kept only if it is neither empty nor the literal text "null". For example,
        // path1 "a.jpg", path2 "null" and path3 "" yield ["a.jpg"], so the grid shows one cell.
        if (!TextUtils.isEmpty(mForumTopic.getContentUploadFilePath1()) && !mForumTopic.getContentUploadFilePath1().equals("null")) {
            mList.add(mForumTopic.getContentUploadFilePath1());
        }
        if (!TextUtils.isEmpty(mForumTopic.getContentUploadFilePath2()) && !mForumTopic.getContentUploadFilePath2().equals("null")) {
            mList.add(mForumTopic.getContentUploadFilePath2());
        }
        if (!TextUtils.isEmpty(mForumTopic.getContentUploadFilePath3()) && !mForumTopic.getContentUploadFilePath3().equals("null")) {
            mList.add(mForumTopic.getContentUploadFilePath3());
        }
        ForumTopicPicAdapter mForumTopicPicAdapter = new ForumTopicPicAdapter();
        // position1 indexes mList, the list also handed to the grid adapter, so the preview opens
        // at the tapped image.
        mForumTopicPicAdapter.setOnItemClickListener((adapter, view, position1) -> {
            CSWBJumpPageHelper.jumpToImagePreView(getContext(), mList, position1);
        });
        mForumTopicPicAdapter.setList(mList);
        mRecyclerView.setAdapter(mForumTopicPicAdapter);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, FavoriteBeanV2 item, int position) {
        super.onClick(helper, view, item, position);
        FavoriteBean mFavoriteBean = item.getFavoriteBean();
        // With no FavoriteBean the click does nothing; otherwise the web view gets an empty title
        // and the favorite's URL.
        if (mFavoriteBean != null) {
            CSWBJumpPageHelper.jumpToWebView(getContext(), "", mFavoriteBean.getUserFavoriteUrl());
        }
    }
}
