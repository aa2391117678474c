/*
 * Parses the WeChat app-payment parameters of an order. parseBaseData reads the common result, and
 * for code 1 the "pay_config" object becomes a UserWXOrderBean that holds six values as text.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 订单的微信 App 支付参数 (object "pay_config"), handed on to the WeChat SDK as they come
 */
public class UserWXOrderResponse extends BaseResponse {
    private UserWXOrderBean userWXOrderBean;

    public UserWXOrderBean getUserWXOrderBean() {
        return userWXOrderBean;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Only resultCode == 1 fills the bean; a missing "pay_config" object leaves it null.
            if (this.resultCode == 1) {
                JSONObject object = responseObject.optJSONObject("pay_config");
                if (object != null) {
                    userWXOrderBean = new UserWXOrderBean(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * All fields are text, so any numeric value in the reply arrives in its string form; nothing
     * here checks or rebuilds the signature.
     */
    public static class UserWXOrderBean {
        private String PartnerId;
        private String PrepayId;
        private String SignType;
        private String NonceStr;
        private String TimeStamp;
        private String PaySign;

        public String getPartnerId() {
            return PartnerId;
        }

        public String getPrepayId() {
            return PrepayId;
        }

        public String getSignType() {
            return SignType;
        }

        public String getNonceStr() {
            return NonceStr;
        }

        public String getTimeStamp() {
            return TimeStamp;
        }

        public String getPaySign() {
            return PaySign;
        }

        /**
         * Has no null check; it depends on parseJson testing the object before calling it.
         */
        public UserWXOrderBean(JSONObject json) {
            // A missing key gives an empty string, so once the bean exists each getter returns
            // text, never null.
            PartnerId = json.optString("PartnerId");
            PrepayId = json.optString("PrepayId");
            SignType = json.optString("SignType");
            NonceStr = json.optString("NonceStr");
            TimeStamp = json.optString("TimeStamp");
            PaySign = json.optString("PaySign");
        }
    }
}
