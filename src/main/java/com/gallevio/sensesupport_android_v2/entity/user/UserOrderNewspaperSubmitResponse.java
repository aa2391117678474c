/*
 * Parses an order-submission reply and keeps the new order id as text when the result code is 1.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 提交数字报订单: the new order id (callers pass it to Integer.valueOf)
 */
public class UserOrderNewspaperSubmitResponse extends BaseResponse {
    private String userOrderId;

    public String getUserOrderId() {
        return userOrderId;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            if (this.resultCode == 1) {
                // optString turns a numeric id of 57 into "57" and a missing id into an empty
                // string.
                userOrderId = responseObject.optString("user_order_id");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
