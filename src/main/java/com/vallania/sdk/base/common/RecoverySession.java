/*
 * Pairs an ad response id, used as sessionId, with a new AdSession that shares the queue's flow
 * context and has the queue as its owner.
 */
package com.vallania.sdk.base.common;

import com.vallania.sdk.flow.AdSession;

/**
 * 恢复会话模型类
 * 用于从数据库恢复广告时创建的会话对象
 */
public final class RecoverySession {
    public final String sessionId;

    public final AdSession session;

    public RecoverySession(SessionQueue sessionQueue, String adResponseId) {
        this.sessionId = adResponseId;
        this.session = new AdSession();
        session.flowContext = sessionQueue.flowContext;
        session.owner = sessionQueue;
    }
}
