/*
 * Prepares an AdWebView for search ads. Every constructor sets openExternal and clears the web
 * view's background. setAdContentRl runs the same setup again and then exposes a JavaScript bridge
 * named app_client, bound to this view and the given layout.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.common.impl.IMHRJavascriptInterface;

public class SearchAdWebView extends AdWebView {

    public SearchAdWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public SearchAdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public SearchAdWebView(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        openExternal = true;
        makeBackgroundTransparent();
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Each call registers a new bridge object under the same name, replacing the previous one; the
     * web page sees it from the next page load.
     */
    public void setAdContentRl(RelativeLayout relativeLayout) {
        setup();
        webView.addJavascriptInterface(new IMHRJavascriptInterface(this, relativeLayout), "app_client");
    }

    /**
     * Setting the colour to 0 gives a fully transparent ARGB value. Zeroing the background
     * drawable's alpha and then invalidating makes the web view redraw without any backdrop.
     */
    public void makeBackgroundTransparent() {
        if (webView != null) {
            webView.setBackgroundColor(0);
            if (webView.getBackground() != null) {
                webView.getBackground().setAlpha(0);
                webView.invalidate();
            }
        }
    }

}
