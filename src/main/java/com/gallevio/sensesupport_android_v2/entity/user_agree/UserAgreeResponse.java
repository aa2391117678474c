/*
 * Parses a JSON response body into an agree count, reading the shared result fields through the
 * base class first and taking the count from the nested data object only when the result code is
 * positive.
 */
package com.gallevio.sensesupport_android_v2.entity.user_agree;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAgreeResponse extends BaseResponse {
    private int agreeCount;

    public int getAgreeCount() {
        return agreeCount;
    }

    public void setAgreeCount(int agreeCount) {
        this.agreeCount = agreeCount;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject jsonObject=new JSONObject(json);
            parseBaseData(jsonObject);
            // A non-positive result code leaves any earlier count untouched, while a positive code
            // with no data object resets it to 0.
            if(resultCode>0){
                JSONObject joData=jsonObject.optJSONObject("data");
                if(joData!=null){
                    setAgreeCount(joData.optInt("AgreeCount"));
                }else{
                    setAgreeCount(0);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
