/*
 * Prefetches reader page images into the Fresco disk cache, one page at a time, ahead of the
 * current reading position. onPositionChanged sets the start point (currentIndex), the anchor and
 * the inclusive window limit. preloadNext then takes the page at currentIndex and either marks it
 * done when a local copy exists, or starts a disk-cache prefetch whose callback advances
 * currentIndex and calls preloadNext again. The loading flag keeps at most one prefetch in flight.
 * A call refused while busy, paused, offline or past the window sets pending, so the next position
 * change resumes it; state changes, prefetch callbacks included, run under the instance lock.
 */
package com.soltetia.cartoon.common.view.read;

import android.net.Uri;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.request.ImageRequest;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.image.ImageDraweeController;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.manga.MangaLookup;

import java.util.ArrayList;

@Deprecated
public class PreLoadReadManga {

    /**
     * Number of pages to prefetch past the current position: 20 when AppConfig.launchCount is 1,
     * otherwise 10 (see updatePreloadLimit).
     */
    private static final int PRELOAD_WINDOW_LARGE = 20;
    private static final int PRELOAD_WINDOW_SMALL = 10;
    private ImagePipeline imagePipeline = Fresco.getImagePipeline();
    /**
     * Next page index to prefetch; -1 means no position has arrived since construction or reset,
     * so the next onPositionChanged starts fresh.
     */
    private int currentIndex = -1;
    private ArrayList<ReadMangaEntity> entities;
    private PreLoadMangaListener listener;
    private DataSource<Void> prefetchSubscription;
    /**
     * Last index that may be prefetched, inclusive, because preloadNext refuses only when the
     * index is greater than it.
     */
    private int preloadLimit;
    /**
     * Position at which the current prefetch run started; positions between it and currentIndex
     * only stretch the window.
     */
    private int anchorIndex;
    /**
     * True while one page is being handled, so a second preloadNext call returns instead of
     * starting a parallel prefetch.
     */
    private boolean loading = false;
    /**
     * Set when preloadNext was refused, so that onPositionChanged knows it must call preloadNext
     * again.
     */
    private boolean pending = false;
    private boolean paused = false;

    /**
     * False for a null or empty list, a negative index, or an index at or past the end.
     */
    private boolean isValidIndex(int index, ArrayList list) {
        if (list == null) {
            return false;
        }
        if (index < 0) {
            return false;
        }
        return !(list.size() == 0 || index >= list.size());
    }

    /**
     * The window is measured from the given position: position 30 gives a limit of 40 normally, or
     * 50 when launchCount is 1, so pages 30 to 40 inclusive are eligible.
     */
    private void updatePreloadLimit(int index) {
        if (AppConfig.launchCount == 1) {
            preloadLimit = index + PRELOAD_WINDOW_LARGE;
        } else {
            preloadLimit = index + PRELOAD_WINDOW_SMALL;
        }
    }

    private void notifyPreloaded(ReadMangaEntity entity) {
        if (listener != null) {
            listener.onPreloaded(entity.getSectionId(), entity.getAppCurRead());
        }
    }

    public PreLoadMangaListener getListener() {
        return listener;
    }

    public ArrayList<ReadMangaEntity> getEntities() {
        return entities;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Returns to the not-started state so the next position change re-anchors; closing the
     * subscription stops a prefetch for the old position.
     */
    public synchronized void reset() {
        anchorIndex = 0;
        preloadLimit = 0;
        currentIndex = -1;
        if (prefetchSubscription != null) {
            prefetchSubscription.close();
        }
    }

    /**
     * Clearing the flag does not restart prefetching by itself; a refused call left pending
     * resumes on the next onPositionChanged.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setListener(PreLoadMangaListener listener) {
        this.listener = listener;
    }

    public synchronized void onPositionChanged(int index) {
        // The first position after construction or reset anchors the run there and starts
        // prefetching without waiting for pending.
        if (currentIndex == -1) {
            anchorIndex = index;
            currentIndex = index;
            updatePreloadLimit(index);
            if (prefetchSubscription != null) {
                prefetchSubscription.close();
            }
            preloadNext();
        } else if (anchorIndex < index && index < currentIndex) {
            updatePreloadLimit(index);
            if (pending) {
                preloadNext();
            }
        } else if (index > currentIndex) {
            anchorIndex = index;
            currentIndex = index;
            updatePreloadLimit(index);
            if (prefetchSubscription != null) {
                prefetchSubscription.close();
            }
            if (pending) {
                preloadNext();
            }
        } else if (index < anchorIndex || index > currentIndex) {
            anchorIndex = index;
            currentIndex = index;
            updatePreloadLimit(index);
            if (prefetchSubscription != null) {
                prefetchSubscription.close();
            }
            if (pending) {
                preloadNext();
            }
        }
    }

    public void setEntities(ArrayList<ReadMangaEntity> entities) {
        this.entities = entities;
    }

    // Prefetches pages one by one up to preloadLimit, skipping pages already stored locally.
    public synchronized void preloadNext() {
        // Captured so the callbacks can tell whether a position change moved currentIndex while
        // this page was in flight.
        final int index = currentIndex;
        // Any refusal sets pending and leaves currentIndex unchanged, so the same page is tried
        // again on the next call.
        if (paused || loading || index > preloadLimit || !isValidIndex(index, entities)
                || !AppUtil.isNetworkAvailable(ManhuarenApplication.getInstance())) {
            pending = true;
            return;
        }
        pending = false;
        loading = true;
        final ReadMangaEntity entity = entities.get(index);
        // Three local locations are checked in order. A hit counts as preloaded without network
        // use, advances to the next page and recurses, so a run of stored pages is walked in one
        // call chain until a page needs downloading or the limit is passed.
        if (MangaLookup.isFileExists(MangaLookup.getLocalPicPath(entity.getSectionId(), entity.getReadPic()))) {
            if (index == currentIndex) {
                entity.setIsPreloadSuccess(true);
                notifyPreloaded(entity);
                currentIndex++;
            }
            loading = false;
            preloadNext();
            return;
        }
        if (MangaLookup.isFileExists(entity.getReadLocalBase() + entity.getReadLocalPic())) {
            if (index == currentIndex) {
                entity.setIsPreloadSuccess(true);
                notifyPreloaded(entity);
                currentIndex++;
            }
            loading = false;
            preloadNext();
            return;
        }
        if (MangaLookup.isFileExists(entity.getReadLocalBase() + entity.getReadOldLocalPic())) {
            if (index == currentIndex) {
                entity.setIsPreloadSuccess(true);
                notifyPreloaded(entity);
                currentIndex++;
            }
            loading = false;
            preloadNext();
            return;
        }

        ImageRequest imageRequest = ImageDraweeController.buildImageRequest(Uri.parse(StringUtils.toStringOrEmpty(ReadLoadImageUtil.getImageUrl(entity))));
        // The referer is set on the fetcher before the prefetch starts, so this page's request
        // carries it.
        ManhuarenNetworkFetcher.setReferer(entity.getReferer());
        prefetchSubscription = imagePipeline.prefetchToDiskCache(imageRequest, null);
        // CallerThreadExecutor runs the callbacks on whichever thread delivers the result, which
        // is why each one takes the instance lock.
        prefetchSubscription.subscribe(new BaseDataSubscriber<Void>() {
            @Override
            public void onCancellation(DataSource<Void> dataSource) {
                synchronized (PreLoadReadManga.this) {
                    try {
                        loading = false;
                    } finally {
                        if (dataSource.isFinished()) {
                            dataSource.close();
                        }
                    }
                    preloadNext();
                }
            }

            @Override
            protected void onFailureImpl(DataSource<Void> dataSource) {
                synchronized (PreLoadReadManga.this) {
                    try {
                        loading = false;
                    } finally {
                        if (dataSource.isFinished()) {
                            dataSource.close();
                        }
                    }
                    preloadNext();
                }
            }

            @Override
            protected void onNewResultImpl(DataSource<Void> dataSource) {
                synchronized (PreLoadReadManga.this) {
                    try {
                        entity.setIsPreloadSuccess(true);
                        notifyPreloaded(entity);
                        if (index == currentIndex) {
                            currentIndex++;
                        }
                        loading = false;
                    } finally {
                        if (dataSource.isFinished()) {
                            dataSource.close();
                        }
                    }
                    preloadNext();
                }
            }
        }, CallerThreadExecutor.getInstance());
    }

    /**
     * Called with the section id and the page's appCurRead value for each page found locally or
     * prefetched.
     */
    public interface PreLoadMangaListener {
        void onPreloaded(int sectionId, int appCurRead);
    }
}
