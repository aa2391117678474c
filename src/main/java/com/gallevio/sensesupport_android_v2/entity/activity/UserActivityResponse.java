/*
 * Parses an activity-list reply: first the top-level result fields, then each object under
 * activity.activity_list into a UserActivityBean.
 */
package com.gallevio.sensesupport_android_v2.entity.activity;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动列表解析bean
 */

public class UserActivityResponse extends BaseResponse {

    private ArrayList<UserActivityBean> activityBeans;

    public ArrayList<UserActivityBean> getActivityBeans() {
        return activityBeans;
    }

    public void setActivityBeans(ArrayList<UserActivityBean> activityBeans) {
        this.activityBeans = activityBeans;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject dataObj = new JSONObject(json);
            /**解析顶层数据模板*/
            parseBaseData(dataObj);

            // Once the text parses, a new list is always set, so a negative code or a missing
            // activity object or activity_list leaves an empty list rather than null.
            ArrayList<UserActivityBean> activityBeans = new ArrayList<>();
            /**判断状态码*/
            if (resultCode >= 0) {
                JSONObject activity = dataObj.optJSONObject("activity");
                // A missing level at either step gives a null array, which the loop condition
                // treats as zero entries.
                JSONArray array = activity == null ? null : activity.optJSONArray("activity_list");
                for (int i = 0; array != null && i < array.length(); i++) {
                    // optJSONObject returns null for an entry that is not an object, and that null
                    // is passed on to the bean constructor.
                    JSONObject userActivityObj = array.optJSONObject(i);
                    activityBeans.add(new UserActivityBean(userActivityObj));
                }
            }
            setActivityBeans(activityBeans);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
