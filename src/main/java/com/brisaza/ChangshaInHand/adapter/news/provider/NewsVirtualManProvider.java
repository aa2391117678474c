/*
 * Binds a row with a flipping marquee of grouped news, an image on the right and a "more" button.
 * convert builds a NewsVirtualManHelper from the row's lists of news, hands it to the marquee and
 * starts it flipping. The attach and detach callbacks pause and resume flipping as the row leaves
 * and re-enters the window. Taps on "more" reach onChildClick, which opens the bean's more URL in
 * a web view. A relative path gets the site's base address in front of it.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.DocumentNewsBean;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsVirtualManBean;
import com.gongwen.marqueen.MarqueeView;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.helper.NewsVirtualManHelper;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.util.StringUtils;

import java.util.ArrayList;

public class NewsVirtualManProvider extends BaseItemProvider<ColumnContentBean> {

    public NewsVirtualManProvider() {
        // Registering tv_more is what routes its taps to onChildClick below.
        addChildClickViewIds(R.id.tv_more);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ColumnContentBean columnContentBean) {
        NewsVirtualManBean newsVirtualManBean = columnContentBean.getNewsVirtualManBean();
        ArrayList<ArrayList<DocumentNewsBean>> newsLists = newsVirtualManBean.getNewsLists();
        // The marquee is wired with the bound item's lists and started on every bind.
        MarqueeView marqueeView = baseViewHolder.getView(R.id.marquee_view);
        // When the lists are null the marquee is stopped and emptied, so a recycled row stops
        // showing the old news; with no children left, onViewAttachedToWindow will not restart it.
        if (newsLists != null) {
            NewsVirtualManHelper marqueeFactory = new NewsVirtualManHelper(getContext());
            marqueeFactory.setData(newsLists);
            marqueeView.setMarqueeFactory(marqueeFactory);
            marqueeView.startFlipping();
        } else {
            marqueeView.stopFlipping();
            marqueeView.removeAllViews();
        }

        SkinHelper.changeNewsListBtnMore((TextView) baseViewHolder.getView(R.id.tv_more));

        // The image path from the bean is joined to the site's base address, since the bean holds
        // only the path.
        SkinHelper.showNewsListImg((ImageView) baseViewHolder.getView(R.id.img_right_virtual_man), "https://www.citynews.example" + newsVirtualManBean.getVirtualManImageUploadFilePath(), 0);
    }


    @Override
    public void onChildClick(BaseViewHolder helper, View view, ColumnContentBean data, int position) {
        super.onChildClick(helper, view, data, position);
        // The null check on data guards only the row; the bean from getNewsVirtualManBean is used
        // without a null check.
        if (view.getId() == R.id.tv_more && data!=null) {
            NewsVirtualManBean newsVirtualManBean = data.getNewsVirtualManBean();
            String moreUrl = "";
            // A null or empty more URL, as StringUtils.isNull judges it, leaves moreUrl as an
            // empty string, and that is what reaches the web view.
            if (!StringUtils.isNull(newsVirtualManBean.getMoreUrl())) {
                moreUrl = newsVirtualManBean.getMoreUrl();
                // A value with neither an "https:" nor an "http:" prefix is treated as a path, so
                // "/a.html" becomes the base address followed by "/a.html".
                if (!moreUrl.startsWith("https:") && !moreUrl.startsWith("http:")) {
                    moreUrl = "https://www.citynews.example" + moreUrl;
                }
            }
            CSWBJumpPageHelper.jumpToWebView(getContext(), "", moreUrl);
        }

    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        MarqueeView holderMarquee = holder.getView(R.id.marquee_view);
        // Flipping restarts only when the marquee has children, i.e. a bind with non-null lists
        // filled it; an emptied marquee stays still.
        if (holderMarquee.getChildCount() > 0) {
            holderMarquee.startFlipping();
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        MarqueeView holderMarquee = holder.getView(R.id.marquee_view);
        // Flipping stops whenever the row leaves the window, so an off-screen marquee does not
        // keep animating; attach resumes it.
        holderMarquee.stopFlipping();
    }

    @Override
    public int getItemViewType() {
        // The multi-type adapter matches rows to this provider by this number, which must stay
        // distinct from the other view types.
        return 14000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_virtual_man_model;
    }
}
