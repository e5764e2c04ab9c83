/*
 * Shared base for login and registration screens. It formats area codes and checks whether an
 * email or phone number is already registered, caching answers per instance. It sends email or
 * phone verification codes guarded by an image code, announces a successful login, and shows
 * failures as toasts. The check methods either return a cached answer at once or return null while
 * a request runs. When the request succeeds they fill the cache and set retrySendVerifyCode, so
 * the screen can call again and get the cached answer. Every request callback, on failure, goes
 * through handleFailure, which sets loadingStateData to true and toasts any message.
 */
package com.soltetia.cartoon.viewmodel

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.MHRUserBean
import com.soltetia.cartoon.common.ext.asReadOnly
import com.soltetia.cartoon.common.ext.getResString
import com.soltetia.cartoon.common.ext.showToastRes
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.common.utils.ToastUtils
import com.soltetia.cartoon.fragments.home.HomeModularFragment
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.jeremyliao.liveeventbus.LiveEventBus
import com.brinotor.http.exception.HttpException

/**
 * 描述: 登录ViewModel
 */
open class BaseLoginViewModel(val context: Application) : BaseViewModel() {

    /**
     * The int value of each entry is what sendEmailCode sends to the server.
     */
    enum class EmailCodeType(val type: Int) {
        REGISTER(0),    //注册邮箱
        FORGET_PASSWORD(1),     //忘记密码
        CHANGE_OLD_EMAIL(2),    //验证老邮箱
        CHANGE_NEW_EMAIL(3),    //验证新邮箱
        BIND_EMAIL(4),          //绑定邮箱
    }

    /**
     * 图片验证码
     */
    var imageCode: String? = null

    /**
     * 验证码按钮是否可点击
     */
    val sendCodeEnable = MutableLiveData(false)

    /**
     * Set to true after a check caches an answer or an image code is rejected, telling the screen
     * to retry its action.
     */
    private val _retrySendVerifyCode: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * 重新发送验证码
     */
    val retrySendVerifyCode: LiveData<Boolean> = _retrySendVerifyCode.asReadOnly()

    /**
     * Keys are either an email or the area code joined to the phone number, and values are true
     * when the account is registered. Entries are never removed while the ViewModel lives.
     */
    private val accountVerifyExitMap = HashMap<String, Boolean>()

    /**
     * 登录成功
     */
    val finished = MutableLiveData(false)

    /**
     * 获取国际区号
     */
    fun getFormatAreaCode(areaCode: String?): String {
        // Only input containing '+' is used, with every '+' stripped, so "+852" gives "852". A
        // null, empty or plus-less code gives "86".
        var result = "86"
        if (!areaCode.isNullOrEmpty() && areaCode.indexOf("+") >= 0) {
            result = areaCode.replace(Regex("\\+"), "")
        }
        return result
    }

    /**
     * 校验邮箱是否已存在
     * 已校验过时返回缓存结果：已存在返回true，未注册返回false
     * 未校验过时发起校验请求并返回null
     */
    protected fun checkEmailHasExit(email: String): Boolean? {
        if (accountVerifyExitMap.containsKey(email)) {
            // Only non-null Booleans are ever stored, so a present key always has a value.
            return accountVerifyExitMap[email]!!
        }

        // Returns null at once while the request runs. The answer arrives later through the cache
        // and retrySendVerifyCode.
        MHRApiClient.verifyRegisterEmail(
            email,
            object : LoginHttpCallback<HashMap<String, Any>>(this) {
                override fun onSuccess(bean: HashMap<String, Any>?) {
                    if (bean == null) {
                        handleFailure(getResString(R.string.account_verify_fail))
                        return
                    }

                    // isSuccess 1 means the email is unregistered and caches false. Otherwise
                    // exist 1 caches true. Any other reply only shows its message, so nothing is
                    // cached and the next call asks again.
                    if (StringUtils.parseIntSafe(bean["isSuccess"]) == 1) {
                        //邮箱未注册
                        accountVerifyExitMap[email] = false
                        _retrySendVerifyCode.value = true
                    } else {
                        //邮箱已注册
                        if (StringUtils.parseIntSafe(bean["exist"]) == 1) {
                            accountVerifyExitMap[email] = true
                            _retrySendVerifyCode.value = true
                        } else {
                            //校验失败
                            handleFailure(
                                StringUtils.toStringOrDefault(
                                    bean["message"],
                                    getResString(R.string.account_verify_fail)
                                )
                            )
                        }
                    }
                }
            })

        return null
    }

    /**
     * 校验手机号是否已注册
     * 已校验过时返回缓存结果：已注册返回true，未注册返回false
     * 未校验过时发起校验请求并返回null
     */
    protected fun checkPhoneHasExit(areaCode: String, phone: String): Boolean? {
        val phoneExitKey = "${areaCode}${phone}"
        if (accountVerifyExitMap.containsKey(phoneExitKey)) {
            return accountVerifyExitMap[phoneExitKey]!!
        }

        MHRApiClient.verifyPhoneRegister(areaCode, phone,
            object : LoginHttpCallback<HashMap<String, Any>>(this) {
                override fun onSuccess(bean: HashMap<String, Any>?) {
                    if (bean == null) {
                        handleFailure(getResString(R.string.account_verify_fail))
                        return
                    }

                    // Only 1 or 0 is cached. Any other value shows the failure message and leaves
                    // the key uncached.
                    val isRegister = StringUtils.parseIntSafe(bean["isRegister"])
                    if (isRegister == 1 || isRegister == 0) {
                        accountVerifyExitMap[phoneExitKey] = isRegister == 1
                        _retrySendVerifyCode.value = true
                    } else {
                        handleFailure(
                            StringUtils.toStringOrDefault(
                                bean["message"],
                                getResString(R.string.account_verify_fail)
                            )
                        )
                    }
                }
            })
        return null
    }

    /**
     * 接口异常回调类型
     */
    protected abstract class LoginHttpCallback<T>(val model: BaseLoginViewModel) :
        MHRCallbackListener<T>() {
        /**
         * Both failure paths hand off to the owning model, so each one ends loading and toasts the
         * same way.
         */
        override fun onFailure(e: HttpException?) = model.handleFailure(e)
        override fun onCustomException(errorCode: String?, message: String?) =
            model.handleFailure(message)
    }

    /**
     * 图片验证码错误
     */
    protected open fun onImageCodeInvalid() {
        // Clearing imageCode makes the next send require a freshly entered image code.
        getLoadingChange().loadingStateData.value = true
        imageCode = null
        _retrySendVerifyCode.value = true
    }

    /**
     * 发送登录成功事件，并通过广播通知SelfFragment
     */
    open fun sendAccountInfo(result: MHRUserBean, message: String) {
        // Posts three bus events and sets the home fragment's static refresh flag. It then copies
        // the message into the user bean and broadcasts it to this app's package only, and finally
        // sets finished. Note that the passed-in bean is changed by this call.
        LiveEventBus.get<String>("page_event_open_vip").post("event_login_success")
        LiveEventBus.get<Boolean>("event_login_success").post(true)
        LiveEventBus.get<Boolean>("event_refresh_ad_data").post(true)
        HomeModularFragment.IS_VIP_REFRESH = true
        val loginSuccessIntent = Intent()
        loginSuccessIntent.action = "com.soltetia.cartoon.fragments.SelfFragment"
        loginSuccessIntent.setPackage(context.packageName)
        val loginBundle = Bundle()
        result.message = message
        loginBundle.putSerializable("loginSuccess", result)
        loginSuccessIntent.putExtras(loginBundle)
        context.sendBroadcast(loginSuccessIntent)
        finished.value = true
    }

    protected fun sendEmailCode(email: String, type: EmailCodeType, imageCode: String) {
        // Keeps the image code for later use and shows a sending toast before the request starts.
        this.imageCode = imageCode
        getLoadingChange().toastData.value = "发送中..."

        MHRApiClient.sendEmailCode(email, type.type, imageCode,
            object : LoginHttpCallback<HashMap<String, Any>>(this) {
                override fun onSuccess(body: HashMap<String, Any>?) {
                    // Loading ends before the body is checked, so it also ends when the body is
                    // null. Replies are checked in order: isSuccess 1 toasts and enables the code
                    // button, errorType 2 is treated as a wrong image code, and anything else
                    // toasts the server message or a default text.
                    getLoadingChange().loadingStateData.value = true
                    if (body == null) return

                    if (body["isSuccess"]?.toString()?.toInt() == 1) {
                        //发送成功
                        R.string.str_code_send_email.showToastRes()
                        sendCodeEnable.value = true
                    } else if (body["errorType"]?.toString()?.toInt() == 2) {
                        //图形验证码错误
                        onImageCodeInvalid()
                    } else {
                        handleFailure(
                            StringUtils.toStringOrDefault(
                                body["message"], "获取验证码失败"
                            )
                        )
                    }
                }
            })
    }

    protected fun sendPhoneCode(areaCode: String, phone: String, imageCode: String) {
        this.imageCode = imageCode
        getLoadingChange().toastData.value = "发送中..."

        // Follows the same flow as sendEmailCode, but also passes the phoneCodeVerify rule.
        MHRApiClient.sendPhoneCodeV2(
            areaCode, phone, imageCode, phoneCodeVerify,
            object : LoginHttpCallback<HashMap<String, Any>>(this) {
                override fun onSuccess(body: HashMap<String, Any>?) {
                    getLoadingChange().loadingStateData.value = true
                    if (body == null) return

                    if (body["isSuccess"]?.toString()?.toInt() == 1) {
                        //发送成功
                        R.string.str_code_send_phone.showToastRes()
                        sendCodeEnable.value = true
                    } else if (body["errorType"]?.toString()?.toInt() == 2) {
                        //图形验证码错误
                        onImageCodeInvalid()
                    } else {
                        handleFailure(
                            StringUtils.toStringOrDefault(
                                body["message"], "获取验证码失败"
                            )
                        )
                    }
                }
            })
    }

    /**
     * Loading ends even when e is null. A toast appears only when an exception is given.
     */
    fun handleFailure(e: HttpException?) {
        getLoadingChange().loadingStateData.value = true
        e?.run {
            ToastUtils.showAppTypedToast(
                StringUtils.toStringOrEmpty(errorMessage),
                ToastUtils.ToastPersonType.FAILURE
            )
        }
    }

    /**
     * Loading ends even for a null message, which shows no toast.
     */
    fun handleFailure(message: String?) {
        getLoadingChange().loadingStateData.value = true
        message?.run {
            ToastUtils.showAppTypedToast(
                StringUtils.toStringOrEmpty(this),
                ToastUtils.ToastPersonType.FAILURE
            )
        }
    }

    /**
     * 通过配置获取注册验证规则
     */
    val phoneCodeVerify: Int by lazy {
        // Read once on first access from shared preferences under "register_rule", defaulting to
        // 1. Later changes to that preference are not seen by this instance.
        SaveSharedPerencesController.getIntOrDefault("register_rule", 1)
    }
}
