/*
 * Shows each newspaper page's picture in an order-confirmation list. The stored path is used as a
 * full URL when it starts with http, and otherwise the fixed media host is put in front of it.
 */
package com.brisaza.ChangshaInHand.adapter.newspaper;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;

public class NewspaperOrderConfirmAdapter extends BaseQuickAdapter<NewspaperPageBean, BaseViewHolder> {
    public NewspaperOrderConfirmAdapter() {
        super(R.layout.item_newspaper_order_year_confirm);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewspaperPageBean item) {
        // Only a leading prefix counts, so a path like "/a/http.jpg" still gets the host added to
        // form the full URL.
        if (item.getNewspaperPagePicUploadFilePath().startsWith("https") || item.getNewspaperPagePicUploadFilePath().startsWith("http")) {
            CSWBImage.source(item.getNewspaperPagePicUploadFilePath()).into((ImageView) helper.getView(R.id.iv_item_newspaper_page_pic));
        } else {
            CSWBImage.source("https://media.newspaper.example" + item.getNewspaperPagePicUploadFilePath()).into((ImageView) helper.getView(R.id.iv_item_newspaper_page_pic));
        }
    }
}
