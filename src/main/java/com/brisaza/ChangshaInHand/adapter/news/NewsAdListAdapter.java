/*
 * Lays out horizontal ad items at a quarter of the screen width each, optionally with a title, and
 * loads each item's picture. The width is computed once when the adapter is attached to a
 * RecyclerView and then applied to every bound row. Whether titles show is read once from
 * ColumnManager in the constructor.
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
import com.gallevio.sensesupport_android_v2.util.ScreenUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.ColumnManager;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.List;

/**
 * 稿件单图广告适配器 通用布局
 */
public class NewsAdListAdapter extends BaseQuickAdapter<SiteAdContentBean, BaseViewHolder> {

    private int itemWidth;

    //判断是否需要显示标题
    private int isShowTitle;

    public NewsAdListAdapter(List<SiteAdContentBean> data) {
        super(R.layout.item_news_ad_item, data);
        isShowTitle = ColumnManager.getInstance().isNeedShowTitleForAdHorizontal();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // convert depends on this having run. Example: on a 1080-pixel-wide screen each item is
        // 1080 / 4 = 270 pixels wide.
        itemWidth = ScreenUtil.getScreenWidth(getContext()) / 4;
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteAdContentBean item) {
        ConstraintLayout cl_item=helper.getView(R.id.constraint_item);

        //布局特殊处理
        ViewGroup.LayoutParams clLayoutParams = cl_item.getLayoutParams();
        clLayoutParams.width = itemWidth;
        cl_item.setLayoutParams(clLayoutParams);
        // Only the value 1 shows the title; any other value hides it with GONE, so it takes no
        // space.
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
