// Stand-in for the renamed ad SDK's com.vallania.sdk.flow.FlowEngine: a singleton whose initialize only marks it initialised.
package com.vallania.sdk.flow;

public final class FlowEngine {
    private static final FlowEngine INSTANCE = new FlowEngine();

    public volatile boolean initialized;

    private FlowEngine() {
    }

    public static FlowEngine getInstance() {
        return INSTANCE;
    }

    public void initialize() {
        initialized = true;
    }
}
