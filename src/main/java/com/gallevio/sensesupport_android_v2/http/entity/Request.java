/*
 * Form request whose parameters come from a RequestMap plus an optional extra map. Each getParams
 * call merges both into a new ordered map and drops null keys and values.
 */
package com.gallevio.sensesupport_android_v2.http.entity;

import com.gallevio.sensesupport_android_v2.http.data.BaseData;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 普通请求：参数以表单POST提交
 */
public class Request extends BaseRequestEntity {

    private final BaseData.RequestMap params;
    /**
     * 混合模式的附加参数（帐号、密码、验证码等），与params一起提交，同名时覆盖params
     */
    private HashMap<String, Object> objectMap;

    public Request(BaseData.RequestMap params) {
        this.params = params;
    }

    public static Request buildMixRequest(HashMap<String, Object> objectMap, BaseData.RequestMap params) {
        Request request = new Request(params);
        // Stored by reference, so later changes to the caller's map show up in later getParams
        // calls.
        request.objectMap = objectMap;
        return request;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Map<String, Object> getParams() {
        Map<String, Object> fields = new LinkedHashMap<>();
        putAll(fields, params);
        // Added second, so it wins on a shared key: params {a=1, b=2} with extra {b=9} give {a=1,
        // b=9}, and a still comes before b.
        putAll(fields, objectMap);
        return fields;
    }

    /**
     * 空值不提交（与RequestMap.p一致）
     */
    private static void putAll(Map<String, Object> fields, Map<String, Object> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                fields.put(entry.getKey(), entry.getValue());
            }
        }
    }
}
