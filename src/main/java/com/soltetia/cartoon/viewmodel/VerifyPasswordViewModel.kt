/*
 * Checks a password with the server and publishes the outcome in flag, while messages go through
 * messageData.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.user.ResultBean
import com.soltetia.cartoon.common.ext.toLiveData
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback

class VerifyPasswordViewModel : BaseViewModel() {
    private val _flag = MutableLiveData<Boolean>()
    val flag = _flag.toLiveData()

    fun verifyPassword(password: String) {
        // An empty password is rejected locally with a string resource id, and no request is sent.
        if (password.isEmpty()) {
            messageData.value = R.string.str_password_input
            return
        }
        MHRApiClient.verifyPassword(password, object : HttpCallback<ResultBean>(this, true) {
            override fun onSuccess(bean: ResultBean?) {
                super.onSuccess(bean)
                // A null response counts as failure; the server message is shown whatever the
                // result.
                _flag.value = bean?.isSucceed ?: false
                messageData.value = bean?.message

            }
        })
    }

}
