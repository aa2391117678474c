/*
 * Wraps the shared HttpRequestManager so subclasses can send requests without building observers
 * themselves. The request overloads wrap a parameter map or a prebuilt request in an
 * HttpRequestObserver. The callback overloads parse the raw result into the caller's Response and
 * hand that same object to MasterCallback, for live success and for cached results alike, while
 * errors pass straight through. RequestMap fills every new map with device, app and account fields
 * read from AppMaster at construction. HeaderMap starts with three header keys set to empty
 * strings, and both maps offer a chainable p() that skips null keys or values.
 */
package com.gallevio.sensesupport_android_v2.http.data;

import android.content.Context;
import android.os.Build;

import com.gallevio.sensesupport_android_v2.common.app.AppMaster;
import com.gallevio.sensesupport_android_v2.http.core.HttpRequestManager;
import com.gallevio.sensesupport_android_v2.http.core.HttpRequestObserver;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.entity.UploadRequest;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.http.response.Response;
import com.gallevio.sensesupport_android_v2.util.DeviceUtil;
import com.gallevio.sensesupport_android_v2.util.encrypt.DesUtils;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.HashMap;

public class BaseData {

    /**
     * Each call returns a fresh map that already holds the common device fields, so subclasses add
     * their own keys with p() instead of sharing one map between requests.
     */
    protected RequestMap buildParams() {
        return new RequestMap();
    }

    protected HeaderMap buildHeaderParams() { return new HeaderMap(); }

    /**
     * No callback is passed here, so the caller gets no result back from this overload.
     */
    protected void request(Context context, Request request) {
        HttpRequestManager.getInstance().request(request, new HttpRequestObserver(context));
    }

    protected void request(Context context, RequestMap params) {
        HttpRequestManager.getInstance().request(new Request(params), new HttpRequestObserver(context));
    }

    /**
     * The three lambdas are the success, error and cache handlers, in that order. A null callback
     * makes all three do nothing, so the response is then never parsed. The same Response instance
     * goes through parseJson for a cached result and again for a live one.
     */
    protected void request(Context context, RequestMap params, final Response response, final MasterCallback callback) {
        HttpRequestManager.getInstance().request(new Request(params), new HttpRequestObserver(context, result -> {
            if(callback != null) { response.parseJson(result); callback.success(response); }
        }, error -> {
            if(callback != null) { callback.error(error); }
        }, result -> {
            if(callback != null) { response.parseJson(result); callback.onCache(response); }
        }));
    }

    /**
     * Handles callbacks as the overload above, and also hands the LifecycleProvider to the manager
     * along with the request.
     */
    protected void request(Context context, LifecycleProvider provider, RequestMap params, final Response response, final MasterCallback callback) {
        HttpRequestManager.getInstance().request(provider, new Request(params), new HttpRequestObserver(context, result -> {
            if(callback != null) { response.parseJson(result); callback.success(response); }
        }, error -> {
            if(callback != null) { callback.error(error); }
        }, result -> {
            if(callback != null) { response.parseJson(result); callback.onCache(response); }
        }));
    }

    /**
     * Takes a prebuilt Request instead of a map; callback handling is the same as in the map
     * overloads.
     */
    protected void request(Context context, Request request, final Response response, final MasterCallback callback) {
        HttpRequestManager.getInstance().request(request, new HttpRequestObserver(context, result -> {
            if(callback != null) { response.parseJson(result); callback.success(response); }
        }, error -> {
            if(callback != null) { callback.error(error); }
        }, result -> {
            if(callback != null) { response.parseJson(result); callback.onCache(response); }
        }));
    }

    /**
     * Request.buildMixRequest builds one Request from the header map and the parameter map; the
     * callbacks are then handled as in the other overloads.
     */
    protected void requestByMixMode(Context context, RequestMap params, HashMap<String, Object> headers, final Response response, final MasterCallback callback) {
        HttpRequestManager.getInstance().request(Request.buildMixRequest(headers, params), new HttpRequestObserver(context, result -> {
            if(callback != null) { response.parseJson(result); callback.success(response); }
        }, error -> {
            if(callback != null) { callback.error(error); }
        }, result -> {
            if(callback != null) { response.parseJson(result); callback.onCache(response); }
        }));
    }

    /**
     * The body is the same as request(Context, Request, Response, MasterCallback).
     */
    protected void requestByMixMode(Context context, Request request, final Response response, final MasterCallback callback) {
        HttpRequestManager.getInstance().request(request, new HttpRequestObserver(context, result -> {
            if(callback != null) { response.parseJson(result); callback.success(response); }
        }, error -> {
            if(callback != null) { callback.error(error); }
        }, result -> {
            if(callback != null) { response.parseJson(result); callback.onCache(response); }
        }));
    }

    /**
     * Hands the UploadRequest to the manager's request method, so upload results arrive through
     * the same success, error and cache handlers.
     */
    protected void uploadFile(Context context, UploadRequest request, final Response response, final MasterCallback callback) {
        HttpRequestManager.getInstance().request(request, new HttpRequestObserver(context, result -> {
            if(callback != null) { response.parseJson(result); callback.success(response); }
        }, error -> {
            if(callback != null) { callback.error(error); }
        }, result -> {
            if(callback != null) { response.parseJson(result); callback.onCache(response); }
        }));
    }

    /**
     * Raw HashMap of common parameters filled in the constructor, so every new RequestMap already
     * carries device, app, phone and stored account values.
     */
    public static class RequestMap extends HashMap {

        public RequestMap() {

            String DEVICE_ID = "";

            // On API 26 (Android O) and later the id comes from DeviceUtil; older versions use
            // Build.SERIAL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DEVICE_ID = DeviceUtil.getDeviceId();
            } else {
                DEVICE_ID = Build.SERIAL;
            }

            String DEVICE_TYPE = "1";
            // Stays empty if encryption throws, so the map is still built and device_id is sent as
            // an empty string.
            String encrypt_device_id = "";
            try {
                encrypt_device_id = DesUtils.encrypt(DEVICE_ID, "KEY_HERE");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The digest is taken from the plain id, not the encrypted one, so device_id_md5 is
            // still filled when encryption fails; the plain id itself is never put in the map.
            String DEVICE_ID_MD5 = FormatObject.MD5FitForPhp(DEVICE_ID);

            put("device_id", encrypt_device_id);
            put("device_id_md5", DEVICE_ID_MD5);
            put("device_type", DEVICE_TYPE);
            put("client", "android");
            put("AppVersion", AppMaster.getInstance().getVersionName());
            put("AppVersionNum", AppMaster.getInstance().getVersionCode() + "");
            put("api_version", AppMaster.getInstance().getAPIVersion());
            put("site_id", AppMaster.getInstance().getSiteId());
            put("DeviceName", AppMaster.getInstance().getPhoneBrand());
            put("UserPhoneModel", AppMaster.getInstance().getSystemModel());
            put("UserPhoneVersion", AppMaster.getInstance().getSystemVersion());
            // Account values are read when the map is built, so a map created before a login or
            // logout keeps the values from that moment.
            put("UserAccount", AppMaster.getInstance().getUserAccount());
            put("UserPass", AppMaster.getInstance().getUserPassword());
        }

        /**
         * Chainable put that drops null keys or values, so p("page", null) leaves the map
         * unchanged and still returns it. A non-null value for an existing key such as device_type
         * replaces the default.
         */
        public RequestMap p(String key, Object value) {
            if(key != null && value != null) {
                put(key, value);
            }

            return this;
        }
    }


    /**
     * Header map that starts with three keys mapped to empty strings; callers replace them through
     * p().
     */
    public static class HeaderMap extends HashMap {
        public HeaderMap() {
            put("sense_device_info", "");
            put("sense_client_public_key_hash", "");
            put("sense_client_signature", "");
        }

        /**
         * Accepts only String values; a null key or value is skipped and the map is still returned
         * for chaining.
         */
        public HeaderMap p(String key, String value) {
            if(key != null && value != null) {
                put(key, value);
            }

            return this;
        }
    }
}
