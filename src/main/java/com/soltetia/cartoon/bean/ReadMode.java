/*
 * Alternative reading route of a detail page: the button text and the route it opens.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

/**
 * Three strings held as given. routeParams stays one unparsed string, so any splitting into
 * parameters happens in the caller.
 */
public class ReadMode implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Any field may be null when its key is absent; no default button text or route is filled in.
     */
    private String readName;
    private String routeUrl;
    private String routeParams;

    public String getReadName() {
        return readName;
    }

    public void setReadName(String readName) {
        this.readName = readName;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }

    public String getRouteParams() {
        return routeParams;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

}
