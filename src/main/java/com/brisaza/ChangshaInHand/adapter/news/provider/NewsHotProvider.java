/*
 * Binds the hot-news row of a multi-type news list: a marquee built from grouped hot news lists, a
 * skinned icon, and a skinned "more" button that opens the full hot list. The marquee is filled
 * and started in convert only when the bound item carries at least one group. It is also started
 * on attach and stopped on detach, so flipping runs only while the row is on screen.
 * getItemViewType ties this provider to items of type 1106.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.util.DensityUtil;
import com.gongwen.marqueen.MarqueeView;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.NewsHotMarqueeHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.ui.activity.news.NewsHotListActivity;

import java.util.ArrayList;

/**
 * 新闻 - 热点新闻
 */

public class NewsHotProvider extends BaseItemProvider<ColumnContentBean> {
    public NewsHotProvider() {
        // Registers the "more" view so that its taps arrive in onChildClick.
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_hot_list_model;
    }

    @Override
    public void convert(BaseViewHolder holder, ColumnContentBean data) {
        ArrayList<ArrayList<DocumentNewsBean>> documentNewsHotLists = data.getDocumentNewsHotLists();

        // Setup runs on every bind that has hot lists, so the marquee shows the bound item's data.
        if (documentNewsHotLists != null && !documentNewsHotLists.isEmpty()) {
            MarqueeView marqueeView = holder.getView(R.id.marquee_view);
            // A new helper is built on each bind, given all the groups, and set as the marquee's
            // factory.
            NewsHotMarqueeHelper newsHotMarqueeHelper = new NewsHotMarqueeHelper(getContext());
            newsHotMarqueeHelper.setData(documentNewsHotLists);
            marqueeView.setMarqueeFactory(newsHotMarqueeHelper);

            //设置 MarqueeView 高度
            int height = DensityUtil.dp2px(54) * documentNewsHotLists.get(0).size();
            // The height set here is dp2px(54) per entry of the first group only. For example, a
            // first group of 3 news items gives three times dp2px(54) pixels, and later groups do
            // not change it.
            ViewGroup.LayoutParams layoutParams = marqueeView.getLayoutParams();
            layoutParams.height = height;
            marqueeView.setLayoutParams(layoutParams);

            //开始滚动
            marqueeView.startFlipping();
        }

        //icon 皮肤更换
        ImageView imgIcon = holder.getView(R.id.img_icon);
        SkinHelper.changeNewsListOfHotNewsIcon(imgIcon);

        //换皮肤
        TextView tvMore = holder.getView(R.id.tv_more);
        SkinHelper.changeNewsListBtnMore(tvMore);
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onChildClick(helper, view, data, position);
        if (view.getId() == R.id.tv_more) {
            // Opens the hot news list activity from the provider's context, with no extras.
            getContext().startActivity(new Intent(getContext(), NewsHotListActivity.class));
        }
    }

    @Override
    public int getItemViewType() {
        return 1106;
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MarqueeView rowMarquee = holder.getView(R.id.marquee_view);
        // The null check guards a holder whose layout has no marquee_view. Flipping resumes when a
        // recycled row comes back to the window.
        if (rowMarquee != null) {
            rowMarquee.startFlipping();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        MarqueeView rowMarquee = holder.getView(R.id.marquee_view);
        if (rowMarquee != null) {
            rowMarquee.stopFlipping();
        }
    }

}
