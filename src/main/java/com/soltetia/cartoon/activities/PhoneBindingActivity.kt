/*
 * Drives a phone-number screen with three layouts (binding a first number, confirming the current
 * number, and entering a replacement). Typed phone and code text flow into PhoneBindViewModel, and
 * LiveData flows back to switch the layout, enable buttons, start the resend countdown, finish, or
 * show a success dialog. The page mode comes from bindType, or from initOldPhone when the
 * signed-in user already has a telephone. The lateinit SendCodeTimer is created in initView and is
 * used by initPage mode 2, several observers and onDestroy, so initView must run before any of
 * them.
 */
package com.soltetia.cartoon.activities

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import androidx.core.view.isVisible
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.dialog.SimpleDialog
import com.soltetia.cartoon.common.dialog.SlideVerifyDialog
import com.soltetia.cartoon.common.ext.getColorCompat
import com.soltetia.cartoon.common.ext.getStringCompat
import com.soltetia.cartoon.common.ext.showToast
import com.soltetia.cartoon.common.utils.SendCodeTimer
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.databinding.ActivityPhoneBindingBinding
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.viewmodel.PhoneBindViewModel

class PhoneBindingActivity : BaseVMActivity() {

    /**
     * Counts down on tvGetVerifyCode after a code is sent; while it is counting, the
     * enableGetVerifyCode observer leaves the button alone.
     */
    private lateinit var mSendCodeTimer: SendCodeTimer
    /**
     * Created on first success and reused; each later call only replaces its message and button
     * action.
     */
    private var mBindSuccessDialog: SimpleDialog? = null

    companion object {
        /**
         * Request code used when launching AccountAreaActivity; onActivityResult checks only
         * resultCode, not this value.
         */
        const val AREA_REQ_CODE = 1
    }

    /**
     * Mode 1 shows the current number under a safety tip, mode 2 shows the entry fields with a
     * warning tip, and any other value, null included, shows plain binding with no tip.
     */
    private fun initPage(integer: Int?) {
        when (integer) {
            1 -> {  // 更换手机号：验证原手机号界面
                viewBinding.tvSafeTip.isVisible = true
                // The tip background always follows the tip's visibility.
                viewBinding.bgSafe.isVisible = viewBinding.tvSafeTip.isVisible
                viewBinding.tvSafeTip.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_safe,
                    0,
                    0,
                    0
                )
                viewBinding.tvSafeTip.text = getString(R.string.safe_send_code, "手机")
                viewBinding.icTitle.tvTitle.text = getString(R.string.str_update_phone_number)
                viewBinding.btnBind.text = getString(R.string.str_next)

                viewBinding.groupBindPhone.isVisible = false
                viewBinding.groupChangePhone.isVisible = true

                // Shows the number that initOldPhone stored on the view model.
                viewBinding.tvOldPhone.text = viewModel.entryPhone
            }
            2 -> { //更换手机号界面
                viewBinding.tvSafeTip.isVisible = true
                viewBinding.bgSafe.isVisible = viewBinding.tvSafeTip.isVisible
                viewBinding.tvSafeTip.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.icon_prompt,
                    0,
                    0,
                    0
                )
                viewBinding.tvSafeTip.text = getString(R.string.change_phone_login_warn)
                viewBinding.icTitle.tvTitle.text = getString(R.string.str_bind_new_phone)
                viewBinding.btnBind.text = getString(R.string.str_update_phone_number)

                viewBinding.etPhone.requestFocus()
                // Entering the new-number step stops any countdown from the earlier step and
                // clears the old code, so that code cannot be reused for the new number.
                mSendCodeTimer.cancelAndReset()
                viewBinding.etVerifyCode.text.clear()

                viewBinding.groupBindPhone.isVisible = true
                viewBinding.groupChangePhone.isVisible = false

            }
            else -> {
                viewBinding.tvSafeTip.isVisible = false
                viewBinding.bgSafe.isVisible = viewBinding.tvSafeTip.isVisible
                viewBinding.icTitle.tvTitle.text = getString(R.string.str_personal_binding_phone)
                viewBinding.btnBind.text = getString(R.string.str_personal_binding_phone)

                viewBinding.groupBindPhone.isVisible = true
                viewBinding.groupChangePhone.isVisible = false
            }
        }
    }

    private fun sendCode() {
        if (viewModel.bindType.value == 2) {// 更换手机号码
            // In replace mode a null check result ends the send silently, and true means the new
            // number is already taken.
            val b = viewModel.checkNewPhoneExit() ?: return
            if (b) {
                R.string.phone_bind_other.showToast()
                return
            }
        }

        // A stored image code skips the slide check and sends the code at once.
        viewModel.imageCode?.let {
            viewModel.sendVerifyCode(it)
            return
        }

        // Without an image code, the code is sent only after the slide dialog returns one, and the
        // dialog is then closed.
        SlideVerifyDialog.show(this.supportFragmentManager) { dialog: SlideVerifyDialog, imageCode: String ->
            viewModel.sendVerifyCode(imageCode)
            dialog.dismiss()
        }
    }

    /**
     * Called with non-empty messages only; its single button dismisses the dialog and finishes the
     * screen.
     */
    private fun showBindSuccessDialog(message: String) {
        if (mBindSuccessDialog == null) {
            mBindSuccessDialog =
                SimpleDialog(this).apply {
                    setTitleText(StringUtils.toStringOrEmpty(getString(R.string.str_bind_success)))
                }
        }
        // The message and listener are set again on every call, so a reused dialog shows the
        // latest message.
        mBindSuccessDialog!!.setMessageText(StringUtils.toStringOrEmpty(message))
        mBindSuccessDialog!!.setRightButtonDefaultColor(R.string.i_know.getStringCompat()) {
            mBindSuccessDialog!!.dismiss()
            finish()
        }
        mBindSuccessDialog!!.show()
    }

    override fun initListener() {}

    override fun initView() {
        viewBinding.apply {

            icTitle.tvTitle.isVisible = true
            icTitle.vLine.setBackgroundColor(
                getColorCompat(R.color.color_b3b3b3_666666, this@PhoneBindingActivity)
            )
            icTitle.ivLeft.setOnClickListener {
                finish()
            }

            // 选择手机区号
            tvArea.setOnClickListener {
                startActivityForResult(
                    Intent(this@PhoneBindingActivity, AccountAreaActivity::class.java),
                    AREA_REQ_CODE
                )
            }

            // Every edit is copied into the view model, which decides whether the send and bind
            // buttons are enabled.
            etPhone.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setPhone(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            etVerifyCode.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    viewModel.setVerifyCode(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            tvGetVerifyCode.setOnClickListener { sendCode() }
            btnBind.setOnClickListener { viewModel.commit() }

            // Assigned last in initView; later code reads this lateinit field and fails if it runs
            // before this line.
            mSendCodeTimer = SendCodeTimer(viewBinding.tvGetVerifyCode)
        }
    }

    override fun initData() {
        super.initData()
        // Falls back to the current bindType unless the user already has a telephone, in which
        // case initOldPhone picks the mode.
        var routerType = viewModel.bindType.value
        UserInfoController.currentUser()?.let {
            if (it.telephone.isNotEmpty()) { // 修改手机号码
                routerType = viewModel.initOldPhone(it.telephone)
                // Stored area codes are given a leading plus sign if missing, for example "12"
                // becomes "+12", while "+12" stays unchanged.
                it.areaCode?.let { code ->
                    viewModel.areaCode.value = if (code.startsWith("+")) code else "+$code"
                }
            }
        }

        // Lays out the page once now; the bindType observer redraws it whenever the mode changes
        // later.
        initPage(routerType)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.apply {
            finished.observe(this@PhoneBindingActivity) { finished ->
                if (finished) {
                    finish()
                }
            }

            bindType.observe(this@PhoneBindingActivity) {
                initPage(it)
            }
            areaCode.observe(this@PhoneBindingActivity) {
                viewBinding.tvArea.text = it
            }
            sendCodeEnable.observe(this@PhoneBindingActivity) {
                // True starts the countdown, which takes over the button until it ends; false is
                // ignored.
                if (it) mSendCodeTimer.start()
            }
            enableBind.observe(this@PhoneBindingActivity) {
                // A disabled bind button stays visible but is dimmed to half opacity and ignores
                // taps.
                viewBinding.btnBind.isClickable = it
                viewBinding.btnBind.alpha = if (it) 1f else 0.5f
            }
            enableGetVerifyCode.observe(this@PhoneBindingActivity) {
                // 倒计时进行中不改变获取验证码按钮状态
                if (mSendCodeTimer.getCounting()) return@observe

                // Orange text marks the button as usable and grey marks it as disabled.
                viewBinding.tvGetVerifyCode.isClickable = it
                viewBinding.tvGetVerifyCode.setTextColor(
                    getColorCompat(
                        (if (it) R.color.color_ff7224 else R.color.color_b3b3b3_666666),
                        this@PhoneBindingActivity
                    )
                )
            }
            // A retry goes through sendCode again, so the replace-mode check and the image-code or
            // slide-check path both run once more.
            retrySendVerifyCode.observe(this@PhoneBindingActivity) {
                if (it) {
                    sendCode()
                }
            }

            bindDialogSuccessMessage.observe(this@PhoneBindingActivity) { message ->
                if (!message.isNullOrEmpty()) {
                    showBindSuccessDialog(message)
                }
            }
        }
    }

    /**
     * No locking is used, so the binding must only be touched on the main thread.
     */
    override val viewBinding: ActivityPhoneBindingBinding by lazy(
        LazyThreadSafetyMode.NONE
    ) { ActivityPhoneBindingBinding.inflate(layoutInflater) }

    /**
     * Built directly from the application rather than through a ViewModelProvider, so each
     * activity instance gets its own view model.
     */
    override val viewModel: PhoneBindViewModel by lazy { PhoneBindViewModel(application) }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 86 with an intent carrying a non-null "area_code" changes the area
        // code, and the areaCode observer then shows it in tvArea.
        if (resultCode == 86 && data != null) {
            val area = data.getStringExtra("area_code")
            if (area != null)
                viewModel.areaCode.value = area
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown when the screen is destroyed so that it no longer updates the
        // button.
        mSendCodeTimer.cancel()
    }
}
