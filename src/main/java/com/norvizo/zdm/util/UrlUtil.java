/*
 * Splits a URL at its first '?' into the base part and a map of decoded query parameters.
 */
package com.norvizo.zdm.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>描述：解析链接的地址部分和查询参数</p>
 */
public class UrlUtil {

    public static class UrlEntity {
        /**
         * 问号前的部分
         */
        public String baseUrl;
        /**
         * 查询参数（已解码）；没有参数时为null
         */
        public Map<String, String> params;

        @Override
        public String toString() {
            return "baseUrl=" + baseUrl + ", params=" + params;
        }
    }

    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();
        // For null input, both baseUrl and params stay null.
        if (url == null) {
            return entity;
        }
        url = url.trim();
        int index = url.indexOf('?');
        entity.baseUrl = index < 0 ? url : url.substring(0, index);
        if (index < 0) {
            return entity;
        }
        entity.params = new HashMap<>();
        // "a=1&b&=2" gives {a=1}: a pair without '=' or with an empty key is dropped, and a
        // repeated key keeps its last value.
        for (String pair : url.substring(index + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                // Splits at the first '=', so "k=a=b" maps k to "a=b".
                entity.params.put(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return entity;
    }
}
