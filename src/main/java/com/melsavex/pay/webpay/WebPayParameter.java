/*
 * Settings for a web-page payment, handed to YQPayResponseListener.startWebPay: a title, a target
 * URL or inline HTML, extra request headers, candidate browsers, a check-result string and two
 * flags. The class only stores these values and does not choose between webUrl and webHtml.
 */
package com.melsavex.pay.webpay;

import com.melsavex.pay.YQPayParameter;

import java.util.HashMap;
import java.util.List;

public class WebPayParameter extends YQPayParameter {
    private String title;
    /**
     * Stored by reference exactly as passed, so later changes to the caller's list show up here;
     * null until setBrowsers runs.
     */
    private List<Browser> browsers;
    /**
     * Declared as HashMap rather than Map, so callers must pass that concrete type; also kept by
     * reference.
     */
    private HashMap<String, String> webHead;

    private String webUrl;
    private String webHtml;

    private String webCheckResult;
    /**
     * Both flags default to false.
     */
    private boolean gonePage;
    private boolean useEb;


    public List<Browser> getBrowsers() {
        return browsers;
    }

    public String getTitle() {
        return title;
    }

    public String getWebCheckResult() {
        return webCheckResult;
    }

    public HashMap<String, String> getWebHead() {
        return webHead;
    }

    public String getWebHtml() {
        return webHtml;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isGonePage() {
        return gonePage;
    }

    public boolean isUseEb() {
        return useEb;
    }

    public void setBrowsers(List<Browser> browsers) {
        this.browsers = browsers;
    }

    public void setGonePage(boolean gonePage) {
        this.gonePage = gonePage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseEb(boolean useEb) {
        this.useEb = useEb;
    }

    public void setWebCheckResult(String webCheckResult) {
        this.webCheckResult = webCheckResult;
    }

    public void setWebHead(HashMap<String, String> webHead) {
        this.webHead = webHead;
    }

    public void setWebHtml(String webHtml) {
        this.webHtml = webHtml;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }
}
