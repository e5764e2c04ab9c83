// Stand-in for the renamed ad SDK's com.vallania.sdk.flow.AdSession: an ad session with its flow context and owning queue.
package com.vallania.sdk.flow;

import com.vallania.sdk.base.common.SessionQueue;
import com.vallania.sdk.flow.context.AdFlowContext;

public class AdSession {
    public AdFlowContext flowContext;
    public SessionQueue owner;
}
