package com.soltetia.cartoon.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: `mvn -B test-compile exec:exec@launch`. Robolectric, the app's host here, opens its sandbox only through
 * a JUnit runner, so this plain main() hands LaunchScreen.launch to JUnitCore in a forked JVM, and exits with its
 * result (Robolectric leaves non-daemon threads behind).
 */
public class AppLauncher {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // a start that hangs (a screen's code looping on the main thread) ends too, saying where
        long limit = Long.getLong("launch.timeout", 240);
        Thread watchdog = new Thread(() -> {
            try {
                Thread.sleep(limit * 1000);
            } catch (InterruptedException e) {
                return;
            }
            System.out.println("launch FAILED: no home screen after " + limit + " s; the main thread is at:");
            Thread.getAllStackTraces().forEach((t, stack) -> {
                if (t.getName().contains("Main Thread")) {
                    for (int i = 0; i < Math.min(25, stack.length); i++) System.out.println("    at " + stack[i]);
                }
            });
            System.exit(2);
        });
        watchdog.setDaemon(true);
        watchdog.start();
        Result r = new JUnitCore().run(Request.method(LaunchScreen.class, "launch"));
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println("launch " + (r.wasSuccessful() ? "OK" : "FAILED"));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
