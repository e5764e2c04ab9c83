/*
 * Clickable text span that sends a link to an in-app screen, matching the link exactly against the
 * three URL constants. The privacy and terms links open MHRWebActivity with fixed content. The
 * feedback link opens the web or native feedback screen, chosen from the saved global config, and
 * any other URL opens in MHRWebActivity as webType 3. The link is drawn bold and without an
 * underline.
 */
package com.soltetia.cartoon.module.clickable

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.soltetia.cartoon.R
import com.soltetia.cartoon.activities.FeedbackActivity
import com.soltetia.cartoon.activities.MHRWebActivity
import com.soltetia.cartoon.bean.GlobalConfigBean
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.module.save.SaveObjectController

/**
 * 内部协议地址的跳转，反馈地址打开意见反馈
 */
class InnerProtocolUrlSpan(private val context: Context?, private val url: String) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        // With no context or a blank url, the click is ignored. This early return is what keeps
        // context non-null for the context!! calls in the open methods.
        if (context == null || StringUtils.isBlank(url)) {
            return
        }
        when (url) {
            URL_PRIVACY -> {
                openPrivacyPage()
            }
            URL_TERMS -> {
                openTermsPage()
            }
            URL_FEEDBACK -> {
                openFeedback()
            }
            else -> {
                openWebAdUrl()
            }
        }
    }

    private fun openWebAdUrl() {
        val intent = Intent(context, MHRWebActivity::class.java)
        intent.putExtra("webType", 3)
        intent.putExtra("webAdUrl", url)
        context!!.startActivity(intent)
    }

    private fun openPrivacyPage() {
        val intent = Intent(context, MHRWebActivity::class.java)
        intent.putExtra("webType", 2)
        // The page opened is a fixed address, not the url that was clicked.
        intent.putExtra("webUrl", "https://www.reader-site.example/privacy-policy/")
        context!!.startActivity(intent)
    }

    private fun openTermsPage() {
        val intent = Intent(context, MHRWebActivity::class.java)
        // No URL is passed: MHRWebActivity receives only webType 4 and the app name as the title.
        intent.putExtra("webTitle", context!!.getString(R.string.app_name))
        intent.putExtra("webType", 4)
        context.startActivity(intent)
    }

    private fun openFeedback() {
        var intent: Intent?

        val configBean = SaveObjectController.getGlobalConfig() as GlobalConfigBean?
        if (configBean == null) {
            // Without a saved config, the native FeedbackActivity is used.
            intent = Intent(context, FeedbackActivity::class.java)
        } else {
            val isH5PageReady = configBean.opinionConfig.isH5PageReady
            val h5PageUrl = StringUtils.toStringOrEmpty(configBean.opinionConfig.h5PageUrl)

            // Any positive isH5PageReady switches to the web page as webType 7. Zero or a negative
            // value keeps the native screen.
            if (isH5PageReady > 0) {
                intent = Intent(context, MHRWebActivity::class.java)
                intent!!.putExtra("webType", 7)
                intent!!.putExtra("webAdUrl", h5PageUrl)
            } else {
                intent = Intent(context, FeedbackActivity::class.java)
            }

        }
        context?.startActivity(intent)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false     //去除下划线
        ds.isFakeBoldText = true              //设置true是粗体，false是非粗体
    }

    /**
     * Matching is by string equality, so a trailing slash or a query string sends the link to the
     * generic web branch.
     */
    companion object {
        private const val URL_PRIVACY = "https://www.reader-site.example/privacy"
        private const val URL_TERMS = "https://www.reader-site.example/terms"
        private const val URL_FEEDBACK = "https://www.reader-site.example/feedbackindex"
    }
}
