/*
 * Renders a liked forum topic as a title, a post time and a three-column grid of up to three
 * attached pictures. Tapping a picture opens an image preview at that picture's index. Tapping the
 * row opens a web page, and the page depends on whether the item carries an agree entity. The
 * item's view type is 15.
 */
package com.brisaza.ChangshaInHand.adapter.mine.agree.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeBean;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeEntity;
import com.gallevio.sensesupport_android_v2.entity.forum.ForumTopicBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.mine.ForumTopicPicAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.ui.widget.recycle.GridDividerItemDecoration;

import java.util.ArrayList;

public class AgreeForumTopicProvider extends BaseItemProvider<AgreeBean> {

    @Override
    public void convert(BaseViewHolder helper, AgreeBean item) {

        // The topic is used without a null check here, so convert relies on the item having a
        // forum topic.
        ForumTopicBean bean = item.getForumTopic();

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setText(bean.getForumTopicTitle());

        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(bean.getPostTimeStr());

        RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.recycler_view);
        // Rows are recycled and convert runs on every bind, so the spacing decoration is added
        // only once, while the grid has none; adding it on each bind would stack the gaps.
        if(recyclerView.getItemDecorationCount() == 0){
            GridDividerItemDecoration decoration = new GridDividerItemDecoration(20, ContextCompat.getColor(getContext(), R.color.white));
            recyclerView.addItemDecoration(decoration);
        }
        // A fresh three-column layout manager is set on every bind, replacing whatever a recycled
        // row held.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // Gathers at most three paths, skipping empty ones and the literal text "null". For
        // example, path1 "a.jpg", path2 "null" and path3 "" give a list holding only "a.jpg", so
        // the grid shows one cell.
        ArrayList<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(bean.getContentUploadFilePath1())
                && !bean.getContentUploadFilePath1().equals("null")){
            list.add(bean.getContentUploadFilePath1());
        }
        if(!TextUtils.isEmpty(bean.getContentUploadFilePath2())
                && !bean.getContentUploadFilePath2().equals("null")){
            list.add(bean.getContentUploadFilePath2());
        }
        if(!TextUtils.isEmpty(bean.getContentUploadFilePath3())
                && !bean.getContentUploadFilePath3().equals("null")){
            list.add(bean.getContentUploadFilePath3());
        }
        ForumTopicPicAdapter adapter = new ForumTopicPicAdapter();
        // The listener captures this bind's list, so the tapped position indexes directly into the
        // same pictures that the grid shows.
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> {
            CSWBJumpPageHelper.jumpToImagePreView(getContext(), list, position);
        });
        adapter.setList(list);
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onClick(BaseViewHolder helper, View view, AgreeBean item, int position) {
        // The base handling runs before navigation. Nothing opens when the item has no forum
        // topic.
        super.onClick(helper, view, item, position);
        ForumTopicBean bean = item.getForumTopic() ;

        if(bean != null){
            // An agree entity supplies its own page address. Without one, a forum post list
            // address is built from the topic id. Both open with an empty title.
            AgreeEntity agreeEntity = item.getAgreeEntity() ;
            if(agreeEntity != null){
                CSWBJumpPageHelper.jumpToWebView(getContext(), "", agreeEntity.getUserAgreeUrl());
            }else{
                String url = "https://www.portal.example/default.php?mod=forum_post&a=list&temp=bang_bang_tuan_forum_post_list&forum_topic_id=" + bean.getForumTopicId() ;
                CSWBJumpPageHelper.jumpToWebView(getContext(), "", url);
            }
        }
    }

    @Override
    public int getItemViewType() {
        // Must match the object type that UserAgreeAdapter.getItemType passes through for forum
        // topics.
        return 15;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_forum_topic_mode;
    }
}
