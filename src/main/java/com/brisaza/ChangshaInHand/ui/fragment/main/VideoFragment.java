/*
 * Hosts four video tabs in a ViewPager, with a MagicIndicator tab strip above it. loadData fills
 * the parallel title and fragment lists, then initTabLayout builds the navigator and pager
 * adapters from them. It also binds the strip to the pager, so swipes and tab taps stay in step.
 * Each time the fragment's visibility hint changes, any player tagged recommend_video_list_tag is
 * released.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.util.DensityUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.CSWBLazyFragmentPagerAdapter;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.ui.fragment.video.LiveFragment;
import com.brisaza.ChangshaInHand.ui.fragment.video.RecommendVideoFragment;
import com.brisaza.ChangshaInHand.ui.fragment.video.SmallVideoFragment;
import com.brisaza.ChangshaInHand.ui.fragment.video.VideoSubjectFragment;
import com.brisaza.ChangshaInHand.util.StatusBarUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import xyz.doikki.videoplayer.player.VideoViewManager;

public class VideoFragment extends BaseLazyFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager  viewPager;

    @BindView(R.id.view_padding)
    View mViewPadding;
    /**
     * Parallel to tabTitleList: index i holds the fragment for title i. The tab strip counts
     * tabTitleList, and the pager adapter receives both lists, so both must keep the same length.
     */
    private ArrayList<BaseLazyFragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabTitleList = new ArrayList<>();
    private CommonNavigatorAdapter tabAdapter;
    private CommonNavigator commonNavigator;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StatusBarUtil.fixStatusBarHeightPadding(getContext(),mViewPadding);
    }

    private void initTabLayout(){
        commonNavigator = new CommonNavigator(getContext());
        initTabAdapter();

        // A limit of 20 is more than the four tabs, so all four pages stay created and are not
        // destroyed when they go off screen.
        viewPager.setOffscreenPageLimit(20);
        viewPager.setAdapter(new CSWBLazyFragmentPagerAdapter(getChildFragmentManager(),tabTitleList,fragmentList));
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // 将ViewPager和MagicIndicator绑定到一起
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void initTabAdapter(){
        // The colors are read once here and captured by the adapter's callbacks.
        int tabIndicatorColor = ContextCompat.getColor(getContext(),R.color.video_pager_tabs_indicator_color);
        int tabTitleColor = ContextCompat.getColor(getContext(),R.color.video_pager_tabs_title_color);
        tabAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(getContext());
                simplePagerTitleView.setNormalColor(tabTitleColor);
                // Normal and selected colors are the same, so only the indicator line marks the
                // selected tab.
                simplePagerTitleView.setSelectedColor(tabTitleColor);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setTypeface(FontManager.getInstance().getTypefaceBold());
                simplePagerTitleView.setIncludeFontPadding(false);
                simplePagerTitleView.setText(tabTitleList.get(index));
                // Tapping a title selects its page, and the ViewPagerHelper binding then moves the
                // indicator.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setRoundRadius(10);
                // MODE_EXACTLY with a 10dp width draws a short, fixed-length line under the
                // selected tab, whatever the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(tabIndicatorColor);
                indicator.setLineWidth(DensityUtil.dp2px(10));
                return indicator;
            }
        };
    }

    private void initTabTitleData(){
        tabTitleList.add("精选");
        tabTitleList.add("瞬间");
        tabTitleList.add("直播");
        tabTitleList.add("专题");

        fragmentList.add(new RecommendVideoFragment());
        fragmentList.add(new SmallVideoFragment());
        fragmentList.add(new LiveFragment());
        fragmentList.add(new VideoSubjectFragment());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs on every visibility change, showing or hiding, and releases the recommend list's
        // player each time.
        VideoViewManager.instance().releaseByTag("recommend_video_list_tag", true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void loadData() {
        // The titles and fragments must be added before initTabLayout, because the adapters read
        // these lists.
        initTabTitleData();
        initTabLayout();

    }

    @Override
    public void onHide() {

    }

    @Override
    protected void reLoad() {

    }
}
