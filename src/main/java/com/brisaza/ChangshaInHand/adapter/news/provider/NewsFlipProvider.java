/*
 * Binds a row holding an AdvertSwitcher that flips through the item's flip news list, plus a
 * skinned image that opens a fixed web page. The provider keeps the latest adapter in a field that
 * is replaced on every bind. Whether that field was null decides between starting and refreshing
 * the switcher.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.news.FlipDocumentNewsAdapter;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.ui.widget.advertswitcher.AdvertSwitcher;

public class NewsFlipProvider extends BaseItemProvider<ColumnContentBean> {

    private FlipDocumentNewsAdapter flipDocumentNewsAdapter;

    public NewsFlipProvider(){
        // Registering the image as a child click view is what makes taps on it reach onChildClick.
        addChildClickViewIds(R.id.img_studying);
    }

    @Override
    public void convert(BaseViewHolder holder, ColumnContentBean columnContentBean) {
        AdvertSwitcher advertSwitcher = holder.getView(R.id.advert_switcher);
        // The adapter is built from the bound item's flip list; start() runs only on the first
        // bind, later binds attach the new adapter and call refresh().
        if( this.flipDocumentNewsAdapter == null ){
            this.flipDocumentNewsAdapter = new FlipDocumentNewsAdapter(context, columnContentBean.getDocumentNewsFlipLists());
            advertSwitcher.setAdapter(this.flipDocumentNewsAdapter);
            advertSwitcher.start();
        }else{
            this.flipDocumentNewsAdapter = new FlipDocumentNewsAdapter(context, columnContentBean.getDocumentNewsFlipLists());
            advertSwitcher.setAdapter(this.flipDocumentNewsAdapter);
            advertSwitcher.refresh();
        }

        // The image's appearance follows the current skin through SkinHelper.
        SkinHelper.changeNewsListOfFlipNews((ImageView) holder.getView(R.id.img_studying));
    }

    @Override
    public void onChildClick(BaseViewHolder holder, View view, ColumnContentBean data, int position) {
        super.onChildClick(holder, view, data, position);

        // Only the image id is handled. It opens a fixed URL in a web view titled with the app
        // name.
        switch (view.getId()){
            case R.id.img_studying:
                String url = "https://news.example/default.php?mod=channel&a=list&channel_id=102943&temp=default-column&slider_id=0";
                CSWBJumpPageHelper.jumpToWebView(getContext() , getContext().getString(R.string.app_name) ,
                        url);
                break;
        }
    }

    @Override
    public int getItemViewType() {
        // This value routes flip-news rows to this provider.
        return 1103;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_flip;
    }
}
