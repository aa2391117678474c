/*
 * Multipart request holding a parameter map, a form field name and a file. HttpRequestManager
 * turns each parameter into a text part and the file into one octet-stream part.
 */
package com.gallevio.sensesupport_android_v2.http.entity;

import com.gallevio.sensesupport_android_v2.http.data.BaseData;

import java.io.File;
import java.util.Map;

/**
 * 上传文件请求：参数和文件以multipart提交
 */
public class UploadRequest extends BaseRequestEntity {

    private final BaseData.RequestMap params;
    /**
     * 文件的表单名
     */
    private final String fileKey;
    private final File file;

    public UploadRequest(BaseData.RequestMap params, String fileKey, File file) {
        this.params = params;
        this.fileKey = fileKey;
        this.file = file;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getParams() {
        // Returned as stored, with no copy and no null filtering, unlike Request.
        return params;
    }

    public String getFileKey() {
        return fileKey;
    }

    public File getFile() {
        return file;
    }
}
