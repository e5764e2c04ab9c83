/*
 * Handles account and password login. Each setter stores its field and recomputes enableLogin, and
 * login sends the credentials; on success it stores the user and the account name, then hands off
 * to sendAccountInfo with a success message.
 */
package com.soltetia.cartoon.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.soltetia.cartoon.R
import com.soltetia.cartoon.bean.MHRUserBean
import com.soltetia.cartoon.common.ext.asReadOnly
import com.soltetia.cartoon.common.ext.stringOf
import com.soltetia.cartoon.common.third.ClickRecordUtil
import com.soltetia.cartoon.common.utils.AdUtil
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.module.save.UserInfoController

class LoginViewModel(context: Application) : BaseLoginViewModel(context)  {
    private var account = ""
    private var password = ""

    private val _enableLogin = MutableLiveData(false)
    val enableLogin = _enableLogin.asReadOnly()

    /**
     * Read once when the view model is built from saved preferences; a stored 1 means the
     * phone-code login is hidden.
     */
    var hidePhoneCodeLogin = SaveSharedPerencesController.getIntOrDefault("close_phone_code_login",0) == 1

    var agree = false

    private fun checkEnableLogin() {
        // A password of 5 characters keeps login disabled; 6 or more enables it, as long as an
        // account is entered.
        _enableLogin.value = account.isNotEmpty() && password.length>=6
    }

    fun setAccount(account: String) {
        this.account = account
        checkEnableLogin()
    }

    fun setPassword(password: String) {
        this.password = password
        checkEnableLogin()
    }

    fun login() {
        loadingChange.toastData.value = "登录中..."
        MHRApiClient.login(account,password,1,object: LoginHttpCallback<MHRUserBean>(this) {

            override fun onSuccess(bean: MHRUserBean?) {
                super.onSuccess(bean)
                // The login is recorded before the null check, so it is recorded even when the
                // body is empty.
                ClickRecordUtil.recordLogin(context,false)
                loadingChange.loadingStateData.value = true
                if (bean == null){
                    handleFailure(stringOf(R.string.str_login_error))
                    return
                }
                // userType is set to 1 before the user is saved, and the account name and user are
                // stored before the Applovin config is set up and sendAccountInfo runs.
                bean.userType = 1
                SaveSharedPerencesController.putString("user_name",account)
                UserInfoController.saveUserInfo(bean)
                AdUtil.initApplovinConfig()
                sendAccountInfo(bean,stringOf(R.string.str_self_login_success))
            }
        })
    }
}
