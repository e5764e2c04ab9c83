// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.MessageListener: told when a request-ready message arrives.
package com.vallania.sdk.base.common;

public interface MessageListener {
    void onMessage();
}
