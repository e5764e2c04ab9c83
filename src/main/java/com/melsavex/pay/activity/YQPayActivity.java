/*
 * Hosts a web-based payment flow: it reads a channel number and a WebPayParameter from its launch
 * intent. It then either opens the payment URL in an outside browser or loads the URL or inline
 * HTML in an embedded WebView with a JavaScript bridge. The page reports outcomes through
 * onPayResult, which maps numeric codes to YQPayStatus values; a local listener forwards these to
 * the listener stored on the YQPay singleton and closes the activity. The launchedExternal and
 * browserLaunched flags, set when another app is started, drive the onPause and onResume handling,
 * and onDestroy always reports PAY_OVER.
 */
package com.melsavex.pay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.safedk.android.utils.Logger;
import com.melsavex.pay.R;
import com.melsavex.pay.YQPay;
import com.melsavex.pay.config.YQPayStatus;
import com.melsavex.pay.listener.IMHRPayJavascriptInterface;
import com.melsavex.pay.listener.YQPayResponseListener;
import com.melsavex.pay.webpay.Browser;
import com.melsavex.pay.webpay.WebPayParameter;

public class YQPayActivity extends Activity {

    private WebPayParameter webParameter;

    private ImageView closeView;
    private TextView titleView;

    private View contentView;
    private WebView webView;
    private ProgressBar progressBar;

    /**
     * browserLaunched marks that a listed browser was started; launchedExternal marks that some
     * outside app was started, and is also set from browserLaunched on the next pause.
     */
    private boolean browserLaunched = false, launchedExternal = false;

    /**
     * Assigned in onCreate before the channel is handled, so it is non-null whenever notifyResult
     * runs.
     */
    private YQPayResponseListener listener;

    private void openExternalUrl(String url) {
        // Any failure, such as in parsing the Uri or starting the activity, is swallowed and
        // leaves launchedExternal false.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The intent is started only when at least one installed activity can handle it;
            // otherwise nothing happens and the flag stays false.
            if(canResolveIntent(this, intent)) {
                // CLEAR_TASK takes effect only together with NEW_TASK, so the target opens in a
                // fresh task.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safeStartActivity(this, intent);
                launchedExternal = true;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns true when the package manager lists at least one activity for the intent; a null
     * pointer anywhere in the lookup counts as not resolvable.
     */
    public static boolean canResolveIntent(final Context context, final Intent intent) {
        try {
            return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
        } catch (final NullPointerException e) {
            return false;
        }
    }

    /**
     * Keeps http and https navigation inside the WebView and hands every other scheme to an
     * outside app through openExternalUrl.
     */
    private class MyWebViewClient extends WebViewClient {

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (failingUrl.startsWith("http:") || failingUrl.startsWith("https:")) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                // Replaces the failed page with an empty document before handing the non-http URL
                // to an outside app.
                view.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                openExternalUrl(failingUrl);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                openExternalUrl(url);
                // Returning true stops the WebView from trying to load the non-http URL itself.
                return true;
            }
        }
    }

    /**
     * Only channel 4, the value payByWeb sends, is handled; any other channel leaves the screen
     * without a page.
     */
    private void handlePayChannel(int channel) {
        if (channel == 4) {
            // The extra must be a WebPayParameter, since the cast and the calls below assume one.
            webParameter = (WebPayParameter) getIntent().getSerializableExtra("str_pay_param");
            if (webParameter.getTitle() != null) {
                // For a title X the header shows X followed by a fixed payment suffix.
                String text = webParameter.getTitle() + "付款";
                titleView.setText(text);
            }
            // In hidden-page mode the content area is removed and only the loading text shows;
            // notifyResult checks this GONE state to decide whether to finish explicitly.
            if (webParameter.isGonePage()) {
                contentView.setVisibility(View.GONE);
                TextView loadTextView = findViewById(R.id.tv_loading_content);
                if (webParameter.getTitle() != null) {
                    String text = "正在发起" + webParameter.getTitle();
                    loadTextView.setText(text);
                } else {
                    // Without a title the icon is hidden and a generic loading message is shown.
                    findViewById(R.id.iv_loading_icon).setVisibility(View.GONE);
                    loadTextView.setText("正在发起支付");
                }
            }
            loadPayPage(webParameter);
        }
    }

    private void initViews() {
        try {
            // A bad colour string or a missing header view is ignored, leaving the layout's own
            // colour.
            findViewById(R.id.rl_title).setBackgroundColor(Color.parseColor("#ffdc52"));
        } catch (Exception exc) {
        }
        contentView = findViewById(R.id.v_content);
        progressBar = findViewById(R.id.pb_progress);
        titleView = findViewById(R.id.tv_title);

        closeView = findViewById(R.id.iv_left2);
        // The close button stays invisible until goBackInWebView first steps back in history.
        closeView.setVisibility(View.INVISIBLE);
        closeView.setImageResource(R.mipmap.icon_web_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ImageView leftView = findViewById(R.id.iv_left);
        leftView.setVisibility(View.VISIBLE);
        leftView.setImageResource(R.mipmap.icon_back);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow steps back through web history first and closes the activity only
                // when there is none.
                if (!goBackInWebView()) {
                    finish();
                }
            }
        });
    }

    /**
     * The webParameter field and parameter are the same object here, because handlePayChannel
     * passes the field in.
     */
    private void loadPayPage(WebPayParameter parameter) {
        // Outside browsers are used only when the flag is set and a URL exists; otherwise the
        // embedded WebView is used.
        if (webParameter.isUseEb() && !TextUtils.isEmpty(webParameter.getWebUrl())) {
            openInBrowsers(parameter);
        } else {
            initWebView();
            // Inline HTML is loaded only when there is no URL, so a URL always wins over HTML.
            if (TextUtils.isEmpty(webParameter.getWebUrl()) && !TextUtils.isEmpty(parameter.getWebHtml())) {
                webView.loadDataWithBaseURL(null, parameter.getWebHtml(), "text/html", "utf-8", null);
            } else {
                // Extra request headers are sent only when a header map is supplied.
                if (parameter.getWebHead() != null) {
                    webView.loadUrl(parameter.getWebUrl(), parameter.getWebHead());
                } else {
                    webView.loadUrl(parameter.getWebUrl());
                }
            }
        }
    }

    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    private void initWebView() {
        webView = findViewById(R.id.wv_content);
        progressBar = findViewById(R.id.pb_progress);
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);

        WebSettings settings = webView.getSettings();


        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setSupportMultipleWindows(true);
        settings.setAppCacheEnabled(false);
        // Caching is turned off so each payment page is fetched fresh.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Exposes an object to page scripts under the name mhrCoin; onResume later calls the
        // page's mhrCoin_resume function in this same WebView.
        webView.addJavascriptInterface(new IMHRPayJavascriptInterface(YQPayActivity.this), "mhrCoin");

        // JavaScript support
        settings.setJavaScriptEnabled(true);

        // General
        settings.setSavePassword(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Raises the minimum font size by 8 over its current value, so a minimum of 8 becomes 16.
        settings.setMinimumFontSize(settings.getMinimumFontSize() + 8);
        settings.setAllowFileAccess(false);
        settings.setTextSize(WebSettings.TextSize.NORMAL);
        webView.setVerticalScrollbarOverlay(true);

        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setVisibility(View.VISIBLE);
                // A reported 0 is drawn as 10 so the bar visibly starts; at 100 the bar is hidden
                // until the next change shows it again.
                if (newProgress == 0) {
                    newProgress = 10;
                }
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Back is consumed, and only when the WebView had history to
                // step back through; false lets the activity handle Back as usual.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    return goBackInWebView();
                }
                return false;
            }
        });
    }

    /**
     * Returns true after stepping back and revealing the close button, and false when no WebView
     * exists yet (browser mode) or there is no history.
     */
    private boolean goBackInWebView() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            closeView.setVisibility(View.VISIBLE);
            return true;
        } else {
            return false;
        }
    }

    /**
     * With no browser list the URL goes to any app that can view it; otherwise each listed browser
     * is tried in order by explicit component and the first that starts ends the loop.
     */
    private void openInBrowsers(WebPayParameter parameter) {
        if (parameter.getBrowsers() == null || parameter.getBrowsers().isEmpty()) {
            openExternalUrl(parameter.getWebUrl());
        } else {
            StringBuilder supportBuilder = new StringBuilder("当前仅支持");
            for (int i = 0, l = parameter.getBrowsers().size(); i < l; i++) {
                Browser browser = parameter.getBrowsers().get(i);
                try {
                    Uri uri = Uri.parse(parameter.getWebUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setClassName(browser.getPackageName(), browser.getClassName());
                    safeStartActivity(this, intent);
                    browserLaunched = true;
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Each browser that fails to start is added to the message, with a separator
                    // unless it is last in the list; if A and B both fail, the message names A,
                    // then B.
                    supportBuilder.append(browser.getName());
                    if (i != parameter.getBrowsers().size() - 1) {
                        supportBuilder.append("、");
                    }
                }
            }
            // If no browser started, the user sees the names tried and the flow reports PAY_FAIL,
            // which through the listener also closes the activity.
            if (!browserLaunched) {
                Toast.makeText(this, supportBuilder.toString(), Toast.LENGTH_LONG).show();
                notifyResult(YQPayStatus.PAY_FAIL);
            }
        }
    }

    /**
     * Both branches forward the status, and the listener built in onCreate calls finish itself, so
     * the activity closes either way; the hidden-page branch also requests finish directly.
     */
    private void notifyResult(YQPayStatus payStatus) {
        if (contentView.getVisibility() == View.GONE) {
            if (listener != null) {
                listener.onPayStatus(payStatus);
            }
            finish();
        } else {
            if (listener != null) {
                listener.onPayStatus(payStatus);
            }
        }
    }

    /**
     * Parses the object's string form; null or anything Integer.parseInt rejects yields the
     * default, so "7" gives 7 while " 7" or "abc" give the default.
     */
    public static int parseIntOrDefault(Object object, int defaultValue) {
        if (object != null) {
            try {
                return Integer.parseInt(object.toString());
            } catch (Exception exc) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * Moves to the UI thread because the result leads to listener calls and finish, which act on
     * the activity.
     */
    public void onPayResult(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An unparsable result becomes -1 and, like every unlisted code, falls to
                // PAY_NONE.
                int code = parseIntOrDefault(result, -1);
                switch (code) {
                    case 1:
                        notifyResult(YQPayStatus.PAY_SUCCESS);
                        break;
                    case 2:
                    case 5:
                        notifyResult(YQPayStatus.PAY_NONE);
                        break;
                    case 3:
                    case 4:
                        notifyResult(YQPayStatus.PAY_AGAIN);
                        break;
                    case 6:
                        notifyResult(YQPayStatus.PAY_CANCEL);
                        break;
                    case 7:
                        notifyResult(YQPayStatus.PAY_FAIL);
                        break;
                    default:
                        notifyResult(YQPayStatus.PAY_NONE);
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yq_pay);

        initViews();

        // Defaults to 1 when the extra is absent, a value handlePayChannel does not act on.
        int channel = getIntent().getIntExtra("int_pay_channel", 1);

        // Created before handlePayChannel runs because openInBrowsers can report PAY_FAIL during
        // onCreate; it forwards every status to the singleton's listener, if one is set, and
        // closes the activity.
        listener = new YQPayResponseListener() {
            @Override
            public void onPayStatus(YQPayStatus payStatus) {
                YQPay pay = YQPay.getInstance();
                if (pay.getListener() != null) {
                    pay.getListener().onPayStatus(payStatus);
                }
                finish();
            }
        };

        handlePayChannel(channel);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is cleared, pointed at a blank page and destroyed with any error ignored,
        // then dropped so goBackInWebView sees null.
        if (webView != null) {
            webView.removeAllViews();
            try {
                webView.loadUrl("about:blank");
                webView.destroy();
            } catch (Throwable t) {
            }
            webView = null;
        }

        // PAY_OVER is sent on every destroy, after any earlier status, so the app learns the flow
        // has ended.
        YQPay pay = YQPay.getInstance();
        if (pay.getListener() != null) {
            pay.getListener().onPayStatus(YQPayStatus.PAY_OVER);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // After another app has been launched, the background turns transparent and the loading
        // view is hidden.
        if (launchedExternal) {
            findViewById(R.id.v_root).setBackgroundResource(android.R.color.transparent);
            findViewById(R.id.ll_loading).setVisibility(View.GONE);
        }
        // A browser launch is promoted to launchedExternal here, so onResume treats the return
        // from a browser like any other outside launch.
        if (browserLaunched) {
            launchedExternal = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Calls the page script through the mhrCoin bridge on every resume.
        if (webView != null) {
            webView.loadUrl("javascript:mhrCoin_resume()");
        }

        // When returning from an outside app with a result-check value set, the parameter is
        // handed to the app listener's startWebPay and this activity closes.
        if (launchedExternal && (webParameter != null) && !TextUtils.isEmpty(webParameter.getWebCheckResult())) {
            YQPay pay = YQPay.getInstance();
            if (pay.getListener() != null) {
                pay.getListener().startWebPay(webParameter);
            }
            finish();
        }
    }

    // Logs the call and starts the activity unless the intent is null.
    public static void safeStartActivity(Context context, Intent intent) {
        // The fixed debug line is logged even when the intent is null and nothing is started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
