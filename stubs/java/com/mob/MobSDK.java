// Stand-in for MobSDK (com.mob.MobSDK, the base of the ShareSDK share service), which no registry here
// serves. Nothing is sent anywhere: init and submitPolicyGrantResult only record their call, and
// getContext returns the context init got (null before init).
package com.mob;

import android.content.Context;

public final class MobSDK {
    private static Context sContext;
    /** The last privacy-policy answer submitted; null while none was. Read by tests. */
    public static Boolean policyGrantResult;

    private MobSDK() {
    }

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    /** callback: the SDK's result callback; this app always passes null. */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGrantResult = granted;
    }
}
