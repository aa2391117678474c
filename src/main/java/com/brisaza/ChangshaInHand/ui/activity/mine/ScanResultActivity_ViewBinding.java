/*
 * Binds ScanResultActivity's views by looking up the continue container and the result text view
 * in a source view and storing them in the activity's fields. It also routes clicks on the result
 * text and the continue button to onViewClick through debouncing listeners. The one-argument
 * constructor uses the activity window's decor view as the source. unbind clears those fields and
 * listeners and may run only once.
 */
package com.brisaza.ChangshaInHand.ui.activity.mine;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.text_view.AlignTextView;

public class ScanResultActivity_ViewBinding implements Unbinder {
    private ScanResultActivity target;

    /**
     * Kept only so unbind can detach the click listeners.
     */
    private View tvScanResultView;
    private View tvContinueView;

    public ScanResultActivity_ViewBinding(ScanResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanResultActivity_ViewBinding(final ScanResultActivity target, View source) {
        this.target = target;

        View view;
        target.mContainerContinue = Utils.findRequiredViewAsType(source, R.id.container_continue, "field 'mContainerContinue'", ConstraintLayout.class);
        // This view is both injected into mTvScanResult and given a listener, so it is found once
        // and then cast, rather than found with findRequiredViewAsType.
        view = Utils.findRequiredView(source, R.id.tv_scan_result, "field 'mTvScanResult' and method 'onViewClick'");
        target.mTvScanResult = Utils.castView(view, R.id.tv_scan_result, "field 'mTvScanResult'", AlignTextView.class);
        tvScanResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The continue button is not stored in the activity; it only gets a click listener.
        view = Utils.findRequiredView(source, R.id.tv_continue, "method 'onViewClick'");
        tvContinueView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanResultActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainerContinue = null;
        target.mTvScanResult = null;

        tvScanResultView.setOnClickListener(null);
        tvScanResultView = null;
        tvContinueView.setOnClickListener(null);
        tvContinueView = null;
    }
}
