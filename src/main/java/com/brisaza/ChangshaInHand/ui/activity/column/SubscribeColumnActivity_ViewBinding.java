/*
 * Binds the activity's two layout views for ButterKnife: the constructor looks each one up by id
 * in the given view, the decor view by default, and assigns it to the activity's field.
 * findRequiredViewAsType throws if a view is missing or of another type.
 */
package com.brisaza.ChangshaInHand.ui.activity.column;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.subscribe.DragGridView;

public class SubscribeColumnActivity_ViewBinding implements Unbinder {
    private SubscribeColumnActivity target;

    public SubscribeColumnActivity_ViewBinding(SubscribeColumnActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SubscribeColumnActivity_ViewBinding(SubscribeColumnActivity target, View source) {
        this.target = target;

        target.mLinearMain = Utils.findRequiredViewAsType(source, R.id.subscribe_main_layout, "field 'mLinearMain'", LinearLayout.class);
        target.dragGridView = Utils.findRequiredViewAsType(source, R.id.drag_grid_view, "field 'dragGridView'", DragGridView.class);
    }

    @Override
    public void unbind() {
        SubscribeColumnActivity target = this.target;
        // unbind clears both fields; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearMain = null;
        target.dragGridView = null;
    }
}
