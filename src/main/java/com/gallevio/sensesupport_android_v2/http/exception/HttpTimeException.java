/*
 * Unchecked exception that carries a numeric code next to its message.
 */
package com.gallevio.sensesupport_android_v2.http.exception;

/**
 * 运行时异常（带错误码），如下载写文件失败 65817
 */
public class HttpTimeException extends RuntimeException {

    private final int code;

    public HttpTimeException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
