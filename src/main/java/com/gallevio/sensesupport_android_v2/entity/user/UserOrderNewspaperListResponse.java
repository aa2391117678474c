/*
 * Parses the user's newspaper order list. parseBaseData reads the common result, then, for code 1,
 * each entry under "user_order"."user_order_list" becomes a UserOrderNewspaperListBean, in the
 * order of the reply.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户的数字报订单列表
 */
public class UserOrderNewspaperListResponse extends BaseResponse {
    private ArrayList<UserOrderNewspaperListBean> userOrderNewspaperListBeans;

    public ArrayList<UserOrderNewspaperListBean> getUserOrderNewspaperListBeans() {
        return userOrderNewspaperListBeans;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Set first, so the list is never null after parsing: it stays empty unless the code
            // is 1 and "user_order.user_order_list" is there.
            ArrayList<UserOrderNewspaperListBean> list = new ArrayList<>();
            userOrderNewspaperListBeans = list;
            if (this.resultCode == 1) {
                // A missing "user_order" object or list makes this line throw, and the catch
                // leaves the list empty.
                JSONArray listArray = responseObject.optJSONObject("user_order").optJSONArray("user_order_list");
                for (int i = 0; i < listArray.length(); i++) {
                    // An entry that is not an object gives null, which the bean turns into an
                    // order with all defaults.
                    list.add(new UserOrderNewspaperListBean(listArray.optJSONObject(i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
