/*
 * Lays out horizontal ad items so that a per-screen count taken from the bean fits across the
 * screen, capped at four, optionally with titles. The constructor reads both the ad list and that
 * count from one SiteAdContentListWithCountBean. onAttachedToRecyclerView turns the count into a
 * pixel width, and convert applies that width to every bound row.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentBean;
import com.gallevio.sensesupport_android_v2.entity.site_ad.SiteAdContentListWithCountBean;
import com.gallevio.sensesupport_android_v2.util.ScreenUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.ColumnManager;
import com.brisaza.ChangshaInHand.manager.FontManager;

/**
 * 稿件单图广告适配器 通用布局
 */
public class NewsAdListWithCountAdapter extends BaseQuickAdapter<SiteAdContentBean, BaseViewHolder> {
    private int itemWidth;
    /**
     * This is the per-screen item count from the bean; only values from 1 to maxShowItemCount are
     * used as is.
     */
    private int showItemCount;
    //单屏最多的显示条目数量 默认为4
    private int maxShowItemCount=4;

    //判断是否需要显示标题
    private int isShowTitle;

    public NewsAdListWithCountAdapter(SiteAdContentListWithCountBean data) {
        super(R.layout.item_news_ad_item_with_count, data.getSiteAdContentBeanList());
        //读取广告位单屏最多显示数目
        showItemCount=data.getScreenRowCount();
        isShowTitle=ColumnManager.getInstance().isNeedShowTitleForAdHorizontal();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Example on a 1080-pixel screen: a count of 3 gives 360 pixels per item, while a count of
        // 0, a negative count or 6 falls back to 1080 / 4 = 270. Requiring a count above 0 also
        // keeps the division from dividing by zero.
        int screenWidth=ScreenUtil.getScreenWidth(getContext());
        //和默认的4个条目作比较，有可能比4个要多或者少，所以需要作此判断
        if (showItemCount>0 && showItemCount<=maxShowItemCount){
            itemWidth=screenWidth/showItemCount;
        }else{
            itemWidth=screenWidth/maxShowItemCount;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteAdContentBean item) {
        ConstraintLayout constraintItem=helper.getView(R.id.constraint_item_with_count);

        //布局特殊处理
        ViewGroup.LayoutParams clLayoutParams = constraintItem.getLayoutParams();
        clLayoutParams.width = itemWidth;
        constraintItem.setLayoutParams(clLayoutParams);
        // Only 1 shows the title in medium typeface; anything else hides it with GONE.
        TextView tvName=helper.getView(R.id.tv_name);
        //设置字体、标题
        if (isShowTitle==1){
            tvName.setVisibility(View.VISIBLE);
            tvName.setTypeface(FontManager.getInstance().getTypefaceMedium());
            tvName.setText(item.getSiteAdContentTitle());
        }else{
            tvName.setVisibility(View.GONE);
        }
        SkinHelper.showNewsListImg(helper.getView(R.id.img_avatar),item.getTitlePicUploadFilePath(), R.drawable.default_title_pic);
    }
}
