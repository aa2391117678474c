package com.gallevio.sensesupport_android_v2.entity.newspaper;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 一期数字报 (-10: no permission for this issue)
 */
public class NewspaperResponse extends BaseResponse {
    private NewspaperIndexBean newspaperIndexBean;

    public NewspaperIndexBean getNewspaperIndexBean() {
        return newspaperIndexBean;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Only resultCode == 1 fills the bean; a missing "newspaper" object leaves it null.
            if (this.resultCode == 1) {
                JSONObject object = responseObject.optJSONObject("newspaper");
                if (object != null) {
                    newspaperIndexBean = new NewspaperIndexBean(object);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
