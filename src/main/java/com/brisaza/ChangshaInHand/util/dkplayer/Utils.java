/*
 * Holds a single static helper for detaching a view; the private constructor prevents instances.
 */
package com.brisaza.ChangshaInHand.util.dkplayer;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public final class Utils {

    private Utils() {
    }

    /**
     * 将View从父控件中移除
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        // Only a ViewGroup parent can remove a child, so a view without one is left as is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}
