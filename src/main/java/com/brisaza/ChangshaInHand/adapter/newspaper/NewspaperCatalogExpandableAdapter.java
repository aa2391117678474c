/*
 * Builds an expandable catalog in which each group is a newspaper page, with its page number and
 * name as the header. The page list and the list of article lists are indexed together, so the
 * articles at index i belong to page i. All of a page's articles are packed into one child view
 * that holds a tappable title for each article. Tapping a title opens the article detail screen
 * with that article's id.
 */
package com.brisaza.ChangshaInHand.adapter.newspaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperArticleBean;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;
import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.activity.newspaper.NewspaperArticleDetailActivity;

import java.util.ArrayList;

public class NewspaperCatalogExpandableAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private ArrayList<NewspaperPageBean> _groupNewspaperPageCollections;
    /**
     * The outer index matches the group index in the page list, and each inner list holds that
     * page's articles in display order.
     */
    private ArrayList<ArrayList<NewspaperArticleBean>> _childArrayListArticleCollections;
    private ExpandableListView _paramExpandableListView;

    public NewspaperCatalogExpandableAdapter(Context context,
                                             ArrayList<NewspaperPageBean> paramArrayListGroup,
                                             ArrayList<ArrayList<NewspaperArticleBean>> paramArrayListChild,
                                             ExpandableListView paramExpandableListView) {

        _context = context;
        _groupNewspaperPageCollections = paramArrayListGroup;
        _childArrayListArticleCollections = paramArrayListChild;
        _paramExpandableListView = paramExpandableListView;
    }

    @Override
    public int getGroupCount() {

        return _groupNewspaperPageCollections.size();
    }

    @Override
    public int getChildrenCount(int paramInt) {
        // Reports at most one child. A page with articles gets a single child view that stacks
        // every title, and a page with none has nothing to expand.
        if (_childArrayListArticleCollections.get(paramInt).size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public Object getGroup(int paramInt) {

        return _groupNewspaperPageCollections.get(paramInt);
    }

    @Override
    public Object getChild(int paramInt1, int paramInt2) {

        return _childArrayListArticleCollections.get(paramInt1).get(paramInt2);
    }

    @Override
    public long getGroupId(int paramInt) {

        return paramInt;
    }

    @Override
    public long getChildId(int paramInt1, int paramInt2) {

        return paramInt2;
    }

    @Override
    public boolean hasStableIds() {

        // Ids are plain positions, which shift whenever the lists change, so they are reported as
        // not stable.
        return false;
    }

    @Override
    public View getGroupView(int paramInt, boolean paramBoolean, View paramView,
                             ViewGroup paramViewGroup) {
        // A new header is inflated on every call. Its text is the page number, a space, then the
        // page name, so page 3 named "Local" shows "3 Local".
        View localView = LayoutInflater.from(_context).inflate(
                R.layout.newspaper_catalog_header, null);
        TextView localTextView = (TextView) localView
                .findViewById(R.id.tv_newspaper_catalog_header);
        String localNewspaperArticleTitle = _groupNewspaperPageCollections.get(paramInt)
                .getNewspaperPageName();
        localTextView.setText(_groupNewspaperPageCollections.get(paramInt).getNewspaperPageNo()
                + " " + localNewspaperArticleTitle);
        return localView;
    }

    @Override
    public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View paramView,
                             ViewGroup paramViewGroup) {
        // Passes the size of the page's article list so the one child view gets a row for every
        // article. Only one child exists per group, so paramInt2 is 0 here.
        paramView = getTheChildView(paramInt1, paramInt2,
                _childArrayListArticleCollections.get(paramInt1).size());
        return paramView;
    }

    /**
     * Inflates the child container and adds one inflated title row for each of the first paramInt3
     * articles of group paramInt1. paramInt3 must not exceed that group's article count.
     */
    public View getTheChildView(final int paramInt1, final int paramInt2, int paramInt3) {
        View localView = LayoutInflater.from(_context).inflate(
                R.layout.newspaper_catalog_item, null);
        LinearLayout localLinearLayout1=(LinearLayout)localView.findViewById(R.id.child_layout);
        for (int i = 0; i < paramInt3; i++) {
            String localContributionArticleTitle = _childArrayListArticleCollections.get(
                    paramInt1).get(i).getNewspaperArticleTitle();
            // The id is held in a final local so each row's click listener keeps its own article's
            // id.
            final int articleId = _childArrayListArticleCollections.get(paramInt1).get(i).getNewspaperArticleId();
            ViewGroup parent = (ViewGroup) LayoutInflater.from(_context).inflate(R.layout.newspapaer_catalog_group_child_item, null);
            TextView textView = (TextView)parent.findViewById(R.id.tv_newspaper_catalog_item);
            textView.setText(localContributionArticleTitle);
            NewspaperArticleBean newspaperArticleBean = _childArrayListArticleCollections.get(paramInt1).get(i);
            textView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent();
                                                Bundle bundle = new Bundle();
                                                // Only the article id is passed to the detail
                                                // screen, under the key newspaper_article_id.
                                                bundle.putInt("newspaper_article_id", articleId);
                                                intent.putExtras(bundle);
                                                intent.setClass(_context, NewspaperArticleDetailActivity.class);
                                                _context.startActivity(intent);
                                            }
                                        }
            );
            localLinearLayout1.addView(parent);
        }

        return localView;
    }

    @Override
    public boolean isChildSelectable(int paramInt1, int paramInt2) {
        // Children as a whole are not selectable because each title handles its own taps through
        // its click listener.
        return false;
    }
}
