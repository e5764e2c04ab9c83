// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.model.api.TrackingResponse: a tracking call's outcome and URL.
package com.vallania.sdk.base.common.model.api;

public class TrackingResponse {
    public boolean success;
    public String url;
}
