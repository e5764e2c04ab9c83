/*
 * EventListener whose start and finish callbacks do nothing, for places where a listener is
 * required but no handling is wanted.
 */
package com.vallania.sdk.base.common;

/**
 * 空操作事件监听器
 * 作为默认的事件监听器实现，不执行任何操作
 */
public final class NoOpEventListener implements EventListener {

    @Override
    public final void onEventStarted(String eventName, EventData eventData) {
        // 空实现，不处理任何事件
    }

    @Override
    public final void onEventFinished(String eventName, EventData eventData) {
        // 空实现，不处理任何事件
    }
}
