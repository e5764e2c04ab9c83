/*
 * Holds the password-reset form for email or phone mode. Each setter stores one field and
 * recomputes two enable flags, and `resetType` decides which identifier the checks and the network
 * calls use. `sendVerifyCode` and `resetPassword` read the stored fields with `!!`, so the fields
 * of the current mode must be set first. The shared `resetCallback` sets `finished` only when the
 * server's `isSuccess` reads 1.
 */
package com.soltetia.cartoon.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.getStringRes
import com.soltetia.cartoon.common.ext.showToast
import com.soltetia.cartoon.common.ext.toReadOnly
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.module.http.MHRApiClient

class RetrievePasswordViewModel(context: Application) : BaseLoginViewModel(context) {

    private var email: String? = null
    private var phone: String? = null
    private var verifyCode: String? = null
    private var password: String? = null
    /**
     * Starts at "+86" and is publicly writable. `formattedAreaCode` reads its current value at
     * each call, so a later change applies to the next send or reset.
     */
    var areaCode: MutableLiveData<String> = MutableLiveData("+86")


    private val _resetType = MutableLiveData("email")
    val resetType: LiveData<String> = _resetType.toReadOnly()

    private val _enableReset = MutableLiveData(false)
    val enableReset: LiveData<Boolean> = _enableReset.toReadOnly()

    private val _enableGetVerifyCode = MutableLiveData(false)
    val enableGetVerifyCode: LiveData<Boolean> = _enableGetVerifyCode.toReadOnly()


    /**
     * 是否是邮箱玩法
     */
    fun isEmailType(): Boolean {
        // Any value other than "phone" counts as email mode, including null. `setPageType` only
        // ever stores these two values.
        return _resetType.value != "phone"
    }


    private fun checkEnableRegister() {
        if (isEmailType()) {
            _enableReset.value = !email.isNullOrEmpty()
                    && !verifyCode.isNullOrEmpty()
                    && (password?.length ?: 0) >= 6

            _enableGetVerifyCode.value = !email.isNullOrEmpty()
        } else {
            _enableReset.value = !phone.isNullOrEmpty()
                    && !verifyCode.isNullOrEmpty()
                    && (password?.length ?: 0) >= 6

            _enableGetVerifyCode.value = !phone.isNullOrEmpty()
        }
    }

    /**
     * 设置当前页面玩法
     */
    fun setPageType(type: String) {
        // Any type other than "phone" becomes "email". The flags are recomputed because the
        // checked identifier changes. Values typed in the other mode stay stored.
        _resetType.value = if (type == "phone") "phone" else "email"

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

    fun setVerifyCode(verifyCode: String) {
        this.verifyCode = verifyCode
        checkEnableRegister()
    }

    fun setPassword(password: String) {
        this.password = password
        checkEnableRegister()
    }

    /**
     * 当前区号的格式化结果
     */
    fun formattedAreaCode(): String {
        return getFormatAreaCode(areaCode.value)
    }

    /**
     * `email!!` or `phone!!` throws if that identifier was never set. A true `enableGetVerifyCode`
     * means it is non-empty. Email mode sends the `FORGET_PASSWORD` purpose, and phone mode sends
     * the formatted area code.
     */
    fun sendVerifyCode(imageCode: String) {
        if (isEmailType()) {
            sendEmailCode(email!!, EmailCodeType.FORGET_PASSWORD, imageCode)
        } else {
            sendPhoneCode(
                formattedAreaCode(),
                phone!!,
                imageCode
            )
        }
    }

    /**
     * All three fields of the current mode must be set, which a true `enableReset` ensures. The
     * email call passes the password before the code, while the phone call passes the code before
     * the password.
     */
    fun resetPassword() {
        loadingChange.toastData.value = "..."
        if (isEmailType()) {
            MHRApiClient.resetPasswordByEmail(
                email!!,
                password!!,
                verifyCode!!,
                resetCallback
            )
        } else {
            MHRApiClient.resetPasswordByPhone(
                formattedAreaCode(),
                phone!!,
                verifyCode!!,
                password!!,
                resetCallback
            )
        }
    }

    /**
     * One callback object is created with the view model and reused by both reset calls.
     */
    private val resetCallback = object : LoginHttpCallback<HashMap<String, Any>>(this) {
        override fun onSuccess(bean: HashMap<String, Any>?) {
            // This is set true on every reply reaching `onSuccess`, before the body is checked.
            loadingChange.loadingStateData.value = true
            if (bean == null) {
                handleFailure(getStringRes(R.string.request_fail))
                return
            }

            // The value is compared through its text form, so a missing `isSuccess` key counts as
            // failure.
            val isSuccess = bean["isSuccess"]?.toString()?.toInt() == 1
            if (isSuccess) {
                showToast(R.string.reset_pwd_success)
                finished.value = true
            } else {
                handleFailure(StringUtils.toStringOrEmpty(bean["message"]))
            }
        }
    }

}
