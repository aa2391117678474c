/*
 * Renders a liked news article as text only: the title, an optional introduction and a month-day
 * date. Tapping opens the native news detail when there is no direct URL. Otherwise it records a
 * hit and opens the direct URL in a web view. The item's view type is 1003.
 */
package com.brisaza.ChangshaInHand.adapter.mine.agree.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.dataprovide.DocumentNewsData;
import com.gallevio.sensesupport_android_v2.entity.agree.AgreeBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

public class AgreeNewsPureTextProvider extends BaseItemProvider<AgreeBean> {
    @Override
    public void convert(BaseViewHolder helper, AgreeBean item) {

        DocumentNewsBean bean = item.getDocumentNews();

        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        tvTitle.setText(bean.getDocumentNewsTitle());

        TextView tvIntro = helper.getView(R.id.tv_introduce);
        // Visibility is set in both branches because rows are recycled. Without the GONE branch, a
        // row reused from an article that had an introduction would keep showing that old text.
        if(!TextUtils.isEmpty(bean.getDocumentNewsIntro())){
            tvIntro.setVisibility(View.VISIBLE);
            // The regular typeface is applied only when the introduction is visible, since a
            // hidden view needs no styling.
            tvIntro.setTypeface(FontManager.getInstance().getTypefaceRegular());
            tvIntro.setText(bean.getDocumentNewsIntro());
        }else{
            tvIntro.setVisibility(View.GONE);
        }

        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setTypeface(FontManager.getInstance().getTypefaceRegular());
        // The date is formatted as "MM-dd" from the full date, in the regular typeface.
        tvTime.setText(FormatShowUtil.FormatDateInRegular(bean.getShowFullDate(), "MM-dd"));
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, AgreeBean item, int position) {
        super.onClick(helper, view, item, position);

        DocumentNewsBean bean = item.getDocumentNews();

        // An empty or null direct URL selects the native detail screen, keyed by news id and
        // language type.
        if(TextUtils.isEmpty(bean.getDirectUrl())){
            CSWBJumpPageHelper.jumpToNewsDetail(getContext(),
                    bean.getDocumentNewsId(),
                    bean.getLanguageType());
        }else{
            // The hit is recorded only on the web path, just before the web view opens with the
            // article title.
            DocumentNewsData.getInstance().addHit(getContext(), bean.getDocumentNewsId());
            CSWBJumpPageHelper.jumpToWebView(getContext(), bean.getDocumentNewsTitle(), bean.getDirectUrl());
        }
    }

    @Override
    public int getItemViewType() {
        // Must equal the object type UserAgreeAdapter returns for this layout.
        return 1003;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_favorite_news_model_5;
    }
}
