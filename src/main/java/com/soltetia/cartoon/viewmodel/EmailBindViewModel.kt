/*
 * Drives an email binding screen through three pages kept in bindType. With no current email the
 * page stays PAGE_BIND and commit binds the typed address directly. initOldEmail switches to
 * PAGE_VERIFY_OLD; once the old address is verified, its email and code move into oldEmail and
 * oldVerifyCode, the inputs are cleared and the page becomes PAGE_VERIFY_BIND, where commit sends
 * the new and old pairs together. setEmail and setVerifyCode recompute both button-enable LiveData
 * on each change, and sendVerifyCode picks the code type from the current page; a successful bind
 * updates the stored user's email and sets finished.
 */
package com.soltetia.cartoon.viewmodel

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.asReadOnly
import com.soltetia.cartoon.common.ext.showToast
import com.soltetia.cartoon.common.ext.stringOf
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.save.UserInfoController

class EmailBindViewModel(context: Application):BaseLoginViewModel(context) {
    companion object{
        const val PAGE_BIND = 0
        const val PAGE_VERIFY_OLD = 1
        const val PAGE_VERIFY_BIND = 2
    }

    /**
     * The address typed on the current page; on PAGE_VERIFY_OLD it starts as the existing email
     * given to initOldEmail.
     */
    private var _email:String = ""
    private var verifyCode:String = ""
    /**
     * Hold the verified old address and its code after the first step, since modifyBindEmail needs
     * them in the second.
     */
    private var oldEmail:String = ""
    private var oldVerifyCode:String = ""

    private val _bindType = MutableLiveData(PAGE_BIND)
    val bindType = _bindType.asReadOnly()

    private val _enableGetVerifyCode = MutableLiveData(false)
    val enableGetVerifyCode = _enableGetVerifyCode.asReadOnly()

    private val _enableBind = MutableLiveData(false)
    val enableBind = _enableBind.asReadOnly()

    /**
     * Masked through StringUtils.hideEmail for display, not the raw address.
     */
    val entryEmail: String
        get() = StringUtils.hideEmail(_email)
    private fun checkEnableBind() {
        // Binding needs both fields non-empty, while requesting a code needs only the email.
        _enableBind.value = verifyCode.isNotEmpty() && _email.isNotEmpty()
        _enableGetVerifyCode.value = _email.isNotEmpty()
    }
    //检查新邮箱是否已被使用，null 代表邮箱为空， true 代表邮箱已经使用
    fun checkNewEmailExit(): Boolean? = if (_email.isEmpty()) null else checkEmailHasExit(_email)

    fun setEmail(email: String) {
        _email = email
        checkEnableBind()
    }

    fun setVerifyCode(code: String) {
        verifyCode = code
        checkEnableBind()
    }

    /**
     * A null or empty email leaves the page at PAGE_BIND; a non-empty one prefills _email, moves
     * to PAGE_VERIFY_OLD and enables the code button. Either way the resulting page is returned.
     */
    fun initOldEmail(email: String?):Int?{
        email?.takeIf { it.isNotEmpty() }?.apply {
            _email = this
            _bindType.value = PAGE_VERIFY_OLD
            checkEnableBind()
        }
        return _bindType.value
    }

    fun sendVerifyCode(imageCode:String){
        // For example, PAGE_VERIFY_BIND sends CHANGE_NEW_EMAIL, while PAGE_BIND or a null page
        // sends BIND_EMAIL.
        val emailCodeType = when(_bindType.value){
            PAGE_VERIFY_OLD -> EmailCodeType.CHANGE_OLD_EMAIL
            PAGE_VERIFY_BIND -> EmailCodeType.CHANGE_NEW_EMAIL
            else -> EmailCodeType.BIND_EMAIL
        }
        sendEmailCode(_email,emailCodeType,imageCode)
    }

    fun commit(){
        loadingChange.toastData.value = "..."
        when(_bindType.value){
            //提交原(旧)邮箱和验证码，进行旧邮箱验证，一般是改绑邮箱使用。
            PAGE_VERIFY_OLD ->{
                MHRApiClient.verifyEmail(_email,verifyCode,object: LoginHttpCallback<HashMap<String, Any>>(this) {
                    override fun onSuccess(bean: HashMap<String, Any>?) {
                        loadingChange.loadingStateData.value = true
                        if (bean == null){
                            handleFailure(stringOf(R.string.verify_fail))
                            return
                        }
                        // isSuccess is compared through its string form, so both 1 and "1" count
                        // as success; anything else falls through to the failure message.
                        if (bean["isSuccess"]?.toString()?.toInt() == 1 ){
                            oldEmail = _email
                            oldVerifyCode =verifyCode
                            // Clearing the fields and disabling both buttons makes the user type
                            // the new address and request a fresh code on PAGE_VERIFY_BIND.
                            _email = ""
                            verifyCode = ""
                            _bindType.value = PAGE_VERIFY_BIND
                            _enableGetVerifyCode.value = false
                            _enableBind.value = false
                            return
                        }
                        // Shows the server's message when present, otherwise the default
                        // verify_fail text.
                        handleFailure(StringUtils.toStringOrDefault(bean["message"], stringOf(R.string.verify_fail)))
                    }
                })
            }
            //提交新邮箱和验证码，进行新邮箱验证
            //如果成功，就认为用户已经完成了绑定或者更换邮箱的操作。
            PAGE_VERIFY_BIND ->{
                // Sends the new address and code together with the pair saved by the
                // PAGE_VERIFY_OLD step.
                MHRApiClient.modifyBindEmail(_email,verifyCode,oldEmail,oldVerifyCode,object: LoginHttpCallback<HashMap<String, Any>>(this) {
                    override fun onSuccess(bean: HashMap<String, Any>?) {
                        loadingChange.loadingStateData.value = true
                        if (bean == null){
                            handleFailure(stringOf(R.string.str_bind_fail))
                            return
                        }
                        if (bean["isSuccess"]?.toString()?.toInt() == 1 ){
                            val mhrUserBean = UserInfoController.getUserInfo()
                            // The saved user is updated only if one is stored; _email still holds
                            // the new address here.
                            mhrUserBean?.run {
                                this.email = _email
                                UserInfoController.saveUserInfo(this)
                            }
                            showToast(R.string.str_bind_success)
                            // finished is set only on success; failures stay on the page through
                            // handleFailure.
                            finished.value = true
                            return
                        }
                        handleFailure(StringUtils.toStringOrDefault(bean["message"], stringOf(R.string.str_bind_fail)))
                    }
                })
            }
            //提交新邮箱和验证码，进行新邮箱验证
            //如果成功，就认为用户已经完成了绑定或者更换邮箱的操作。
            else -> {
                // Covers PAGE_BIND and a null page value, binding the typed address without any
                // old-email step.
                MHRApiClient.bindEmail(_email, verifyCode, object : LoginHttpCallback<HashMap<String, Any>>(this) {
                    override fun onSuccess(bean: HashMap<String, Any>?) {
                        loadingChange.loadingStateData.value = true
                        if (bean == null) {
                            handleFailure(stringOf(R.string.str_bind_fail))
                            return
                        }
                        if (bean["isSuccess"]?.toString()?.toInt() == 1) {
                            val mhrUserBean = UserInfoController.getUserInfo()
                            mhrUserBean?.run {
                                this.email = _email
                                UserInfoController.saveUserInfo(this)
                            }
                            showToast(R.string.str_bind_success)
                            finished.value = true
                            return
                        }
                        handleFailure(StringUtils.toStringOrDefault(bean["message"], stringOf(R.string.str_bind_fail)))
                    }

                })
            }
        }
    }
}
