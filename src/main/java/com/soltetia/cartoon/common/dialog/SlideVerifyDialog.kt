/*
 * Shows a slide captcha page in a WebView inside a dialog and exposes an object to the page's
 * JavaScript under the name "mhr". onSlideVerify sends a key and JSON payload to the server, and
 * every outcome is reported back to the page by calling its endRequestVerify function with true or
 * false. On success, the caller's onSuccess callback runs one second later with the returned image
 * code. initData must run before onDestroy, because the webview field is lateinit.
 */
package com.soltetia.cartoon.common.dialog

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentManager
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.GlobalConfigBean
import com.soltetia.cartoon.common.ext.showToast
import com.soltetia.cartoon.common.utils.StringUtils
import com.soltetia.cartoon.databinding.DialogSlideVerifyBinding
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener
import com.soltetia.cartoon.module.save.SaveObjectController
import com.brinotor.http.exception.HttpException

class SlideVerifyDialog : BaseDialogFragment<BaseViewModel, DialogSlideVerifyBinding>() {

    companion object {
        /**
         * Sets the callback before showing the dialog, so a verification can't finish before
         * onSuccess is assigned.
         */
        fun show(fm: FragmentManager, onSuccess: (dialog: SlideVerifyDialog, imageCode: String) -> Unit) {
            val dialog = SlideVerifyDialog()
            dialog.onSuccess = onSuccess
            dialog.show(fm, SlideVerifyDialog::class.java.simpleName)
        }
    }

    /**
     * Only show assigns this. A dialog the system recreates through the no-argument constructor
     * leaves it unset, which is why the delayed callback checks isInitialized.
     */
    lateinit var onSuccess: (dialog: SlideVerifyDialog, imageCode: String) -> Unit

    /**
     * Bound to the main looper, so the delayed success callback runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    private lateinit var webview: WebView

    override fun initData() {
        WebView.setWebContentsDebuggingEnabled(false)
        viewBinding?.run {
            // The binding must exist here, because the load call below and onDestroy read the
            // webview field without a check.
            webview?.also { wv ->
                this@SlideVerifyDialog.webview = wv
                webview.settings.apply {
                    useWideViewPort = true
                    loadWithOverviewMode = true
                    builtInZoomControls = false
                    setSupportZoom(false)
                    displayZoomControls = false
                    // The page is fetched from the network on every open rather than from cache.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    javaScriptEnabled = true
                }
                // The same name must be passed to removeJavascriptInterface in onDestroy.
                webview.addJavascriptInterface(JsBridge(this@SlideVerifyDialog), "mhr")
                webview.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Hides the loading spinner once the page has finished loading.
                        this@SlideVerifyDialog.viewBinding?.pbLoadingCircle?.visibility = View.GONE
                    }
                }
            }
        }

        // Uses the captcha URL from the global config, falling back to the fixed default when the
        // config or its field is null.
        webview.loadUrl((SaveObjectController.getGlobalConfig() as GlobalConfigBean?)?.globalConfig?.captchaUrl
                ?: "https://www.captcha-host.example/slide-captcha/")
    }

    /**
     * Removes the bridge before destroying the WebView, so the page can't call back into a dialog
     * that is being torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        webview.removeJavascriptInterface("mhr")
        webview.removeAllViews()
        webview.destroy()
    }

    fun onSlideVerify(key: String, json: String) {
        MHRApiClient.verifySlideCaptcha(key, json, object : MHRCallbackListener<HashMap<String, String>>() {
            override fun onCustomException(errorTitle: String?, errorMsg: String?) {
                super.onCustomException(errorTitle, errorMsg)
                errorMsg?.run { showToast(this) }
                webview.loadUrl("javascript:endRequestVerify(false)")
            }

            override fun onFailure(exception: HttpException?) {
                super.onFailure(exception)
                exception?.errorMessage?.run { showToast(this) }
                webview.loadUrl("javascript:endRequestVerify(false)")
            }

            override fun onSuccess(result: HashMap<String, String>?) {
                super.onSuccess(result)
                if (result == null) {
                    webview.loadUrl("javascript:endRequestVerify(false)")
                    return
                }

                // Only a value that parses to 1 counts as success. For example, "1" passes, while
                // "0" or a missing key takes the failure branch.
                if (StringUtils.parseIntSafe(result["isSuccess"]) == 1) {
                    webview.loadUrl("javascript:endRequestVerify(true)")
                    // The page is told true first, and the callback runs 1000 ms later. The dialog
                    // passes itself and never dismisses itself on success, and a missing imageCode
                    // becomes an empty string.
                    handler.postDelayed({
                        if (this@SlideVerifyDialog::onSuccess.isInitialized) {
                            this@SlideVerifyDialog.onSuccess(this@SlideVerifyDialog, result["imageCode"] ?: "")
                        }
                    }, 1000L)
                } else {
                    webview.loadUrl("javascript:endRequestVerify(false)")
                    // The server's message is shown only on failure.
                    result["message"]?.run { showToast(this) }
                }
            }

        })
    }

    // Inflates the binding through its generated static inflate method
    override fun createViewBinding(): DialogSlideVerifyBinding =
        DialogSlideVerifyBinding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogSlideVerifyBinding

}
