/*
 * A bottom sheet that collects a phone number, a verification code and a password. It sends every
 * text change to PhonePdSetupViewModel.refreshButtonState and mirrors the view model's LiveData
 * back into the views. The event type is read from the arguments in initArgument and copied to the
 * view model in initData. initView also uses it to pick the title and to decide whether the phone
 * section is shown. A true sendCodeFlag starts the countdown on the send button, and any setupFlag
 * emission closes the sheet. Dismissal cancels the countdown, and a chosen area comes back through
 * onActivityResult into viewModel.areaCode.
 */
package com.soltetia.cartoon.common.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.Observer

import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.AccountAreaActivity
import com.soltetia.cartoon.base.BaseBottomSheetFragment
import com.soltetia.cartoon.common.utils.SendCodeTimer
import com.soltetia.cartoon.databinding.DialogSetupPhonePasswordBinding
import com.soltetia.cartoon.viewmodel.PhonePdSetupViewModel

class PhonePasswordSetupDialog :
    BaseBottomSheetFragment<PhonePdSetupViewModel, DialogSetupPhonePasswordBinding>() {

    companion object {
        const val EVENT_TYPE = "event_type"
        const val AREA_REQ_CODE = 1
    }

    /**
     * Stays 0 when the argument is missing, because getInt returns 0 for an absent key.
     */
    private var eventType: Int = 0

    private var sendCodeTimer: SendCodeTimer? = null

    override fun initArgument(bundle: Bundle?) {
        eventType = arguments?.getInt(EVENT_TYPE) ?: 0
    }

    override fun initData() {
        viewModel.eventType = eventType
    }

    override fun initView(view: Bundle?) {
        super.initView(view)

        // Only eventType 4 selects the phone title and shows clTopPhone. Every other value,
        // including the default 0, gets the account password title and hides that section.
        val titleId = if (eventType == 4) {
            R.string.setup_phone_pwd
        } else {
            R.string.setup_account_pwd
        }
        binding.tvTitle.setText(titleId)

        binding.ivDismiss.setOnClickListener {
            dismiss()
        }

        binding.clTopPhone.isVisible = eventType == 4

        binding.tvAreaCode.setOnClickListener {
            val intent = Intent(activity, AccountAreaActivity::class.java)
            // The picked area returns through onActivityResult below.
            startActivityForResult(intent, AREA_REQ_CODE)
        }

        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()

                // The clear icon shows only when the trimmed text is non-empty, so input made only
                // of spaces keeps it hidden.
                binding.ivClear.isVisible = s.toString().trim().isNotEmpty()
            }

        })

        binding.etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }

        })

        binding.etPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateConfirmButton()
            }

        })

        // The timer is bound to the send button here. It only starts when sendCodeFlag emits true,
        // not on the click itself.
        sendCodeTimer = SendCodeTimer(binding.tvSendCode)
        binding.tvSendCode.setOnClickListener {
            viewModel.sendCode()
        }

        binding.ivClear.setOnClickListener {
            // Clearing the text fires the phone watcher, which recomputes the button state and
            // hides the clear icon.
            binding.etPhone.setText(null)
        }

        binding.btnConfirm.setOnClickListener {
            viewModel.setupPhoneAndPwd()
        }


        // Checked shows the password as plain text and unchecked masks it. After switching, the
        // cursor is put back at the end of the text.
        binding.cbPassword.setOnCheckedChangeListener { _, isChecked ->
            binding.etPassword.transformationMethod =
                if (isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            binding.etPassword.setSelection(binding.etPassword.text.toString().length)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 86 with non-null data is handled. Example: area_name "Area" and
        // area_code "+1" display "Area +1", and viewModel.areaCode becomes "+1".
        if (resultCode == 86 && data != null) {
            val areaName = data.getStringExtra("area_name")
            val areaCode = data.getStringExtra("area_code")
            val areaNameText = "$areaName $areaCode"
            viewModel.areaCode = areaCode.orEmpty()
            viewBinding?.tvAreaCode?.text = areaNameText
        }
    }

    override fun createObserver() {
        viewModel.apply {

            sendCodeFlag.observe(this@PhonePasswordSetupDialog, Observer {
                if(it) sendCodeTimer?.start()
            })

            buttonState.observe(this@PhonePasswordSetupDialog, Observer {
                // isSelected changes only the look, so taps still reach setupPhoneAndPwd whatever
                // the state.
                binding.btnConfirm.isSelected = it
            })

            setupFlag.observe(this@PhonePasswordSetupDialog, Observer {
                // The emitted value is ignored, so any setupFlag update closes the sheet.
                dismiss()
            })
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Stops any running countdown once the sheet is dismissed.
        sendCodeTimer?.cancel()
    }

    private fun updateConfirmButton() {
        // Each value is trimmed before the check, so surrounding spaces don't count. The arguments
        // are passed as phone, then password, then code.
        viewModel.refreshButtonState(
            binding.etPhone.text.toString().trim(),
            binding.etPassword.text.toString().trim(),
            binding.etVerifyCode.text.toString().trim()
        )
    }

    /**
     * Reflective call to the generated static inflate method. The null receiver fits a static
     * call.
     */
    override fun createViewBinding(): DialogSetupPhonePasswordBinding =
        DialogSetupPhonePasswordBinding::class.java.getDeclaredMethod(
            "inflate",
            LayoutInflater::class.java
        )
            .invoke(null, layoutInflater) as DialogSetupPhonePasswordBinding
}
