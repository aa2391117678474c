// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.MagicIndicator), which no registry
// here serves: the tab strip host of NewsFragment, AreaFragment and VideoFragment. It shows one
// CommonNavigator and hands the bound ViewPager's scroll and selection on to it.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MagicIndicator extends FrameLayout {
    private CommonNavigator mNavigator;

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNavigator(CommonNavigator navigator) {
        mNavigator = navigator;
        removeAllViews();
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.build();
        }
    }

    void onPageScrolled(int position, float positionOffset) {
        if (mNavigator != null) mNavigator.onPageScrolled(position, positionOffset);
    }

    void onPageSelected(int position) {
        if (mNavigator != null) mNavigator.onPageSelected(position);
    }
}
