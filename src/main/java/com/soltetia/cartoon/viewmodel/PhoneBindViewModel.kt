/*
 * Drives a phone-binding screen in one of three modes held in bindType: binding a first number,
 * verifying the current number, and binding a replacement number. The screen feeds setPhone and
 * setVerifyCode, which recompute the two enable flags, requests codes through sendVerifyCode, and
 * calls commit, which picks the server request by the current mode. A successful check of the old
 * number stores that number, its area code and the server's key, then clears the inputs and moves
 * to the replacement mode, so the later modifyBindPhone call can send all three back. A successful
 * bind updates the saved user info, then either ends the screen or publishes a message for a
 * dialog.
 */
package com.soltetia.cartoon.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.BindPhoneBean
import com.soltetia.cartoon.common.ext.asLiveData
import com.soltetia.cartoon.common.ext.resString
import com.soltetia.cartoon.common.ext.showToast
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.save.UserInfoController

class PhoneBindViewModel(context: Application) : BaseLoginViewModel(context) {

    /**
     * Public and mutable so the screen can write the chosen code; formattedAreaCode reads it on
     * every access, so a change made after verifying applies to the next request.
     */
    var areaCode: MutableLiveData<String> = MutableLiveData("+86")
    private var _phone = ""
    private var verifyCode = ""
    /**
     * These three are filled only after the old number passes verification, and are sent only with
     * the replacement request.
     */
    private var oldAreaCode = ""
    private var oldPhone = ""
    private var oldPhoneKey = ""

    /**
     * Starts in PAGE_BIND; initOldPhone moves it to PAGE_VERIFY_OLD, and a successful old-number
     * check moves it to PAGE_VERIFY_BIND.
     */
    private val _bindType: MutableLiveData<Int> = MutableLiveData(PAGE_BIND)
    val bindType: LiveData<Int> = _bindType.asLiveData()

    private val _enableGetVerifyCode = MutableLiveData(false)
    val enableGetVerifyCode: LiveData<Boolean> = _enableGetVerifyCode.asLiveData()

    private val _enableBind = MutableLiveData(false)
    val enableBind: LiveData<Boolean> = _enableBind.asLiveData()

    private val _bindDialogSuccessMessage = MutableLiveData<String>()
    val bindDialogSuccessMessage: LiveData<String> = _bindDialogSuccessMessage.asLiveData()

    /**
     * Masked form of the current number from StringUtils.hidePhoneNumber, for display.
     */
    val entryPhone: String
        get() = StringUtils.hidePhoneNumber(_phone)

    val formattedAreaCode: String
        get() {
            return getFormatAreaCode(areaCode.value)
        }

    /**
     * Binding needs both a number and a code, while requesting a code needs only a number: with a
     * number typed and the code still empty, only the code button is enabled.
     */
    private fun checkEnableBind() {
        _enableBind.value = verifyCode.isNotEmpty() && _phone.isNotEmpty()
        _enableGetVerifyCode.value = _phone.isNotEmpty()
    }

    /**
     * Returns the mode the screen should show; a null or empty number leaves the mode unchanged,
     * otherwise the number is preloaded and checkEnableBind runs so the code button is enabled at
     * once.
     */
    fun initOldPhone(originPhone: String?) : Int? {
        if (originPhone.isNullOrEmpty()) return _bindType.value
        _phone = originPhone
        _bindType.value = PAGE_VERIFY_OLD
        checkEnableBind()
        return _bindType.value
    }

    fun setPhone(phone: String) {
        _phone = phone
        checkEnableBind()
    }

    /**
     * Returns null when no number is entered, so callers can tell "nothing to check" apart from
     * the answer of checkPhoneHasExit.
     */
    fun checkNewPhoneExit(): Boolean? {
        if (_phone.isEmpty()) return null
        return checkPhoneHasExit(formattedAreaCode, _phone)
    }

    fun setVerifyCode(code: String) {
        verifyCode = code
        checkEnableBind()
    }

    fun sendVerifyCode(imageCode: String) {
        sendPhoneCode(
            formattedAreaCode,
            _phone,
            imageCode
        )
    }

    fun commit() {
        getLoadingChange().toastData.value = "..."
        // Any value other than the two verify modes, null included, falls through to a plain
        // first-time bind.
        when (_bindType.value) {
            PAGE_VERIFY_OLD -> MHRApiClient.verifyPhoneCode(
                formattedAreaCode,
                _phone,
                phoneCodeVerify,
                verifyCode,
                "195bd0b311cb2",
                object : LoginHttpCallback<HashMap<String, Any>>(this) {
                    override fun onSuccess(result: HashMap<String, Any>?) {
                        getLoadingChange().loadingStateData.value = true
                        if (result == null) {
                            handleFailure(R.string.verify_fail.resString())
                            return
                        }
                        // A result without a key leaves every field alone, so the screen stays on
                        // verifying the old number.
                        val key = result["key"] ?: return
                        // Old phone verified: remember it and switch to binding a new number
                        oldPhone = _phone
                        oldAreaCode = formattedAreaCode
                        oldPhoneKey = key.toString()
                        // Inputs and flags are cleared so the new-number page starts empty and its
                        // buttons stay off until fresh input arrives through setPhone and
                        // setVerifyCode.
                        _phone = ""
                        verifyCode = ""
                        _bindType.value = PAGE_VERIFY_BIND
                        _enableGetVerifyCode.value = false
                        _enableBind.value = false
                    }
                })
            PAGE_VERIFY_BIND -> MHRApiClient.modifyBindPhone(
                formattedAreaCode,
                _phone,
                phoneCodeVerify,
                verifyCode,
                "195bd0b311cb2",
                oldAreaCode,
                oldPhone,
                oldPhoneKey,
                object : LoginHttpCallback<HashMap<String, Any>>(this) {
                    override fun onSuccess(result: HashMap<String, Any>?) {
                        getLoadingChange().loadingStateData.value = true
                        if (result == null) {
                            handleFailure(R.string.str_bind_fail.resString())
                            return
                        }
                        // isSuccess arrives untyped, so it is turned into a string and then an
                        // Int; only 1 counts as success, and anything else shows the server
                        // message or the default failure text.
                        if (result["isSuccess"]?.toString()?.toInt() == 1) {
                            // The saved user is updated only if one exists; the toast and finish
                            // happen either way.
                            UserInfoController.getUserInfo()?.let {
                                it.areaCode = formattedAreaCode
                                it.telephone = _phone
                                UserInfoController.saveUserInfo(it)
                            }
                            R.string.str_bind_success.showToast()
                            finished.value = true
                            return
                        }
                        handleFailure(
                            StringUtils.toStringOrDefault(
                                result["message"],
                                R.string.str_bind_fail.resString()
                            )
                        )
                    }
                })
            else -> MHRApiClient.bindPhone(
                "195bd0b311cb2",
                formattedAreaCode,
                _phone,
                phoneCodeVerify,
                verifyCode,
                object : LoginHttpCallback<BindPhoneBean>(this) {
                    override fun onSuccess(bindPhoneBean: BindPhoneBean?) {
                        getLoadingChange().loadingStateData.value = true
                        if (bindPhoneBean == null || bindPhoneBean.isSuccess != 1) {
                            handleFailure(R.string.str_bind_fail.resString())
                            return
                        }
                        UserInfoController.getUserInfo()?.let {
                            // isNeedToVerify is reset to 0 together with the new number, so the
                            // stored user no longer carries the pending flag.
                            it.isNeedToVerify = 0
                            it.areaCode = formattedAreaCode
                            it.telephone = _phone
                            UserInfoController.saveUserInfo(it)
                        }
                        // An empty bindMessage ends the screen at once; otherwise the message is
                        // published for the screen to show, and finished is not set here.
                        if (bindPhoneBean.bindMessage.isEmpty()) {
                            R.string.str_bind_success.showToast()
                            finished.value = true
                        } else {
                            _bindDialogSuccessMessage.value = bindPhoneBean.bindMessage
                        }
                    }
                })
        }
    }

    /**
     * Values held by bindType.
     */
    companion object {
        const val PAGE_BIND = 0
        const val PAGE_VERIFY_OLD = 1
        const val PAGE_VERIFY_BIND = 2
    }
}
