/*
 * Holds the registration form and uses two stored integer settings to decide whether the user may
 * register by phone, by email or by either. Each setter stores its field and reruns
 * checkEnableRegister, which publishes whether the register and verify-code buttons are enabled
 * for the current register type. sendVerifyCode and register force-unwrap the fields for the
 * active type, so they depend on those enable flags being respected. A successful registration
 * saves the user, sets up the ad config and hands off to sendAccountInfo from BaseLoginViewModel.
 */
package com.soltetia.cartoon.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.MHRUserBean
import com.soltetia.cartoon.common.ext.asLiveData
import com.soltetia.cartoon.common.utils.AdUtil
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.module.save.UserInfoController

class RegisterViewModel(context: Application): BaseLoginViewModel(context) {
    companion object {
        const val PAGE_EMAIL_AND_PHONE = 0  // 邮箱、手机都可以
        const val PAGE_ONLY_EMAIL = 1  // 仅邮箱
        const val PAGE_ONLY_PHONE = 2  // 仅手机
    }

    /**
     * Holds only "phone" or "email", because setRegisterType maps any other string to "email".
     */
    private val _registerType = MutableLiveData("email")
    val registerType = asLiveData(_registerType)

    private val _enableRegister = MutableLiveData(false)
    val enableRegister = asLiveData(_enableRegister)
    private val _enableGetVerifyCode = MutableLiveData(false)
    val enableGetVerifyCode = asLiveData(_enableGetVerifyCode)

    /**
     * Changed only in init. It stays PAGE_EMAIL_AND_PHONE when the stored control mode is neither
     * 1 nor 2.
     */
    var pageType = PAGE_EMAIL_AND_PHONE
    /**
     * Public and mutable so the view can write the chosen area code. It is read through
     * getFormattedAreaCode.
     */
    var areaCode = MutableLiveData("+86")  // 区号
    var agree = false  // 同意协议
    private var email: String? = null
    private var phone: String? = null
    private var password: String? = null
    private var verifyCode: String? = null

    private val registerCallback = object : LoginHttpCallback<MHRUserBean>(this) {
        override fun onSuccess(bean: MHRUserBean?) {
            // Set before the null check, so it happens even when the response body is null.
            this@RegisterViewModel.loadingChange.loadingStateData.value = true
            bean ?: return
            bean.userType = 1
            UserInfoController.saveUserInfo(bean)
            AdUtil.initApplovinConfig()
            sendAccountInfo(bean, context.getString(R.string.str_register_and_login))
        }
    }

    init {
        // Control mode 1 allows only phone and mode 2 allows only email. Any other value allows
        // both and uses register_mode to pick the starting type.
        val controlMode = SaveSharedPerencesController.getIntOrDefault("register_controll_mode", PAGE_EMAIL_AND_PHONE)
        val registerMode = SaveSharedPerencesController.getIntOrDefault("register_mode", 0)
        when (controlMode) {
            1 -> {
                pageType = PAGE_ONLY_PHONE
                setRegisterType("phone")
            }
            2 -> {
                setRegisterType("email")
                pageType = PAGE_ONLY_EMAIL
            }
            else -> {
                // register_mode 0 starts on phone and 1 starts on email. Any other value keeps the
                // initial "email".
                when (registerMode) {
                    0 -> setRegisterType("phone")
                    1 -> setRegisterType("email")
                }
            }
        }
    }

    /**
     * Anything other than "phone" counts as email, including a null value.
     */
    fun isEmailType() = _registerType.value != "phone"

    fun setRegisterType(type: String) {
        _registerType.value = if (type == "phone") "phone" else "email"
        checkEnableRegister()
    }

    fun setEmail(email: String) {
        this.email = email
        checkEnableRegister()
    }

    fun setPhone(phoneNum: String) {
        this.phone = phoneNum
        checkEnableRegister()
    }

    fun setPassword(password: String) {
        this.password = password
        checkEnableRegister()
    }

    fun setVerifyCode(verifyCode: String) {
        this.verifyCode = verifyCode
        checkEnableRegister()
    }

    /**
     * A null areaCode value is passed straight to the inherited getFormatAreaCode.
     */
    fun getFormattedAreaCode(): String {
        return getFormatAreaCode(areaCode.value)
    }

    private fun checkEnableRegister() {
        if (isEmailType()) {
            _enableRegister.value = !email.isNullOrEmpty() && !verifyCode.isNullOrEmpty() && (password?.length ?: 0) >= 6
            _enableGetVerifyCode.value = !email.isNullOrEmpty()
        } else {
            // Same rule as the email branch, with the phone number in place of the email.
            _enableRegister.value = !phone.isNullOrEmpty() && !verifyCode.isNullOrEmpty() && (password?.length ?: 0) >= 6
            _enableGetVerifyCode.value = !phone.isNullOrEmpty()
        }
    }

    /**
     * 校验注册账号是否已存在
     */
    fun checkAccountExit(): Boolean? {
        // Returns null when the active field is null or empty, meaning no check was run, rather
        // than false.
        return if (isEmailType()) {
            email?.takeIf { it.isNotEmpty() }?.let { checkEmailHasExit(it) }
        } else {
            phone?.takeIf { it.isNotEmpty() }?.let {
                checkPhoneHasExit(getFormattedAreaCode(), it)
            }
        }
    }

    /**
     * 获取当前账号（注册用）
     */
    fun getCurrentAccount(): String? {
        return if (isEmailType()) {
            email
        } else {
            phone
        }
    }

    /**
     * 发送注册验证码
     */
    fun sendVerifyCode(imageCode: String) {
        if (isEmailType()) {
            // Throws if email is null, so call this only while enableGetVerifyCode is true.
            sendEmailCode(email!!, EmailCodeType.REGISTER, imageCode)
        } else {
            sendPhoneCode(getFormattedAreaCode(), phone!!, imageCode)
        }
    }

    /**
     * 注册
     */
    fun register() {
        loadingChange.toastData.value = "注册中..."
        if (isEmailType()) {
            // enableRegister being true for the current type means all three force-unwrapped
            // fields are set.
            MHRApiClient.registerByEmail(email!!, password!!, verifyCode!!, registerCallback)
        } else {
            MHRApiClient.registerByPhone(getFormattedAreaCode(), phone!!, password!!, verifyCode!!, registerCallback)
        }
    }
}
