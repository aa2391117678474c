/*
 * Binds one row per subscribable reporter. Each row shows the name and subscribe button in bold, a
 * subscribe label and badge background chosen from the item's subscription flag and the app skin
 * type, and an avatar loaded from a path appended to a fixed host. The constructor registers the
 * subscribe TextView as a child click target, so its taps reach the adapter's child click listener
 * instead of the row's item click. The subscribe action itself is handled by whoever sets that
 * listener.
 */
package com.brisaza.ChangshaInHand.adapter.news;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gallevio.sensesupport_android_v2.entity.document_news.NewsReporterBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.AppInfoManager;
import com.brisaza.ChangshaInHand.manager.FontManager;

import java.util.ArrayList;

/**
 * 订阅记者列表适配器
 */
public class NewsReporterAdapter extends BaseQuickAdapter<NewsReporterBean, BaseViewHolder> {

    public NewsReporterAdapter(ArrayList<NewsReporterBean> dataList) {
        super(R.layout.item_news_reporter, dataList);
        // Without this registration, taps on tv_subscribe would not be reported through the
        // adapter's child click callback.
        this.addChildClickViewIds(R.id.tv_subscribe);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsReporterBean item) {
        //姓名
        TextView name = helper.getView(R.id.tv_name);
        name.setTypeface(FontManager.getInstance().getTypefaceBold());
        name.setText(item.getReporterUserName());
        //订阅
        TextView subscribe = helper.getView(R.id.tv_subscribe);
        subscribe.setTypeface(FontManager.getInstance().getTypefaceBold());
        // With skin type 2, both subscription states use the same fixed badge colour and differ
        // only in text. Other skins use one colour resource for the unsubscribed state and another
        // for the subscribed state.
        if(AppInfoManager.getInstance().getAppSkinType() == 2){
            // A flag of 0 shows the unsubscribed label. Any other value, including negatives,
            // falls to the subscribed branch.
            if(item.getHasSubscribed() == 0){
                subscribe.setText("+ 关注");
                subscribe.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                GradientDrawable bgDraw = createBadgeBg(Color.parseColor("#555555"), 10);
                subscribe.setBackground(bgDraw);
            }else{
                subscribe.setText("已关注");
                subscribe.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                GradientDrawable bgDraw = createBadgeBg(Color.parseColor("#555555"), 10);
                subscribe.setBackground(bgDraw);
            }
        }else{
            if(item.getHasSubscribed() == 0){
                subscribe.setText("+ 关注");
                subscribe.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                GradientDrawable bgDraw = createBadgeBg(ContextCompat.getColor(getContext(), R.color.color_DE0000), 10);
                subscribe.setBackground(bgDraw);
            }else{
                subscribe.setText("已关注");
                subscribe.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                GradientDrawable bgDraw = createBadgeBg(ContextCompat.getColor(getContext(), R.color.color_989898), 10);
                subscribe.setBackground(bgDraw);
            }
        }
        //头像
        String imgPath = "https://www.newsapp.example"+item.getReporterUserAvatar();
        ImageView avatar = helper.getView(R.id.img_avatar);
        SkinHelper.showNewsListImg(avatar, imgPath, R.drawable.default_title_pic, 999);
    }

    /**
     * Builds a solid rectangle drawable with corners rounded to the given radius in pixels. If any
     * exception is thrown, it returns a plain GradientDrawable with no colour set.
     */
    private GradientDrawable createBadgeBg(int bgColor, float radius){
        try{
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape( GradientDrawable.RECTANGLE );
            drawable.setColor(bgColor);
            drawable.setCornerRadius(radius);
            return drawable;
        }catch(Exception e){}
        return new GradientDrawable();
    }
}
