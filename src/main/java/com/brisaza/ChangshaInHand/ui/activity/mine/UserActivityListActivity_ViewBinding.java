/*
 * Injects UserActivityListActivity's refresh layout and recycler view from a source view, by
 * default the activity's decor view, and clears them in unbind. Both lookups are required, so a
 * layout that lacks either id fails at bind time. unbind may run only once and throws
 * IllegalStateException on a second call.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserActivityListActivity_ViewBinding implements Unbinder {
    private UserActivityListActivity target;

    public UserActivityListActivity_ViewBinding(UserActivityListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserActivityListActivity_ViewBinding(UserActivityListActivity target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserActivityListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // This is the null that the activity's stopRefresh checks for.
        target.smartRefreshLayout = null;
        target.recyclerView = null;
    }
}
