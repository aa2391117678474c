/*
 * Reads the weather speech address from "weather_result" when parseBaseData has run and the result
 * code is 1; any other code leaves the field unchanged.
 */
package com.gallevio.sensesupport_android_v2.entity.intelligent_speech;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 天气播报: the address of the weather speech audio
 */
public class IntelligentSpeechWeatherResponse extends BaseResponse {
    private String weatherResult;

    public String getWeatherResult() {
        return weatherResult;
    }

    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据

            if (this.resultCode == 1) {
                weatherResult = responseObject.optString("weather_result");
            }
        } catch (Exception e) {
            // Exceptions, including invalid JSON, are only printed, so callers see no error and
            // the field stays as it was.
            e.printStackTrace();
        }
    }
}
