/*
 * Holds what AdWebView needs to show and handle one ad: its HTML, an optional pixel size, the ad
 * material used for click reporting and deeplinks, and a flag that sends clicks to the logo
 * listener instead of having the view open them.
 */
package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;

public class AdWebViewDescriptor implements BaseDescriptor {

    private MangaPlatformAdBean.MaterialBean material;

    /**
     * Not read by AdWebView, which loads the HTML field instead.
     */
    private String url;
    /**
     * Applied by AdWebView only when both width and height are above zero; the default of zero
     * keeps the layout's size.
     */
    private int width;
    private int height;
    private boolean customHandler = false;
    /**
     * Starts as an empty string rather than null.
     */
    private String html = "";

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getHtml() {
        return html;
    }

    public boolean isCustomHandler() {
        return customHandler;
    }

    public void setCustomHandler(boolean customHandler) {
        this.customHandler = customHandler;
    }

    public MangaPlatformAdBean.MaterialBean getMaterial() {
        return material;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setMaterial(MangaPlatformAdBean.MaterialBean material) {
        this.material = material;
    }

    /**
     * The vendor placement id of the ad shown, kept for reporting; the view itself does not read it.
     */
    private String vendorPid;

    public String getVendorPid() {
        return vendorPid;
    }

    public void setVendorPid(String vendorPid) {
        this.vendorPid = vendorPid;
    }
}
