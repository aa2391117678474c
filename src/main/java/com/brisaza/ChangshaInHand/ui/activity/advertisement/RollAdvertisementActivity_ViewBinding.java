/*
 * Binds the rolling advertisement activity's pager and indicator fields and sends debounced clicks
 * on the skip image to onViewClick. The skip view is kept only so that unbind can detach its
 * listener.
 */
package com.brisaza.ChangshaInHand.ui.activity.advertisement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.viewpager.NoScrollViewPager;

import me.relex.circleindicator.CircleIndicator;

public class RollAdvertisementActivity_ViewBinding implements Unbinder {
    private RollAdvertisementActivity target;

    private View imgNextView;

    @UiThread
    public RollAdvertisementActivity_ViewBinding(RollAdvertisementActivity target) {
        // Searches from the window's decor view, so all three ids must exist in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RollAdvertisementActivity_ViewBinding(final RollAdvertisementActivity target, View source) {
        this.target = target;

        View view;
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
        // This view has no field in the activity; its description names only the click method,
        // which is what a failed lookup reports.
        view = Utils.findRequiredView(source, R.id.img_next, "method 'onViewClick'");
        imgNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RollAdvertisementActivity target = this.target;
        // A second call throws, because target was set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.indicator = null;

        // Removing the listener drops its reference to the activity it captured as target.
        imgNextView.setOnClickListener(null);
        imgNextView = null;
    }
}
