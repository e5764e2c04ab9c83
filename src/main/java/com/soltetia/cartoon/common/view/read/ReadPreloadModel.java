/*
 * Walks a page list from a start index, making each page image available and reporting every ready
 * page to a single listener. Pages found in local files, the image loader's disk cache or the
 * offline store are reported at once and skipped. The first page found in none of these is
 * prefetched into Fresco's disk cache, and the loop stops there. That request's success callback
 * reports the page and continues from the next index. State sits on a lazily created shared
 * instance plus a static stop flag, so all callers share the listener, index, chapter id and stop
 * state.
 */
package com.soltetia.cartoon.common.view.read;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.manga.MangaLookup;

import java.util.ArrayList;

public class ReadPreloadModel {
    /**
     * Static, so it survives setListener(null) clearing the instance; checked at each entry to
     * preloadFrom and before each continuation.
     */
    private static boolean stopped;

    public static int getCurrentIndex() {
        return getInstance().currentIndex;
    }

    public static int getSectionId() {
        return getInstance().sectionId;
    }

    public interface ReadPreloadListener {
        void onPreloaded(int index, int sectionId, int curRead);
    }

    private static ReadPreloadModel instance;

    // Create the shared instance when the class is loaded
    static {
        ensureInstance();
    }

    private ReadPreloadListener listener;
    private int sectionId = 0;
    private int currentIndex = 0;

    private ReadPreloadModel() {

    }

    /**
     * Recreates the instance after setListener(null) cleared it, with index and chapter id back at
     * 0.
     */
    public static ReadPreloadModel getInstance() {
        if (instance == null) {
            instance = new ReadPreloadModel();
        }
        return instance;
    }

    private static void ensureInstance() {
        getInstance();
    }

    /**
     * A null listener also drops the instance, so the next call starts from a fresh one.
     */
    public static void setListener(ReadPreloadListener listener) {
        getInstance().listener = listener;
        if (listener == null) {
            instance = null;
        }
    }

    public static void startPreload(final ArrayList<ReadMangaEntity> entityList, final int index) {
        try {
            // Clears any earlier stop so a new walk can begin.
            stopped = false;
            getInstance().preloadFrom(entityList, index);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static void stopPreload() {
        // A prefetch already in flight still finishes and its callback still reports that page,
        // but it does not go on to the next page.
        stopped = true;
    }

    public void preloadFrom(final ArrayList<ReadMangaEntity> entityList, final int startIndex) throws StackOverflowError, InterruptedException {
        // A null list or an out-of-range start returns without reporting anything; a null entry
        // ends the walk.
        if (stopped || entityList == null ||
                startIndex < 0 || startIndex >= entityList.size()) {
            return;
        }
        for (int i = startIndex; i < entityList.size(); i++) {
            final int index = i;
            ReadMangaEntity entity = entityList.get(i);
            currentIndex = i;
            if (entity == null) {
                break;
            }
            // Records each visited page's chapter id, so getSectionId follows the walk.
            getInstance().sectionId = entity.getSectionId();
            ManhuarenNetworkFetcher.setReferer(entity.getReferer());

            // Image URL: the host chosen by the entity's current host count, then the picture
            // path, then the query.
            String preloadUrl = entity.getHostList().get(entity.getHostCurCount()) + entity.getReadPic() + entity.getQuery();

            if (MangaLookup.fileExists(entity.getReadLocalBase() + entity.getReadLocalPic())
                    || MangaLookup.fileExists(entity.getReadLocalBase() + entity.getReadOldLocalPic())) {
                // 本地图片
                if (getInstance().listener != null) {
                    // curRead is passed 0-based: page 1 is reported as 0.
                    getInstance().listener.onPreloaded(i, entity.getSectionId(), entity.getAppCurRead() - 1);
                }
                currentIndex = i;
                continue;
            }
            if (ManhuarenApplication.getInstance().imageLoader.getDiskCache().get(preloadUrl) != null
                    && ManhuarenApplication.getInstance().imageLoader.getDiskCache().get(preloadUrl).exists()) {
                // DiskCache有缓存
                if (getInstance().listener != null) {
                    getInstance().listener.onPreloaded(i, entity.getSectionId(), entity.getAppCurRead() - 1);
                }
                currentIndex = i;
                continue;
            }
            if (FileUtil.isRegularFile(MangaLookup.getOfflinePicPath(entity.getSectionId(), entity.getReadPic()))) {
                // 有离线缓存
                if (getInstance().listener != null) {
                    getInstance().listener.onPreloaded(i, entity.getSectionId(), entity.getAppCurRead() - 1);
                }
                currentIndex = i;
                continue;
            }
            // Success callbacks run on the UI-thread executor. A failure does nothing, so the walk
            // ends at a page that cannot be fetched.
            Fresco.getImagePipeline().prefetchToDiskCache(
                    ImageRequest.fromUri(preloadUrl),
                    null).subscribe(new BaseDataSubscriber<Void>() {
                @Override
                protected void onNewResultImpl(
                        DataSource<java.lang.Void> dataSource) {
                    try {
                        if (getInstance() != null &&
                                getInstance().listener != null) {
                            getInstance().listener.onPreloaded(index, entity.getSectionId(), entity.getAppCurRead() - 1);
                        }
                        if (!stopped) {
                            currentIndex = index;
                            preloadFrom(entityList, index + 1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected void onFailureImpl(DataSource<java.lang.Void> dataSource) {
                }
            }, UiThreadImmediateExecutorService
                    .getInstance());
            // Only one network prefetch is outstanding at a time; the remaining pages continue
            // from its success callback.
            break;
        }
    }
}
