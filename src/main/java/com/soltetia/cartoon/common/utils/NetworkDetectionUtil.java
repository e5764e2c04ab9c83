/*
 * Network diagnosis helpers that share one static LDNetDiagnoService and an isRunning flag.
 * pingHost runs the system ping binary on a new thread and streams its output to an
 * LDNetDiagnoListener. toggleDiagnosis alternately starts and cancels a full diagnosis of a host,
 * reporting to a listener of the same type. reportEmptyResult finishes a listener at once with
 * empty text.
 */
package com.soltetia.cartoon.common.utils;

import android.util.Log;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.netease.LDNetDiagnoService.LDNetDiagnoListener;
import com.netease.LDNetDiagnoService.LDNetDiagnoService;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 网络检测
 */

public class NetworkDetectionUtil {
    private static LDNetDiagnoService diagnoService;
    /**
     * Flipped only by toggleDiagnosis, which reads it to choose between starting and cancelling,
     * so two calls in a row start and then stop a run.
     */
    public static boolean isRunning = false;

    public static void reportEmptyResult(LDNetDiagnoListener listener) {
        listener.OnNetDiagnoFinished("");
    }

    /**
     * 在子线程中 ping 主机，逐行回调输出
     */
    public static void pingHost(final String host,final LDNetDiagnoListener listener) {
        // Listener callbacks run on this background thread, not the caller's, so a listener that
        // touches views must switch threads itself.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Runtime run = Runtime.getRuntime();
                Process proc = null;
                BufferedReader in = null;
                String str = "";
                StringBuffer inBuf = new StringBuffer();
                // "-c 4" sends four echo requests, so the process exits on its own and the read
                // loop ends.
                String cmd = "/system/bin/ping -c 4 " + host;
                Log.e("TAG", "ping thread is running");
                try {
                    proc = run.exec(cmd);
                    in = new BufferedReader(new InputStreamReader(
                            proc.getInputStream()));
                    // 读取ping的输出
                    while ((str = in.readLine()) != null) {
                        // Each line is passed to OnNetDiagnoUpdated as it arrives. OnNetDiagnoFinished
                        // receives the accumulated text after the stream ends, or when exec or
                        // reading throws.
                        inBuf.append(str + "\n");
                        listener.OnNetDiagnoUpdated(str + "\n");
                    }
                    listener.OnNetDiagnoFinished(inBuf.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.OnNetDiagnoFinished(inBuf.toString());
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Trace: with isRunning false, a new service is built and executed, and the last line then
     * sets isRunning to true. The next call clears the flag, cancels the service and drops it,
     * returning before that last line.
     */
    public static void toggleDiagnosis(String host, LDNetDiagnoListener listener){
        if (!isRunning) {
            diagnoService = new LDNetDiagnoService(ManhuarenApplication.getInstance(),
                    "",
                    "漫画人",
                    ManhuarenApplication.APP_VERSION,
                    "",
                    "",
                    host,
                    "",
                    "",
                    "",
                    "",
                    listener);

            diagnoService.setIfUseJNICTrace(true);
            diagnoService.execute(new String[0]);
        } else {
            isRunning = false;
            if (diagnoService == null) {
                return;
            }
            diagnoService.cancel(true);
            diagnoService = null;
            return;
        }
        isRunning = !isRunning;
    }

}
