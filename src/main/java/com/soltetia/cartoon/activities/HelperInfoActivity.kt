/*
 * Shows one of two help texts, picked by an int extra: the not-logged-in text, or the text about
 * not receiving a login verification code. The title bar's back icon closes the screen. The body
 * comes from a string resource formatted with a feedback link, and for the code case also a
 * colour. It is then parsed as HTML, given a link colour and passed to TextHtmlUtil.linkify.
 */
package com.soltetia.cartoon.activities

import android.view.View
import androidx.core.text.HtmlCompat
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.common.ext.colorOf
import com.soltetia.cartoon.common.utils.TextHtmlUtil
import com.soltetia.cartoon.databinding.ActivityHelperInfoBinding

/**
 *帮助信息
 */
class HelperInfoActivity: BaseVMActivity() {
    companion object{
        const val HELPER_TYPE = "helper_type"
        const val TYPE_NOT_LOGIN = 1    //未登录
        const val TYPE_NO_VERIFY_CODE = 2   //接收不到登录验证码
    }

    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityHelperInfoBinding.inflate(layoutInflater) }
    override val viewModel by lazy { BaseViewModel() }

    override fun initView() {
        // If the extra is missing, the not-logged-in help is shown. Any value other than
        // TYPE_NOT_LOGIN, not only TYPE_NO_VERIFY_CODE, selects the verification-code title and
        // text.
        val type = intent.getIntExtra(HELPER_TYPE, TYPE_NOT_LOGIN)

        viewBinding.icTitle.tvTitle.text = getString(if(type == TYPE_NOT_LOGIN) R.string.no_login_title else R.string.no_verify_code_title)
        viewBinding.icTitle.tvTitle.visibility = View.VISIBLE
        viewBinding.icTitle.vLine.setBackgroundColor(colorOf(R.color.color_b3b3b3_666666, this))
        viewBinding.icTitle.ivLeft.setOnClickListener { finish() }

        val url = "https://www.app-site.example/feedbackindex"
        // The two resources take different format arguments: the not-login text takes only the
        // link, the other takes the link and then a colour int. Each string's placeholders must
        // match its call.
        val contentStr = if (type == TYPE_NOT_LOGIN) getString(R.string.not_login_info, url)
        else getString(R.string.no_verify_code_info, url, colorOf(R.color.color_231c0a_a7a49d, this))

        viewBinding.tvContent.text = HtmlCompat.fromHtml(contentStr, HtmlCompat.FROM_HTML_MODE_LEGACY)
        viewBinding.tvContent.setLinkTextColor(colorOf(R.color.color_ff7224, this))
        TextHtmlUtil.linkify(viewBinding.tvContent)
    }

    override fun initListener() {
    }
}
