/*
 * Holds the state of a phone-and-code login screen: setPhone and setVerifyCode update the login
 * and send-code enable flags, sendVerifyCode requests a code, and login posts the number, the
 * formatted area code and the code. On success the returned user is tagged, saved and its existPwd
 * flag read, and then sendAccountInfo may report a VIP event before handing off to the base class
 * with a success text.
 */
package com.soltetia.cartoon.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.MHRUserBean
import com.soltetia.cartoon.bean.event.RechargeVIPEventBean
import com.soltetia.cartoon.common.ext.asLiveData
import com.soltetia.cartoon.common.ext.resString
import com.soltetia.cartoon.common.third.ClickRecordUtil
import com.soltetia.cartoon.common.utils.AdUtil
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.module.statistics.HttpAgent

class PhoneLoginViewModel(context: Application) : BaseLoginViewModel(context) {

    var areaCode: MutableLiveData<String> = MutableLiveData("+86")
    /**
     * Set from the login result: true only when the server reports existPwd as 1.
     */
    var existPwd: Boolean = false
    private var phone: String = ""
    private var verifyCode: String = ""
    private var vipSource = 0

    private val _enableGetVerifyCode = MutableLiveData(false)
    val enableGetVerifyCode: LiveData<Boolean> = _enableGetVerifyCode.asLiveData()

    private val _enableLogin = MutableLiveData(false)
    val enableLogin: LiveData<Boolean> = _enableLogin.asLiveData()

    var agree = false

    private val formattedAreaCode: String
        get() {
            return getFormatAreaCode(areaCode.value)
        }

    /**
     * Login needs both the number and the code, while sending a code needs only the number.
     */
    private fun checkEnableLogin() {
        _enableLogin.value = phone.isNotEmpty() && verifyCode.isNotEmpty()
        _enableGetVerifyCode.value = phone.isNotEmpty()
    }

    fun setPhone(phoneNum: String) {
        phone = phoneNum
        checkEnableLogin()
    }

    fun setVerifyCode(verifyCode: String) {
        this.verifyCode = verifyCode
        checkEnableLogin()
    }

    fun sendVerifyCode(imageCode: String) {
        sendPhoneCode(
            formattedAreaCode,
            phone,
            imageCode
        )
    }

    fun login() {
        getLoadingChange().toastData.value = "登录中..."
        MHRApiClient.phoneLogin(phone, formattedAreaCode, verifyCode, object : LoginHttpCallback<MHRUserBean>(this) {

            override fun onSuccess(bean: MHRUserBean?) {
                super.onSuccess(bean)
                getLoadingChange().loadingStateData.value = true
                // The login is recorded before the null check, so it is logged even when the
                // server returns no user.
                ClickRecordUtil.recordLogin(
                    context,
                    false
                )
                if (bean == null) {
                    handleFailure(R.string.str_login_error.resString())
                    return
                }
                // userType is set to 1 before the bean is saved, so the stored record carries that
                // value.
                bean.userType = 1
                // Stores the entered number without its area code under "user_name".
                SaveSharedPerencesController.putString("user_name", phone)
                UserInfoController.saveUserInfo(bean)
                // Ad configuration is set up only after the new user has been saved.
                AdUtil.initApplovinConfig()
                existPwd = bean.existPwd == 1
                sendAccountInfo(bean)
            }
        })
    }

    /**
     * When vipSource is non-zero, event 140 is tracked with 1 for a VIP user and 2 otherwise; in
     * every case the base sendAccountInfo then receives the user and the login success text.
     */
    fun sendAccountInfo(result: MHRUserBean) {
        if (vipSource != 0) {
            // result.vip may be null; only a non-null vip that reports isVip counts as VIP.
            val b = result.vip != null && result.vip.isVip()
            val beanEventVip = RechargeVIPEventBean((if (b) 1 else 2), vipSource, 1, 1, null)
            HttpAgent.trackBean(140, beanEventVip, true)
        }
        val string = context.resources.getString(R.string.str_self_login_success)
        super.sendAccountInfo(result, string)
    }
}
