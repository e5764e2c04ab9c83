/*
 * Runs the password reset screen for either an email or a phone account, chosen by the `PAGE_TYPE`
 * extra. Each text field pushes every edit into `RetrievePasswordViewModel`, and the activity
 * observes its LiveData to enable buttons, start the resend countdown, show the area code and, on
 * success, return to login. Code requests go through `sendCode`, which reuses a stored image code
 * or asks for one through a slide verification dialog. The observers that touch `mSendCodeTimer`
 * rely on `initView` having assigned it, so a value delivered before that would throw.
 */
package com.soltetia.cartoon.activities

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.dialog.SlideVerifyDialog
import com.soltetia.cartoon.common.ext.getColorValue
import com.soltetia.cartoon.common.manager.ActivityManager
import com.soltetia.cartoon.common.utils.SendCodeTimer
import com.soltetia.cartoon.databinding.ActivityRetrievePasswordBinding
import com.soltetia.cartoon.viewmodel.RetrievePasswordViewModel

class RetrievePasswordActivity : BaseVMActivity() {

    companion object {
        /**
         * Intent extra key whose value, such as `TYPE_EMAIL` or `TYPE_PHONE`, is forwarded to
         * `viewModel.setPageType`.
         */
        const val PAGE_TYPE = "page_type"
        const val TYPE_EMAIL = "email"
        const val TYPE_PHONE = "phone"

        /**
         * Request code for the area picker; `onActivityResult` checks only the result code 86, not
         * this value.
         */
        const val AREA_REQ_CODE = 0x01
    }

    // The binding is inflated reflectively through its static inflate(LayoutInflater)
    override val viewBinding: ActivityRetrievePasswordBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityRetrievePasswordBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityRetrievePasswordBinding
    }
    /**
     * Built directly rather than through a ViewModel provider, so each activity instance gets its
     * own view model.
     */
    override val viewModel: RetrievePasswordViewModel by lazy { RetrievePasswordViewModel(application) }

    private lateinit var mSendCodeTimer: SendCodeTimer

    override fun initObserver() {
        super.initObserver()
        // On success it closes the settings, personal and password modification screens, then
        // opens login with `FLAG_ACTIVITY_CLEAR_TOP`, which closes activities above an existing
        // login screen in the task.
        viewModel.finished.observe(this) {
            if (it) {
                ActivityManager.finishActivity(SettingActivity::class.java)
                ActivityManager.finishActivity(PersonalActivity::class.java)
                ActivityManager.finishActivity(PasswordModificationActivity::class.java)
                startActivity(Intent(this, LoginRegisterActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            }
        }
        // A true value means the code request went through, so the countdown starts on the send
        // button.
        viewModel.sendCodeEnable.observe(this) {
            if (it) {
                mSendCodeTimer.start()
            }
        }
        viewModel.enableReset.observe(this) {
            viewBinding.btnReset.isClickable = it
            viewBinding.btnReset.alpha = if (it) 1f else 0.5f
        }
        viewModel.enableGetVerifyCode.observe(this) {
            // While the countdown runs, enable changes are ignored so the timer keeps control of
            // the button's clickability and color.
            if (mSendCodeTimer.isCounting) return@observe
            viewBinding.tvGetVerifyCode.isClickable = it
            viewBinding.tvGetVerifyCode.setTextColor(getColorValue(if (it) R.color.color_ff7224 else R.color.color_b3b3b3_666666, this))
        }
        viewModel.areaCode.observe(this) {
            viewBinding.tvArea.text = it
        }
        // Re-runs `sendCode`, which reuses the stored image code or shows the slide dialog again
        // if there is none.
        viewModel.retrySendVerifyCode.observe(this) {
            if (it) sendCode()
        }
    }

    override fun initView() {
        intent.getStringExtra(PAGE_TYPE)?.let { viewModel.setPageType(it) }
        viewBinding.icTitle.tvTitle.apply {
            text = getString(R.string.str_password_reset)
            visibility = View.VISIBLE
        }
        viewBinding.icTitle.vLine.setBackgroundColor(getColorValue(R.color.color_b3b3b3_666666, this))
        viewBinding.icTitle.ivLeft.setOnClickListener { finish() }
        // The type label is inserted into `safe_send_code`, and only the email or the phone input
        // group is shown.
        val typeTip = if (viewModel.isEmailType()) "邮箱" else "手机"
        viewBinding.tvSafeTip.text = getString(R.string.safe_send_code, typeTip)
        viewBinding.groupEmail.visibility = if (viewModel.isEmailType()) View.VISIBLE else View.GONE
        viewBinding.groupPhone.visibility = if (viewModel.isEmailType()) View.GONE else View.VISIBLE
        viewBinding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.setEmail(editable.toString())
            }
        })
        viewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.setPhone(editable.toString())
            }
        })
        viewBinding.tvArea.setOnClickListener { startActivityForResult(Intent(this, AccountAreaActivity::class.java), AREA_REQ_CODE) }
        viewBinding.tvGetVerifyCode.setOnClickListener { sendCode() }
        viewBinding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.setVerifyCode(editable.toString())
            }
        })
        viewBinding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                viewModel.setPassword(editable.toString())
                // The clear button is visible only while the password field is non-empty, for
                // example hidden again after `tvClear` sets the text to "".
                viewBinding.tvClear.visibility = if (editable.toString().isEmpty()) View.GONE else View.VISIBLE
            }
        })
        viewBinding.tvClear.setOnClickListener { viewBinding.etPassword.setText("") }
        // Checked shows the password as plain text, and unchecked masks it again.
        viewBinding.cbEye.setOnCheckedChangeListener { _, b ->
            viewBinding.etPassword.transformationMethod = if (b) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        }
        viewBinding.btnReset.setOnClickListener { viewModel.resetPassword() }
        // Created last, after the views it controls are bound.
        mSendCodeTimer = SendCodeTimer(viewBinding.tvGetVerifyCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result with code 86 is taken as an area pick, whatever the request code. Setting
        // `areaCode` updates `tvArea` through its observer.
        if (resultCode == 86) {
            data?.getStringExtra("area_code")?.let { viewModel.areaCode.value = it }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown so it stops updating the text view after the screen is destroyed.
        mSendCodeTimer.cancel()
    }

    override fun initListener() {}

    /**
     * Sends at once when an image code is already held. Otherwise the dialog callback sends with
     * the newly produced image code and then dismisses the dialog.
     */
    private fun sendCode() {
        viewModel.imageCode?.let {
            viewModel.sendVerifyCode(it)
            return
        }
        SlideVerifyDialog.show(supportFragmentManager) { dialog, imageCode ->
            viewModel.sendVerifyCode(imageCode)
            dialog.dismiss()
        }
    }
}
