/*
 * Renders a list of news items showing only the title, using layout model 1 and the medium
 * typeface. The no-argument constructor starts with no data for a list to be supplied later, while
 * the other constructor binds the given list.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.List;

/**
 * 只显示标题的新闻列表
 */
public class NewsSubjectModel1Adapter extends BaseQuickAdapter<DocumentNewsBean, BaseViewHolder> {

    public NewsSubjectModel1Adapter() {
        super(R.layout.item_news_subject_model_1);
    }

    /**
     * The given list becomes the adapter's backing data.
     */
    public NewsSubjectModel1Adapter(List<DocumentNewsBean> dataList) {
        super(R.layout.item_news_subject_model_1, dataList);
    }

    /**
     * Only tv_title is bound; no other view in the row is touched here.
     */
    @Override
    protected void convert(BaseViewHolder helper, DocumentNewsBean item) {
        //标题
        TextView title = helper.getView(R.id.tv_title);
        title.setTypeface(FontManager.getInstance().getTypefaceMedium());
        title.setText(item.getDocumentNewsTitle());
    }
}
