/*
 * Downloads one URL per start request into the read cache folder, naming the file by the URL's
 * md5, so getCacheFile gives readers the same path the service writes. Each start command spawns
 * its own thread. That thread streams the response to disk and then calls stopSelf with its own
 * start id. A thrown failure deletes the partly written file.
 */
package com.soltetia.cartoon.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.MD5Util;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 其他来源章节（otherSectionUrl）的预下载：保存到阅读缓存目录，文件名为地址的 md5
 * Fetches the page of a chapter's other source (otherSectionUrl) in the background into the read
 * cache folder, so the reader can open it without waiting.
 */
public class ACGDownloadService extends Service {

    private static final String EXTRA_URL = "acgUrl";

    public static void startDownload(Context context, String url) {
        // A null context or a blank URL starts nothing.
        if (context == null || StringUtils.isBlank(url)) {
            return;
        }
        Intent intent = new Intent(context, ACGDownloadService.class);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    public static File getCacheFile(String url) {
        // The name depends only on the URL, so starting the same URL again overwrites the same
        // cache file.
        return new File(AppConfig.MANHUAREN_ROOT_PATH + "readCache" + File.separator + MD5Util.md5HexChars(url));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra(EXTRA_URL);
        if (StringUtils.isBlank(url)) {
            // Even a rejected start is passed to stopSelf with its id, so the service does not
            // stay alive for it.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                fetch(url, getCacheFile(url));
                // stopSelf(startId) stops the service only if this is the most recent start
                // request. A thread that finishes early therefore does not end the service while a
                // later start is pending.
                stopSelf(startId);
            }
        }, "ACGDownload").start();
        return START_NOT_STICKY;
    }

    private static void fetch(String url, File target) {
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(20000);
            // Integer division reduces the status to its class: 200 and 206 give 2 and are saved,
            // while 304 gives 3 and returns at once, leaving any existing cache file as it was.
            if (connection.getResponseCode() / 100 != 2) {
                return;
            }
            in = connection.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            Logger.error("ACG download failed: " + e);
            // Removes the partial file, so a reader never opens a truncated cache entry.
            target.delete();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
