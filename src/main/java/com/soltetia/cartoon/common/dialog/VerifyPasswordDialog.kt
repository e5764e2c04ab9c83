/*
 * Asks the user to re-enter a password. Submit sends the trimmed text to the view model's
 * verifyPassword. When the view model's flag turns true, the dialog posts
 * "event_verify_pwd_success" on the "page_event_privacy" bus channel and closes. A checkbox
 * switches the field between masked and plain text.
 */
package com.soltetia.cartoon.common.dialog

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import com.soltetia.cartoon.databinding.DialogVerifyPasswordBinding
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils
import com.soltetia.cartoon.viewmodel.VerifyPasswordViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class VerifyPasswordDialog : BaseDialogFragment<VerifyPasswordViewModel, DialogVerifyPasswordBinding>() {

    override fun initData() {
        binding.cbPassword.setOnCheckedChangeListener { _, isChecked ->
            val etPassword = binding.etPassword
            etPassword.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            // Changing the transformation method moves the cursor, so it is put back at the end of
            // the text.
            etPassword.setSelection(etPassword.text.toString().length)
        }
        binding.btnSubmit.setOnClickListener {
            // Leading and trailing spaces are dropped before verification.
            viewModel.verifyPassword(binding.etPassword.text.toString().trim())
        }
    }

    /**
     * The width is 91.4% of the screen width. For example, 1080 px gives 987.12, which truncates
     * to 987.
     */
    override fun getWidth(): Int = (ScreenUtils.getScreenWidth() * 0.914).toInt()

    override fun createObserver() {
        viewModel.flag.observe(this) {
            // A false value is ignored, so the dialog stays open for another attempt.
            if (it) {
                LiveEventBus.get<String>("page_event_privacy").post("event_verify_pwd_success")
                dismiss()
            }
        }

    }

    // Inflates the binding through its generated static inflate method
    override fun createViewBinding(): DialogVerifyPasswordBinding =
        DialogVerifyPasswordBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogVerifyPasswordBinding
}
