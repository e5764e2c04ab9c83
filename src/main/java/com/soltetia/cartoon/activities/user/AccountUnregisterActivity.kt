/*
 * Shows the signed-in user's name and avatar above an agreement text that contains a tappable
 * link, with a checkbox that controls the next step. initData fills in the profile and builds the
 * link span. initListener ties the checkbox to the confirm button's enabled state and label, and
 * the button opens AccountStateActivity. The view model is only the base type, and nothing is
 * observed here.
 */
package com.soltetia.cartoon.activities.user

import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.MHRWebActivity
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.bean.GlobalConfigBean
import com.soltetia.cartoon.common.ext.toResColor
import com.soltetia.cartoon.common.ext.toResString
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.databinding.ActivityAccountUnregisterBinding
import com.soltetia.cartoon.module.save.SaveObjectController
import com.soltetia.cartoon.module.save.UserInfoController

class AccountUnregisterActivity : BaseVMActivity() {

    // Inflated through the binding's generated static inflate(LayoutInflater)
    override val viewBinding: ActivityAccountUnregisterBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAccountUnregisterBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityAccountUnregisterBinding
    }

    override val viewModel: BaseViewModel by viewModels()

    private fun initUserInfoData() {
        val userInfoEntity = UserInfoController.getUserInfo()
        viewBinding.tvName.text = userInfoEntity?.nickName
        loadImage(
            this,
            userInfoEntity?.userHeadimageUrl,
            viewBinding.ivAvatar,
            1,
            placeholder = R.drawable.icon_user_default
        )
    }

    /**
     * Characters 8 to 11 of the agreement string become a recolored, non-underlined link. The
     * string resource must be at least 12 characters long, or setSpan throws.
     */
    private fun initAgreementData() {
        val content = R.string.account_unregister_agreement.toResString()
        val builder = SpannableStringBuilder(content)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Falls back to a fixed page when the global config is missing, is not a
                // GlobalConfigBean, or has a null or empty cancelH5Url.
                var clickUrl = (SaveObjectController.getGlobalConfig() as? GlobalConfigBean)?.globalConfig?.cancelH5Url
                if (clickUrl.isNullOrEmpty()) {
                    clickUrl = "https://www.comic-site.example/zxxy/"
                }
                // The activity is started from the application context rather than from this
                // activity, so FLAG_ACTIVITY_NEW_TASK is required. webType 2 and the chosen URL
                // are passed as extras to MHRWebActivity.
                val intent = Intent(ManhuarenApplication.getInstance(), MHRWebActivity::class.java)
                intent.putExtra("webType", 2)
                intent.putExtra("webUrl", clickUrl)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                ManhuarenApplication.getInstance().startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Called whenever the span is drawn, replacing the default link color and removing
                // the underline.
                ds.color = R.color.color_ff7224_ffcd52.toResColor(mActivity)
                ds.isUnderlineText = false
            }
        }
        with(builder) {
            setSpan(clickableSpan, 8, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        viewBinding.tvAgreement.text = builder
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpan.
        viewBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun initView() {
        viewBinding.icTitle.run {
            tvTitle.isVisible = true
            tvTitle.setText(R.string.account_unregister_title)
            ivLeft.setImageResource(R.drawable.icon_goback)
            ivLeft.setOnClickListener { onBackPressed() }
        }
    }

    override fun initObserver() {

    }

    override fun initData() {
        initUserInfoData()
        initAgreementData()
    }

    override fun initListener() {
        viewBinding.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            viewBinding.btnConfirm.isEnabled = isChecked
            viewBinding.btnConfirm.setText(if (isChecked) R.string.account_unregister_check else R.string.account_unregister_confirm_next)
        }
        viewBinding.btnConfirm.setOnClickListener {
            startActivity(Intent(this, AccountStateActivity::class.java))
        }
    }
}
