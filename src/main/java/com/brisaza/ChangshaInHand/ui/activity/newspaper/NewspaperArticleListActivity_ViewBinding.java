/*
 * Binds the article list activity's refresh layout and RecyclerView fields to views looked up by
 * id, and nulls them again on unbind. The one-argument constructor searches the window's decor
 * view, and a view that is missing or of another type makes the required lookup fail.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewspaperArticleListActivity_ViewBinding implements Unbinder {
    private NewspaperArticleListActivity target;

    @UiThread
    public NewspaperArticleListActivity_ViewBinding(NewspaperArticleListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewspaperArticleListActivity_ViewBinding(NewspaperArticleListActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    /**
     * A second call finds target already null and throws IllegalStateException instead of clearing
     * nothing.
     */
    @Override
    public void unbind() {
        NewspaperArticleListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
