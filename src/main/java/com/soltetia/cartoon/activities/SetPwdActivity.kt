/*
 * Lets the user enter a new password, closing LoginActivity when it opens and passing each edit of
 * the password field to SetPwdViewModel. The view model's LiveData then drives the screen:
 * enableReset decides whether the submit button reacts, and the screen finishes once finished
 * emits true.
 */
package com.soltetia.cartoon.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.manager.ActivityManager
import com.soltetia.cartoon.databinding.ActivitySetPwdBinding
import com.soltetia.cartoon.viewmodel.SetPwdViewModel

class SetPwdActivity: BaseVMActivity() {
    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivitySetPwdBinding.inflate(layoutInflater) }
    override val viewModel by lazy { SetPwdViewModel(application) }

    override fun initListener() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.finishActivity(LoginActivity::class.java)
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.enableReset.observe(this) {
            viewBinding.btnSetPwd.apply {
                // While disabled, the button stays on screen at half opacity instead of being
                // hidden, and taps are blocked through isClickable.
                isClickable = it
                alpha = if (it) 1f else 0.5f
            }
        }
        viewModel.finished.observe(this) {
            if (it) finish()
        }
    }

    override fun initView() {
        viewBinding.run {
            etPassword.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Runs after every change, including the empty text set by tvClear, so the
                    // view model always holds the field's current content.
                    viewModel.setPassword(s.toString())
                }
            })

            ivLeft.setOnClickListener {
                finish()
            }

            tvClear.setOnClickListener {
                etPassword.setText("")
            }

            cbEye.setOnCheckedChangeListener { _, isChecked ->
                etPassword.transformationMethod =
                    if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            }

            btnSetPwd.setOnClickListener {
                // The button only forwards to setPwd; closing the screen afterwards is left to the
                // finished observer.
                viewModel.setPwd()
            }
        }
    }

}
