package com.soltetia.cartoon.module.http.util;

import com.alibaba.fastjson.JSON;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名 gsn：参数按 key 排序后以 k=v&k=v 拼接，末尾加签名 key，取 md5（32 位小写十六进制）
 * The request signature gsn: the params sorted by key, joined as k=v&k=v, the sign key appended,
 * then the md5 in lower-case hex. Body values are signed as their json text.
 */
public class ParamsUtils {

    private ParamsUtils() {
    }

    public static String buildSign(Map<String, String> urlParams) {
        return buildSignWithBody(null, urlParams);
    }

    public static String buildSignWithBody(Map<String, Object> bodyParams, Map<String, String> urlParams) {
        TreeMap<String, String> all = new TreeMap<String, String>();
        if (urlParams != null) {
            all.putAll(urlParams);
        }
        if (bodyParams != null) {
            for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
                Object value = entry.getValue();
                all.put(entry.getKey(), value == null ? "" : (value instanceof String ? (String) value : JSON.toJSONString(value)));
            }
        }
        return sign(toContent(all));
    }

    public static String getSign(Map<String, String> urlParams) {
        return buildSign(urlParams);
    }

    public static String sign(String content) {
        return md5((content == null ? "" : content) + URLs.symbolKey);
    }

    /**
     * A digest per call: requests are signed on several pool threads at once.
     */
    private static String md5(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String toContent(TreeMap<String, String> sorted) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.toString();
    }
}
