/*
 * Turns a deep-link string into a launch of HomeActivity. It URL-decodes the string, accepts only
 * the app's own scheme, passes everything after :// as the actionActivity extra, and finishes the
 * calling activity.
 */
package com.soltetia.cartoon.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.activities.HomeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LogoAtyUtil {
    /**
     * Deal with the DeepLink page
     *
     * @return true if HomeActivity was started with the deep link
     */
    public static boolean handleDeepLink(Activity activity, String schemeString) {
        if (activity == null || StringUtils.isBlank(schemeString)) {
            return false;
        }
        try {
            // A malformed escape such as a lone % throws IllegalArgumentException, and the string
            // is then used undecoded.
            schemeString = URLDecoder.decode(schemeString, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {

        }

        String auth = Uri.parse(schemeString).getScheme() + "://";
        if ("manhuaren_mhrread://".equals(auth) && schemeString.length() > auth.length()) {
            String host = schemeString.substring(auth.length());
            if (!host.startsWith("start")) {
                Intent intent = new Intent(activity, HomeActivity.class);
                intent.setAction(Intent.ACTION_VIEW);
                intent.putExtra("actionActivity", host);
                activity.startActivity(intent);
                activity.finish();
                return true;
            }
        }
        return false;
    }
}
