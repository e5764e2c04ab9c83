/*
 * Builds header maps for app requests. Every request gets the client info, the JSON of the
 * application's user agent object, plus Authorization when a non-blank token is stored.
 * getCommonHttpHead and getHeaders return the same map as getCommonHeaders, and getUrlHeaders adds
 * a Referer only for URLs under the manga base URL.
 */
package com.soltetia.cartoon.module.http.util;

import com.alibaba.fastjson.JSON;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共请求头
 * The headers every app request carries: the client description (X-Yq-Yqci, the json of
 * YqUserAgentBean) and the user token (Authorization: "scheme parameter").
 */
public class HttpHeadUtils {

    public static final String HEADER_CLIENT_INFO = "X-Yq-Yqci";
    public static final String HEADER_AUTHORIZATION = "Authorization";
    public static final String HEADER_REFERER = "Referer";

    private HttpHeadUtils() {
    }

    public static Map<String, String> getCommonHeaders() {
        // A new map per call, so callers may add to it.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(HEADER_CLIENT_INFO, JSON.toJSONString(ManhuarenApplication.getInstance().getYqUserAgent()));
        String auth = UserInfoController.getAuth();
        // A blank token leaves the header out rather than sending an empty value.
        if (!StringUtils.isBlank(auth)) {
            headers.put(HEADER_AUTHORIZATION, auth);
        }
        return headers;
    }

    /**
     * 与 url 有关的请求头：发往自己的主机时带上 Referer；其他主机为 null
     */
    public static Map<String, String> getUrlHeaders(String url) {
        // A plain string prefix test; callers must handle the null returned for other URLs or for
        // an empty base.
        if (StringUtils.isBlank(url) || StringUtils.isBlank(URLs.mangaBaseUrl) || !url.startsWith(URLs.mangaBaseUrl)) {
            return null;
        }
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(HEADER_REFERER, URLs.mangaBaseUrl);
        return headers;
    }

    public static Map<String, String> getCommonHttpHead() {
        return getCommonHeaders();
    }

    /**
     * WebView 加载自己的页面时的请求头
     */
    public static Map<String, String> getHeaders() {
        return getCommonHeaders();
    }
}
