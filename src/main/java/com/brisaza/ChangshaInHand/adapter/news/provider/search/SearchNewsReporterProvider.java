/*
 * Binds a reporter search result, rather than a news item, into its own row layout, and opens the
 * reporter's page on tap. The adapter picks it for type 2000. convert reads the SearchBean's
 * reporter entry to fill the name, job title, department, a scaled hit count, the agree count and
 * a circular avatar. onClick opens a web view only when the reporter has a direct path, which it
 * joins to a fixed site origin.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider.search;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsReporterBean;
import com.gallevio.sensesupport_android_v2.entity.search.SearchBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SearchNewsReporterProvider extends BaseItemProvider<SearchBean> {
    @Override
    public int getItemViewType() {
        // This is the only provider here outside the 1000-range news types, and it must not clash
        // with them.
        return  2000;
    }

    @Override
    public int getLayoutId() {
        return  R.layout.item_search_news_reporter_model;
    }

    @Override
    public void convert(BaseViewHolder helper, SearchBean data) {

        // Reporter rows read getNewsReporter, not getDocumentNews, so a bean with no reporter
        // entry throws here.
        NewsReporterBean item = data.getNewsReporter();

        //记者名
        TextView tv_reporter_name =  helper.getView(R.id.tv_reporter_name);
        tv_reporter_name.setTypeface(FontManager.getInstance().getTypefaceBold());
        tv_reporter_name.setText(item.getReporterUserName());

        //记者职位
        TextView tv_reporter_career =  helper.getView(R.id.tv_reporter_career);
        tv_reporter_career.setTypeface(FontManager.getInstance().getTypefaceBold());
        tv_reporter_career.setText(item.getReporterUserTitle());

        //机构名称
        TextView tv_reporter_organization = helper.getView(R.id.tv_reporter_organization);
        // The department line keeps the layout's typeface, because only the name, the title and
        // the counts get the bold face.
        tv_reporter_organization.setText(item.getReporterUserDepartment());

        //点击量
        long hitCount = item.getHitCount();
        // BigDecimal is used so that the division and rounding below are exact decimal operations.
        BigDecimal receivedhitCount = new BigDecimal(hitCount);
        BigDecimal comparehitCount = new BigDecimal("10000");
        String displayHitCount = "";
        // compareTo returning 0 or 1 means the count is at least 10000. The count is then shown in
        // units of ten thousand, rounded HALF_UP to one decimal: 12500 gives 1.25, which rounds to
        // "1.3", and 10000 gives "1.0".
        if (receivedhitCount.compareTo(comparehitCount) > -1) {
            displayHitCount = receivedhitCount.divide(comparehitCount, 1, RoundingMode.HALF_UP).toPlainString();
        }
        TextView tv_hit_count =  helper.getView(R.id.tv_hit_count);
        tv_hit_count.setTypeface(FontManager.getInstance().getTypefaceBold());
        tv_hit_count.setText(displayHitCount);

        //好评数
        TextView tv_agree_count =  helper.getView(R.id.tv_agree_count);
        tv_agree_count.setTypeface(FontManager.getInstance().getTypefaceBold());
        // Appending "" turns the numeric agree count into a string. Passing a bare int to setText
        // would be taken as a resource id.
        tv_agree_count.setText(item.getAgreeCount() + "");

        //设置字体
        TextView tv_unit_one = helper.getView(R.id.tv_unit_one);
        tv_unit_one.setTypeface(FontManager.getInstance().getTypefaceMedium());
        TextView tv_unit_two =  helper.getView(R.id.tv_unit_two);
        tv_unit_two.setTypeface(FontManager.getInstance().getTypefaceMedium());
        TextView tv_tips_one =  helper.getView(R.id.tv_tips_one);
        tv_tips_one.setTypeface(FontManager.getInstance().getTypefaceMedium());
        TextView tv_tips_two =  helper.getView(R.id.tv_tips_two);
        tv_tips_two.setTypeface(FontManager.getInstance().getTypefaceMedium());

        //头像
        ImageView iv_reporter_icon =  helper.getView(R.id.iv_reporter_icon);
        // The avatar is cropped to a circle, and no placeholder is set for it.
        CSWBImage.source(item.getReporterUserAvatar())
                .asCircle()
                .into(iv_reporter_icon);
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, SearchBean data, int position) {
        super.onClick(helper, view, data, position);

        NewsReporterBean item = data.getNewsReporter();

        // Nothing happens unless the direct URL is non-empty. When it is, the value is treated as
        // a path appended to the fixed origin, and the web view opens with an empty title. No hit
        // is recorded on this path.
        if (!TextUtils.isEmpty(item.getDirectUrl())) {
            CSWBJumpPageHelper.jumpToWebView(getContext(),
                    "",
                    "https://www.news-portal.example" + item.getDirectUrl());
        }
    }
}
