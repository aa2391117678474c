/*
 * Binds the catalog activity's refresh layout and expandable list fields to views looked up by id,
 * and nulls them on unbind. The one-argument constructor searches the window's decor view, and a
 * view that is missing or of another type makes the required lookup fail.
 */
package com.brisaza.ChangshaInHand.ui.activity.newspaper;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewspaperCatalogActivity_ViewBinding implements Unbinder {
    private NewspaperCatalogActivity target;

    @UiThread
    public NewspaperCatalogActivity_ViewBinding(NewspaperCatalogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewspaperCatalogActivity_ViewBinding(NewspaperCatalogActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expandable_list_view, "field 'mExpandableListView'", ExpandableListView.class);
    }

    /**
     * A second unbind finds target already null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        NewspaperCatalogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.smartRefreshLayout = null;
        target.mExpandableListView = null;
    }
}
