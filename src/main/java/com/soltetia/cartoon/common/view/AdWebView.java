/*
 * Shows an ad whose HTML comes from the descriptor in a WebView, and treats link navigations
 * inside it as ad clicks. initViews configures the WebView and loads the content, and
 * shouldRefresh reloads it. dispatchTouchEvent records the last down and up coordinates. The inner
 * WebViewClient later uses them both to report the click and to fill coordinate macros in the
 * click URL. On a click, the client either passes the deeplink and URL to the logo listener, or
 * opens the deeplink, the system browser or MHRWebActivity itself. It then steps the WebView back
 * so it keeps showing the ad.
 */
package com.soltetia.cartoon.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.ManyPlatformConsumeUtil;
import com.soltetia.cartoon.common.utils.StringUtils;

public class AdWebView extends BaseCustomRlView {

    protected WebView webView;
    /**
     * When true, clicks open the URL through an ACTION_VIEW intent instead of the in-app web
     * activity, and the page background is made transparent once loading finishes.
     */
    protected boolean openExternal = false;
    private AdWebViewDescriptor descriptor;
    private IAdWebViewLogoListener logoListener;
    private IAdWebViewClicklistener clickListener;

    /**
     * When true, the WebView uses a hardware layer while a page loads and switches to a software
     * layer after the page finishes.
     */
    private boolean openHardware = false;
    /**
     * Last touch down and up positions, relative to this view and truncated to whole pixels; each
     * new gesture overwrites them.
     */
    private int downX = 0, downY = 0, upX = 0, upY = 0;

    public AdWebView(Context context) {
        super(context);
    }

    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void release() {

    }

    /**
     * Creates and stores an empty descriptor on first use, so callers get a non-null descriptor
     * even before setDescriptor is called.
     */
    @Override
    public AdWebViewDescriptor getDescriptor() {
        if (descriptor == null) {
            descriptor = new AdWebViewDescriptor();
        }
        return descriptor;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_ad_webview;
    }

    /**
     * The WebView starts hidden so nothing shows when the descriptor has no HTML; loadContent
     * makes it visible when HTML is present.
     */
    @Override
    protected void initViews(final Context context) {
        webView = findViewById(R.id.webview);
        configureWebView(context);
        webView.setVisibility(INVISIBLE);
        loadContent();
    }

    /**
     * Resumes the WebView and reloads the descriptor's HTML, then returns false. resumeTimers
     * resumes JavaScript timers for every WebView in the process, not just this one.
     */
    @Override
    public boolean shouldRefresh() {
        webView.setVisibility(INVISIBLE);
        if (null != webView) {
            webView.resumeTimers();
            webView.onResume();
        }
        loadContent();
        return false;
    }

    /**
     * Coordinates are recorded before the event is passed on, so they are already stored when the
     * event reaches the WebView.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) ev.getX();
                upY = (int) ev.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Loads the descriptor's HTML with no base URL; blank HTML changes nothing. Width and height
     * are applied as the WebView's pixel size only when both are above zero, for example 640 by
     * 100; otherwise the layout's size stays. The cast requires the WebView's parent to be a
     * RelativeLayout.
     */
    private void loadContent() {
        if (!StringUtils.isBlankObject(getDescriptor().getHtml())) {
            webView.setVisibility(VISIBLE);
            webView.loadDataWithBaseURL(null, getDescriptor().getHtml(), "text/html", "utf-8", null);
            if (getDescriptor().getHeight() > 0 && getDescriptor().getWidth() > 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
                layoutParams.width = getDescriptor().getWidth();
                layoutParams.height = getDescriptor().getHeight();
                webView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Enables JavaScript, DOM storage and databases for ad scripts, turns zoom off, and lays the
     * page out at its declared viewport width, scaled to fit.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(Context context) {
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDisplayZoomControls(false);

        // Offline, cached resources are used even when stale, and the network is tried only when
        // nothing is cached; online, the normal cache rules apply.
        if (AppUtil.isNetworkAvailable(context)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);

        if (null != webView) {
            webView.resumeTimers();
            webView.onResume();
        }

        webView.setWebViewClient(new WebConnectListener());
    }

    @Override
    public void setDescriptor(BaseDescriptor baseDescriptor) {
        this.descriptor = (AdWebViewDescriptor) baseDescriptor;
    }


    public void setAdWebViewLogoListener(IAdWebViewLogoListener logoListener) {
        this.logoListener = logoListener;
    }

    public interface IAdWebViewLogoListener {
        void onLogoClick(String deeplink_url, String click_url);
    }

    /**
     * Drives visibility, layer type and click handling for the ad WebView, reading the outer
     * view's private state through the static accessors.
     */
    private class WebConnectListener extends WebViewClient {

        /**
         * Shows the WebView even if loadContent did not, and drops back to a software layer when
         * hardware mode is on.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            webView.setVisibility(VISIBLE);
            if (isHardwareOpenOf(AdWebView.this)) {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
            // The alpha change needs invalidate to redraw; a WebView without a background is left
            // as it is.
            if (openExternal) {
                if (webView.getBackground() != null) {
                    webView.getBackground().setAlpha(0);
                    webView.invalidate();
                }
            }

            super.onPageFinished(view, url);
        }

        /**
         * Treats any navigation as an ad click. While the WebView is still invisible, it returns
         * false and lets the WebView load the URL normally. Otherwise it notifies the click
         * listener, reports the click with the recorded touch coordinates and marks the material
         * as clicked. It takes the deeplink only when is_support_deeplink is 1, then routes the
         * click and returns true so the WebView does not navigate by itself.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (webView.getVisibility() == View.INVISIBLE) {
                return false;
            }
            if (getClickListenerOf(AdWebView.this) != null) {
                getClickListenerOf(AdWebView.this).onClick();
            }
            String deeplinkUrl = "";
            if (getDescriptor().getMaterial() != null) {
                ManyPlatformConsumeUtil.reportUrlsWithTouchCoords(getDescriptor().getMaterial().isClicked(),
                        getDescriptor().getMaterial().getClick_url(), getDescriptor().getMaterial().getClient_report(),
                        getDownX(AdWebView.this), getDownY(AdWebView.this), getUpX(AdWebView.this), getUpY(AdWebView.this));
                getDescriptor().getMaterial().setClicked(true);
                if (getDescriptor().getMaterial().getIs_support_deeplink() == 1) {
                    deeplinkUrl = getDescriptor().getMaterial().getDeeplink_url();
                }
            }
            // With a custom handler, nothing is started here. The logo listener receives the
            // deeplink (empty when there is none) and the URL with its coordinate macros filled
            // in; with no listener set, the click is only reported.
            if (getDescriptor().isCustomHandler()) {
                if (getLogoListenerOf(AdWebView.this) != null) {
                    getLogoListenerOf(AdWebView.this).onLogoClick(deeplinkUrl, resolveTouchUrl(AdWebView.this, url));
                }
            } else {
                // A deeplink is opened only when some app can handle its intent; otherwise control
                // falls through to the web URL.
                if (!StringUtils.isBlank(deeplinkUrl)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplinkUrl));
                    if (AppUtil.isIntentAvailable(context, intent)) {
                        context.startActivity(intent);
                        // Steps back so the WebView keeps its ad page, the same as at the end of
                        // this method.
                        view.goBack();
                        return true;
                    }
                }
                url = resolveTouchUrl(AdWebView.this, url);
                // If starting the browser throws, the exception is caught and the click is still
                // consumed.
                if (openExternal) {
                    try {
                        Uri uri = Uri.parse(StringUtils.toStringOrEmpty(url));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {
                    // Opens the URL inside the app in MHRWebActivity, passing it as the webAdUrl
                    // extra with webType set to 3.
                    Intent intent = new Intent(context, MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("webAdUrl", StringUtils.toStringOrEmpty(url));
                    context.startActivity(intent);
                }
            }

            // Undoes the navigation so the ad HTML stays on screen.
            view.goBack();

            return true;
        }

        /**
         * Switches to a hardware layer for the duration of loading when hardware mode is on.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (isHardwareOpenOf(AdWebView.this)) {
                webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    public void setAdWebViewClicklistener(IAdWebViewClicklistener baseWebClicklistener) {
        this.clickListener = baseWebClicklistener;
    }

    public interface IAdWebViewClicklistener {
        void onClick();
    }

    public IAdWebViewClicklistener getAdWebViewClicklistener() {
        return clickListener;
    }

    public IAdWebViewLogoListener getAdWebViewLogoListener() {
        return logoListener;
    }

    /**
     * These static accessors let the inner client read this view's private fields through an
     * explicit instance.
     */
    static int getDownX(AdWebView baseCustomView) {
        return baseCustomView.downX;
    }

    static int getDownY(AdWebView baseCustomView) {
        return baseCustomView.downY;
    }

    static int getUpX(AdWebView baseCustomView) {
        return baseCustomView.upX;
    }

    static int getUpY(AdWebView baseCustomView) {
        return baseCustomView.upY;
    }

    /**
     * 设置是否开启硬件加速
     */
    public void setOpenHardware(boolean openHardware) {
        this.openHardware = openHardware;
    }

    /**
     * 是否开启硬件加速
     */
    public boolean isOpenHardware() {
        return this.openHardware;
    }

    static IAdWebViewClicklistener getClickListenerOf(AdWebView baseCustomView) {
        return baseCustomView.clickListener;
    }

    static IAdWebViewLogoListener getLogoListenerOf(AdWebView baseCustomView) {
        return baseCustomView.logoListener;
    }

    static boolean isHardwareOpenOf(AdWebView baseCustomView) {
        return baseCustomView.openHardware;
    }

    static String resolveTouchUrl(AdWebView baseCustomView, String url) {
        return baseCustomView.fillTouchPlaceholders(url);
    }

    // 用记录的按下/抬起坐标替换链接中的坐标宏
    private String fillTouchPlaceholders(String clickUrl) {
        // Example: with downX 120 and upX 125, a URL containing
        // x1=IT_CLK_PNT_DOWN_X&x2=IT_CLK_PNT_UP_X becomes x1=120&x2=125. replaceAll treats its
        // first argument as a regex, and these macro names match literally because they contain
        // only letters and underscores.
        if (clickUrl.contains("IT_CLK_PNT_DOWN_X") || clickUrl.contains("IT_CLK_PNT_DOWN_Y") || clickUrl.contains("IT_CLK_PNT_UP_X") || clickUrl.contains("IT_CLK_PNT_UP_Y")) {
            clickUrl = clickUrl.replaceAll("IT_CLK_PNT_DOWN_X", downX + "");
            clickUrl = clickUrl.replaceAll("IT_CLK_PNT_DOWN_Y", downY + "");

            clickUrl = clickUrl.replaceAll("IT_CLK_PNT_UP_X", upX + "");
            clickUrl = clickUrl.replaceAll("IT_CLK_PNT_UP_Y", upY + "");

        }
        return clickUrl;
    }

}
