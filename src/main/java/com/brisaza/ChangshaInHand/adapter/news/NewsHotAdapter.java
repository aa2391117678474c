/*
 * Binds ranking-list news rows: the title, a read count formatted by FormatShowUtil, and a divider
 * line that is hidden on the last item.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

/**
 *排行榜新闻适配器
 */
public class NewsHotAdapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {


    public NewsHotAdapter() {
        super(R.layout.item_news_hot);
    }

    @Override
    protected void convert(BaseViewHolder holder, DocumentNewsBean item) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(item.getDocumentNewsTitle());
        TextView tvReadCount = holder.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvReadCount.setText(FormatShowUtil.FormatHitCountWithoutLanguage(item.getHit()));

        // getItemCount also counts any header, footer or load-more view the library shows, so with
        // a footer the last news row keeps its line. Rows already bound are not rebound when items
        // are appended, so the former last row stays lineless until it is refreshed. The else
        // branch resets recycled holders that had the line hidden.
        if (holder.getAdapterPosition() == (getItemCount() - 1)) {
            holder.setVisible(R.id.img_line, false);
        } else {
            holder.setVisible(R.id.img_line, true);
        }


    }
}
