/*
 * Stores and reads values in one private preferences file, using the application context from
 * AppMaster. Each call picks the typed SharedPreferences method from the Java type of the value or
 * the default. put writes Integer, Long, Boolean and Float natively and writes anything else as
 * its String.valueOf text. get must therefore be given a default of the same type the key was
 * stored with.
 */
package com.gallevio.sensesupport_android_v2.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;

/**
 * SharedPreferences存取：按默认值/存入值的类型读写
 */
public class SPUtil {

    private static final String FILE_NAME = "cswb_share_data";

    private static SharedPreferences sp() {
        return AppMaster.getInstance().getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as Double, is saved as text, so it must be read back with a
            // String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }

    /**
     * 返回值的类型与默认值相同
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        // The default's type selects the reader. A stored value of another type makes
        // SharedPreferences throw ClassCastException, for example when a key saved as a String is
        // read with the default 0.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A default that is none of the five handled types fails this cast. A null default reaches
        // getString and yields null for a missing key.
        return sp.getString(key, (String) defaultValue);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
