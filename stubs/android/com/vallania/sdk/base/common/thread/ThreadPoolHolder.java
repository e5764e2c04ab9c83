// Stand-in for the renamed ad SDK's com.vallania.sdk.base.common.thread.ThreadPoolHolder: a shared background executor.
package com.vallania.sdk.base.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolHolder {
    public static volatile ThreadPoolHolder instance;

    public final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "vallania-pool");
        t.setDaemon(true);
        return t;
    });
}
