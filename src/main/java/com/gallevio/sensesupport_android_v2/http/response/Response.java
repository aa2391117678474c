/*
 * Implementers fill themselves from a raw JSON response string.
 */
package com.gallevio.sensesupport_android_v2.http.response;

/**
 * 接口返回数据的解析
 */
public interface Response {
    void parseJson(String jsonData);
}
