/*
 * Phone-number login screen that forwards phone, code and agreement input to PhoneLoginViewModel
 * and reacts to its LiveData. These drive the login button's state, the area code label, the code
 * countdown and where the user goes after login. A code request goes through sendCode, which
 * reuses the view model's stored image-slide result or first opens a slide verification dialog.
 * The area code is picked in AccountAreaActivity and comes back through onActivityResult.
 * mSendCodeTimer is created at the end of initView and cancelled in onDestroy, so observers that
 * use it need initView to have run first.
 */
package com.soltetia.cartoon.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.animation.AnimationUtils
import androidx.core.text.HtmlCompat
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.dialog.LoginHelperDialog
import com.soltetia.cartoon.common.dialog.SlideVerifyDialog
import com.soltetia.cartoon.common.ext.colorOf
import com.soltetia.cartoon.common.manager.ActivityManager
import com.soltetia.cartoon.common.utils.SendCodeTimer
import com.soltetia.cartoon.common.utils.TextHtmlUtil
import com.soltetia.cartoon.databinding.ActivityLoginBinding
import com.soltetia.cartoon.module.statistics.HttpAgent
import com.soltetia.cartoon.viewmodel.PhoneLoginViewModel
import kotlin.jvm.JvmStatic

class LoginActivity: BaseVMActivity() {
    companion object{
        /**
         * Passed with the area picker intent; onActivityResult ignores it and checks only the
         * result code.
         */
        const val requestCode = 302
        @JvmStatic
        fun intoActivity(context: Context?) {
            context ?: return
            val intent = Intent(context, LoginActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val viewBinding: ActivityLoginBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityLoginBinding.inflate(layoutInflater) }
    override val viewModel: PhoneLoginViewModel by lazy { PhoneLoginViewModel(application) }

    private lateinit var mSendCodeTimer: SendCodeTimer

    override fun initData() {
        super.initData()
        // Reports a statistics click with id 15 each time this screen initialises its data.
        HttpAgent.recordClick(15)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.enableLogin.observe(this){
            // A false value blocks taps and dims the button to half opacity; true restores full
            // opacity.
            viewBinding.btnLogin.isClickable = it
            viewBinding.btnLogin.alpha = if (it) 1f else 0.5f
        }
        viewModel.areaCode.observe(this){
            viewBinding.tvArea.text = it
        }
        viewModel.finished.observe(this){
            if (it){
                // When the account has no password yet, SetPwdActivity is started and this screen
                // stays open; otherwise login closes it.
                if (!viewModel.existPwd){
                    startActivity(Intent(this, SetPwdActivity::class.java))
                }else{
                    finish()
                }
            }
        }
        viewModel.enableGetVerifyCode.observe(this){
            // While the countdown runs, changes are dropped so the timer keeps control of the code
            // button. A value dropped this way only takes effect when a later value arrives.
            if (!mSendCodeTimer.counting) {
                viewBinding.tvGetVerifyCode.isClickable = it
                viewBinding.tvGetVerifyCode.setTextColor(colorOf(if (it) R.color.color_ff7224 else R.color.color_b3b3b3_666666, this))
            }
        }
        viewModel.sendCodeEnable.observe(this){
            // The countdown starts only after the view model reports the code was sent.
            if (it) mSendCodeTimer.start()
        }
        viewModel.retrySendVerifyCode.observe(this){
            if (it){
                // Goes through sendCode again, so if imageCode is null at that point the slide
                // dialog is shown.
                sendCode()
            }
        }
    }

    override fun initView() {
        viewBinding.tvAccountLogin.setOnClickListener {
            Intent(this, LoginRegisterActivity::class.java).apply {
                // If the task already holds an instance, the activities above it are removed and
                // it is reused.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(this)
            }
        }
        viewBinding.tvArea.setOnClickListener {
            Intent(this, AccountAreaActivity::class.java).apply {

                startActivityForResult(this, requestCode)
            }
        }
        viewBinding.etPhone.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Passes the whole current text, not the changed range, on every edit.
                viewModel.setPhone(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        // This is the only place on this screen that sets agree; the login button reads it.
        viewBinding.cbProtocol.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.agree = isChecked
        }
        viewBinding.etVerifyCode.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                viewModel.setVerifyCode(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        })
        viewBinding.tvRegister.setOnClickListener {
            startActivity(Intent(this, EmailRegisterActivity::class.java))
        }
        viewBinding.btnLogin.setOnClickListener {
            // Without agreement, the checkbox shakes and no login request is made.
            if (viewModel.agree) {
                viewModel.login()
            }else{
                viewBinding.cbProtocol.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake))
            }
        }
        viewBinding.tvInfoHelp.setOnClickListener {
            LoginHelperDialog.show(supportFragmentManager)
        }
        viewBinding.tvGetVerifyCode.setOnClickListener {
            sendCode()
        }
        viewBinding.ivLeft.setOnClickListener {
            finish()
        }
        // The terms and privacy links are format arguments to the resource, which is then parsed
        // as HTML so they become link spans.
        viewBinding.cbProtocol.text = HtmlCompat.fromHtml(
            resources.getString(
                R.string.phone_register_agree_protocol,
                "https://www.app-site.example/terms",
                "https://www.app-site.example/privacy"
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        viewBinding.cbProtocol.setLinkTextColor(colorOf(R.color.color_999999, this))

        TextHtmlUtil.linkify(viewBinding.cbProtocol)
        // Tied to the get-code text view, which the countdown takes over while it runs.
        mSendCodeTimer = SendCodeTimer(viewBinding.tvGetVerifyCode)
    }

    override fun onActivityResult(request: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(request, resultCode, data)
        // Only result code 86 with data is accepted. If area_code is missing, the current area is
        // kept; a new value reaches tvArea through the areaCode observer.
        if (resultCode == 86 && data != null){
            val areaCode = data.getStringExtra("area_code")
            areaCode?.let {
                viewModel.areaCode.value = it
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so any LoginRegisterActivity tracked by ActivityManager is
        // closed once this screen exists.
        ActivityManager.finishActivity(LoginRegisterActivity::class.java)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so it no longer updates a view whose screen is gone.
        mSendCodeTimer.cancel()
    }

    override fun initListener() {
    }

    private fun sendCode(){
        // If a slide result is stored, it is reused. If not, the dialog collects one, sends the
        // code with it, then closes itself.
        val imageSlide = viewModel.imageCode
        if (imageSlide != null){
            viewModel.sendVerifyCode(imageSlide)
        }else{
            SlideVerifyDialog.show(supportFragmentManager){ dialog, verifyCode ->
                viewModel.sendVerifyCode(verifyCode)
                dialog.dismiss()
            }
        }
    }

}
