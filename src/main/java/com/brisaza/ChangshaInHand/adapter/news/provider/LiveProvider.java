/*
 * Renders a column item of view type 11000 as a live-stream card. The title uses the medium
 * typeface, the total hit count is formatted by FormatShowUtil and shown in the regular typeface,
 * and the cover image is loaded by CSWBImage with default_title_pic as the placeholder. Tapping
 * the card opens the live page in a web view titled with the live title. If the live item has no
 * URL of its own, a default live page address built from the live id is used instead.
 */
package com.brisaza.ChangshaInHand.adapter.news.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnContentBean;
import com.gallevio.sensesupport_android_v2.entity.live.LiveBean;
import com.gallevio.sensesupport_android_v2.imageload.CSWBImage;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.CSWBJumpPageHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.util.FormatShowUtil;

import org.jetbrains.annotations.NotNull;

public class LiveProvider extends BaseItemProvider<ColumnContentBean> {
    @Override
    public int getItemViewType() {
        return 11000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_news_live;
    }

    @Override
    public void convert(BaseViewHolder helper, ColumnContentBean data) {
        // The live bean is read on every bind and its fields fill the title, count and cover views
        // below.
        LiveBean live = data.getLive();

        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setTypeface(FontManager.getInstance().getTypefaceMedium());
        tvTitle.setText(live.getLiveTitle());

        TextView tvReadCount = helper.getView(R.id.tv_read_count);
        tvReadCount.setTypeface(FontManager.getInstance().getTypefaceRegular());
        tvReadCount.setText(FormatShowUtil.FormatHitCount(live.getAllHitCount()));

        ImageView imgCover = helper.getView(R.id.img_cover);
        CSWBImage.source(live.getImgCoverPath())
                .placeholder(R.drawable.default_title_pic)
                .into(imgCover);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ColumnContentBean data, int position) {
        // The base click handling runs first, and the navigation below follows it.
        super.onClick(helper, view, data, position);
        LiveBean liveBean = data.getLive();
        String liveUrl = liveBean.getLiveUrl();
        // TextUtils.isEmpty treats both null and "" as missing. In that case the default address
        // is used; for example, live id 42 gives a URL ending in "live_id=42".
        if (TextUtils.isEmpty(liveUrl)) {
            liveUrl = "https://www.news.example/default.php?mod=live_text&temp=live_video&live_id=" + liveBean.getLiveId();
        }

        CSWBJumpPageHelper.jumpToWebView(getContext(), liveBean.getLiveTitle(), liveUrl);
    }
}
