// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.EventListener: told when a named SDK event starts and finishes.
package com.vallania.sdk.base.common;

public interface EventListener {
    void onEventStarted(String eventName, EventData eventData);

    void onEventFinished(String eventName, EventData eventData);
}
