/*
 * Exposes two methods to JavaScript in a WebView for SlideVerifyDialog. getConfig returns a JSON
 * string of client settings, the user id, API hosts and request headers. onSlideVerify passes the
 * page's verification result back to the dialog.
 */
package com.soltetia.cartoon.common.dialog

import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSONObject
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.common.utils.FusedLocationUtil
import com.soltetia.cartoon.module.http.util.HttpHeadUtils
import com.soltetia.cartoon.module.http.util.URLs
import com.soltetia.cartoon.module.save.UserInfoController

class JsBridge(private val dialog: SlideVerifyDialog) {

    @JavascriptInterface
    fun getConfig(): String? {
        val jsonObject = JSONObject()
        jsonObject["os"] = "android"
        jsonObject["appkey"] = "YOUR_APP_KEY"
        jsonObject["secret"] = "YOUR_APP_SECRET"
        // A negative stored id falls back to getDefaultUserId.
        if (UserInfoController.getUserId() < 0) {
            jsonObject["userID"] = UserInfoController.getDefaultUserId()
        } else {
            jsonObject["userID"] = UserInfoController.getUserId()
        }
        jsonObject["clubApiServer"] = URLs.emptyHost
        jsonObject["mangaApiServer"] = URLs.mangaBaseUrl


        val headers: MutableMap<String, String> = HashMap()
        headers.putAll(HttpHeadUtils.getCommonHttpHead())
        // The user-agent object is serialized to a JSON string; these keys overwrite any
        // same-named common headers.
        headers["X-Yq-Yqci"] = com.alibaba.fastjson.JSON.toJSONString(ManhuarenApplication.getInstance().yqUserAgent)
        headers["X-Yq-Yqpp"] =
            FusedLocationUtil.getLocationInfo()


        jsonObject["head"] = headers
        return jsonObject.toString()
    }

    /**
     * WebView invokes interface methods on its own bridge thread, not the main thread, so the
     * dialog's handler receives the call there.
     */
    @JavascriptInterface
    fun onSlideVerify(errorCode: String, data: String) {
        dialog.onSlideVerify(errorCode, data)
    }

}
