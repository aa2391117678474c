/*
 * Binds the speech activity's views to its fields. It looks up the recorder button, refresh layout
 * and web view in the given root, casts each one, and routes debounced clicks on the recorder
 * button to the activity's onViewClick. The button is also kept here so that unbind can detach its
 * listener.
 */
package com.brisaza.ChangshaInHand.ui.activity.IntelligentSpeech;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brisaza.ChangshaInHand.R;
import com.brisaza.ChangshaInHand.ui.widget.AudioRecorderTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntelligentSpeechV3Activity_ViewBinding implements Unbinder {
    private IntelligentSpeechV3Activity target;

    private View btnLdmView;

    @UiThread
    public IntelligentSpeechV3Activity_ViewBinding(IntelligentSpeechV3Activity target) {
        // Uses the window's decor view as the search root, so all three ids must exist somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntelligentSpeechV3Activity_ViewBinding(final IntelligentSpeechV3Activity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so a failed lookup reports
        // which binding needed this id.
        view = Utils.findRequiredView(source, R.id.btn_ldm, "field 'mAudioRecorderTextView' and method 'onViewClick'");
        target.mAudioRecorderTextView = Utils.castView(view, R.id.btn_ldm, "field 'mAudioRecorderTextView'", AudioRecorderTextView.class);
        btnLdmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntelligentSpeechV3Activity target = this.target;
        // A second unbind finds target null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAudioRecorderTextView = null;
        target.smartRefreshLayout = null;
        target.mWebView = null;

        // Clearing the listener drops the anonymous listener's reference to the activity it
        // captured as target.
        btnLdmView.setOnClickListener(null);
        btnLdmView = null;
    }
}
