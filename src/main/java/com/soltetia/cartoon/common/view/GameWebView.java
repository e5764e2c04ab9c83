package com.soltetia.cartoon.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.game.GameWebActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.impl.IMHRGameJavascriptInterface;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.HttpParamsUtils;
import com.soltetia.cartoon.module.http.util.ParamsUtils;
import com.brinotor.http.core.AjaxParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;
import java.util.Map;

/**
 * 加载游戏面面
 */
public class GameWebView extends BaseCustomRlView {
    private WebView webView;//游戏面面
    /**
     * Optional; every call site checks it for null first.
     */
    private IGameWebCircularProgress progressListener;
    /**
     * isSitePage accepts this host or any subdomain of it, and loadUrl sets the WebView tag to
     * whether a url contains this text.
     */
    private static final String SITE_DOMAIN = "comics.example";
    /**
     * shouldOverrideUrlLoading routes on these prefixes, and the open methods strip exactly their
     * lengths, 8 and 9 characters.
     */
    public static final String CLASS_SCHEME = "class://";
    public static final String METHOD_SCHEME = "method://";
    /**
     * Context given to the constructor, used to launch Activities and look up resources.
     */
    private Context viewContext;
    private GameWebViewDescriptor descriptor;

    @Override
    protected int getLayoutId() {
        return R.layout.view_ad_webview;
    }

    public GameWebView(Context context) {
        super(context);
        this.viewContext = context;
    }

    public GameWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.viewContext = context;
    }

    public GameWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.viewContext = context;
    }

    private void loadGameUrl() {
        // A blank descriptor url means nothing loads until one is set.
        if (StringUtils.isBlankObject(getDescriptor().getUrl())) {
            return;
        }

        AjaxParams params = new AjaxParams();
        HttpParamsUtils.addCommonParams(params);
        // Signs the common params gathered so far and adds the result as gsn.
        params.put("gsn", ParamsUtils.sign(params.getSignContent()));


        StringBuilder urlBuilder = new StringBuilder(getDescriptor().getUrl());
        String gameId = getDescriptor().getGameId();
        String giftId = getDescriptor().getGiftId();
        if (!StringUtils.isBlank(gameId)) {
            urlBuilder.append("#/gameHome?id=");
            urlBuilder.append(gameId);
        } else if (!StringUtils.isBlank(giftId)) {
            urlBuilder.append("#/giftDetails?id=");
            urlBuilder.append(giftId);
        }

        // Width and height default to 0, so the size changes only when both are set positive. The
        // cast requires RelativeLayout.LayoutParams on the WebView.
        if (this.getDescriptor().getHeight() > 0 && this.getDescriptor().getWidth() > 0) {
            RelativeLayout.LayoutParams webViewLayoutParams = (RelativeLayout.LayoutParams) this.webView.getLayoutParams();
            webViewLayoutParams.width = this.getDescriptor().getWidth();
            webViewLayoutParams.height = this.getDescriptor().getHeight();
            this.webView.setLayoutParams(webViewLayoutParams);
        }

        String appendedUrl = appendParams(params, urlBuilder.toString());
        loadUrl(this.webView, appendedUrl, HttpHeadUtils.getHeaders());
    }

    /**
     * 打开一个Activity
     *
     * @param url
     */
    private void openClassActivity(String url) {
        try {
            // An encoding failure keeps the raw url, which is then split as is.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        if (url.length() > 8) {
            String classNameAll = url.substring("class://".length());
            int splashIndex = classNameAll.indexOf("/");
            String className = classNameAll;
            String bundleUrl = null;
            if (splashIndex > -1) {
                className = classNameAll.substring(0, splashIndex);
                bundleUrl = classNameAll.substring(splashIndex + 1);
            }

            if (!StringUtils.isBlank(className)) {
                Intent intent = new Intent();
                // setClassName does not check the class. An unknown name fails in startActivity,
                // and the caller in shouldOverrideUrlLoading ignores the exception.
                intent.setClassName(this.viewContext, className);
                if (!StringUtils.isBlank(bundleUrl)) {
                    RouterUtil.putExtras(intent, bundleUrl);
                }

                this.launchActivity(intent);
            }

        }
    }

    /**
     * 打开一个Activity,并传递方法名和参数
     *
     * @param url
     */
    private void openMethodActivity(String url) {
        try {
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException ignored) {
        }

        if (url.length() > 9) {
            String classNameAll = url.substring("method://".length());
            int splashIndex = classNameAll.indexOf("/");
            String className = classNameAll;
            String methodUrl = "";
            if (splashIndex > -1) {
                className = classNameAll.substring(0, splashIndex);
                methodUrl = classNameAll.substring(splashIndex + 1);
            }

            if (!StringUtils.isBlank(className)) {
                Intent intent = new Intent();
                intent.setClassName(this.viewContext, className);
                splashIndex = methodUrl.indexOf("/");
                String methodName = methodUrl;
                String bundleUrl = null;
                if (splashIndex > -1) {
                    methodName = methodUrl.substring(0, splashIndex);
                    bundleUrl = methodUrl.substring(splashIndex + 1);
                }

                if (!StringUtils.isBlank(methodName)) {
                    intent.putExtra("methodName", methodName);
                    if (!StringUtils.isBlank(bundleUrl)) {
                        RouterUtil.putExtras(intent, bundleUrl);
                    }
                }

                this.launchActivity(intent);
            }

        }
    }

    private String appendParams(AjaxParams params, String url) {
        // Joins with '&' when the url already has a '?' anywhere, otherwise with '?'; a blank url
        // becomes '?' plus the query.
        String query = params.toQueryString();
        return !StringUtils.isBlank(url) && url.contains("?") ? url + "&" + query : url + "?" + query;
    }

    private void launchActivity(Intent intent) {
        // NEW_TASK lets startActivity work from a context that is not an Activity; SINGLE_TOP
        // reuses an instance already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.viewContext.startActivity(intent);
    }

    private boolean isSitePage(WebView view) {
        // Judges the WebView's current page, not the link being followed. Only http or https pages
        // with a host pass, when that host is SITE_DOMAIN, a subdomain of it, or equal, ignoring
        // case, to the descriptor url's host. A WebView with no page yet fails.
        String current = view.getUrl();
        if (current == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        String scheme = page.getScheme();
        String host = page.getHost();
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        if (host.equals(SITE_DOMAIN) || host.endsWith("." + SITE_DOMAIN)) {
            return true;
        }
        String gameHost = Uri.parse(StringUtils.toStringOrEmpty(getDescriptor().getUrl())).getHost();
        return gameHost != null && host.equalsIgnoreCase(gameHost);
    }

    private class WebChromeListener extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {//重写该面法,捕获webview的进度
            super.onProgressChanged(view, newProgress);
            // Fires at 90 percent, and onPageFinished and onReceivedError call onLoadFinished too,
            // so a listener can get it several times for one load.
            if (newProgress >= 90) {
                if (GameWebView.this.progressListener != null) {
                    GameWebView.this.progressListener.onLoadFinished();
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (GameWebView.this.progressListener != null) {
                GameWebView.this.progressListener.onTitleReceived(title);
            }

        }
    }

    private class WebConnectListener extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Sets the tag from the finished url, which can differ from the url passed to loadUrl
            // after redirects.
            if (url != null && url.contains("comics.example")) {
                GameWebView.this.webView.setTag(true);
            } else {
                GameWebView.this.webView.setTag(false);
            }

            if (GameWebView.this.progressListener != null) {
                GameWebView.this.progressListener.onLoadFinished();
            }
        }

        /**
         * Hides and clears the WebView, which loadUrl makes visible again on the next load. A
         * toast shows only when the network is down; other errors are silent.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, final String failingUrl) {
            //隐藏进度条
            if (GameWebView.this.progressListener != null) {
                GameWebView.this.progressListener.onLoadFinished();
            }
            view.setVisibility(View.GONE);
            view.stopLoading();
            view.clearView();
            if (!AppUtil.isNetworkAvailable(GameWebView.this.viewContext)) {
                ToastUtils.showAppToast(StringUtils.toStringOrEmpty(GameWebView.this.viewContext.getResources().getString(R.string.str_nonetworker)));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("class://")) {
                if (!GameWebView.this.isSitePage(view)) {
                    return true;
                }
                try {
                    GameWebView.this.openClassActivity(url);
                } catch (Exception ignored) {
                }

                return true;
            } else if (url.startsWith("method://")) {
                if (!GameWebView.this.isSitePage(view)) {
                    return true;
                }
                try {
                    GameWebView.this.openMethodActivity(url);
                } catch (Exception ignored) {
                }

                return true;
            } else if (!url.startsWith("http:") && !url.startsWith("https:")) {
                Intent mailer;
                if (url.startsWith("tel:")) {
                    mailer = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    GameWebView.this.launchActivity(mailer);
                    return true;
                } else {
                    if (url.startsWith("mailto:")) {
                        // Copies recipient, subject and body from the parsed mailto url into the
                        // send intent.
                        MailTo mailTo = MailTo.parse(url);
                        mailer = new Intent(Intent.ACTION_SEND);
                        mailer.setType("application/octet-stream");
                        mailer.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                        mailer.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                        mailer.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                        mailer.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        GameWebView.this.launchActivity(mailer);
                    }

                    return true;
                }
            } else {
                // With useGameActivity set, an http(s) link opens GameWebActivity with the url as
                // h5GameUrl instead of loading here. Returning false lets the WebView follow the
                // link itself.
                if (GameWebView.this.getDescriptor().isUseGameActivity()) {
                    Intent intent = new Intent(GameWebView.this.viewContext, GameWebActivity.class);
                    intent.putExtra("h5GameUrl", StringUtils.toStringOrEmpty(url));
                    GameWebView.this.viewContext.startActivity(intent);
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * 初始化组件
     */
    @Override
    @SuppressLint({"WrongConstant"})
    protected void initViews(Context context) {
        // Configures the WebView once and ends by calling loadGameUrl with the descriptor current
        // at that moment; later changes load through shouldRefresh.
        webView = findViewById(R.id.webview);
        webView.requestFocus();
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//滚动条风格，为0就是不给滚动条留空间，
        // 滚动条覆盖在网页上
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Exposes IMHRGameJavascriptInterface to page scripts under the name mhr; it relies on
        // JavaScript being enabled just above.
        webView.addJavascriptInterface(new IMHRGameJavascriptInterface(context, webView), "mhr");
        settings.setDisplayZoomControls(false);

        // The cache mode is chosen once, here: when offline at setup, cached pages are preferred.
        // It is not updated if connectivity changes later.
        if (AppUtil.isNetworkAvailable(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setAllowFileAccess(true);  // 允许访问文件
        settings.setDomStorageEnabled(true); // 开启本地DOM存储
        settings.setLoadWithOverviewMode(true);  // 加载的页面自适应手机屏幕
        settings.setUseWideViewPort(true);

        webView.setWebViewClient(new WebConnectListener());
        webView.setWebChromeClient(new WebChromeListener());
        loadGameUrl();
    }


    @Override
    public boolean shouldRefresh() {
        // Reloads and returns true only for a non-blank url; otherwise returns false without
        // loading.
        if (getDescriptor() != null && getDescriptor().getUrl() != null && !StringUtils.isBlank(getDescriptor().getUrl())) {
            loadGameUrl();
            return true;
        }
        return false;
    }

    public WebView getView() {
        return this.webView;
    }

    /**
     * 加载游戏地址
     *
     * @param view        WebView
     * @param url         URL
     * @param httpHeaders 头
     */
    public void loadUrl(WebView view, String url, Map<String, String> httpHeaders) {


        // Reports the load start, makes the WebView visible again after an error hid it, and tags
        // it by whether the url contains SITE_DOMAIN. Null headers fall back to a plain load.
        if (null != progressListener) {
            progressListener.onLoadStart();
        }
        if (url != null && url.contains(SITE_DOMAIN)) {
            view.setTag(true);
        } else {
            view.setTag(false);
        }
        view.setVisibility(View.VISIBLE);
        if (httpHeaders != null) {
            view.loadUrl(url, httpHeaders);
        } else {
            view.loadUrl(url);
        }
    }

    public void release() {
        // After this, getView returns null and any method that uses webView must not be called.
        removeAllViews();
        if (null != webView) {
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // Unchecked cast: only a GameWebViewDescriptor may be passed.
        this.descriptor = (GameWebViewDescriptor) descriptor;
    }

    public void setIGameWebCircularProgressListener(IGameWebCircularProgress webCircularProgress) {
        this.progressListener = webCircularProgress;
    }

    @Override
    public GameWebViewDescriptor getDescriptor() {
        // The default descriptor has an empty url, so loadGameUrl and isSitePage see blank text
        // rather than null.
        if (null == descriptor) {
            descriptor = new GameWebViewDescriptor();
        }
        return descriptor;
    }

    public interface IGameWebCircularProgress {
        /**
         * 开始加载
         */
        void onLoadStart();

        /**
         * 加载结束
         */
        void onLoadFinished();

        /**
         * 标题获取
         *
         * @param title
         */
        void onTitleReceived(String title);
    }
}
