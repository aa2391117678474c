/*
 * Base for response parsers: it holds the result code and error message and reads both from the
 * top level of a reply, accepting either of two key names for each. Subclasses call parseBaseData
 * first and then use resultCode to decide whether to read their own data.
 */
package com.gallevio.sensesupport_android_v2.entity;

import com.gallevio.sensesupport_android_v2.http.response.Response;

import org.json.JSONObject;

public abstract class BaseResponse implements Response {

    /**
     * 结果码
     */
    protected int resultCode = 0;
    /**
     * 错误信息
     */
    protected String errorMessage;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**解析结果码*/
    protected void parseResultCode(JSONObject object){
        // code wins when present; otherwise result_code is read. optInt yields 0 when that key is
        // missing too, so a reply with neither key counts as code 0 and passes the subclasses'
        // resultCode >= 0 checks.
        if (object.has("code")){
            setResultCode(object.optInt("code"));
        }
        else {
            setResultCode(object.optInt("result_code"));
        }
    }
    /**解析结果消息*/
    protected void parseResultMassage(JSONObject object){
        // error_message is preferred over msg, and errorMessage is overwritten either way, even
        // when neither key exists.
        if (object.has("error_message")){
            setErrorMessage(object.optString("error_message"));
        }
        else {
            setErrorMessage(object.optString("msg"));
        }
    }
    /**解析顶层共有数据*/
    protected void parseBaseData(JSONObject object){
        parseResultCode(object);
        parseResultMassage(object);
    }
}
