/*
 * Binds a liked newspaper article row with its title and publication date, and opens the newspaper
 * detail for the article's id when the row is tapped; view type 16 ties this provider to such
 * rows.
 */
package com.brisaza.ChangshaInHand.adapter.mine.agree.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;

public class AgreeNewspaperArticleProvider extends BaseItemProvider<AgreeBean> {
    @Override
    public void convert(BaseViewHolder helper, AgreeBean item) {
        NewspaperArticleBean newspaperArticle = item.getNewspaperArticle();
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(newspaperArticle.getNewspaperArticleTitle());
        // The publish date is formatted with the pattern yyyy-MM-dd, so the full year, month and
        // day are shown.
        helper.setText(R.id.tv_time, DateTimeHelper.FormatToString(newspaperArticle.getNewspaperPublishDate(), "yyyy-MM-dd"));
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, AgreeBean data, int position) {
        super.onClick(helper, view, data, position);
        NewspaperArticleBean newspaperArticle = data.getNewspaperArticle();
        // Navigation needs only the article id, not the rest of the bean.
        CSWBJumpPageHelper.jumpToNewspaperDetail(getContext(), newspaperArticle.getNewspaperArticleId());
    }

    @Override public int getItemViewType() {
        return 16;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_newspaper_mode;
    }
}
