/*
 * Collects a new password and enables the set action once it has at least six characters. `setPwd`
 * sends the stored password with a fresh callback. On an `isSuccess` of 1 it shows a toast and
 * sets `finished`; otherwise it passes the server message to `handleFailure`.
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

class SetPwdViewModel(context: Application) : BaseLoginViewModel(context) {

    private var password: String? = null
    private val _enableSetPwd = MutableLiveData(false)
    /**
     * This is exposed under the name `enableReset` but mirrors `_enableSetPwd`.
     */
    val enableReset: LiveData<Boolean> = _enableSetPwd.toReadOnly()


    private fun checkEnableSetPwd() {
        // Null counts as length 0. Example: "abc12" gives false and "abc123" gives true.
        _enableSetPwd.value = (password?.length ?: 0) >= 6
    }


    fun setPassword(password: String) {
        this.password = password
        checkEnableSetPwd()
    }

    fun setPwd() {
        loadingChange.toastData.value = "..."
        // The nullable password is passed as it is, with no check here. A new callback object is
        // created on each call.
        MHRApiClient.setPassword(password, object : LoginHttpCallback<HashMap<String, Any>>(this) {
            override fun onSuccess(bean: HashMap<String, Any>?) {
                loadingChange.loadingStateData.value = true
                if (bean == null) {
                    handleFailure(getStringRes(R.string.request_fail))
                    return
                }

                // A missing `isSuccess` key counts as failure, the same as a value other than 1.
                val isSuccess = bean["isSuccess"]?.toString()?.toInt() == 1
                if (isSuccess) {
                    showToast(R.string.set_pwd_success)

                    finished.value = true
                } else {
                    handleFailure(StringUtils.toStringOrEmpty(bean["message"]))
                }
            }
        })
    }

}
