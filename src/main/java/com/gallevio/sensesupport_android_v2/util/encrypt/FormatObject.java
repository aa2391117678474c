/*
 * Computes MD5 digests as hex text in two letter cases. It also converts between dp and pixels
 * using a context's display metrics.
 */
package com.gallevio.sensesupport_android_v2.util.encrypt;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 格式转换：MD5、尺寸
 */
public class FormatObject {

    /**
     * MD5，大写十六进制（登录密码）
     */
    public static String MD5(String str) {
        return md5Hex(str).toUpperCase();
    }

    /**
     * MD5，小写十六进制（同PHP的md5()）
     */
    public static String MD5FitForPhp(String str) {
        return md5Hex(str);
    }

    private static String md5Hex(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff stops negative bytes from being sign-extended, and %02x pads
                // to two digits. Byte -1 gives "ff" and byte 10 gives "0a", so the result is
                // always 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this exception is rethrown unchecked
            // instead of being declared.
            throw new IllegalStateException(e);
        }
    }

    public static int DipToPx(Context context, float dip) {
        // Adding 0.5 before truncating rounds the result: 10.3 dip at density 2 is 20.6, which
        // gives 21.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 尺寸资源的dp值（供setTextSize(TypedValue.COMPLEX_UNIT_DIP, …)使用）
     */
    public static float GetDimension(Context context, int dimenRes) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // getDimension returns pixels, so dividing by the density gives dp; 24 px at density 2
        // yields 12.
        return context.getResources().getDimension(dimenRes) / metrics.density;
    }

    public static int GetDisplayWidth(FragmentActivity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
