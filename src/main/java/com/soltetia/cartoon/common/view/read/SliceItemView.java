/*
 * One page of the slice reader: a zoomable image with a page number and a loading and retry
 * overlay. setDescriptor supplies the ReadMangaEntity and setReadModeView the owning
 * SliceReadView. shouldRefresh loads the image through SliceReadView.loadImage, so both must be
 * set first. Taps are split into zones by ReadTouchUtil, and up and down gestures count as left
 * and right. Left and right first undo zoom or stop scrolling, and only otherwise reach the touch
 * listener. A failed load, a null or recycled bitmap, or a recycle notice shows a retry button
 * that reloads. The first success per loadSuccess cycle notifies the begin-load listener.
 */
package com.soltetia.cartoon.common.view.read;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.datasource.DataSource;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.common.image.IBeginLoadListener;
import com.soltetia.cartoon.common.image.ILoadImageListener;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.impl.IBitmapRecycledListener;
import com.soltetia.cartoon.common.impl.IReadMangaTouchListener;
import com.soltetia.cartoon.common.read.ReadConfig;
import com.soltetia.cartoon.common.read.ReadTouchUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TouchUtil;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import rx.Subscription;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * <p>
 * 分镜阅读，左右左滑，上下滚动 的单独item展示，图片加载失败，重试
 */
public class SliceItemView extends BaseCustomRlView{
    protected LeftRightReadImageView contentImage;
    private TextView pageNumber;
    private ImageView againButton;
    private IReadMangaTouchListener touchListener;
    //当前显示的view
    private boolean curShow = false;
    //当前加载的图片是否加载成功
    private boolean loadSuccess = false;

    private SliceItemViewDescriptor descriptor;
    private LinearLayout loadingLayout;
    private IBeginLoadListener beginLoadListener;
    private SliceReadView readModeView;
    private ProgressBar loadingBar;

    public SliceItemView(Context context) {
        super(context);
    }

    public SliceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_slice_item;
    }

    @Override
    protected void initViews(final Context context) {
        againButton = findViewById(R.id.iv_again);
        pageNumber = findViewById(R.id.tv_number);
        loadingBar = findViewById(R.id.pb_loading);
        contentImage = findViewById(R.id.iv_content);
        contentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentImage.setIsScaleType(true);
        loadingLayout = findViewById(R.id.ll_loading);
        // The loading overlay covers the page from the start until a bitmap is set.
        loadingLayout .setVisibility(VISIBLE);

        // Requests scrawl only when a touch listener is set, scrawl is enabled in ReadConfig and
        // an entity exists. It always returns false, so the long press is not consumed.
        contentImage.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (touchListener == null)
                    return false;
                if (!ReadConfig.getShowScrawl()) return false;

                ReadMangaEntity entity = null;
                if (null != getDescriptor()) {
                    entity = getDescriptor().getEntity();
                }
                if (null == entity) return false;

                touchListener.onScrawlRequested(entity);
                return false;
            }
        });


        contentImage.setOnPhotoTouchListener(new PhotoViewAttacher.OnPhotoTouchListener() {
            @Override
            public void onTapAt(int x, int y) {
                // Left and right zones go through this view's own handlers so zoom state is
                // checked first. Other zones are passed to touchListener unchanged.
                ReadTouchUtil.dispatchTouchArea(x, y, true, new IReadMangaTouchListener() {

                    @Override
                    public void onTouch(ReadMangaTouch touch) {
                        if (touch == ReadMangaTouch.TOUCH_LEFT) {
                            onTouchLeft();
                        } else if (touch == ReadMangaTouch.TOUCH_RIGHT) {
                            onTouchRight();
                        } else {
                            //中间滑动
                            if (touchListener != null) {
                                touchListener.onTouch(touch);
                            }
                        }
                    }

                    @Override
                    public void onScrawlRequested(ReadMangaEntity entity) {
                    }
                });

            }

            @Override
            public void onTap() {
                if (touchListener != null) {
                    touchListener.onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH);
                }
            }
        });

        //手势滑动监听，模拟左右滑动切图
        contentImage.setOnPhotoGestureListener(new PhotoViewAttacher.OnPhotoGestureListener() {
            @Override
            public void onGesture(Gesture myGesture) {
                // An upward gesture acts like a left tap and a downward gesture like a right tap.
                // Other gestures are ignored.
                if (Gesture.UP_WARD == myGesture) {
                    onTouchLeft();
                } else if (Gesture.DOWN_WARD == myGesture) {
                    onTouchRight();
                }
            }
        });

        // After the bitmap is recycled, pending loads are cancelled and the page falls back to the
        // retry state.
        contentImage.setBitmapRecycledListener(new IBitmapRecycledListener() {
            @Override
            public void onRecycled() {
                contentImage.setImageBitmap(null);
                resetImage();
                showRetry();
            }
        });
    }




@Override
public boolean shouldRefresh() {
    if(this.descriptor == null){
        return false;
    }
    if (descriptor.getEntity() == null) {
        return false;
    }

    final ReadMangaEntity entity = descriptor.getEntity();
    contentImage.setImageBitmap(null);
        loadEntity(entity);
    return true;
}



    public boolean isCurShow() {
        return curShow;
    }

    /**
     * Null-safe comparison with the current entity. Both null counts as unchanged, exactly one
     * null as changed, and otherwise equals() decides.
     */
    public boolean isEntityChanged(ReadMangaEntity entity) {
        if (entity == null && getDescriptor().getEntity() == null) {
            return false;
        } else if (entity == null && getDescriptor().getEntity() != null) {
            return true;
        } else if (entity != null && getDescriptor().getEntity() == null) {
            return true;
        } else {
            return !entity.equals(getDescriptor().getEntity());
        }
    }

    protected void onTouchLeft() {
        // While isScaled() is false the tap only stops scrolling. It is forwarded as TOUCH_LEFT
        // only when isScaled() is true.
        if (contentImage.isScaled() == false) {
            contentImage.stopScrolling();

        } else {
            if (touchListener != null) {
                touchListener.onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_LEFT);
            }
        }
    }

    /**
     * 当图片本身由于加载失败,或者加载错误,清除图片
     */
    public void resetImage() {
        // Cancels whatever the loader left in the image's tags: an Rx subscription and a Fresco
        // DataSource. A late result then cannot overwrite the cleared image.
        Subscription subscription = (Subscription) contentImage.getTag(R.id.iv_slice_read_subscription);
        if (subscription != null)
            subscription.unsubscribe();

        DataSource dataSource = (DataSource) contentImage.getTag(R.id.tag_post_reload);
        if (dataSource != null)
            dataSource.close();
        contentImage.setImageBitmap(null);
        loadingLayout.setVisibility(VISIBLE);
    }

    protected void onTouchRight() {
        // A zoomed page is first restored to default scale. Only a tap at default scale turns the
        // page.
        if (contentImage.isScaleDefault() == false) {
            contentImage.restoreScale();

        } else {
            if (touchListener != null) {
                touchListener.onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_RIGHT);
            }
        }
    }

    /**
     * 点击重新加载
     */
    public void showRetry(){
        System.out.println("====tryAgain");
        loadingLayout.setVisibility(VISIBLE);
        againButton.setVisibility(VISIBLE);
        loadingBar.setVisibility(View.GONE);
        // The listener is set again on each call. Rapid repeat taps are dropped, and any other tap
        // reloads through shouldRefresh.
        againButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if(TouchUtil.isRapidTouch()){
                    return;
                }
               shouldRefresh();
            }
        });
    }

    /**
     * <p>
     * 设置当前图片加载监听
     *
     * @param beginLoadListener
     */
    public void setBeginLoadListener(IBeginLoadListener beginLoadListener) {
        this.beginLoadListener = beginLoadListener;
    }

    /**
     * <p>
     * 设置当前显示的View
     *
     * @param curShow
     */
    public void setCurShow(boolean curShow) {
        this.curShow = curShow;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        this.descriptor = (SliceItemViewDescriptor) descriptor;
    }

    /**
     * Setting false lets notifyBeginLoad fire again after the next completed load.
     */
    public void setIsLoadSuccess(boolean bool) {
        this.loadSuccess = bool;
    }

    /**
     * <p>
     * 设置观察者点击的滚动view
     *
     * @param touchListener
     */
    public void setMangaTouchListener(IReadMangaTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    public void setReadModeView(SliceReadView readModeView) {
        this.readModeView = readModeView;
    }

    /**
     * <p>
     * 通知图片加载监听完成
     */
    private void notifyBeginLoad() {
        // Fires only on the change from not-loaded to loaded, so repeat completions do not notify
        // again.
        if (loadSuccess == false) {
            loadSuccess = true;
            if (beginLoadListener != null) { //当前图片加载成功,不再调用onBeginLoad()
                beginLoadListener.onBeginLoad();
            }
        }
    }

    /**
     * <p>
     * 通知点击滚动
     */
    private void notifyTouchCenter() {
        if (touchListener != null) {
            touchListener.onTouch(IReadMangaTouchListener.ReadMangaTouch.TOUCH_CENTER);
        }
    }

    /**
     * <p>
     * 加载对应的图片地址，用于显示
     *
     * @param entity
     */
    private void loadEntity(final ReadMangaEntity entity) {
        // The descriptor of readModeView chooses the numbering. The app count is shown as is, and
        // the server value is shown plus one, so server 0 displays as 1.
        if(readModeView.getDescriptor().isAppCurRead()){
            //设置页码
            pageNumber.setText(entity.getAppCurRead() + "");
        }else {
            pageNumber.setText((entity.getServerCurRead() + 1) + "");
        }

        // Hides any earlier retry button and shows the spinner for this attempt.
        againButton.setVisibility(View.GONE);
        pageNumber.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        readModeView.loadImage(this ,contentImage, Uri.parse(StringUtils.toStringOrEmpty(ReadLoadImageUtil.getImageUrl(entity, true))), entity, new ILoadImageListener() {
            @Override
            public void onImageLoaded(Bitmap bitmap) {

                // A null or recycled bitmap goes down the failure path, which shows retry.
                if (null == bitmap || bitmap.isRecycled()) {
                    onFailure(new RuntimeException());
                } else {
                    loadingLayout .setVisibility(GONE);
                    contentImage.setVisibility(View.VISIBLE);
                    contentImage.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onCompleted() {
                notifyBeginLoad();
                // The subscription tag is cleared on completion, so resetImage will not
                // unsubscribe a load that has already finished.
                contentImage.setTag(R.id.iv_slice_read_subscription, null);
            }

            @Override
            public void onFailure(Throwable e) {
                showRetry();
            }
        });
    }

    @Override
    public SliceItemViewDescriptor getDescriptor() {
        SliceItemViewDescriptor currentDescriptor = null;
        if (null != this.descriptor) {
            currentDescriptor = this.descriptor;
        } else {
            currentDescriptor = new SliceItemViewDescriptor();
        }

        return currentDescriptor;
    }
}
