/*
 * Horizontal page reader: a ViewPager with one SliceItemView per entity in the descriptor. The
 * descriptor is the shared state. The adapter reads its entities for the page count and content,
 * and page selection writes its current index before notifyPage works out the position within the
 * section and that section's page count for IPageListener. Callers change the descriptor's list
 * and then call refresh, so pages are rebuilt and the pager jumps to the descriptor's index. Item
 * views call loadImage, which fetches a decoded bitmap through Fresco, crops it according to the
 * entity and delivers a copy on the UI thread.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.factory.CutProcess;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.image.ILoadImageListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.entity.ReadMangaEntity;

/**
 * 切片阅读：左右翻页，每页是一个 SliceItemView，显示整图或从原图中切出的一块（左半/右半/横条）。
 * 翻到新页时通过 IPageListener 通知当前页。
 */
public class SliceReadView extends FrameLayout {

    public interface IPageListener {
        void onPageChanged(boolean isNextPage, ReadMangaEntity currentReadMangaEntity,
                           int nextPagePosition, int maxSliceCountOfCurrentSection);
    }

    private final ViewPager pager;
    private final SliceAdapter adapter = new SliceAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SliceReadViewDescriptor descriptor = new SliceReadViewDescriptor();
    private IPageListener pageListener;
    private IBeginLoadListener beginLoadListener;
    private IReadMangaTouchListener touchListener;
    private int sliceClipPage;
    private boolean loadSuccess;

    public SliceReadView(Context context) {
        this(context, null);
    }

    public SliceReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Keeps one page on each side of the current one alive, so neighbouring slices load before
        // they are swiped to.
        pager.setOffscreenPageLimit(1);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                boolean next = position > descriptor.getCurrentIndex();
                // The index must be stored before notifyPage runs, because notifyPage reads the
                // current entity and index from the descriptor.
                descriptor.setCurrentIndex(position);
                notifyPage(next);
            }
        });
    }

    /**
     * Counts the entities whose sectionId matches the current one, and how many of them come
     * before the current index. Example: sections [A, A, B, B, B] with current index 3 give
     * inSection 1 and count 3. The flag passed to the listener comes from
     * descriptor.isAppCurRead().
     */
    private void notifyPage(boolean next) {
        ReadMangaEntity entity = descriptor.getCurrentEntity();
        // Reports nothing when no listener is set or the index is outside the list.
        if (pageListener == null || entity == null) return;
        int inSection = 0;
        int count = 0;
        for (int i = 0; i < descriptor.getEntities().size(); i++) {
            ReadMangaEntity e = descriptor.getEntities().get(i);
            if (e.getSectionId() == entity.getSectionId()) {
                if (i < descriptor.getCurrentIndex()) inSection++;
                count++;
            }
        }
        pageListener.onPageChanged(descriptor.isAppCurRead(), entity, inSection, count);
    }

    public SliceReadViewDescriptor getDescriptor() {
        return descriptor;
    }

    public SliceReadViewDescriptor getViewDescriptor() {
        return descriptor;
    }

    /**
     * A null descriptor is ignored. Replacing the descriptor does not rebuild pages until refresh
     * is called.
     */
    public void setDescriptor(SliceReadViewDescriptor descriptor) {
        if (descriptor != null) {
            this.descriptor = descriptor;
        }
    }

    public void setPageListener(IPageListener listener) {
        this.pageListener = listener;
    }

    public void setBeginLoadListener(IBeginLoadListener listener) {
        this.beginLoadListener = listener;
    }

    public void setMangeTouchListener(IReadMangaTouchListener listener) {
        this.touchListener = listener;
    }

    /** 长图切片的页数（大于 0 时生效） */
    public void setSliceClipPage(int clipPage) {
        this.sliceClipPage = clipPage;
    }

    public void setIsLoadSuccess(boolean success) {
        this.loadSuccess = success;
        // Pushes the flag to pages that already exist; pages created later pick it up in
        // instantiateItem.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof SliceItemView) {
                ((SliceItemView) child).setIsLoadSuccess(success);
            }
        }
    }

    /** 数据变化后重建页面并跳到当前页 */
    public void refresh() {
        adapter.notifyDataSetChanged();
        refreshPage();
    }

    /** 跳到 descriptor 的当前页 */
    public void refreshPage() {
        int index = descriptor.getCurrentIndex();
        // An out-of-range index skips the jump, but the listener is still notified for whatever
        // entity the index points to.
        if (index >= 0 && index < adapter.getCount()) {
            pager.setCurrentItem(index, false);
        }
        notifyPage(true);
    }

    public void nextPage() {
        int next = pager.getCurrentItem() + 1;
        // Stops at the last page, so nothing happens past the end; previousPage stops the same way
        // at 0.
        if (next < adapter.getCount()) {
            pager.setCurrentItem(next, true);
        }
    }

    public void previousPage() {
        int prev = pager.getCurrentItem() - 1;
        if (prev >= 0) {
            pager.setCurrentItem(prev, true);
        }
    }

    @Override
    public void removeAllViews() {
        // Clears only the pager's page views, not the pager itself. The adapter notification then
        // rebuilds pages from the descriptor.
        pager.removeAllViews();
        adapter.notifyDataSetChanged();
    }

    /**
     * 解码图片（按页面位置裁剪），在主线程回调 listener
     */
    public void loadImage(SliceItemView itemView, LeftRightReadImageView imageView, Uri uri,
                          ReadMangaEntity entity, final ILoadImageListener listener) {
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        ReadLocationType location = entity != null ? entity.getPicLocation() : null;
        // Crops only when the entity's size is known; otherwise, or with no entity, the whole
        // image is decoded. Example: width 1000 and height 1400 give LEFT (0, 0, 500, 1400) and
        // RIGHT (500, 0, 500, 1400). Integer division turns an odd width of 1001 into 500.
        if (entity != null && entity.getWidth() > 0 && entity.getHeight() > 0) {
            if (location == ReadLocationType.LEFT) {
                builder.setPostprocessor(new CutProcess(0, 0, entity.getWidth() / 2, entity.getHeight()));
            } else if (location == ReadLocationType.RIGHT) {
                builder.setPostprocessor(new CutProcess(entity.getWidth() / 2, 0, entity.getWidth() / 2, entity.getHeight()));
            } else if (location == ReadLocationType.TOP) {
                // TOP takes a full-width band from topY down to bottomY. Any other location,
                // including null, uses the whole image.
                builder.setPostprocessor(new CutProcess(0, entity.getTopY(), entity.getWidth(),
                        entity.getBottomY() - entity.getTopY()));
            }
        }
        ImageRequest request = builder.build();
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, getContext());
        if (imageView != null) {
            // Stores the pending data source on the image view under this tag, where other code
            // can find it.
            imageView.setTag(R.id.tag_post_reload, dataSource);
        }
        // UiThreadImmediateExecutorService makes both callbacks run on the main thread, so
        // listeners can touch views directly.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                if (listener == null) return;
                if (bitmap == null || bitmap.isRecycled()) {
                    // A null or recycled bitmap is reported as a failure, and onCompleted still
                    // follows on this path.
                    listener.onFailure(new IllegalStateException("empty bitmap"));
                } else {
                    // 位图属于管线的缓存，复制一份交给视图
                    listener.onImageLoaded(bitmap.copy(Bitmap.Config.ARGB_8888, false));
                }
                // onCompleted is called only from the result path, never from onFailureImpl.
                listener.onCompleted();
            }

            @Override
            protected void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> ds) {
                if (listener != null) {
                    // A generic exception is supplied when the pipeline gives no cause, so
                    // listeners never get a null throwable.
                    listener.onFailure(ds.getFailureCause() != null ? ds.getFailureCause() : new RuntimeException("load failed"));
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private class SliceAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return descriptor.getEntities().size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Each page gets the listeners current at creation time. Listeners set later reach
            // only pages created after that.
            SliceItemView item = new SliceItemView(container.getContext());
            item.setReadModeView(SliceReadView.this);
            item.setBeginLoadListener(beginLoadListener);
            item.setMangaTouchListener(touchListener);
            item.setIsLoadSuccess(loadSuccess);
            item.setDescriptor(new SliceItemViewDescriptor().setEntity(descriptor.getEntities().get(position)));
            container.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Starts the page's load after it has been added to the container.
            item.shouldRefresh();
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Clears the page's image before the view is dropped.
            if (object instanceof SliceItemView) {
                ((SliceItemView) object).resetImage();
            }
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page from the descriptor's
            // current list.
            return POSITION_NONE;
        }
    }
}
