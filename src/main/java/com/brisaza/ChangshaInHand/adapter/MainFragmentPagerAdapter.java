/*
 * Backs the main ViewPager with caller-built fragments and matching titles, both lists used by
 * reference. The base class keeps each created fragment in the FragmentManager and only detaches
 * it when it goes off screen.
 */
package com.brisaza.ChangshaInHand.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 首页底部 tab 的适配器，标题供 TabLayout.setupWithViewPager 使用
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<String> tabTitles;
    /**
     * Its size sets the page count, so tabTitles needs an entry for every index.
     */
    private final ArrayList<Fragment> fragmentList;

    public MainFragmentPagerAdapter(FragmentManager fm, ArrayList<String> tabTitles, ArrayList<Fragment> fragmentList) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.tabTitles = tabTitles;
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
        return tabTitles.get(position);
    }
}
