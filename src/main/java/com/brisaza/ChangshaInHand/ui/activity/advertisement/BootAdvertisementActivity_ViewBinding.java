/*
 * Binds the boot advertisement activity's pager and indicator fields from the given root view and
 * clears them again on unbind; it installs no listeners.
 */
package com.brisaza.ChangshaInHand.ui.activity.advertisement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;

import me.relex.circleindicator.CircleIndicator;

public class BootAdvertisementActivity_ViewBinding implements Unbinder {
    private BootAdvertisementActivity target;

    @UiThread
    public BootAdvertisementActivity_ViewBinding(BootAdvertisementActivity target) {
        // Searches from the window's decor view, so both ids must be present in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BootAdvertisementActivity_ViewBinding(BootAdvertisementActivity target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BootAdvertisementActivity target = this.target;
        // Unbinding twice throws, because target is set to null on the first call before the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.indicator = null;
    }
}
