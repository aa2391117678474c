/*
 * Sends account requests (login, login by wx auth code, SMS code sending, password change,
 * registration, cancellation, binding and SMS login) through the inherited BaseData request
 * helper. Most methods put only mod and f into params and place the account fields in a separate
 * map, which Request.buildMixRequest combines with the params. userCancellation instead sends
 * everything as params in a plain Request. Every method turns on the progress display before
 * sending and supplies a new response object to parse the reply into. The shared object comes from
 * getInstance, and the class keeps no state between calls.
 */
package com.gallevio.sensesupport_android_v2.dataprovide;

import android.content.Context;

import com.gallevio.sensesupport_android_v2.entity.CodeResponse;
import com.gallevio.sensesupport_android_v2.entity.user.ModifyPasswordResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserCommonResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserResponse;
import com.gallevio.sensesupport_android_v2.entity.user.UserWxLoginResponse;
import com.gallevio.sensesupport_android_v2.http.data.BaseData;
import com.gallevio.sensesupport_android_v2.http.entity.Request;
import com.gallevio.sensesupport_android_v2.http.listener.MasterCallback;
import com.gallevio.sensesupport_android_v2.util.encrypt.DesUtils;
import com.gallevio.sensesupport_android_v2.util.encrypt.FormatObject;

import java.util.HashMap;

/**
 * 用户操作类
 */

public class UserData extends BaseData {
    /**
     * Holds the one shared object; it stays null until the first getInstance call creates it.
     */
    public static UserData instance = null;

    /**
     * 用户登录
     */
    public void login(Context context, String UserAccount, String UserPass, MasterCallback callback) {
        RequestMap params = buildParams().
                //do
                p("mod", "user").
                //method
                p("f", "login");

        /**添加混合请求参数*/
        HashMap<String, Object> objectMap = new HashMap<>(2);
        objectMap.put("UserAccount", UserAccount);
        // The password is hashed with FormatObject.MD5 before it goes into the map, so callers
        // pass the value before hashing.
        objectMap.put("UserPass", FormatObject.MD5(UserPass));

        Request request = Request.buildMixRequest(objectMap, params);
        request.setShowProgress(true);
        request(context, request, new UserResponse(), callback);
    }

    /**
     * 微信登录
     */
    public void loginByWxV2(Context context, String code, int weixin_product_id, int site_id, MasterCallback callback) {
        RequestMap params = buildParams().
                //do
                p("mod", "user").
                //method
                p("f", "login_by_wx_v2");

        /**添加混合请求参数*/
        HashMap<String, Object> objectMap = new HashMap<>(3);
        // The code goes under wx_auth_code, and the product and site ids are stored in the map as
        // boxed ints.
        objectMap.put("wx_auth_code", code);
        objectMap.put("weixin_product_id", weixin_product_id);
        objectMap.put("site_id", site_id);

        Request request = Request.buildMixRequest(objectMap, params);
        request.setShowProgress(true);
        request(context, request, new UserWxLoginResponse(), callback);
    }

    /**
     * 发送验证码
     */
    public void sendSms(Context context, String mobile, String operate_type, MasterCallback callback) {
        RequestMap params = buildParams().
                //do
                p("mod", "user").
                //method
                p("f", "send_sms_code");
        /**添加混合请求参数*/
        HashMap<String, Object> objectMap = new HashMap<>(2);
        objectMap.put("mobile", mobile);
        objectMap.put("operate_type", operate_type);
        
        Request request = Request.buildMixRequest(objectMap,params);
        request.setShowProgress(true);
        request(context,request , new CodeResponse(), callback);
    }

    /**
     * 密码修改
     */
    public void modifyPassword(Context context, String UserMobile, String NewUserPass, String UserSmsCheckCode, MasterCallback callback) {
        // The whole build sits inside try, so an exception from DesUtils.encrypt or MD5FitForPhp
        // is printed and swallowed. In that case no request is sent, and this method does not
        // invoke callback.
        try {
            RequestMap params = buildParams().
                    //do
                    p("mod", "user").
                    //method
                    p("f", "modify_user_pass_with_sms_code_aliyun");

            /**添加混合请求参数*/
            HashMap<String, Object> objectMap = new HashMap<>(4);
            objectMap.put("UserMobile", UserMobile);
            // The new password is sent twice: DES-encrypted with a fixed key string under
            // NewUserPass, and as the MD5FitForPhp digest under NewUserPassMd5.
            objectMap.put("NewUserPass",  DesUtils.encrypt(NewUserPass, "CHANGEME") );
            objectMap.put("NewUserPassMd5",  FormatObject.MD5FitForPhp(NewUserPass));
            objectMap.put("UserSmsCheckCode", UserSmsCheckCode);

            Request request = Request.buildMixRequest(objectMap,params);
            request.setShowProgress(true);
            request(context, request , new ModifyPasswordResponse(), callback);
        }
        catch (Exception ex){
            ex.printStackTrace();
        }
    }


    /**
     * 用户注册
     */
    public void register(Context context, String UserMobile, String UserPass, String UserSmsCheckCode, MasterCallback callback) {
       // As in modifyPassword, exceptions while building are printed and dropped, so the caller
       // gets no callback for them from this method.
       try {
           RequestMap params = buildParams().
                   //do
                   p("mod", "user").
                   //method
                   p("f", "register_with_user_mobile_and_sms_code");

           /**添加混合请求参数*/
           HashMap<String, Object> objectMap = new HashMap<>(3);
           objectMap.put("UserMobile", UserMobile);
           // UserPass goes into the map as given; this method has no hashing step, unlike login.
           objectMap.put("UserPass", UserPass);
           objectMap.put("UserSmsCheckCode", UserSmsCheckCode);

           Request request = Request.buildMixRequest(objectMap,params);
           request.setShowProgress(true);
           request(context, request , new UserResponse(), callback);
       }
       catch (Exception ex){
           ex.printStackTrace();
       }
    }

    /**
     * 用户注销
     */
    public void userCancellation(Context context, String UserAccount, String UserPass, MasterCallback callback) {
        // Here mod, f and both credentials all go into params and are wrapped with new
        // Request(params), with no mixed map.
        RequestMap params = buildParams().
                //do
                p("mod", "user").
                //method
                p("f", "cancellation").
                p("UserAccount", UserAccount).
                p("UserPass", UserPass);
        Request request = new Request(params);
        request.setShowProgress(true);
        request(context, request, new CodeResponse(), callback);
    }

    /**
     * 微信绑定
     */
    public void createForWeiXinWithUserMobile(Context context, String smsCode, String userMobile, String weixinExtData, int weixinProductID, int siteID, MasterCallback callback) {

        // This method and loginBySms also add client=android to params, which the other calls in
        // this class do not.
        RequestMap params = buildParams().p("client", "android").
                //do
                        p("mod", "user").
                //method
                        p("f", "create_for_weixin_with_user_mobile");

        // Five fields go into the mixed map, and the two ids are stored as boxed ints.
        HashMap<String, Object> objectMap = new HashMap<>(5);
        objectMap.put("sms_code", smsCode);
        objectMap.put("user_mobile", userMobile);
        objectMap.put("weixin_ext_data", weixinExtData);
        objectMap.put("weixin_product_id", weixinProductID);
        objectMap.put("site_id", siteID);

        Request request = Request.buildMixRequest(objectMap, params);
        request.setShowProgress(true);
        request(context, request, new UserCommonResponse(), callback);
    }

    /**
     * 手机短信登录
     */
    public void loginBySms(Context context, String smsCode, String userMobile, int siteID, MasterCallback callback) {

        RequestMap params = buildParams().p("client", "android").
                //do
                        p("mod", "user").
                //method
                        p("f", "login_by_sms");

        HashMap<String, Object> objectMap = new HashMap<>(3);
        objectMap.put("sms_code", smsCode);
        objectMap.put("user_mobile", userMobile);
        objectMap.put("site_id", siteID);

        Request request = Request.buildMixRequest(objectMap, params);
        request.setShowProgress(true);
        request(context, request, new UserCommonResponse(), callback);
    }

    /**
     * Same double-checked creation as the other data classes: the test outside the lock skips
     * synchronizing, and the test inside the lock prevents a second creation.
     */
    public static UserData getInstance() {
        if (instance == null) {
            synchronized (UserData.class) {
                if (instance == null) {
                    instance = new UserData();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so other classes obtain the object only through getInstance.
     */
    private UserData() {
    }
}
