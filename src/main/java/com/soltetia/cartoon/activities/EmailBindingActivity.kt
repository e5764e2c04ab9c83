/*
 * Screen for binding a first email or changing an existing one, feeding email and code text into
 * EmailBindViewModel and redrawing itself from that view model's LiveData. initData picks a page
 * mode from the stored user's email, and initPage lays out mode 1, mode 2 or the default binding
 * page. sendCode checks, in mode 2 only, that the new email is not already taken, then sends using
 * a cached image code or one from a slide verification dialog. mSendCodeTimer is lateinit and set
 * in initView, so initPage or the observers would throw if they ran first.
 */
package com.soltetia.cartoon.activities

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.dialog.SlideVerifyDialog
import com.soltetia.cartoon.common.ext.showToast
import com.soltetia.cartoon.common.ext.getCompatColor
import com.soltetia.cartoon.common.utils.SendCodeTimer
import com.soltetia.cartoon.databinding.ActivityEmailBindingBinding
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.viewmodel.EmailBindViewModel

/**
 * 邮箱
 */
class EmailBindingActivity : BaseVMActivity() {
    /**
     * Built on first access without thread synchronization, and viewBinding returns this same
     * instance every time.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) {
        ActivityEmailBindingBinding.inflate(layoutInflater)
    }
    private val bindViewModel by lazy {
        EmailBindViewModel(application)
    }
    /**
     * Countdown bound to the get-code text view; assigned at the end of initView and cancelled in
     * onDestroy.
     */
    private lateinit var mSendCodeTimer: SendCodeTimer

    override val viewBinding: ActivityEmailBindingBinding
        get() = binding

    override val viewModel: EmailBindViewModel
        get() = bindViewModel

    override fun initView() {
        val vb = viewBinding
        vb.icTitle.tvTitle.visibility = View.VISIBLE
        vb.icTitle.vLine.setBackgroundColor(getCompatColor(R.color.color_b3b3b3_666666, this))
        vb.icTitle.ivLeft.setOnClickListener {
            finish()
        }
        // Each edit forwards the whole current text, so the view model always holds the latest
        // email, including an empty one.
        vb.etEmail.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setEmail(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        vb.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                viewModel.setVerifyCode(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        vb.tvGetVerifyCode.setOnClickListener {
            sendCode()
        }
        vb.btnBind.setOnClickListener {
            viewModel.commit()
        }
        mSendCodeTimer = SendCodeTimer(viewBinding.tvGetVerifyCode)

    }

    override fun initObserver() {
        super.initObserver()
        // Only a true value closes the screen; false is ignored.
        viewModel.finished.observe(this) {
            if (it) {
                finish()
            }
        }
        // Each emitted mode redraws titles, tips and groups in place, without recreating the
        // activity.
        viewModel.bindType.observe(this) {
            initPage(it)
        }
        viewModel.sendCodeEnable.observe(this) {
            if (it) {
                mSendCodeTimer.start()
            }
        }
        // A disabled button stays visible at half opacity but stops taking clicks.
        viewModel.enableBind.observe(this) {
            viewBinding.btnBind.apply {
                isClickable = it
                alpha = if (it) 1f else 0.5f
            }
        }
        // During a countdown the timer controls this view, so enable changes are dropped;
        // otherwise it is orange when usable and grey when not.
        viewModel.enableGetVerifyCode.observe(this) {
            if (mSendCodeTimer.getmIsCounting()) {
                return@observe
            }
            viewBinding.tvGetVerifyCode.apply {
                isClickable = it
                setTextColor(getCompatColor(if (it) R.color.color_ff7224 else R.color.color_b3b3b3_666666, this@EmailBindingActivity))
            }
        }
        // Reruns the whole sendCode path, including the mode 2 email check and the dialog if no
        // image code is cached.
        viewModel.retrySendVerifyCode.observe(this) {
            if (it) {
                sendCode()
            }
        }
    }

    override fun initListener() {

    }

    /**
     * Starts from the current mode. A stored user with a non-empty email gets the mode from
     * initOldEmail instead, while no user or a blank email keeps the current value, which may be
     * null and then shows the default page.
     */
    override fun initData() {
        super.initData()
        var type: Int? = viewModel.bindType.value
        val userInfoBean = UserInfoController.getUserInfo()
        if (userInfoBean?.email.isNullOrEmpty().not()) {
            type = viewModel.initOldEmail(userInfoBean?.email)
        }
        initPage(type)
    }

    private fun initPage(type: Int?) {
        when (type) {
            2 -> {
                viewBinding.run {
                    tvSafeTip.visibility = View.VISIBLE
                    // The tip was just made visible, so this always yields VISIBLE; the background
                    // follows the tip.
                    bgSafe.visibility = if (tvSafeTip.visibility == View.GONE) View.GONE else View.VISIBLE
                    tvSafeTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_prompt, 0, 0, 0)
                    tvSafeTip.text = getString(R.string.change_email_login_warn)
                    icTitle.tvTitle.text = getString(R.string.str_bind_new_email)
                    btnBind.text = getString(R.string.str_update_email)
                    etEmail.requestFocus()
                    // Resets the countdown and clears the code field, so a countdown or code from
                    // the earlier step does not carry over.
                    mSendCodeTimer.cancelAndReset()
                    etVerifyCode.text.clear()
                    groupBindEmail.visibility = View.VISIBLE
                    groupChangeEmail.visibility = View.GONE
                }
            }
            1 -> {
                viewBinding.run {
                    tvSafeTip.visibility = View.VISIBLE
                    bgSafe.visibility = if (tvSafeTip.visibility == View.GONE) View.GONE else View.VISIBLE
                    tvSafeTip.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_safe, 0, 0, 0)
                    tvSafeTip.text = getString(R.string.safe_send_code, "邮箱")
                    icTitle.tvTitle.text = getString(R.string.str_update_email)
                    btnBind.text = getString(R.string.str_next)
                    groupBindEmail.visibility = View.GONE
                    groupChangeEmail.visibility = View.VISIBLE
                    // Shows the view model's entryEmail as the current address.
                    tvOldEmail.text = viewModel.entryEmail
                }


            }
            else -> {
                // Any mode other than 1 or 2, null included, shows the plain binding page with no
                // tip or tip background.
                viewBinding.run {
                    tvSafeTip.visibility = View.GONE
                    bgSafe.visibility = if (tvSafeTip.visibility == View.GONE) View.GONE else View.VISIBLE
                    icTitle.tvTitle.text = getString(R.string.str_personal_binding_email)
                    btnBind.text = getString(R.string.str_personal_binding_email)
                    groupBindEmail.visibility = View.VISIBLE
                    groupChangeEmail.visibility = View.GONE
                }
            }
        }
    }

    private fun sendCode() {
        if (viewModel.bindType.value == 2) {
            // A null result ends the call silently, true shows a toast and stops, and false goes
            // on to sending.
            val exists = viewModel.checkNewEmailExit() ?: return
            if (exists) {
                showToast(R.string.email_bind_other)
                return
            }
        }
        // A cached image code skips the slide dialog entirely.
        val code = viewModel.imageCode
        if (code != null) {
            viewModel.sendVerifyCode(code)
            return
        }
        // The dialog passes its image code to the send request and then closes itself.
        SlideVerifyDialog.show(supportFragmentManager) { dialog, imageCode ->
            viewModel.sendVerifyCode(imageCode)
            dialog.dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates the text view after the screen is destroyed.
        mSendCodeTimer.cancel()
    }
}
