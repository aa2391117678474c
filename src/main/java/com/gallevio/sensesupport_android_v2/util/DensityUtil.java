/*
 * Converts dp to whole pixels using the system density. Adding 0.5 before the cast rounds, so 3 dp
 * at density 1.5 gives 5.
 */
package com.gallevio.sensesupport_android_v2.util;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DensityUtil {

    public static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
