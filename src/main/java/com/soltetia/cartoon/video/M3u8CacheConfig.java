/*
 * Caches HLS videos ahead of playback. URLs wait in a deque, and one HandlerThread takes one URL
 * per message. It downloads the playlist, key files and segments into a folder named by the URL's
 * MD5 under the cache dir, then writes a playlist that points at the local files. The finished
 * index.m3u8 marks a complete cache: getPlayUrl returns it instead of the remote URL, and
 * addToQueue skips such URLs. Each stage is stored through M3u8CacheModel. startDownloadThread
 * must run before addToQueue, which otherwise drops the list.
 */
package com.soltetia.cartoon.video;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.soltetia.cartoon.bean.video.DownLoadInfo;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.MD5Util;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.db.model.M3u8CacheModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * m3u8 缓存：把将要播放的视频（m3u8 列表和它的分片）在后台线程里依次下载到缓存目录，
 * 播放时已缓存完的用本地列表。下载状态记在 m3u8_video_table。
 */
public class M3u8CacheConfig {

    /**
     * 下载状态：排队、下载中、完成、失败
     */
    public static final int STATE_WAITING = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 3;

    private static final String PLAYLIST = "index.m3u8";
    private static final int TIMEOUT_MS = 20000;

    private final File mCacheDir;
    private final Deque<String> mQueue = new ArrayDeque<>();
    private HandlerThread mThread;
    private Handler mHandler;
    private volatile boolean mPaused;
    /**
     * Holds the message code of the last addToQueue call. It is reused when the thread posts its
     * own next message and when resume restarts the chain.
     */
    private int mWhat = 1;

    public M3u8CacheConfig(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video_cache");
    }

    /**
     * 开启下载线程
     */
    public synchronized void startDownloadThread() {
        if (mThread != null) {
            return;
        }
        mThread = new HandlerThread("m3u8-cache");
        mThread.start();
        // Each message downloads at most one URL, whatever its what value. loadNext posts the next
        // message itself, so the queue is drained one URL at a time, front first.
        mHandler = new Handler(mThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                loadNext();
            }
        };
    }

    /**
     * 结束下载线程，丢掉排队的
     */
    public synchronized void stopDownloadThread() {
        // Stopping drops the queued URLs. HandlerThread.quit lets the message in progress finish,
        // and because mHandler is then null, that load posts no follow-up.
        mQueue.clear();
        if (mThread != null) {
            mThread.quit();
            mThread = null;
            mHandler = null;
        }
    }

    /**
     * 暂停：正在下的下完，排队的等恢复
     */
    public void pauseDownload() {
        mPaused = true;
    }

    /**
     * 恢复下载
     */
    public synchronized void resumeDownload() {
        mPaused = false;
        // The handler check makes a resume before startDownloadThread, or after a stop, do
        // nothing.
        if (mHandler != null && !mQueue.isEmpty()) {
            mHandler.sendEmptyMessage(mWhat);
        }
    }

    /**
     * 播放地址：已缓存完的用本地列表，否则原地址
     */
    public String getPlayUrl(String url) {
        if (StringUtils.isBlank(url)) {
            return url;
        }
        File playlist = new File(dirOf(url), PLAYLIST);
        return playlist.isFile() ? playlist.getAbsolutePath() : url;
    }

    /**
     * 加入缓存队列（排在前面的先下）
     *
     * @param urls 视频地址
     * @param what 下载线程的消息号
     */
    public synchronized void addToQueue(List<String> urls, int what) {
        if (urls == null || mHandler == null) {
            return;
        }
        mWhat = what;
        // Walking the list backwards and adding each URL at the front keeps the list's own order
        // ahead of older entries: queue [C] plus [A, B] becomes [A, B, C]. Blank URLs, URLs
        // already queued and URLs already cached are skipped.
        for (int n = urls.size() - 1; n >= 0; n--) {
            String url = urls.get(n);
            if (StringUtils.isBlank(url) || mQueue.contains(url) || new File(dirOf(url), PLAYLIST).isFile()) {
                continue;
            }
            mQueue.addFirst(url);
            save(url, STATE_WAITING, 0, 0, null);
        }
        if (!mPaused && !mQueue.isEmpty()) {
            mHandler.sendEmptyMessage(what);
        }
    }

    private synchronized String poll() {
        // Returning null while paused ends the chain of messages. The URLs stay queued until
        // resumeDownload posts again.
        return mPaused ? null : mQueue.pollFirst();
    }

    private void loadNext() {
        String url = poll();
        if (url == null) {
            return;
        }
        File dir = dirOf(url);
        try {
            load(url, dir);
        } catch (IOException e) {
            Logger.d("M3u8CacheConfig: cannot cache " + url + ": " + e);
            save(url, STATE_FAILED, 0, 0, null);
        }
        synchronized (this) {
            if (mHandler != null && !mQueue.isEmpty()) {
                mHandler.sendEmptyMessage(mWhat);
            }
        }
    }

    /**
     * 下载列表和分片，分片改成本地文件名后写出本地列表
     */
    private void load(String url, File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("no cache dir " + dir);
        }
        save(url, STATE_LOADING, 0, 0, null);
        String text = new String(fetch(url), StandardCharsets.UTF_8);
        if (!text.startsWith("#EXTM3U")) {
            throw new IOException("not an m3u8 playlist");
        }
        // total counts the segment lines up front, so each progress save can report done of total:
        // 1/3, 2/3 and 3/3 for three segments.
        String[] lines = text.split("\r?\n");
        int total = 0;
        for (String line : lines) {
            if (!line.trim().isEmpty() && !line.startsWith("#")) {
                total++;
            }
        }
        StringBuilder local = new StringBuilder();
        int done = 0;
        int keys = 0;
        long size = 0;
        for (String line : lines) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#")) {
                // A master playlist only lists variant streams, which this loader does not follow,
                // so the whole URL fails.
                if (t.startsWith("#EXT-X-STREAM-INF")) {
                    throw new IOException("master playlist, no media segments");
                }
                // Only key tags with a URI attribute are fetched. Each one gets the next number in
                // turn (key_0.key, key_1.key), and other tag lines are copied unchanged.
                if (t.startsWith("#EXT-X-KEY") && t.contains("URI=\"")) {
                    line = localKey(url, dir, line, keys++);
                }
                local.append(line).append('\n');
                continue;
            }
            byte[] segment = fetch(new URL(new URL(url), t).toString());
            String name = "seg_" + done + ".ts";
            write(new File(dir, name), segment);
            size += segment.length;
            done++;
            local.append(name).append('\n');
            save(url, STATE_LOADING, done, total, null);
        }
        File playlist = new File(dir, PLAYLIST);
        // The playlist is first written to a .part file and then renamed. index.m3u8, which marks
        // the cache as complete, therefore never exists half written.
        write(new File(dir, PLAYLIST + ".part"), local.toString().getBytes(StandardCharsets.UTF_8));
        if (!new File(dir, PLAYLIST + ".part").renameTo(playlist)) {
            throw new IOException("cannot write " + playlist);
        }
        DownLoadInfo info = info(url, STATE_DONE, done, total, playlist.getAbsolutePath());
        info.setDownLoadSize((int) Math.min(Integer.MAX_VALUE, size));
        M3u8CacheModel.saveDownLoadInfo(info);
    }

    /**
     * 下载加密 key，列表里的 key 地址改成本地文件名
     */
    private static String localKey(String url, File dir, String line, int n) throws IOException {
        // 5 is the length of URI=", so start points at the first character of the value. For
        // URI="k.bin" the returned line keeps everything around the value and reads
        // URI="key_0.key".
        int start = line.indexOf("URI=\"") + 5;
        int end = line.indexOf('"', start);
        if (end < 0) {
            throw new IOException("bad key line");
        }
        String name = "key_" + n + ".key";
        write(new File(dir, name), fetch(new URL(new URL(url), line.substring(start, end)).toString()));
        return line.substring(0, start) + name + line.substring(end);
    }

    private void save(String url, int state, int done, int total, String nativeUrl) {
        M3u8CacheModel.saveDownLoadInfo(info(url, state, done, total, nativeUrl));
    }

    private DownLoadInfo info(String url, int state, int done, int total, String nativeUrl) {
        DownLoadInfo info = new DownLoadInfo();
        info.setUrl(url);
        info.setState(state);
        info.setComplete_progress(String.valueOf(done));
        info.setTotalSize(total);
        info.setDownLoadPath(dirOf(url).getAbsolutePath());
        info.setNativeUrl(nativeUrl);
        return info;
    }

    private File dirOf(String url) {
        // MD5Util shares one digest: the download thread and the main thread take turns
        synchronized (MD5Util.class) {
            return new File(mCacheDir, MD5Util.md5HexChars(url));
        }
    }

    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(TIMEOUT_MS);
        conn.setReadTimeout(TIMEOUT_MS);
        try {
            int code = conn.getResponseCode();
            // Any status other than 200 is treated as an error, so the caller marks the URL as
            // failed.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return out.toByteArray();
            }
        } finally {
            conn.disconnect();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
