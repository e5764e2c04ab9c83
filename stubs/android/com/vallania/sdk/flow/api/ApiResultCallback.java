// Stand-in for the renamed ad SDK's com.vallania.sdk.flow.api.ApiResultCallback: receives one API call's result.
package com.vallania.sdk.flow.api;

public interface ApiResultCallback {
    void onResult(Object result);
}
