/*
 * Appends identification parameters to a web address: the device id encrypted by DesUtils, its
 * lowercase MD5 from FormatObject, and fixed device type and client values.
 */
package com.gallevio.sensesupport_android_v2.util;

import android.os.Build;

import com.gallevio.sensesupport_android_v2.util.encrypt.DesUtils;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

/**
 * 网页地址附加设备信息
 */
public class UrlParamsHelper {

    /**
     * 追加 device_id（加密）、device_id_md5、device_type、client；已带设备信息的地址不重复追加
     */
    public static String attachDeviceInfo(String url) {
        if (url == null || url.contains("device_id_md5=")) {
            return url;
        }
        // From API 26 on, the ANDROID_ID is used; older systems use the hardware serial.
        String deviceId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? DeviceUtil.getDeviceId() : Build.SERIAL;
        String encryptDeviceId = "";
        try {
            // If encryption throws, device_id is sent empty while device_id_md5 is still filled.
            encryptDeviceId = DesUtils.encrypt(deviceId, "KEY_HERE");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The Base64 text may contain +, / and =, which is why it is URL-encoded. An address that
        // already has a query is extended with &, so "p?x=1" becomes "p?x=1&device_id=...".
        return url + (url.contains("?") ? "&" : "?")
                + "device_id=" + StringUtil.urlEncoder(encryptDeviceId, "utf-8")
                + "&device_id_md5=" + FormatObject.MD5FitForPhp(deviceId)
                + "&device_type=1&client=android";
    }
}
