// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.SessionQueue: a queue of ad sessions sharing one flow context.
package com.vallania.sdk.base.common;

import com.vallania.sdk.base.network.AdResponse;
import com.vallania.sdk.flow.context.AdFlowContext;

import java.util.ArrayList;
import java.util.List;

public class SessionQueue {
    public AdFlowContext flowContext;
    private final List<RecoverySession> sessions = new ArrayList<>();

    public synchronized ArrayList getQueuedIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (RecoverySession s : sessions) {
            ids.add(s.sessionId);
        }
        return ids;
    }

    public synchronized boolean containsId(String id) {
        for (RecoverySession s : sessions) {
            if (s.sessionId != null && s.sessionId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    public RecoverySession createSession(AdResponse ad, String scene) {
        return new RecoverySession(this, ad.getId());
    }

    public synchronized void enqueue(RecoverySession session) {
        sessions.add(session);
    }
}
