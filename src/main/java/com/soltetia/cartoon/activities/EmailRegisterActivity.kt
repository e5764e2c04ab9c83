/*
 * Runs account registration by email or phone: initView wires each input field, tab and button to
 * setters and actions on RegisterViewModel, and initObserver turns the model's LiveData back into
 * UI state such as the selected tab, button enablement and the area code. Getting a code runs
 * through sendCode. It first asks the model whether the account exists: an existing account opens
 * a go-to-login dialog, and a new one sends a verification code, first asking for an image code
 * through SlideVerifyDialog when none is cached. mSendCodeTimer is lateinit and assigned at the
 * end of initView, so the sendCodeEnable and enableGetVerifyCode observers and onDestroy depend on
 * initView having run first. A true finished value closes this screen together with the login
 * screens.
 */
package com.soltetia.cartoon.activities

import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.text.HtmlCompat
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.dialog.SimpleDialog
import com.soltetia.cartoon.common.dialog.SlideVerifyDialog
import com.soltetia.cartoon.common.ext.resColor
import com.soltetia.cartoon.common.ext.resString
import com.soltetia.cartoon.common.manager.ActivityManager
import com.soltetia.cartoon.common.utils.SendCodeTimer
import com.soltetia.cartoon.common.utils.TextHtmlUtil
import com.soltetia.cartoon.databinding.ActivityEmailRegisterBinding
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import com.soltetia.cartoon.viewmodel.RegisterViewModel
import kotlin.LazyThreadSafetyMode

class EmailRegisterActivity : BaseVMActivity() {

    // 通过反射调用绑定类的 inflate 方法创建视图绑定
    override val viewBinding: ActivityEmailRegisterBinding by lazy(LazyThreadSafetyMode.NONE) {
        // The generated binding's static inflate(LayoutInflater) is looked up by name and invoked
        // with a null receiver, so the cast only succeeds if the binding class declares that exact
        // one-argument method.
        ActivityEmailRegisterBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityEmailRegisterBinding
    }
    /**
     * The model is built with its constructor inside this activity's lazy, so each new activity
     * instance gets a fresh RegisterViewModel and its state.
     */
    override val viewModel: RegisterViewModel by lazy { RegisterViewModel(application) }
    /**
     * Kept so that repeated "account exists" results reuse one dialog instead of building a new
     * one each time.
     */
    private var mGoLoginDialog: SimpleDialog? = null
    private lateinit var mSendCodeTimer: SendCodeTimer

    override fun initObserver() {
        super.initObserver()
        // Only a true value acts: it closes LoginRegisterActivity and LoginActivity through
        // ActivityManager, then finishes this activity.
        viewModel.finished.observe(this, androidx.lifecycle.Observer {
            if (it) {
                ActivityManager.finishActivity(LoginRegisterActivity::class.java)
                ActivityManager.finishActivity(LoginActivity::class.java)
                finish()
            }
        })

        viewModel.areaCode.observe(this, androidx.lifecycle.Observer {
            viewBinding.tvArea.text = it
        })

        // A false value is ignored; the countdown only starts on true.
        viewModel.sendCodeEnable.observe(this, androidx.lifecycle.Observer {
            if (it) {
                mSendCodeTimer.start()
            }
        })

        // The emitted value itself is unused; the layout is rebuilt from isEmailType(), which also
        // clears every field.
        viewModel.registerType.observe(this, androidx.lifecycle.Observer {
            initRegisterContent(viewModel.isEmailType())
        })
        viewModel.enableRegister.observe(this, androidx.lifecycle.Observer {
            viewBinding.btnRegister.isClickable = it
            viewBinding.btnRegister.alpha = if (it) 1.0f else 0.5f
        })
        viewModel.enableGetVerifyCode.observe(this, androidx.lifecycle.Observer {
            // While the countdown runs, the timer owns the button, so this early return keeps
            // input changes from re-enabling it mid-count.
            if (mSendCodeTimer.getCounting()) return@Observer
            viewBinding.tvGetVerifyCode.isClickable = it
            viewBinding.tvGetVerifyCode.setTextColor(
                if (it) resColor(R.color.color_ff7224, this)
                else resColor(R.color.color_b3b3b3_666666, this)
            )
        })

        viewModel.retrySendVerifyCode.observe(this, androidx.lifecycle.Observer {
            if (it) {
                sendCode()
            }
        })
    }

    /**
     * The active tab gets 20f bold text at full alpha and the other gets 16f at half alpha.
     * Clearing a non-empty field fires its afterTextChanged watcher, which pushes an empty string
     * into the model, so switching tabs also resets the model's field values.
     */
    private fun initRegisterContent(isEmailType: Boolean) {
        with(viewBinding) {
            tvEmailLabel.textSize = if (isEmailType) 20f else 16f
            tvPhoneLabel.textSize = if (isEmailType) 16f else 20f
            tvEmailLabel.alpha = if (isEmailType) 1.0f else 0.5f
            tvPhoneLabel.alpha = if (isEmailType) 0.5f else 1.0f
            tvEmailLabel.typeface = if (isEmailType) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tvPhoneLabel.typeface = if (isEmailType) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
            groupEmail.visibility = if (isEmailType) View.VISIBLE else View.GONE
            groupPhone.visibility = if (isEmailType) View.GONE else View.VISIBLE
            etEmail.text.clear()
            etPhone.text.clear()
            etVerifyCode.text.clear()
            etPassword.text.clear()
            if (isEmailType) {
                etEmail.requestFocus()
            } else {
                etPhone.requestFocus()
            }
        }
    }

    /**
     * 初始化现在页面
     */
    private fun initRegisterPage(page: Int) {
        // Page 1 shows only the email tab and page 2 only the phone tab, with the divider hidden
        // in both; any other value keeps both tabs and selects email.
        when (page) {
            // 仅邮箱注册
            1 -> {
                with(viewBinding) {
                    tvPhoneLabel.visibility = View.GONE
                    vLabelLine.visibility = View.GONE
                    initRegisterContent(true)
                }
            }
            // 仅手机注册
            2 -> {
                with(viewBinding) {
                    tvEmailLabel.visibility = View.GONE
                    vLabelLine.visibility = View.GONE
                    initRegisterContent(false)
                }
            }
            else -> {
                initRegisterContent(true)
            }
        }
    }

    override fun initListener() {

    }

    /**
     * 验证码发送
     */
    private fun sendCode() {
        //检测账号是否已存在,已存在时提示去登录
        val isExist = viewModel.checkAccountExit()
        // A null result ends the attempt with nothing shown; true leads to the login dialog and
        // false to sending the code.
        if (isExist == null) {
            return
        }
        if (isExist) {
            showGoLoginDialog()
        } else {
            // A cached image code skips slide verification; otherwise the dialog supplies the
            // code, then the request is sent and the dialog is dismissed.
            val imageCode = viewModel.imageCode
            if (imageCode != null) {
                viewModel.sendVerifyCode(imageCode)
            } else {
                SlideVerifyDialog.Companion.show(supportFragmentManager) { dialog, imageCode ->
                    viewModel.sendVerifyCode(imageCode)
                    dialog.dismiss()
                }
            }
        }

    }

    private fun showGoLoginDialog() {
        val dialog: SimpleDialog =
            mGoLoginDialog ?: SimpleDialog(this).let {
                mGoLoginDialog = it
                it
            }
        dialog.setMessageText(resString(R.string.account_exist_and_login))
        dialog.setLeftButtonDefaultColor(resString(R.string.str_not_ed)) {
            dialog.dismiss()
        }
        dialog.setRightButtonDefaultColor(resString(R.string.str_go_login)) {
            dialog.dismiss()
            // The current account is stored under "user_name" before navigating. With
            // FLAG_ACTIVITY_CLEAR_TOP, if LoginRegisterActivity is already in the task, the
            // activities above it, including this one, are cleared.
            SaveSharedPerencesController.putString(
                "user_name",
                viewModel.getCurrentAccount()
            )
            Intent(this, LoginRegisterActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }.also {
                startActivity(it)
            }
        }
        dialog.show()
    }


    override fun initView() {
        with(viewBinding) {
            tvEmailLabel.setOnClickListener {
                // The type is passed as the plain strings "email" and "phone"; the registerType
                // observer then redraws the form.
                viewModel.setRegisterType("email")
            }
            tvPhoneLabel.setOnClickListener {
                viewModel.setRegisterType("phone")
            }
            tvArea.setOnClickListener {
                // The picked area comes back through onActivityResult.
                startActivityForResult(
                    Intent(
                        this@EmailRegisterActivity,
                        AccountAreaActivity::class.java
                    ), AREA_REQ_CODE
                )
            }
            etEmail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit forwards the full current text to the model, as the phone, code
                    // and password watchers below do.
                    viewModel.setEmail(s.toString())
                }

            })

            etPhone.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setPhone(s.toString())
                }

            })
            tvGetVerifyCode.setOnClickListener {
                sendCode()
            }

            etVerifyCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setVerifyCode(s.toString())
                }

            })

            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {

                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.setPassword(s.toString())
                    // The clear icon shows only while the password is non-empty; tapping it sets
                    // "" and this watcher runs again and hides it.
                    viewBinding.tvClear.visibility =
                        if (s.toString().isEmpty()) View.GONE else View.VISIBLE
                }

            })

            cbProtocol.setOnCheckedChangeListener { _, isChecked ->
                viewModel.agree = isChecked
            }

            tvClear.setOnClickListener {
                etPassword.setText("")
            }

            cbEye.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    // Checked shows the password as plain text, and unchecked masks it again.
                    etPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }

            btnRegister.setOnClickListener {
                //判断协议是否被勾选
                if (!viewModel.agree) {
                    cbProtocol.startAnimation(
                        AnimationUtils.loadAnimation(
                            this@EmailRegisterActivity,
                            R.anim.shake
                        )
                    )
                    return@setOnClickListener
                }
                viewModel.register()
            }

            ivLeft.setOnClickListener {
                finish()
            }

            // The agreement text is an HTML string resource filled with two link arguments, then
            // TextHtmlUtil.handleLinks is applied to the checkbox.
            cbProtocol.text = HtmlCompat.fromHtml(
                resources.getString(
                    R.string.account_login_agree_protocol,
                    "https://www.comicsite.example/terms",
                    "https://www.comicsite.example/privacy"
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            cbProtocol.setLinkTextColor(resColor(R.color.color_999999, this@EmailRegisterActivity))
            TextHtmlUtil.handleLinks(cbProtocol)
            // This runs after the text watchers are attached, so the field clearing in
            // initRegisterContent also reaches the model.
            initRegisterPage(viewModel.pageType)
            // Created last, after the verify-code view exists; observers and onDestroy touch it,
            // which is why it is lateinit.
            mSendCodeTimer = SendCodeTimer(viewBinding.tvGetVerifyCode)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only resultCode 86 is examined, and requestCode is not compared. A result with a
        // non-null "area_code" extra sets the model's areaCode, and the areaCode observer then
        // shows it in tvArea.
        when (resultCode) {
            86 -> {
                data?.let {
                    val areaCode = it.getStringExtra("area_code")
                    areaCode?.let {
                        viewModel.areaCode.value = areaCode
                    }
                }
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the countdown from acting on the verify-code view after the activity is
        // destroyed.
        mSendCodeTimer.cancel()
    }


    companion object {
        /**
         * Request code passed when launching AccountAreaActivity.
         */
        const val AREA_REQ_CODE = 1
    }
}
