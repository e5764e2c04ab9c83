/*
 * Starts screens from server route strings. open sends scheme URLs (the app scheme, http, https,
 * market) through ACTION_VIEW, and everything else through resolveClassName, which maps a name to
 * an Activity of this app. putRouteParams then fills extras from JSON or from a query string, with
 * putParam choosing the key and type of each pair. The one-line aliases delegate to open or
 * putRouteParams with the same arguments, while routeModule and openRouter adapt other input
 * shapes to open.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.soltetia.cartoon.config.AppConfig;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * 服务端下发的路由跳转：routeUrl 为页面（Activity 类名，可省略包名）或链接，routeParams 为参数。
 * 参数支持 "INT_WEB_TYPE=3&amp;STR_WEB_AD_URL=..."（AppConfig.IntentKey 的常量名，前缀决定类型）
 * 或 JSON 对象（按值的类型放入 Intent extras）。
 */
public class RouterUtil {

    private static final String APP_PACKAGE = "com.soltetia.cartoon";
    private static final String ACTIVITY_PACKAGE = APP_PACKAGE + ".activities.";
    private static final String SCHEME_APP = "manhuaren_mhrread://";

    /**
     * 按路由打开页面；routeUrl 为空或无法解析时不做任何事
     */
    public static void open(Context context, String routeUrl, String routeParams) {
        if (context == null || StringUtils.isBlank(routeUrl)) {
            return;
        }
        // Trimmed so whitespace around a server value does not break the prefix checks or the
        // class lookup.
        String url = routeUrl.trim();
        Intent intent;
        if (url.startsWith(SCHEME_APP) || url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("market://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            String className = resolveClassName(context, url);
            if (className == null) {
                Logger.error("RouterUtil: no page for route " + url);
                return;
            }
            intent = new Intent();
            intent.setClassName(context, className);
        }
        // Parameters are added for URL routes and class routes alike.
        if (!StringUtils.isBlank(routeParams)) {
            putRouteParams(intent, routeParams);
        }
        // Starting an Activity from a non-Activity context such as the application requires
        // NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Logger.error("RouterUtil: route not resolvable " + url);
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 类名：完整类名原样使用，简单类名先找 activities 包，再找应用包下
     */
    private static String resolveClassName(Context context, String name) {
        // A simple name such as "HomeActivity" is tried as
        // com.soltetia.cartoon.activities.HomeActivity and then com.soltetia.cartoon.HomeActivity.
        // A dotted name is tried as is, then under the app package.
        String[] candidates = name.contains(".")
                ? new String[]{name, APP_PACKAGE + "." + name}
                : new String[]{ACTIVITY_PACKAGE + name, APP_PACKAGE + "." + name};
        for (String candidate : candidates) {
            try {
                // initialize=false loads the class without running its static initializers. A
                // class that exists but is not an Activity is skipped.
                Class<?> cls = Class.forName(candidate, false, context.getClassLoader());
                if (Activity.class.isAssignableFrom(cls)) {
                    return candidate;
                }
            } catch (ClassNotFoundException | LinkageError ignored) {
            }
        }
        // 其他包下的页面（如 video.activity.VideoPlayActivity）：按简单类名在清单声明的页面里找
        try {
            // The declared name only has to end with "." plus the given name, so both
            // "VideoPlayActivity" and "activity.VideoPlayActivity" match a declared name ending in
            // video.activity.VideoPlayActivity. When several names match, the first declared one
            // wins.
            ActivityInfo[] activities = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
            for (ActivityInfo info : activities != null ? activities : new ActivityInfo[0]) {
                if (info.name.endsWith("." + name)) {
                    return info.name;
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return null;
    }

    /**
     * 把路由参数放进 intent 的 extras
     */
    public static void putRouteParams(Intent intent, String routeParams) {
        if (intent == null || StringUtils.isBlank(routeParams)) {
            return;
        }
        String params = routeParams.trim();
        // Text starting with "{" is read as JSON; if parsing fails, it falls through to the
        // query-string parser below.
        if (params.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(params);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = json.opt(key);
                    // org.json yields Integer for whole numbers that fit an int, Long for larger
                    // ones and Double for decimals. So {"id":5} puts an int extra and {"p":1.5} a
                    // double. Nested objects and arrays are stored as their JSON text, and null
                    // values are skipped.
                    if (value instanceof Integer) {
                        intent.putExtra(key, (Integer) value);
                    } else if (value instanceof Long) {
                        intent.putExtra(key, (Long) value);
                    } else if (value instanceof Boolean) {
                        intent.putExtra(key, (Boolean) value);
                    } else if (value instanceof Double) {
                        intent.putExtra(key, (Double) value);
                    } else if (value != null && value != JSONObject.NULL) {
                        intent.putExtra(key, value.toString());
                    }
                }
                // A parsed JSON object never goes through putParam, so its keys are used
                // literally, with no IntentKey lookup and no prefix typing.
                return;
            } catch (Exception e) {
                Logger.error("RouterUtil: bad route params " + params);
            }
        }
        // Accepts a leading "?" as in a URL query.
        if (params.startsWith("?")) {
            params = params.substring(1);
        }
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without "=" or with an empty name are skipped. Splitting happens before
            // decoding, so "STR_WEB_AD_URL=a%26b" keeps its value intact as "a&b".
            if (eq > 0) {
                putParam(intent, Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
            }
        }
    }

    /**
     * name 为 AppConfig.IntentKey 的常量名（如 INT_WEB_TYPE）时取常量值作为 extra 的 key，
     * 否则 name 本身就是 key；前缀 INT_/LONG_/BOOL_ 决定 extra 的类型，其余为字符串。
     */
    private static void putParam(Intent intent, String name, String value) {
        String key = name;
        try {
            // Reflection reads a public static field with that name. A missing field throws and
            // leaves the name itself as the key, and non-String constants are ignored.
            Object constant = AppConfig.IntentKey.class.getField(name).get(null);
            if (constant instanceof String) {
                key = (String) constant;
            }
        } catch (Exception ignored) {
        }
        try {
            // The type comes from the parameter name, not the resolved key. "INT_WEB_TYPE=3" puts
            // int 3 under the constant's value, while "BOOL_X=yes" puts false, because
            // parseBoolean accepts only "true" in any case.
            if (name.startsWith("INT_")) {
                intent.putExtra(key, Integer.parseInt(value.trim()));
                return;
            } else if (name.startsWith("LONG_")) {
                intent.putExtra(key, Long.parseLong(value.trim()));
                return;
            } else if (name.startsWith("BOOL_")) {
                intent.putExtra(key, Boolean.parseBoolean(value.trim()));
                return;
            }
        } catch (NumberFormatException e) {
            Logger.error("RouterUtil: bad number for " + name + ": " + value);
        }
        // Also reached after an unparsable number, so such a value is stored as a String under the
        // same key.
        intent.putExtra(key, value);
    }

    public static void putExtras(Intent intent, String params) {
        putRouteParams(intent, params);
    }

    public static void putParameters(Intent intent, String params) {
        putRouteParams(intent, params);
    }

    public static void parseParams(Intent intent, String params) {
        putRouteParams(intent, params);
    }

    public static void jump(Context context, String routeUrl, String routeParams) {
        open(context, routeUrl, routeParams);
    }

    public static void jumpTo(Context context, String routeUrl, String routeParams) {
        open(context, routeUrl, routeParams);
    }

    public static void navigate(Context context, String routeUrl, String routeParams) {
        open(context, routeUrl, routeParams);
    }

    public static void openRoute(Context context, String routeUrl, String routeParams) {
        open(context, routeUrl, routeParams);
    }

    public static void route(Context context, String routeUrl, String routeParams) {
        open(context, routeUrl, routeParams);
    }

    public static void startRoute(Context context, String routeUrl, String routeParams) {
        open(context, routeUrl, routeParams);
    }

    public static void skipRoute(Context context, String routeUrl, String routeParams) {
        open(context, routeUrl, routeParams);
    }

    /**
     * router 的 host 为页面，path 为参数
     */
    public static void openRouter(Context context, String host, String path) {
        open(context, host, path);
    }

    /**
     * 外部链接带入的模块（actionActivity）
     */
    public static void routeModule(Context context, String moduleStrId) {
        // Splits at the first "?": "Page?INT_A=1" opens route "Page" with params "INT_A=1", and
        // without a "?" the params are null. A null id reaches open, which returns at once.
        int q = moduleStrId == null ? -1 : moduleStrId.indexOf('?');
        open(context, q < 0 ? moduleStrId : moduleStrId.substring(0, q), q < 0 ? null : moduleStrId.substring(q + 1));
    }
}
