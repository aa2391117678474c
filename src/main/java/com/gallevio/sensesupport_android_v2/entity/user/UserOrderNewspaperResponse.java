/*
 * Parses the newspaper-order confirmation. parseBaseData reads the common result, and for code 1
 * the "user_order" object goes to UserOrderBean. That bean reads the channel, page count and
 * price, wraps "newspaper" in a NewspaperBean and turns each "newspaper_page" entry into a
 * NewspaperPageBean. getUserOrderBean is null unless the code was 1 and the object was present.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;
import com.gallevio.sensesupport_android_v2.entity.newspaper.NewspaperPageBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数字报订单确认: what the order would buy and its price (object "user_order")
 */
public class UserOrderNewspaperResponse extends BaseResponse {
    private UserOrderBean userOrderBean;

    public UserOrderBean getUserOrderBean() {
        return userOrderBean;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Only resultCode == 1 fills the bean; a missing "user_order" object leaves it null.
            if (this.resultCode == 1) {
                JSONObject object = responseObject.optJSONObject("user_order");
                if (object != null) {
                    userOrderBean = new UserOrderBean(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built only from a non-null object: the constructor reads json without a null check and
     * relies on the caller to test it first.
     */
    public static class UserOrderBean {
        private String ChannelName;
        /**
         * Taken from the reply as sent, not counted from newspaperPage, so the two can differ.
         */
        private int NewspaperPageCount;
        private String OrderPrice;
        private NewspaperBean newspaper;
        /**
         * Starts empty, so getNewspaperPage never returns null, even when the reply has no page
         * array.
         */
        private ArrayList<NewspaperPageBean> newspaperPage = new ArrayList<>();

        public String getChannelName() {
            return ChannelName;
        }

        public int getNewspaperPageCount() {
            return NewspaperPageCount;
        }

        public String getOrderPrice() {
            return OrderPrice;
        }

        public NewspaperBean getNewspaper() {
            return newspaper;
        }

        public ArrayList<NewspaperPageBean> getNewspaperPage() {
            return newspaperPage;
        }

        public UserOrderBean(JSONObject json) {
            ChannelName = json.optString("ChannelName");
            NewspaperPageCount = json.optInt("NewspaperPageCount");
            OrderPrice = json.optString("OrderPrice");
            // Always created: a missing "newspaper" object gives a NewspaperBean whose PublishDate
            // is null.
            newspaper = new NewspaperBean(json.optJSONObject("newspaper"));
            JSONArray pageArray = json.optJSONArray("newspaper_page");
            if (pageArray != null) {
                for (int i = 0; i < pageArray.length(); i++) {
                    newspaperPage.add(new NewspaperPageBean(pageArray.optJSONObject(i)));
                }
            }
        }
    }

    /** The issue the order is for. */
    public static class NewspaperBean {
        private String PublishDate;

        public String getPublishDate() {
            return PublishDate;
        }

        /**
         * The null check is needed here because the caller passes an optJSONObject result straight
         * in.
         */
        public NewspaperBean(JSONObject json) {
            if (json != null) {
                PublishDate = json.optString("PublishDate");
            }
        }
    }
}
