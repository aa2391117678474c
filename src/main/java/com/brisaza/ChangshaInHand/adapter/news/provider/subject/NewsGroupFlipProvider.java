/*
 * Shows a column's groups of news in a MarqueeView that flips between views built by
 * NewsGroupFlipMarqueeHelper from those groups. convert hands the list of groups to a new helper
 * on each bind and starts flipping. The attach and detach callbacks start and stop flipping, so
 * rows scrolled off screen do not keep animating.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.subject;

import android.view.View;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gongwen.marqueen.MarqueeView;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.NewsGroupFlipMarqueeHelper;

import java.util.ArrayList;

public class NewsGroupFlipProvider extends BaseItemProvider<ColumnContentBean> {

    public NewsGroupFlipProvider() {
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public int getItemViewType() {
        // Items whose type is 1108 are routed to this provider.
        return 1108;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_group_flip_list_model;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ColumnContentBean columnContentBean) {
        ArrayList<ArrayList<DocumentNewsBean>> flipDocumentNewsLists = columnContentBean.getGroupFlipDocumentNewsLists();
        MarqueeView marqueeView = baseViewHolder.getView(R.id.marquee_view);
        // A new factory on each bind replaces the previous row's groups when the holder is
        // recycled.
        NewsGroupFlipMarqueeHelper marqueeHelper = new NewsGroupFlipMarqueeHelper(getContext());
        marqueeHelper.setData(flipDocumentNewsLists);
        marqueeView.setMarqueeFactory(marqueeHelper);
        marqueeView.startFlipping();
    }

    @Override
    public void onChildClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onChildClick(helper, view, data, position);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MarqueeView marqueeView = holder.getView(R.id.marquee_view);
        // The null check covers holders whose layout has no marquee_view. Flipping resumes here
        // when the row scrolls back into view.
        if (marqueeView != null) {
            marqueeView.startFlipping();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        MarqueeView marqueeView = holder.getView(R.id.marquee_view);
        if (marqueeView != null) {
            marqueeView.stopFlipping();
        }
    }
}
