/*
 * Supplies ViewPager2 pages, one NewsDetailFragment per news id in dataList, with the id and page
 * position passed as the "document_news_id" and "index" arguments. setNewData swaps in a whole new
 * list and redraws every page. addData appends to the current list and reports only the inserted
 * range. The page count always follows the list size.
 */
package com.brisaza.ChangshaInHand.adapter.news.detail;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.gallevio.sensesupport_android_v2.util.LogUtil;
import com.brisaza.ChangshaInHand.ui.fragment.news.NewsDetailFragment;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailListAdapter extends FragmentStateAdapter {

    private List<Integer> dataList = new ArrayList<>();

    public NewsDetailListAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public void setNewData(List<Integer> data) {
        if (data != null) {
            // The caller's list object itself becomes the backing list, so later addData calls
            // append into that same list; a null argument leaves the old data in place.
            this.dataList = data;
            this.notifyDataSetChanged();
        }
    }

    public void addData(List<Integer> data) {
        if (data != null) {
            dataList.addAll(data);
            // The inserted range starts at the old size. For example, 5 existing ids plus 3 new
            // ones give a size of 8, so the range starts at 8 - 3 = 5 with a count of 3.
            notifyItemRangeInserted(dataList.size()-data.size(), data.size());
        }
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        LogUtil.d("createFragment - " + position);

        if (dataList != null && dataList.size() > 0) {
            int newsId = dataList.get(position);
            // Only a positive id produces a fragment; an empty list or an id of zero or less falls
            // through to the final return.
            if (newsId > 0) {
                NewsDetailFragment fragment = new NewsDetailFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("document_news_id", newsId);
                bundle.putInt("index", position);
                fragment.setArguments(bundle);
                return fragment;
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
