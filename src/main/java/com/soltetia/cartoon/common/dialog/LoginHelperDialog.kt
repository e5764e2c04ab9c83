/*
 * Shows a full-width sheet anchored to the bottom with login help choices. Each choice starts an
 * activity, passes an extra that selects the page variant, and then dismisses the sheet. Cancel
 * only dismisses. The companion show adds a new instance to the given FragmentManager, tagged with
 * the class simple name.
 */
package com.soltetia.cartoon.common.dialog

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.soltetia.cartoon.activities.HelperInfoActivity
import com.soltetia.cartoon.activities.RetrievePasswordActivity
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.databinding.DialogLoginHelperBinding

class LoginHelperDialog : BaseDialogFragment<BaseViewModel, DialogLoginHelperBinding>() {

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    companion object {
        fun show(fm: FragmentManager) {
            LoginHelperDialog()
                .show(
                    fm,
                    LoginHelperDialog::class.java.simpleName
                )
        }
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        super.initView(view)
        // viewBinding is nullable here, so when it is null no click handling is set up at all.
        viewBinding?.apply {
            ivNoLogin.setOnClickListener {
                // The two HelperInfoActivity entries differ only in helper_type, 1 here and 2 for
                // the verification code entry. The two RetrievePasswordActivity entries differ
                // only in page_type, phone or email.
                val intent = Intent(context, HelperInfoActivity::class.java)
                intent.putExtra("helper_type", 1)
                startActivity(intent)
                dismiss()
            }
            ivFindPwdPhone.setOnClickListener {
                val intent = Intent(context, RetrievePasswordActivity::class.java)
                intent.putExtra("page_type", "phone")
                startActivity(intent)
                dismiss()
            }
            ivFindPwdEmail.setOnClickListener {
                val intent = Intent(context, RetrievePasswordActivity::class.java)
                intent.putExtra("page_type", "email")
                startActivity(intent)
                dismiss()
            }
            ivNoVerifyCode.setOnClickListener {
                val intent = Intent(context, HelperInfoActivity::class.java)
                intent.putExtra("helper_type", 2)
                startActivity(intent)
                dismiss()
            }

            tvCancel.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Calls the generated static inflate(LayoutInflater) by reflection, which is why the receiver
     * is null. The cast throws at runtime if the returned object is another binding type.
     */
    override fun createViewBinding(): DialogLoginHelperBinding =
        DialogLoginHelperBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogLoginHelperBinding
}
