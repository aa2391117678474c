/*
 * Butter Knife binder for ChiliVideoFragment. The constructor resolves the four required views
 * from source by id and assigns them to the fragment's fields, and unbind sets those fields back
 * to null.
 */
package com.brisaza.ChangshaInHand.ui.fragment.main;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChiliVideoFragment_ViewBinding implements Unbinder {
    private ChiliVideoFragment target;

    public ChiliVideoFragment_ViewBinding(ChiliVideoFragment target, View source) {
        this.target = target;

        // mViewPadding is used as a plain View, so no cast is needed; the other three lookups cast
        // to their field types.
        target.mViewPadding = Utils.findRequiredView(source, R.id.view_padding, "field 'mViewPadding'");
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.mImgChiliLogo = Utils.findRequiredViewAsType(source, R.id.img_chili_logo, "field 'mImgChiliLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChiliVideoFragment target = this.target;
        // Unbinding twice throws because target is cleared on the first call. After unbind,
        // smartRefreshLayout is null, which stopRefresh and onReceiveEvent check for.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPadding = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.mImgChiliLogo = null;
    }
}
