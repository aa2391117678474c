/*
 * Feeds a ViewPager from two lists held by reference, pairing the fragment and the title at the
 * same index. The state-saving base class may destroy off-screen fragments and keep their saved
 * state.
 */
package com.brisaza.ChangshaInHand.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.brisaza.ChangshaInHand.ui.fragment.BaseLazyFragment;

import java.util.ArrayList;

/**
 * 懒加载栏目页的适配器：页面可见性通过 setUserVisibleHint 通知 BaseLazyFragment。
 * 栏目重新加载时会换上新的适配器和新的 Fragment，旧的 Fragment 随旧适配器移除，不会被复用。
 */
public class CSWBLazyFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<String> tabTitleList;
    /**
     * getCount uses only this list's size, so tabTitleList must have an entry for every index here
     * or getPageTitle throws.
     */
    private final ArrayList<BaseLazyFragment> fragmentList;

    public CSWBLazyFragmentPagerAdapter(FragmentManager fm, ArrayList<String> tabTitleList, ArrayList<BaseLazyFragment> fragmentList) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.tabTitleList = tabTitleList;
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitleList.get(position);
    }
}
