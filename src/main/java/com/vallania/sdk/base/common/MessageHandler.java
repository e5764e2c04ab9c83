/*
 * Handler bound to the given looper. For messages whose what is 1 it calls the listener's
 * onMessage on that looper's thread; every other message gets the default Handler handling.
 */
package com.vallania.sdk.base.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 消息处理器
 * 处理 Handler 消息并回调监听器
 */
public final class MessageHandler extends Handler {
    private static final int REQUEST_READY = 1;

    public final MessageListener listener;

    public MessageHandler(MessageListener listener, Looper looper) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != REQUEST_READY) {
            super.handleMessage(message);
        } else {
            listener.onMessage();
        }
    }
}
