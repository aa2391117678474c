/*
 * Shows a tabbed pager of location-based columns. When the base class calls loadData, a column
 * list is requested. On success each column becomes a tab title plus a page fragment, and then the
 * navigator tabs and the ViewPager are built and bound together. tabTitleList and fragmentList are
 * filled in step, so index i of one matches index i of the other, and tapping tab i selects page
 * i. Tab colours come from SkinHelper and are read each time the tab adapter is built.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.gallevio.sensesupport_android_v2.dataprovide.ColumnClientData;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnBean;
import com.gallevio.sensesupport_android_v2.entity.client_column.ColumnResponse;
import com.gallevio.sensesupport_android_v2.http.exception.ApiException;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.DensityUtil;
import com.gallevio.sensesupport_android_v2.util.ToastUtil;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.adapter.CSWBLazyFragmentPagerAdapter;
import com.brisaza.ChangshaInHand.helper.SkinHelper;
import com.brisaza.ChangshaInHand.manager.FontManager;
import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;
import com.brisaza.ChangshaInHand.ui.fragment.WebViewFragment;
import com.brisaza.ChangshaInHand.ui.fragment.news.NewsDailyFragment;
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

/**
 * 区域
 */
public class AreaFragment extends BaseLazyFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_padding)
    View mViewPadding;

    @BindView(R.id.img_head_bg)
    ImageView mImgHeadBg;

    /**
     * Both are created anew by initTabLayout on every successful load, and tabAdapter must exist
     * before commonNavigator is given it.
     */
    private CommonNavigator commonNavigator;
    private CommonNavigatorAdapter tabAdapter;

    /**
     * Parallel lists: a title and a page are appended together for each column, so their positions
     * match, and the pager adapter is handed both lists.
     */
    private ArrayList<String> tabTitleList = new ArrayList<>();
    private ArrayList<BaseLazyFragment> fragmentList = new ArrayList<>();
    /**
     * Replaced by the response's list on success; it starts empty, so initTabTitleData has nothing
     * to iterate before a load completes.
     */
    private ArrayList<ColumnBean> columnClientBeanArrayList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adjusts mViewPadding for the status bar through StatusBarUtil, then sets the header
        // background image from the current skin.
        StatusBarUtil.fixStatusBarHeightPadding(getContext(), mViewPadding);
        SkinHelper.changeNewsHeadBg(mImgHeadBg);
    }

    /**
     * Requests the location-based column list. On success it builds titles and pages first, then
     * the tabs. On failure the error message is shown and the pager and indicator are not given
     * adapters.
     */
    private void loadAreaData() {
        ColumnClientData.getInstance().getListForLocation(getContext(), new MasterCallback<ColumnResponse>() {
            @Override
            public void success(ColumnResponse response) {
                // Titles and fragments must be built before initTabLayout, because the tab
                // adapter's count and the pager adapter both read the lists that initTabTitleData
                // fills.
                columnClientBeanArrayList = response.getColumnList();
                initTabTitleData();
                initTabLayout();
            }

            @Override
            public void error(ApiException e) {
                // The callback can arrive after the fragment has lost its context, so the toast is
                // shown only while getContext() is non-null.
                if (getContext() != null) {
                    ToastUtil.show(getContext(), e.getMessage());
                }
            }
        });
    }

    @Override
    protected void loadData() {
        // Lazy-load hook from BaseLazyFragment; each call issues a fresh network request.
        loadAreaData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_area;
    }

    private void initTabLayout() {
        // A new navigator and a new adapter are made here, so a later successful load rebuilds the
        // tabs instead of reusing the old ones.
        commonNavigator = new CommonNavigator(getContext());
        initTabAdapter();

        tabAdapter.notifyDataSetChanged();
        // A limit of 20 keeps up to 20 pages on each side of the current one alive, so moving
        // among up to 21 columns does not recreate page fragments.
        mViewPager.setOffscreenPageLimit(20);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        mViewPager.setAdapter(new CSWBLazyFragmentPagerAdapter(getChildFragmentManager(), tabTitleList, fragmentList));
        commonNavigator.setAdapter(tabAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scrolling and selection to the indicator; tab taps go the other
        // way through the title views' click listeners.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    private void initTabAdapter() {
        // The anonymous adapter captures these colours once, so a skin change takes effect only
        // when initTabAdapter runs again.
        int tabTitleSelectColor = SkinHelper.changeNewsTabTitleSelectColor(getContext());
        int tabTitleColor = SkinHelper.changeNewsTabTitleNormalColor(getContext());

        tabAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(getContext());
                colorTransitionPagerTitleView.setNormalColor(tabTitleColor);
                colorTransitionPagerTitleView.setSelectedColor(tabTitleSelectColor);
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(tabTitleList.get(index));
                colorTransitionPagerTitleView.setIncludeFontPadding(false);
                colorTransitionPagerTitleView.setTypeface(FontManager.getInstance().getTypefaceBold());
                // index is captured per view, so tapping tab i jumps the pager to page i.
                colorTransitionPagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                indicator.setRoundRadius(10);
                // MODE_EXACTLY draws the line at the fixed width set below (10dp) rather than at
                // the title's width, and the radius of 10 rounds its ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(tabTitleSelectColor);
                indicator.setLineWidth(DensityUtil.dp2px(10));
                return indicator;
            }
        };
    }

    private void initTabTitleData() {
        // Appends without clearing first, so each call adds entries after any already present. For
        // example, columns with modes 1, 4 and 2 give three titles and the pages NewsDaily,
        // WebView and NewsDaily, in that order.
        for (int i = 0; i < columnClientBeanArrayList.size(); i++) {
            tabTitleList.add(columnClientBeanArrayList.get(i).getClientColumnName());

            // Only a mode value of 4 selects the web page fragment; every other value gets
            // NewsDailyFragment. Both kinds receive the same argument bundle.
            if (columnClientBeanArrayList.get(i).getLoadDocumentNewsMode() == 4) {
                WebViewFragment webViewFragment = new WebViewFragment();
                Bundle bundle1 = getBundle(columnClientBeanArrayList.get(i));

                webViewFragment.setArguments(bundle1);
                fragmentList.add(webViewFragment);
            } else {
                NewsDailyFragment newsDailyFragment = new NewsDailyFragment();
                Bundle bundle1 = getBundle(columnClientBeanArrayList.get(i));

                newsDailyFragment.setArguments(bundle1);
                fragmentList.add(newsDailyFragment);
            }
        }
    }

    /**
     * Copies the column's fields into an argument Bundle under fixed key names. The web address
     * goes under web_view_fragment_url and the other fields go under their own names, so a page
     * fragment must read them back with those exact strings.
     */
    private Bundle getBundle(ColumnBean columnClientBean) {
        Bundle bundle = new Bundle();

        bundle.putInt("ClientColumnId", columnClientBean.getClientColumnId());
        bundle.putString("ClientColumnName", columnClientBean.getClientColumnName());
        bundle.putInt("PicSliderChannelId", columnClientBean.getPicSliderChannelId());
        bundle.putInt("LoadDocumentNewsMode", columnClientBean.getLoadDocumentNewsMode());
        bundle.putInt("DocumentNewsChannelId", columnClientBean.getDocumentNewsChannelId());
        bundle.putString("DocumentNewsChannelIds", columnClientBean.getDocumentNewsChannelIds());
        bundle.putInt("CurrentIndex", columnClientBean.getCurrentIndex());
        bundle.putInt("LoadSiteId", columnClientBean.getLoadSiteId());
        bundle.putString("web_view_fragment_url", columnClientBean.getLoadWebUrl());
        bundle.putInt("SiteId", columnClientBean.getSiteId());
        bundle.putInt("State", columnClientBean.getState());
        bundle.putInt("FloatSiteAdId", columnClientBean.getFloatSiteAdId());

        return bundle;
    }

    /**
     * Nothing happens when the fragment is hidden, and reLoad below is likewise empty.
     */
    @Override
    public void onHide() {
    }

    @Override
    protected void reLoad() {

    }
}
