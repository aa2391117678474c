/*
 * Checked exception passed to error callbacks. It carries a numeric code and the user-facing text,
 * which is also the exception message, and it keeps the original cause.
 */
package com.gallevio.sensesupport_android_v2.http.exception;

/**
 * 回调给界面的统一异常
 */
public class ApiException extends Exception {
    /**
     * 错误码
     */
    private final int code;
    /**
     * 显示的信息
     */
    private final String displayMessage;

    public ApiException(Throwable cause, int code, String displayMessage) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
