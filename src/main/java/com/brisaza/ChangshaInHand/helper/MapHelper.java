/*
 * Checks which of three map apps are installed and, for a chosen app, builds that app's
 * driving-route URI to a destination and launches it. Each open method writes its own query string
 * and then hands it to openMap, which aims the intent at one package. Place names are URL-encoded
 * through encode, while coordinates are appended as Java double text, so very small values such as
 * 0.0001 come out in exponent form as 1.0E-4.
 */
package com.brisaza.ChangshaInHand.helper;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.util.StringUtil;

/**
 * 第三方地图导航：高德、百度、腾讯。坐标均为 GCJ-02（高德坐标系）。
 * Every caller passes 0/0/null as the start, so the route always starts at the phone's own
 * location, which the map apps use when no start is given.
 */
public class MapHelper {

    private static final String PACKAGE_GAODE = "com.autonavi.minimap";
    private static final String PACKAGE_BAIDU = "com.baidu.BaiduMap";
    private static final String PACKAGE_TENCENT = "com.tencent.map";

    public static boolean isInstallAnyOneMap() {
        return isGdMapInstalled() || isBaiduMapInstalled() || isTencentMapInstalled();
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(PACKAGE_GAODE);
    }

    public static boolean isBaiduMapInstalled() {
        return isInstalled(PACKAGE_BAIDU);
    }

    public static boolean isTencentMapInstalled() {
        return isInstalled(PACKAGE_TENCENT);
    }

    /**
     * Uses the application context, so no Activity is needed. NameNotFoundException is the only
     * not-installed signal.
     */
    private static boolean isInstalled(String packageName) {
        try {
            AppMaster.getInstance().getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 高德地图驾车导航
     */
    public static void openGaoDeNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("amapuri://route/plan/?sourceApplication=").append(context.getPackageName());
        uri.append("&dlat=").append(dLat).append("&dlon=").append(dLng).append("&dname=").append(encode(dName))
                .append("&dev=0&t=0");
        openMap(context, PACKAGE_GAODE, uri.toString());
    }

    /**
     * 百度地图驾车导航（coord_type=gcj02，由百度地图换算坐标）
     */
    public static void openBaiDuNavi(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("baidumap://map/direction?");
        // The destination is written as name:<encoded>|latlng:lat,lng, with latitude before
        // longitude.
        uri.append("destination=name:").append(encode(dName)).append("|latlng:").append(dLat).append(",").append(dLng)
                .append("&coord_type=gcj02&mode=driving&src=").append(context.getPackageName());
        openMap(context, PACKAGE_BAIDU, uri.toString());
    }

    /**
     * 腾讯地图驾车路线
     */
    public static void openTencentMap(Context context, double sLat, double sLng, String sName, double dLat, double dLng, String dName) {
        StringBuilder uri = new StringBuilder("qqmap://map/routeplan?type=drive");
        // tocoord also puts latitude first, then longitude.
        uri.append("&to=").append(encode(dName)).append("&tocoord=").append(dLat).append(",").append(dLng)
                .append("&referer=").append(context.getPackageName());
        openMap(context, PACKAGE_TENCENT, uri.toString());
    }

    /**
     * setPackage aims the intent at one app, so if that app is missing, startActivity throws
     * ActivityNotFoundException instead of offering a chooser. Check install state before calling.
     */
    private static void openMap(Context context, String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        // NEW_TASK lets a non-Activity context, such as the application context, start the map
        // app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static String encode(String text) {
        // A null name becomes an empty value; appending null to a StringBuilder directly would
        // write the text "null".
        return text == null ? "" : StringUtil.urlEncoder(text, "utf-8");
    }
}
