/*
 * Binds a favorited newspaper article into a row with its title and publish date, and opens that
 * article's newspaper detail page on tap. Both methods read the favorite's nested
 * NewspaperArticleBean.
 */
package com.brisaza.ChangshaInHand.adapter.mine.favorite.provider;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.favorite.FavoriteBeanV2;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.util.DateTimeHelper;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;

public class FavoriteNewspaperArticleProvider extends BaseItemProvider<FavoriteBeanV2> {
    /**
     * Must equal the view type the hosting adapter gives newspaper favorites and stay distinct
     * from the other providers' types.
     */
    @Override
    public int getItemViewType() {
        return 6;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_newspaper_mode;
    }

    @Override
    public void convert(BaseViewHolder helper, FavoriteBeanV2 data) {
        // The publish date below is formatted as yyyy-MM-dd, giving year, month and day.
        NewspaperArticleBean item=data.getNewspaperArticle();

        //标题
        TextView tvTitle=helper.getView(R.id.tv_title);
        tvTitle.setText(item.getNewspaperArticleTitle());
        //时间
        helper.setText(R.id.tv_time,DateTimeHelper.FormatToString(item.getNewspaperPublishDate(),"yyyy-MM-dd"));
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, FavoriteBeanV2 data, int position) {
        super.onClick(helper, view, data, position);

        // Only the article id is passed; unlike the news providers, there is no direct-URL branch
        // and no hit recording.
        NewspaperArticleBean newspaperArticleBean=data.getNewspaperArticle();
        //跳转
        CSWBJumpPageHelper.jumpToNewspaperDetail(getContext(),newspaperArticleBean.getNewspaperArticleId());
    }
}
