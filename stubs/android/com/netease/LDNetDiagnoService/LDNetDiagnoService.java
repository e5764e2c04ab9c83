/*
 * Stand-in for com.netease.LDNetDiagnoService.LDNetDiagnoService (not published): a network
 * check of one domain. On a background thread it reports the app and device, whether a network
 * is connected, resolves the domain (DNS), opens TCP connections to port 80 and 443 and times
 * them, and, when asked for a trace (setIfUseJNICTrace), runs the system ping. execute starts it.
 * Each line goes to the listener's OnNetDiagnoUpdated as it is produced and the whole report to
 * OnNetDiagnoFinished at the end, both on the main thread. cancel(true) cancels a running check,
 * after which the listener hears nothing more.
 */
package com.netease.LDNetDiagnoService;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

public class LDNetDiagnoService {
    private static final int CONNECT_TIMEOUT_MS = 6000;

    private final Context context;
    private final String appCode;
    private final String appName;
    private final String appVersion;
    private final String uid;
    private final String deviceId;
    private final String domain;
    private final String carrierName;
    private final String isoCountryCode;
    private final String mobileCountryCode;
    private final String mobileNetworkCode;
    private final LDNetDiagnoListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final StringBuilder report = new StringBuilder();
    private volatile boolean cancelled;
    private boolean useTrace;
    private Thread worker;

    public LDNetDiagnoService(Context context, String appCode, String appName, String appVersion, String uid,
                              String deviceId, String domain, String carrierName, String isoCountryCode,
                              String mobileCountryCode, String mobileNetworkCode, LDNetDiagnoListener listener) {
        this.context = context == null ? null : context.getApplicationContext();
        this.appCode = appCode;
        this.appName = appName;
        this.appVersion = appVersion;
        this.uid = uid;
        this.deviceId = deviceId;
        this.domain = domain;
        this.carrierName = carrierName;
        this.isoCountryCode = isoCountryCode;
        this.mobileCountryCode = mobileCountryCode;
        this.mobileNetworkCode = mobileNetworkCode;
        this.listener = listener;
    }

    /** Whether the check also runs a ping trace to the domain. */
    public void setIfUseJNICTrace(boolean useTrace) {
        this.useTrace = useTrace;
    }

    /** Starts the check in the background; the parameters are not used. */
    public synchronized void execute(String[] params) {
        if (worker != null) {
            return;
        }
        worker = new Thread(this::run, "LDNetDiagno");
        worker.setDaemon(true);
        worker.start();
    }

    /** Cancels the check; mayInterrupt also interrupts a blocking step. */
    public synchronized boolean cancel(boolean mayInterrupt) {
        cancelled = true;
        if (mayInterrupt && worker != null) {
            worker.interrupt();
        }
        return worker != null;
    }

    private void run() {
        line("开始诊断...");
        line("应用code:\t" + nullToEmpty(appCode));
        line("应用名称:\t" + nullToEmpty(appName));
        line("应用版本:\t" + nullToEmpty(appVersion));
        line("用户id:\t" + nullToEmpty(uid));
        line("机器类型:\t" + Build.MANUFACTURER + ":" + Build.BRAND + ":" + Build.MODEL);
        line("系统版本:\t" + Build.VERSION.RELEASE);
        line("机器ID:\t" + nullToEmpty(deviceId));
        line("运营商:\t" + nullToEmpty(carrierName));
        line("ISOCountryCode:\t" + nullToEmpty(isoCountryCode));
        line("MobileCountryCode:\t" + nullToEmpty(mobileCountryCode));
        line("MobileNetworkCode:\t" + nullToEmpty(mobileNetworkCode));
        line("诊断域名 " + nullToEmpty(domain) + "...");
        boolean connected = isConnected();
        line("当前是否联网:\t" + (connected ? "已联网" : "未联网"));
        if (!connected) {
            line("当前主机未联网,请检查网络！");
            finish();
            return;
        }
        InetAddress[] addresses = null;
        long dnsStart = System.currentTimeMillis();
        try {
            addresses = InetAddress.getAllByName(domain);
            StringBuilder ips = new StringBuilder();
            for (InetAddress a : addresses) {
                if (ips.length() > 0) {
                    ips.append(',');
                }
                ips.append(a.getHostAddress());
            }
            line("DNS解析结果:\t" + ips + " (" + (System.currentTimeMillis() - dnsStart) + "ms)");
        } catch (Exception e) {
            line("DNS解析结果:\t解析失败 " + e.getMessage() + " (" + (System.currentTimeMillis() - dnsStart) + "ms)");
        }
        if (cancelled) {
            return;
        }
        if (addresses != null && addresses.length > 0) {
            line("\n开始TCP连接测试...");
            for (int port : new int[]{80, 443}) {
                if (cancelled) {
                    return;
                }
                long start = System.currentTimeMillis();
                try (Socket socket = new Socket()) {
                    socket.connect(new InetSocketAddress(addresses[0], port), CONNECT_TIMEOUT_MS);
                    line("connect to " + addresses[0].getHostAddress() + ":" + port + " "
                            + (System.currentTimeMillis() - start) + "ms");
                } catch (Exception e) {
                    line("connect to " + addresses[0].getHostAddress() + ":" + port + " failed: " + e.getMessage());
                }
            }
        }
        // The ping runs only when the trace flag is set. The library traces the route every time
        // and uses the flag only to choose its native tracer over a ping-based one.
        if (useTrace && !cancelled) {
            line("\n开始ping...");
            ping();
        }
        finish();
    }

    /**
     * Sends four plain pings and copies ping's output line by line, with no hop-by-hop route like
     * the library's trace gives.
     */
    private void ping() {
        Process proc = null;
        try {
            proc = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-c", "4", domain});
            try (BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()))) {
                String s;
                while (!cancelled && (s = in.readLine()) != null) {
                    line(s);
                }
            }
        } catch (Exception e) {
            line("ping failed: " + e.getMessage());
        } finally {
            if (proc != null) {
                proc.destroy();
            }
        }
    }

    private boolean isConnected() {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void line(final String text) {
        if (cancelled) {
            return;
        }
        final String withBreak = text + "\n";
        synchronized (report) {
            report.append(withBreak);
        }
        mainHandler.post(() -> {
            if (!cancelled && listener != null) {
                listener.OnNetDiagnoUpdated(withBreak);
            }
        });
    }

    private void finish() {
        final String whole;
        synchronized (report) {
            whole = report.toString();
        }
        mainHandler.post(() -> {
            if (!cancelled && listener != null) {
                listener.OnNetDiagnoFinished(whole);
            }
        });
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
