/*
 * Parses a password-change reply by running only parseBaseData on it. There is no payload, and
 * text that is not valid JSON just prints a stack trace.
 */
package com.gallevio.sensesupport_android_v2.entity.user;

import com.gallevio.sensesupport_android_v2.entity.BaseResponse;

import org.json.JSONObject;

/**
 * 修改密码: result only.
 */
public class ModifyPasswordResponse extends BaseResponse {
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
