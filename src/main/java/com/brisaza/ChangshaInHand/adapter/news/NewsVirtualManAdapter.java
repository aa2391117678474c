/*
 * Shows virtual-man news titles in the medium typeface and hides the divider image under the last
 * row, so separator lines appear only between items.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.manager.FontManager;

/**
 * 虚拟人适配器
 */
public class NewsVirtualManAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {

    public NewsVirtualManAdapter() {
        super(R.layout.item_news_virtual_man);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentNewsBean item) {
        //标题
        TextView title = helper.getView(R.id.tv_title);
        title.setTypeface(FontManager.getInstance().getTypefaceMedium());
        title.setText(item.getDocumentNewsTitle());
        // Both branches are needed because rows are recycled, and a row that was last and is later
        // rebound higher up must get its divider back. Example: with 3 items, position 2 hides
        // img_line while positions 0 and 1 show it.
        if(helper.getAdapterPosition() == getItemCount() - 1){
            helper.setVisible(R.id.img_line, false);
        }else{
            helper.setVisible(R.id.img_line, true);
        }
    }
}
