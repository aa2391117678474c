/*
 * Renders view type 1107 as a scrolling news ticker: an AdvertSwitcher driven by a
 * FlipDocumentNewsAdapter over the item's marquee news list. SkinHelper also updates the row's
 * icon on every bind. Unlike CombinationProvider, each bind builds a fresh adapter from the bound
 * item, so the ticker always reflects the current data. The field's null state only decides
 * whether the switcher is started or refreshed.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.FlipDocumentNewsAdapter;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.ui.widget.advertswitcher.AdvertSwitcher;

public class MarqueeProvider extends BaseItemProvider<ColumnContentBean> {

    /**
     * The field is null until the first bind and is replaced on each later bind.
     */
    private FlipDocumentNewsAdapter flipDocumentNewsAdapter;

    @Override
    public int getItemViewType() {
        return 1107;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_marquee;
    }

    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean data) {
        AdvertSwitcher advertSwitcher = helper.getView(R.id.advert_switcher);
        // The adapter is started only once; later binds attach an adapter of the bound item's list
        // and refresh it.
        if(null == flipDocumentNewsAdapter){
            flipDocumentNewsAdapter = new FlipDocumentNewsAdapter(context, data.getDocumentNewsMarqueeLists());
            advertSwitcher.setAdapter(flipDocumentNewsAdapter);
            advertSwitcher.start();
        }else{
            flipDocumentNewsAdapter = new FlipDocumentNewsAdapter(context, data.getDocumentNewsMarqueeLists());
            advertSwitcher.setAdapter(flipDocumentNewsAdapter);
            advertSwitcher.refresh();
        }
        // The skin update runs on every bind, so recycled rows also get the icon change.
        SkinHelper.changeNewsListOfMarqueeNews((ImageView) helper.getView(R.id.iv_zi_xun));
    }
}
