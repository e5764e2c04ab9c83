/*
 * Shows the confirmation after an account deletion is submitted. It colours two fixed phrases in
 * the description and sends the user home from either the confirm button or the title's back
 * arrow. backToHome closes the activities of the settings and deletion flow by class. It then
 * starts HomeActivity with an extra and finishes itself. The screen has no observers and uses a
 * plain BaseViewModel.
 */
package com.soltetia.cartoon.activities.user

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.HomeActivity
import com.soltetia.cartoon.activities.SettingActivity
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.common.ext.getColorRes
import com.soltetia.cartoon.common.ext.getStringRes
import com.soltetia.cartoon.common.manager.ActivityManager
import com.soltetia.cartoon.databinding.ActivityUnregisterResultBinding
import com.soltetia.cartoon.fragments.home.HomeModularFragment

class UnregisterResultActivity : BaseVMActivity() {

    private val viewBindingLazy: ActivityUnregisterResultBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUnregisterResultBinding.inflate(layoutInflater)
    }

    /**
     * A plain BaseViewModel only fills the base class's required view model; this screen loads no
     * data.
     */
    private val viewModelLazy by viewModels<BaseViewModel>()

    override val viewBinding: ActivityUnregisterResultBinding
        get() = viewBindingLazy

    override val viewModel: BaseViewModel
        get() = viewModelLazy

    override fun initData() {
        val desc: String = getStringRes(R.string.account_unregister_submitted_desc)
        // indexOf gives the first match of each literal in the localized text.
        val index1 = desc.indexOf("15天")
        val index2 = desc.indexOf("撤销账号注销")
        viewBinding.tvDescription.text = SpannableString(desc).apply {
            // The end offset 3 is the character length of "15天", and the end is exclusive. If
            // index1 is 10, the span covers characters 10 to 12.
            setSpan(
                ForegroundColorSpan(getColorRes(R.color.color_ff7224_ffcd52, mActivity)),
                index1,
                index1 + 3,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // The end offset 6 is the character length of "撤销账号注销". Changing either literal means
            // changing its length here too.
            setSpan(
                ForegroundColorSpan(getColorRes(R.color.color_ff7224_ffcd52, mActivity)),
                index2,
                index2 + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    }

    override fun initListener() {
        viewBinding.btnConfirm.setOnClickListener {
            backToHome()
        }
    }

    override fun initObserver() {
    }

    override fun initView() {
        viewBinding.apply {
            icTitle.apply {
                tvTitle.visibility = View.VISIBLE
                tvTitle.setText(R.string.account_unregister_title)
                ivLeft.setImageResource(R.drawable.icon_goback)
                // The back arrow goes home like confirm, instead of returning to the reason
                // screen.
                ivLeft.setOnClickListener {
                    backToHome()
                }
            }

        }

    }

    private fun backToHome() {
        HomeModularFragment.IS_VIP_REFRESH = true
        // Each screen of the flow is finished by class, so none of them stays on the back stack
        // under home.
        ActivityManager.finishActivity(SettingActivity::class.java)
        ActivityManager.finishActivity(AccountAuthorityActivity::class.java)
        ActivityManager.finishActivity(AccountUnregisterActivity::class.java)
        ActivityManager.finishActivity(AccountStateActivity::class.java)
        ActivityManager.finishActivity(UnregisterReasonActivity::class.java)
        val intent = Intent(
            this@UnregisterResultActivity,
            HomeActivity::class.java
        )
        // HomeActivity receives "actionHome" with the value "actionSelf".
        intent.putExtra("actionHome", "actionSelf")
        startActivity(intent)
        // Finishing after startActivity keeps this result screen from remaining beneath home.
        finish()
    }
}
