/*
 * Feeds a ViewPager with full-screen short-video pages, reusing page views through a pool and
 * preloading each page's video while the page is attached. instantiateItem takes a pooled view or
 * inflates a new one, binds the cover, title, counts and like state, queues a preload for that
 * position, and wires the close, like, read and share controls to post StringEvents on the default
 * EventBus. destroyItem detaches the view, removes its preload task and returns the view to the
 * pool. setPrimaryItem records the current page so that getItemPosition marks only that page for
 * rebuilding when notifyDataSetChanged is called.
 */
package com.brisaza.ChangshaInHand.adapter.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.eventbus.StringEvent;
import com.brisaza.ChangshaInHand.manager.NewsManager;
import com.brisaza.ChangshaInHand.ui.widget.dkplayer.TikTokView;
import com.brisaza.ChangshaInHand.util.dkplayer.cache.PreloadManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe:短视频列表的适配器2
 */
public class SmallVideoList2Adapter extends PagerAdapter {
    /**
     * The constructor replaces this empty default with the caller's list by assignment, so
     * getCount and every bind read that same list object and see later changes once
     * notifyDataSetChanged is called.
     */
    private ArrayList<DocumentNewsBean> documentNewsBeans = new ArrayList<>();
    /**
     * Detached page views waiting to be reused. Each one keeps its ViewHolder as its tag, which
     * lets instantiateItem skip inflation and the view lookups.
     */
    private List<View> mViewPool = new ArrayList<>();

    public SmallVideoList2Adapter(ArrayList<DocumentNewsBean> data){
        this.documentNewsBeans = data;
    }

    /**
     * 当前显示的页面
     */
    private View view;
    @Override
    public int getCount() {
        // A null list yields zero pages instead of throwing.
        return documentNewsBeans == null ? 0 : documentNewsBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Only the current primary page reports POSITION_NONE, so notifyDataSetChanged rebuilds
        // just that page (for example to refresh its like count) while the neighbouring pages keep
        // their views.
        if(view == object){
            return POSITION_NONE;
        }else{
            return POSITION_UNCHANGED;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Stored before the super call on every primary change, so the field always refers to the
        // page most recently made primary.
        view = (View)object;
        super.setPrimaryItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        Context context = container.getContext();
        View itemView = null;
        // 从View缓存池中拿出对应的View
        if (mViewPool.size() > 0) {
            // Takes the oldest pooled view and removes it from the pool, so one view is never
            // handed to two pages at once.
            itemView = mViewPool.get(0);
            mViewPool.remove(0);
        }

        ViewHolder mViewHolder;
        if (itemView == null) {
            // 新建View
            itemView = LayoutInflater.from(context).inflate(R.layout.item_small_video_list, container, false);
            mViewHolder = new ViewHolder(itemView);
        } else {
            // 取出Tag
            mViewHolder = (ViewHolder) itemView.getTag();
        }

        // 视频文件
        final DocumentNewsBean bean = documentNewsBeans.get(position);

        // 预加载视频地址
        PreloadManager.getInstance(context)
                .addPreloadTask(bean.getVideoUrl(), position);
        // 加载封面图片
        CSWBImage.source(bean.getTitlePic3UploadFilePath())
                .failure(R.drawable.default_title_pic)
                .into(mViewHolder.mThumb);
        mViewHolder.mTitle.setText(bean.getDocumentNewsTitle());
        // Concatenating with "" makes setText receive a String, so a numeric count is shown as
        // digits rather than treated as a resource id.
        mViewHolder.mTvLike.setText("" + bean.getAgreeCount());
        mViewHolder.mTvRead.setText("" + bean.getHit());
        // The liked icon depends on NewsManager's record for this news id, not on a field of the
        // bean.
        if (NewsManager.getInstance().isExistNewsAgree(bean.getDocumentNewsId())) {
            CSWBImage.source(R.drawable.icon_small_video_list_liked).into(mViewHolder.mImgLike);
        } else {
            CSWBImage.source(R.drawable.icon_small_video_list_like).into(mViewHolder.mImgLike);
        }
        // 关闭页面事件
        mViewHolder.mImgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringEvent event = new StringEvent(202);
                EventBus.getDefault().post(event);
            }
        });
        // 点赞事件
        mViewHolder.mLinearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringEvent event = new StringEvent(203);
                HashMap<String, Object> params = new HashMap<>();
                // position is the final parameter captured when this page was bound, so the event
                // reports the index the page was built for.
                params.put("position", position);
                event.setParams(params);
                EventBus.getDefault().post(event);
            }
        });
        // 阅读事件
        mViewHolder.mLinearRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringEvent event = new StringEvent(204);
                HashMap<String, Object> params = new HashMap<>();
                params.put("position", position);
                event.setParams(params);
                EventBus.getDefault().post(event);
            }
        });
        // 分享事件
        mViewHolder.mLinearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StringEvent event = new StringEvent(205);
                HashMap<String, Object> params = new HashMap<>();
                params.put("position", position);
                event.setParams(params);
                EventBus.getDefault().post(event);
            }
        });
        // 记录位置
        mViewHolder.mPosition = position;
        // The page has to be added to the container before it is returned, and the returned view
        // itself is the key object that isViewFromObject compares against.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        // The bean is found by the destroyed page's index, so the list must still contain that
        // index when the pager destroys the page.
        DocumentNewsBean video = documentNewsBeans.get(position);
        // 释放掉预加载任务
        PreloadManager.getInstance(container.getContext())
                .removePreloadTask(video.getVideoUrl());
        // 回收利用View
        mViewPool.add(view);
    }

    /**
     * Holds the view references for one page; one holder is created per inflated view and stored
     * as that view's tag.
     */
    public static class ViewHolder {
        public TikTokView mTikTokView;
        public TextView mTitle;
        public TextView mTvLike;
        public TextView mTvRead;
        public ImageView mThumb;
        public ImageView mImgClose;  // 关闭按钮
        public LinearLayout mLinearLike;
        public LinearLayout mLinearRead;
        public LinearLayout mLinearShare;
        /**
         * Private, but the enclosing adapter can still read it because ViewHolder is a nested
         * class.
         */
        private ImageView mImgLike;
        public FrameLayout mPlayerContainer;
        public int mPosition;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.player);
            mTitle = itemView.findViewById(R.id.tv_title);
            // The thumbnail is looked up inside the TikTokView rather than the page root, so the
            // cover image sits within the player view.
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            mTvLike = itemView.findViewById(R.id.tv_like);
            mTvRead = itemView.findViewById(R.id.tv_read);
            mImgClose = itemView.findViewById(R.id.img_close);  // 关闭按钮
            mLinearLike = itemView.findViewById(R.id.linear_like);
            mLinearRead = itemView.findViewById(R.id.linear_read);
            mLinearShare = itemView.findViewById(R.id.linear_share);
            mImgLike = itemView.findViewById(R.id.img_like);
            itemView.setTag(this);
        }
    }
}
