/*
 * Wraps a WebView for reading chapters as web pages. It turns on JavaScript and DOM storage,
 * intercepts navigation to a custom scheme and turns it into section-change callbacks, and reports
 * page finish as a begin-load event. Single taps are split into left, center and right thirds and
 * forwarded to the reader. loadState controls visibility: 4 hides the WebView, any other value
 * shows it, and it starts at 4. loadPage remembers its URL so resumeReading can load it again.
 * release blanks the page, and detachFromLayout removes the WebView from its parent and destroys
 * it.
 */
package com.soltetia.cartoon.common.view.read;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.impl.IReadACGChangeSectionListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;

/**
 * 以网页方式阅读的章节（ACG 章节）：包装阅读页中的 WebView。
 * 网页通过 manhuaren_mhrread://acg/{prev|next|select}?... 请求切换章节；点击屏幕左/中/右区域转发给阅读页。
 * loadState：0 网页阅读中，4 本地阅读（阅读页自己的阅读视图，起始状态，网页隐藏）；state 由阅读页记录切换状态。
 */
public class ACGReadWebView {

    /**
     * Compared exactly with Uri.getScheme(); the host must also be "acg" before a URL counts as a
     * section command.
     */
    private static final String SCHEME = "manhuaren_mhrread";

    private final ReadActivity activity;
    private final WebView webView;
    private IBeginLoadListener beginLoadListener;
    private IReadACGChangeSectionListener changeSectionListener;
    private IReadMangaTouchListener mangaTouchListener;
    private int loadState;
    private int state;
    private String pendingUrl;

    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    public ACGReadWebView(ReadActivity activity, View view) {
        this.activity = activity;
        // Any other view, including null, produces a fresh WebView that this class does not add to
        // a layout itself.
        this.webView = view instanceof WebView ? (WebView) view : new WebView(activity);
        // Must come after webView is assigned. It hides the WebView so the reader starts in local
        // mode.
        setLoadState(4);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels the navigation, so command URLs never load as pages.
                return handleUrl(request.getUrl());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished page load is reported to the reader as the begin-load event.
                if (beginLoadListener != null) {
                    beginLoadListener.onBeginLoad();
                }
            }
        });
        final GestureDetector detector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mangaTouchListener == null) return false;
                // Example: width 900 gives third 300. x = 250 is LEFT, x = 650 is RIGHT (above
                // 600), and x = 600 is CENTER because the right test is strictly greater.
                float third = webView.getWidth() / 3f;
                IReadMangaTouchListener.ReadMangaTouch touch;
                if (e.getX() < third) {
                    touch = IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT;
                } else if (e.getX() > third * 2) {
                    touch = IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT;
                } else {
                    touch = IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER;
                }
                mangaTouchListener.onTouch(touch);
                return false;
            }
        });
        webView.setOnTouchListener((v, event) -> {
            detector.onTouchEvent(event);
            // Returning false lets the WebView still scroll and follow links; the detector only
            // observes the events.
            return false;
        });
    }

    private boolean handleUrl(Uri uri) {
        // Any other URL returns false, so the WebView loads it normally.
        if (uri == null || !SCHEME.equals(uri.getScheme()) || !"acg".equals(uri.getHost())) {
            return false;
        }
        // The command is consumed even without a listener, so the custom URL is never loaded as a
        // page.
        if (changeSectionListener == null) return true;
        String action = uri.getLastPathSegment();
        String next = uri.getQueryParameter("nextSectionId");
        String current = uri.getQueryParameter("currentSectionId");
        String prev = uri.getQueryParameter("prevSectionId");
        if ("prev".equals(action)) {
            changeSectionListener.onPrevSection(next, current, prev);
        } else if ("next".equals(action)) {
            changeSectionListener.onNextSection(next, current, prev);
        } else if ("select".equals(action)) {
            changeSectionListener.onSectionSelected(uri.getQueryParameter("sectionId"), uri.getQueryParameter("title"));
        }
        return true;
    }

    public void setBeginLoadListener(IBeginLoadListener listener) {
        this.beginLoadListener = listener;
    }

    public void setChangeSectionListener(IReadACGChangeSectionListener listener) {
        this.changeSectionListener = listener;
    }

    public void setMangaTouchListener(IReadMangaTouchListener listener) {
        this.mangaTouchListener = listener;
    }

    public int getLoadState() {
        return loadState;
    }

    public void setLoadState(int loadState) {
        this.loadState = loadState;
        // Only the value 4 hides the WebView; every other state shows it.
        webView.setVisibility(loadState == 4 ? View.GONE : View.VISIBLE);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** 准备加载新章节：停止当前加载并显示网页 */
    public void prepareLoad() {
        webView.stopLoading();
        // In local mode (4) the WebView stays hidden; loading is only stopped.
        if (loadState != 4) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    public void loadPage(String url) {
        // The URL is stored even when it is null or empty, which makes a later resumeReading do
        // nothing.
        pendingUrl = url;
        if (url != null && !url.isEmpty()) {
            webView.loadUrl(url);
        }
    }

    /** 付费章节解锁后继续阅读：重新加载当前地址 */
    public void resumeReading() {
        if (pendingUrl != null && !pendingUrl.isEmpty()) {
            webView.loadUrl(pendingUrl);
        }
    }

    /** 回到阅读页时恢复网页 */
    public void resumeRead() {
        webView.onResume();
        webView.resumeTimers();
    }

    public void release() {
        webView.stopLoading();
        webView.onPause();
        // Loading about:blank clears the shown chapter but leaves the WebView usable, unlike
        // detachFromLayout.
        webView.loadUrl("about:blank");
    }

    public void detachFromLayout(RelativeLayout root) {
        ViewGroup parent = (ViewGroup) webView.getParent();
        if (parent != null) {
            parent.removeView(webView);
        }
        // Destroyed only after it has been removed from its parent.
        webView.destroy();
    }
}
