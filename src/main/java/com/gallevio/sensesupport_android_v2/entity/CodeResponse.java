/*
 * Parses a reply that carries only the base result fields, read by parseBaseData; a JSON parse
 * failure is printed, not thrown.
 */
package com.gallevio.sensesupport_android_v2.entity;

import org.json.JSONObject;

/**
 * Result only: code|result_code and error_message|msg.
 */
public class CodeResponse extends BaseResponse {
    @Override
    public void parseJson(String json) {
        try {
            JSONObject responseObject = new JSONObject(json);
            parseBaseData(responseObject); // 抽取基本数据
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
