/*
 * Reads the speech-recognition token from a response, taking "token" only after parseBaseData has
 * run and the result code is 1.
 */
package com.gallevio.sensesupport_android_v2.entity.intelligent_speech;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 阿里云语音识别的 token
 */
public class AliYunTokenResponse extends BaseResponse {
    private String token;

    public String getToken() {
        return token;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            // Any other code leaves token unchanged, which is null on a fresh object.
            if (this.resultCode == 1) {
                token = responseObject.optString("token");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
