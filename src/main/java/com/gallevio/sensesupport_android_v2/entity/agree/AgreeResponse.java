/*
 * Parses an agree-list reply: first the top-level result fields, then each object in the top-level
 * data array into an AgreeBean.
 */
package com.gallevio.sensesupport_android_v2.entity.agree;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AgreeResponse extends BaseResponse {

    private ArrayList<AgreeBean> agrees;

    public ArrayList<AgreeBean> getAgrees() {
        return agrees;
    }

    public void setAgrees(ArrayList<AgreeBean> agrees) {
        this.agrees = agrees;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            parseBaseData(obj);
            // setAgrees runs only when resultCode is not negative; otherwise agrees keeps its
            // earlier value, null on a new object. UserActivityResponse, by contrast, sets an
            // empty list in that case.
            if (resultCode >= 0){
                ArrayList<AgreeBean> agrees = new ArrayList<>();
                JSONArray array = obj.optJSONArray("data");
                // A missing data array gives zero iterations, so an empty list is set.
                for (int i = 0;array != null && i < array.length();i ++){
                    AgreeBean agreeBean = new AgreeBean(array.optJSONObject(i));
                    agrees.add(agreeBean);
                }
                setAgrees(agrees);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
