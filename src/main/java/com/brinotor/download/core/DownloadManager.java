/*
 * Downloads a URL into a file on a pool of three worker threads and reports to a listener on the
 * main thread. addTask stores the configuration in the tasks map under the entity's id, or its url
 * when the id is null, then queues runTask. removeTask deletes that entry, and the running loop
 * notices at its next read by comparing the map's value with its own configuration. On error the
 * temp file is deleted and the task leaves the map. The entity's status and lengths are written
 * from the worker thread, while callbacks are posted to the main looper in order.
 */
package com.brinotor.download.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brinotor.download.entities.DownloadEntity;
import com.brinotor.download.exception.DownloadException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 简单的文件下载：地址 -> 文件，带进度与状态回调
 * A small URL-to-file downloader. It writes to "path.tmp" and renames it when complete; a task
 * can be removed (stopped) by its id. Callbacks run on the main thread.
 */
public class DownloadManager {

    public static final int STATUS_WAITING = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_STOPPED = 3;
    public static final int STATUS_COMPLETE = 4;
    public static final int STATUS_ERROR = 5;

    /**
     * Used as both connect and read timeout, in milliseconds; a stall longer than this raises an
     * IOException, which is reported as CODE_NETWORK.
     */
    private static final int TIMEOUT_MS = 20000;
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Created lazily in getInstance, which is synchronized so two threads cannot build two
     * managers.
     */
    private static DownloadManager instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * At most three downloads run at once; later tasks wait in the executor queue with
     * STATUS_WAITING.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Holds queued and running tasks by id or url, and doubles as the stop signal, since runTask
     * checks that its configuration is still the value stored here.
     */
    private final Map<String, DownloadFileConfiguration> tasks = new ConcurrentHashMap<String, DownloadFileConfiguration>();
    private Context context;

    private DownloadManager() {
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    public void init(Context context) {
        // Keeps only the application context so the singleton does not hold an Activity; a null
        // argument clears it.
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * 加入并开始一个任务；同 id 的任务在下载时不重复加入
     */
    public void addTask(final DownloadFileConfiguration configuration) {
        if (configuration == null || configuration.getDownloadEntity() == null) {
            return;
        }
        final DownloadEntity entity = configuration.getDownloadEntity();
        // The key rule, id first and url as fallback, is repeated in isRemoved, finish and the
        // stop path, and all of them must agree.
        String id = entity.getId() != null ? entity.getId() : entity.getUrl();
        // A duplicate id is ignored until the earlier task finishes, fails or is removed, because
        // only finish and removeTask delete the entry; a task with neither id nor url is dropped.
        if (id == null || tasks.containsKey(id)) {
            return;
        }
        tasks.put(id, configuration);
        entity.setStatus(STATUS_WAITING);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runTask(configuration);
            }
        });
    }

    /**
     * Alias of addTask.
     */
    public void download(DownloadFileConfiguration configuration) {
        addTask(configuration);
    }

    /**
     * 停止并移除任务
     */
    public void removeTask(String id) {
        if (id == null) {
            return;
        }
        // Removing the entry is the whole stop request: a queued task returns before connecting,
        // and a running one closes its temp file at the next chunk.
        DownloadFileConfiguration configuration = tasks.remove(id);
        if (configuration != null) {
            configuration.getDownloadEntity().setStatus(STATUS_STOPPED);
        }
    }

    public boolean hasTask(String id) {
        return id != null && tasks.containsKey(id);
    }

    /**
     * True when the entry for this key is missing or is a different configuration object, compared
     * by identity, so a task added again under the same id does not keep the old worker going.
     */
    private boolean isRemoved(DownloadFileConfiguration configuration) {
        DownloadEntity entity = configuration.getDownloadEntity();
        String id = entity.getId() != null ? entity.getId() : entity.getUrl();
        return tasks.get(id) != configuration;
    }

    private void runTask(final DownloadFileConfiguration configuration) {
        final DownloadEntity entity = configuration.getDownloadEntity();
        // A task removed while waiting in the queue ends here with no callback at all.
        if (isRemoved(configuration)) {
            return;
        }
        HttpURLConnection connection = null;
        InputStream in = null;
        OutputStream out = null;
        File target = new File(entity.getPath());
        File temp = new File(entity.getPath() + ".tmp");
        try {
            File dir = target.getParentFile();
            // Missing parent directories are created; if mkdirs fails the download ends as
            // CODE_FILE before any network access.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new DownloadException(DownloadException.CODE_FILE, "cannot create " + dir);
            }
            connection = (HttpURLConnection) new URL(entity.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // getResponseCode sends the request; any code outside 200..299 becomes CODE_HTTP.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new DownloadException(DownloadException.CODE_HTTP, "HTTP " + code);
            }
            // This is -1 when the server sends no Content-Length; total then stays negative and
            // percent stays 0.
            final long total = connection.getContentLength();
            entity.setTotalLength(total);
            entity.setStatus(STATUS_START);
            post(configuration, new Callback() {
                public void call(DownloadListener l) {
                    l.onStart(configuration, total);
                    // The max is fixed at 100 to match the percent values sent with
                    // onPercentChanged.
                    l.onMaxChanged(configuration, 100);
                    l.onLengthChanged(configuration, 0, total);
                    l.onStatusChanged(configuration, STATUS_START);
                    l.onTaskStatusChanged(configuration, STATUS_START);
                }
            });
            in = connection.getInputStream();
            // Opening the FileOutputStream truncates any leftover temp file, so every run restarts
            // at byte 0.
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[BUFFER_SIZE];
            long done = 0;
            int lastPercent = -1;
            int read;
            entity.setStatus(STATUS_DOWNLOADING);
            while ((read = in.read(buffer)) != -1) {
                // Checked once per chunk, so a stop takes effect after at most one more read of up
                // to BUFFER_SIZE bytes.
                if (isRemoved(configuration)) {
                    out.close();
                    out = null;
                    // The temp file is kept only when the same key is registered again, since a
                    // newer task may be writing to it.
                    if (!hasTask(entity.getId() != null ? entity.getId() : entity.getUrl())) {
                        temp.delete();
                    }
                    post(configuration, new Callback() {
                        public void call(DownloadListener l) {
                            l.onStopped(configuration, STATUS_STOPPED);
                            l.onStatusChanged(configuration, STATUS_STOPPED);
                        }
                    });
                    return;
                }
                out.write(buffer, 0, read);
                done += read;
                entity.setDownloadedLength(done);
                final long current = done;
                // Example: with total 200000, the first 8192-byte chunk gives 8192*100/200000 = 4.
                // Callbacks are posted only when this integer changes, while an unknown total
                // posts on every chunk.
                final int percent = total > 0 ? (int) (done * 100L / total) : 0;
                if (total <= 0 || percent != lastPercent) {
                    lastPercent = percent;
                    post(configuration, new Callback() {
                        public void call(DownloadListener l) {
                            l.onProgress(configuration, total, current);
                            l.onProgressDetail(configuration, total, current);
                            l.onPercentChanged(configuration, percent);
                        }
                    });
                }
            }
            out.close();
            out = null;
            if (target.exists()) {
                // The old file is deleted first because File.renameTo can fail when the target
                // already exists.
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new DownloadException(DownloadException.CODE_FILE, "cannot rename " + temp);
            }
            entity.setStatus(STATUS_COMPLETE);
            // finish runs before the completion callbacks are posted, so hasTask already returns
            // false when the listener hears STATUS_COMPLETE.
            finish(configuration);
            post(configuration, new Callback() {
                public void call(DownloadListener l) {
                    l.onStatusChanged(configuration, STATUS_COMPLETE);
                    l.onTaskStatusChanged(configuration, STATUS_COMPLETE);
                }
            });
        } catch (final DownloadException e) {
            fail(configuration, temp, e);
        } catch (final IOException e) {
            // Stream and connection errors, timeouts included, are wrapped as CODE_NETWORK with
            // the cause kept.
            fail(configuration, temp, new DownloadException(DownloadException.CODE_NETWORK, e.getMessage(), e));
        } finally {
            // Closing here covers the error paths too; out was set to null after its own close, so
            // it is not closed twice.
            closeQuietly(in);
            closeQuietly(out);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Deletes the temp file and drops the task, then reports onError followed by
     * onStatusChanged(STATUS_ERROR); onTaskStatusChanged is not called on this path.
     */
    private void fail(final DownloadFileConfiguration configuration, File temp, final DownloadException e) {
        temp.delete();
        configuration.getDownloadEntity().setStatus(STATUS_ERROR);
        finish(configuration);
        post(configuration, new Callback() {
            public void call(DownloadListener l) {
                l.onError(configuration, e);
                l.onStatusChanged(configuration, STATUS_ERROR);
            }
        });
    }

    private void finish(DownloadFileConfiguration configuration) {
        // Removes the entry only if it still holds this configuration, so a task added again under
        // the same id survives the old one ending.
        if (!isRemoved(configuration)) {
            DownloadEntity entity = configuration.getDownloadEntity();
            tasks.remove(entity.getId() != null ? entity.getId() : entity.getUrl());
        }
    }

    private interface Callback {
        void call(DownloadListener l);
    }

    private void post(final DownloadFileConfiguration configuration, final Callback callback) {
        // The listener is read at post time; when it is null nothing is queued, and each Callback
        // runs later on the main looper in posting order.
        final DownloadListener listener = configuration.getDownloadListener();
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.call(listener);
            }
        });
    }

    /**
     * Close failures are ignored because the download's outcome is already settled by then.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
