/*
 * Runs WeChat OAuth login in three steps and reports the outcome to a LoginCallback. startLogin
 * stores a WechatAuthCallback on the application object and sends an auth request. When the
 * authorization code arrives through that listener, onComplete requests an access token,
 * TokenCallback requests the user profile, and UserInfoCallback hands back the openid, nickname
 * and avatar URL. Token and profile failures go back through the listener the application
 * currently holds. initWxApi must run first, or startLogin only shows a toast.
 */
package com.soltetia.cartoon.common.utils

import android.content.Context
import com.soltetia.cartoon.base.BaseActivity
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.module.http.ApiRequests
import com.soltetia.cartoon.module.http.callback.ThirdPartyCallbackListener
import com.soltetia.cartoon.module.recharge.RechargeController
import com.soltetia.cartoon.module.share.tencent.WeChatBean
import com.soltetia.cartoon.module.share.tencent.WeChatTokenBean
import com.brinotor.http.exception.HttpException
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WechatLoginUtil {
    /**
     * Created once by initWxApi and then shared by every login; it stays null until then.
     */
    private var wxApi: IWXAPI? = null

    fun initWxApi(context: Context) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        }
    }

    fun isRechargeSupported(context: Context): Boolean = RechargeController.j(context)

    fun startLogin(activity: BaseActivity, callback: LoginCallback) {
        if (wxApi != null) {
            activity.showToast("正在跳转登录操作…")

            // This must be set before sendReq, because the auth result is delivered to this
            // application-wide listener, and later token and profile failures also call its
            // onError; each new login replaces the previous listener.
            ManhuarenApplication.getInstance().wechatCallBackListener =
                    WechatAuthCallback(activity, callback)

            wxApi!!.registerApp("YOUR_WECHAT_APP_ID")

            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "manhuaren_state"
            wxApi!!.sendReq(req)
        } else {
            activity.showToast("授权失败,请检查是否安装微信")
        }
    }

    private fun requestAccessToken(
            activity: BaseActivity,
            url: String,
            callback: LoginCallback
    ) = ApiRequests.requestThirdParty(url, TokenCallback(activity, callback))

    private fun requestUserInfo(
            activity: BaseActivity,
            url: String,
            callback: LoginCallback
    ) = ApiRequests.requestThirdParty(url, UserInfoCallback(activity, callback))

    class WechatAuthCallback(private val activity: BaseActivity, private val callback: LoginCallback) : ManhuarenApplication.WechatCallBackListener {

        override fun onCancel() {
            activity.dismissCircularProgress()
            activity.showToast("授权操作已取消")
            callback.onResult(8)
        }

        // Receives the authorization code and exchanges it for an access token; the progress
        // indicator shown here is dismissed by onCancel or onError.
        override fun onComplete(code: String) {
            activity.showToast("正在授权…")
            activity.showCircularProgress()

            val appSecret = "YOUR_WECHAT_APP_SECRET"
            val url = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                    "appid=YOUR_WECHAT_APP_ID&secret=$appSecret&grant_type=authorization_code&code=$code"
            activity.runOnUiThread { requestAccessToken(activity, url, callback) }
        }

        override fun onError() {
            activity.dismissCircularProgress()
            activity.showToast("授权失败")
            callback.onResult(8)
        }
    }

    class TokenCallback(private val activity: BaseActivity, private val callback: LoginCallback) : ThirdPartyCallbackListener<WeChatTokenBean>() {

        override fun onCustomException(errorCode: String, errorMessage: String) {
            // Reporting through the application's listener, normally the WechatAuthCallback set in
            // startLogin, runs its dismiss, toast and callback steps.
            ManhuarenApplication.getInstance().wechatCallBackListener?.onError()
        }

        override fun onFailure(result: HttpException) {
            ManhuarenApplication.getInstance().wechatCallBackListener?.onError()
        }

        override fun onSuccess(result: WeChatTokenBean?) {
            // The userinfo URL needs both access_token and openid, so a missing one is treated as
            // an error before any second request is made.
            if (result == null || StringUtils.isNullOrEmpty(result.access_token) || StringUtils.isNullOrEmpty(result.openid)) {
                ManhuarenApplication.getInstance().wechatCallBackListener?.onError()
                return
            }

            val url = "https://api.weixin.qq.com/sns/userinfo?access_token=${result.access_token}&openid=${result.openid}"
            requestUserInfo(activity, url, callback)
        }
    }

    class UserInfoCallback(private val activity: BaseActivity, private val callback: LoginCallback) : ThirdPartyCallbackListener<WeChatBean>() {
        override fun onCustomException(errorCode: String, errorMessage: String) {
            ManhuarenApplication.getInstance().wechatCallBackListener?.onError()
        }

        override fun onFailure(result: HttpException) {
            ManhuarenApplication.getInstance().wechatCallBackListener?.onError()
        }

        override fun onSuccess(result: WeChatBean?) {
            // A null profile dismisses progress and shows a toast here directly, without going
            // through the shared listener.
            if (result == null) {
                activity.dismissCircularProgress()
                activity.showToast("授权失败")
                return
            }

            // Missing profile fields are passed as empty strings, so the callback never receives
            // null for the openid, nickname or avatar URL.
            activity.runOnUiThread {
                callback.onResult(8, result.openid
                        ?: "", result.nickname ?: "", result.headimgurl ?: "")
            }
        }
    }
}
