/*
 * Parses a query string into a map by plain splitting, with no decoding and no stripping of a
 * leading '?'.
 */
package com.brisaza.ChangshaInHand.util;

import java.util.HashMap;

/**
 * url 参数解析
 */
public class UrlParamsUtil {

    /**
     * 把 "a=1&b=2" 形式的查询串解析为键值表，值为原样的字符串（不解码）；没有 '=' 的键值为 ""
     */
    public static HashMap<String, Object> getUrlParams(String query) {
        HashMap<String, Object> map = new HashMap<>();
        if (query == null || query.length() == 0) {
            return map;
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int index = pair.indexOf('=');
            if (index < 0) {
                map.put(pair, "");
            } else {
                // Only the first '=' splits a pair, so "a=b=c" gives key a with value "b=c". A
                // repeated key keeps its last value, and empty pieces from "&&" are skipped.
                map.put(pair.substring(0, index), pair.substring(index + 1));
            }
        }
        return map;
    }
}
