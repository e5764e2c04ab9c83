/*
 * Backs a screen that sets a password and, when eventType is 4, also binds a phone number checked
 * by a code. refreshButtonState copies the three inputs into fields and recomputes the button
 * flag, so it has to run before setupPhoneAndPwd and sendCode, which read those fields.
 * setupPhoneAndPwd validates the inputs and then calls one of two server requests. Results come
 * back through a flag LiveData plus messageData, which carries either a string resource id or the
 * server's message text.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.user.ResultBean
import com.soltetia.cartoon.common.ext.asLiveData
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback

class PhonePdSetupViewModel : BaseViewModel() {

    var eventType: Int = 0
    /**
     * Passwords shorter than 6 characters are rejected in both modes.
     */
    private val minPwdLength: Int = 6
    /**
     * Stored without "+"; a value StringUtils.isEmpty accepts resets it to "86".
     */
    var areaCode = "86"
        set(value) {
            if (StringUtils.isEmpty(value)) {
                field = "86"
                return
            }
            // Only values carrying a "+" prefix are taken, with the "+" stripped
            if (value.indexOf("+") >= 0) {
                // Every "+" is removed, so "+852" is stored as "852".
                field = value.replace("\\+".toRegex(), "")
            }
        }

    private var phone = ""
    private var password = ""
    private var verifyCode = ""

    private val _sendCodeFlag = MutableLiveData<Boolean>()
    val sendCodeFlag: LiveData<Boolean> = _sendCodeFlag.asLiveData()

    private val _buttonState = MutableLiveData<Boolean>()
    val buttonState: LiveData<Boolean> = _buttonState.asLiveData()

    private val _setupFlag = MutableLiveData<Boolean>()
    val setupFlag: LiveData<Boolean> = _setupFlag.asLiveData()

    fun sendCode() {
        // Sends the fields last set by refreshButtonState, so the number has to be entered first.
        MHRApiClient.sendPhoneCode(areaCode, phone, object : HttpCallback<ResultBean>(this) {
            override fun onSuccess(result: ResultBean?) {
                super.onSuccess(result)
                // The flag is true only for a non-null result whose isSuccess is 1; a null result
                // gives false and a null message.
                _sendCodeFlag.value = result?.isSuccess == 1
                if (result != null && result.isSuccess == 1) {
                    messageData.value = R.string.str_code_send_phone
                } else {
                    messageData.value = result?.message
                }
            }
        })
    }

    fun setupPhoneAndPwd() {
        // Mode 4 checks the number, then the code, then the password length, and stops at the
        // first failure with its message.
        if (eventType == 4) {
            if (phone.isEmpty()) {
                messageData.value = R.string.phone_not_empty
                return
            }
            if (verifyCode.isEmpty()) {
                messageData.value = R.string.verifyCode_not_empty
                return
            }
            if (password.length < minPwdLength) {
                messageData.value = R.string.password_length_limit
                return
            }
            MHRApiClient.setPhoneAndPassword(
                phone, password, areaCode, verifyCode,
                object : HttpCallback<ResultBean>(this) {
                    override fun onSuccess(result: ResultBean?) {
                        super.onSuccess(result)
                        // Both the success flag and the server message are published, whatever the
                        // outcome.
                        _setupFlag.value = result?.isSuccess == 1
                        messageData.value = result?.message
                    }
                }
            )
        } else {
            // Other modes need only a password; any stored number and code are not sent.
            if (password.length < minPwdLength) {
                messageData.value = R.string.password_length_limit
                return
            }
            MHRApiClient.setPasswordSimple(password, object : HttpCallback<ResultBean>(this) {
                override fun onSuccess(result: ResultBean?) {
                    super.onSuccess(result)
                    _setupFlag.value = result?.isSuccess == 1
                    messageData.value = result?.message
                }
            })
        }
    }

    fun refreshButtonState(phone: String, password: String, verifyCode: String) {
        this.phone = phone
        this.password = password
        this.verifyCode = verifyCode
        // Mirrors the checks in setupPhoneAndPwd: in mode 4, a 5-character password keeps the
        // button off even when the number and code are filled.
        _buttonState.value = if (eventType == 4) {
            phone.isNotEmpty() && verifyCode.isNotEmpty() && password.length >= minPwdLength
        } else {
            password.length >= minPwdLength
        }
    }
}
