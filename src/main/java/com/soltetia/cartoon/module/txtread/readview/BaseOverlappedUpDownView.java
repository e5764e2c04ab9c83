/*
 * Abstract reader view that shows text pages as two full-size bitmaps and turns them with vertical
 * drags. PageFactory paginates chapter data and paints pages into curPageCanvas and
 * nextPageCanvas. Subclasses supply the animation through the abstract draw, prepare, finish and
 * cancel hooks, which onDraw calls each frame. A touch prepares the neighbouring page on
 * ACTION_DOWN, tracks the drag on ACTION_MOVE and finishes or cancels the turn on ACTION_UP, while
 * a tap in the centre third is reported as a centre click. onInitialPageLoaded must succeed before
 * onPageUpdated and most redraws act, and overlay mode replaces all of this with a draggable
 * shade.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.annotation.Keep;

import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 阅读页面抽象基类
 */
public abstract class BaseOverlappedUpDownView extends View {
    /**
     * Used to show and hide the circular progress indicator when it is a BaseActivity.
     */
    private Context context;

    /**
     * 当前手指位置
     */
    protected PointF touchPoint = new PointF();
    /**
     * These hold the ACTION_DOWN position, while touchPoint follows the finger. onPageUpdated also
     * overwrites touchY to steer animateToFinish.
     */
    protected float touchY, touchX;
    /**
     * 阅读状态变化回调
     */
    protected OnReadStateChangeListener readStateListener;
    /**
     * 拖动偏移（当前点与按下点的Y差值）
     */
    protected float dragOffset = 0;
    /**
     * 当前页面内容
     */
    protected Bitmap curPageBitmap;
    /**
     * 下一页内容
     */
    protected Bitmap nextPageBitmap;
    /**
     * 当前页画布
     */
    protected Canvas curPageCanvas;
    /**
     * 下一页画布
     */
    protected Canvas nextPageCanvas;
    /**
     * 阅读页面工厂
     */
    protected PageFactory pageFactory = null;
    /**
     * 页面是否加载过
     */
    public boolean pageLoaded = false;
    /**
     * View 宽度
     */
    protected int viewWidth;
    /**
     * View 高度
     */
    protected int viewHeight;
    /**
     * 按下时间，用于判断点击
     */
    private long lastDownTime = 0;

    // 是否翻页，由拖动方向决定
    private boolean shouldTurnPage = false;
    /**
     * Sets which half of the screen turns forward. When false, the lower half goes to the next
     * page and the upper half to the previous one; when true, the halves swap. It is read from
     * SettingManager at construction and later changed only by setLeftModel.
     */
    private boolean leftModel = false;
    Scroller scroller;
    // 是否按在屏幕中央区域
    private boolean isCenterTouch = false;
    /**
     * Last angle set by the loading animator, from 0 to 360.
     */
    private int degreesProgress = 0;
    /**
     * 遮罩是否显示
     */
    protected boolean isShadeShown = false;
    /**
     * 上次的移动点Y
     */
    int lastMoveY = 0;
    /**
     * 遮罩模式
     */
    protected boolean isOverlayMode = false;
    /**
     * 遮罩偏移
     */
    protected int shadeOffset = 0;
    /**
     * 按下点坐标
     */
    private int downX, downY;
    /**
     * Created once by startLoadingAnimation and reused, then cancelled when the view is detached.
     */
    private ObjectAnimator degreesAnimator;

    /**
     * Allocates two ARGB_8888 page buffers of ScreenUtils.getScreenWidth() by readWidgetHeight. At 1080 × 2000
     * that is about 8.6 MB each. The canvases wrap these buffers, so anything drawn through them
     * changes the bitmaps passed to drawFlip.
     */
    public BaseOverlappedUpDownView(Context context, OnReadStateChangeListener readStateListener,
                                    int readWidgetHeight) {
        super(context);
        this.context = context;
        this.readStateListener = readStateListener;
        // Height comes from the caller, not the screen, so both page bitmaps are only as tall as
        // the reading widget; the width is the full screen width.
        viewHeight = readWidgetHeight;
        viewWidth = ScreenUtils.getScreenWidth();

        // 生成cur和next页面容器的Bitmap和Canvas
        curPageBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        nextPageBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

        curPageCanvas = new Canvas(curPageBitmap);
        nextPageCanvas = new Canvas(nextPageBitmap);

        scroller = new Scroller(getContext());
        // 初始化PageFactory
        pageFactory = new PageFactory(getContext(), readWidgetHeight);
        // 设置阅读状态回调
        pageFactory.setOnReadStateChangeListener(readStateListener);
        leftModel = SettingManager.getLeftModel();
    }

    /**
     * 重写onTouch方法来实现翻页效果
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 遮罩模式下单独处理触摸
        if (isOverlayMode) {
            return onOverlayTouch(event);
        }
        int curX, curY;
        // Actions are compared without masking, so a second finger's pointer-down and pointer-up
        // events fall to default and are ignored.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                touchPoint.x = downX;
                touchPoint.y = downY;
                touchY = touchPoint.y;
                touchX = touchPoint.x;
                dragOffset = 0;
                // 更新cur页面Canvas
                pageFactory.drawPage(curPageCanvas);
                // This is the centre third in both axes, with inclusive bounds and integer
                // division. On a 1080 × 2000 view that is x 360 to 720 and y 666 to 1333. Such a
                // press returns before any page is prepared, so only the tap test on ACTION_UP
                // applies to it.
                if (touchX >= viewWidth / 3 && touchX <= viewWidth * 2 / 3 && touchY >= viewHeight / 3 && touchY <= viewHeight * 2 / 3) {
                    isCenterTouch = true;
                    return true;
                } else {
                    isCenterTouch = false;
                }
                // 设置拖动点
                setTouchPosition(touchX, touchY);

                // 根据按下位置和翻页模式准备要显示的页面
                if (touchY < viewHeight / 2) {
                    // In the upper half, leftModel prepares the next page and otherwise the
                    // previous page; the lower half below does the opposite.
                    if (leftModel) {
                        BookStatus nextPageStatus = pageFactory.nextPage();
                        if (nextPageStatus == BookStatus.LOADING_NEXT_PAGE) {
                            // 正在加载时不能拖动
                            pageFactory.cancelPage();
                            // Returning false from ACTION_DOWN tells Android the view does not
                            // want this gesture. No MOVE or UP for it arrives, so nothing is
                            // flipped.
                            return false;
                        } else if (nextPageStatus != BookStatus.LOAD_SUCCESS) {
                            return false;
                        }
                        // 准备翻页
                        prepareNextPage();
                        // 绘制下一页
                        pageFactory.drawPage(nextPageCanvas);
                    } else {
                        BookStatus prePageStatus = pageFactory.prePage();
                        if (prePageStatus == BookStatus.LOADING_PRE_PAGE) {
                            return false;
                        } else if (prePageStatus != BookStatus.LOAD_SUCCESS) {
                            return false;
                        }
                        // 准备翻页
                        prepareNextPage();
                        // 绘制下一页
                        pageFactory.drawPage(nextPageCanvas);
                    }
                } else if (touchY >= viewHeight / 2) {
                    if (leftModel) {
                        BookStatus prePageStatus = pageFactory.prePage();
                        if (prePageStatus == BookStatus.LOADING_PRE_PAGE) {
                            return false;
                        } else if (prePageStatus != BookStatus.LOAD_SUCCESS) {
                            return false;
                        }
                        // 准备翻页
                        prepareNextPage();
                        // 绘制下一页
                        pageFactory.drawPage(nextPageCanvas);
                    } else {
                        BookStatus nextPageStatus = pageFactory.nextPage();
                        if (nextPageStatus == BookStatus.LOADING_NEXT_PAGE) {
                            // 正在加载时不能拖动
                            pageFactory.cancelPage();
                            return false;
                        } else if (nextPageStatus != BookStatus.LOAD_SUCCESS) {
                            return false;
                        }
                        // 准备翻页
                        prepareNextPage();
                        // 绘制下一页
                        pageFactory.drawPage(nextPageCanvas);
                    }
                }
                // Reached only when the neighbouring page loaded. The listener is told of the
                // flip, and drawFlip receives both freshly painted bitmaps.
                readStateListener.onFlip();
                // 更新bitmap容器
                drawFlip(curPageBitmap, nextPageBitmap);
                break;
            case MotionEvent.ACTION_MOVE:
                // 按在中央区域时不处理拖动
                if (isCenterTouch) {
                    return true;
                }
                // shouldTurnPage compares the new point with touchPoint before touchPoint is
                // updated, so only the latest move step counts. It is set for an upper-half press
                // whose last step went up, or a lower-half press whose last step went down; a
                // press exactly on the middle line never sets it.
                curX = (int) event.getX();
                curY = (int) event.getY();
                // 根据按下位置和拖动方向判断是否翻页
                shouldTurnPage = (touchY < viewHeight / 2 && curY < touchPoint.y)
                        || (touchY > viewHeight / 2 && curY > touchPoint.y);
                touchPoint.x = curX;
                touchPoint.y = curY;
                // Measured from the ACTION_DOWN point, so the offset is negative for upward drags.
                dragOffset = touchPoint.y - touchY;
                // 重绘
                postInvalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long currentTime = System.currentTimeMillis();// 点击弹起时间
                curX = (int) event.getX();
                curY = (int) event.getY();
                // 按在中央区域
                if (isCenterTouch) {
                    // resetTouchPoint runs on every centre release, tap or not. Only a release
                    // within 5 px of the down point on both axes calls onCenterClick.
                    resetTouchPoint();
                    // 位置几乎未变视为点击
                    if (Math.abs(curY - touchY) < 5f && Math.abs(curX - touchX) < 5f) {
                        readStateListener.onCenterClick();
                        return false;
                    }
                } else {
                    // 视为点击
                    if (Math.abs(curX - downX) < 10 && Math.abs(curY - downY) < 10) {
                        // 按下不足1秒
                        if (currentTime - lastDownTime < 1000) {
                            // A tap inside the 10 px box that is released within 1000 ms completes
                            // the turn prepared on ACTION_DOWN. A longer hold cancels both the
                            // factory's page change and the animation.
                            animateToFinish();
                        } else {
                            pageFactory.cancelPage();
                            cancelTurn();
                        }
                        postInvalidate();
                        return true;
                    }
                    // For drags, shouldTurnPage from the last move step decides: true cancels the
                    // turn and false runs animateToFinish. For example, a press at y 1500 of 2000
                    // whose last step went down sets it to true, so the turn is cancelled.
                    if (shouldTurnPage) {
                        pageFactory.cancelPage();
                        cancelTurn();
                        postInvalidate();
                    } else {
                        animateToFinish();
                        postInvalidate();
                    }
                    // Cleared only after a drag. Each ACTION_DOWN sets isCenterTouch anew, and
                    // each ACTION_MOVE recomputes shouldTurnPage.
                    shouldTurnPage = false;
                    isCenterTouch = false;
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 加载初始页面数据
     *
     * @param chapterPosition
     * @param txtReadBeanMap  章节数据
     */
    public synchronized void onInitialPageLoaded(int chapterPosition, GetTxtReadBean txtReadBeanMap) {
        // This runs once, and later calls return here. A result of 0 returns before pageLoaded is
        // set, so a later call can try again. An exception is reported the same way and leaves the
        // page unloaded.
        if (pageLoaded) {
            return;
        }
        try {
            // 解析章节数据
            int result = pageFactory.openChapter(txtReadBeanMap);
            if (result == 0) {
                readStateListener.onChapterLoadFailure(0);
                return;
            }
            // 绘制当前页
            pageFactory.drawPage(curPageCanvas);
            postInvalidate();
        } catch (Exception e) {
            readStateListener.onChapterLoadFailure(0);
            return;
        }
        pageLoaded = true;
    }

    /**
     * 通过前/下一章获取解析数据
     *
     * @param txtReadBean
     * @param loadType
     */
    public synchronized void onPageUpdated(GetTxtReadBean txtReadBean, int loadType) {
        // 初始页未加载时不处理
        if (!pageLoaded) {
            return;
        }
        try {
            // loadSection runs before the branch, so the new section data reaches pageFactory even
            // when the automatic turn below is taken.
            int result = pageFactory.loadSection(txtReadBean, loadType);
            // When a section arrives with PRE_NEXT_SECTION_LOADING outside overlay mode, the view
            // turns forward by itself. touchY is placed in the half that maps to the next page,
            // two thirds down without leftModel and one third with it, so animateToFinish runs a
            // forward turn; a screen height of 2400 gives 1600 or 800. This branch returns without
            // looking at result.
            if (loadType == HttpReadStatus.PRE_NEXT_SECTION_LOADING.ordinal() && !isOverlayMode) {
                if (pageFactory.nextPage() == BookStatus.LOAD_SUCCESS) {
                    // 准备翻页
                    prepareNextPage();
                    // 绘制下一页
                    pageFactory.drawPage(nextPageCanvas);
                }
                if (!leftModel) {
                    touchY = ManhuarenApplication.getScreenHeight() * 2 / 3;
                } else {
                    touchY = (ManhuarenApplication.getScreenHeight()) / 3;
                }
                animateToFinish();
                postInvalidate();
                return;
            }
            // For other load types, a result of 0 is reported as a failure and the current page
            // stays as drawn.
            if (result == 0) {
                readStateListener.onChapterLoadFailure(0);
                return;
            }
            pageFactory.drawPage(curPageCanvas);
            postInvalidate();
        } catch (Exception e) {
            readStateListener.onChapterLoadFailure(0);
        }
    }

    /**
     * 页面加载完成后刷新数据
     */
    public void refreshPageIfReady() {
        if (pageFactory == null) {
            return;
        }
        // Asks pageFactory for the next page. On success only the current page is redrawn, and
        // while that page is still loading the pending request is cancelled.
        BookStatus loadPageSuccess = pageFactory.nextPage();
        if (loadPageSuccess == BookStatus.LOAD_SUCCESS) {
            // 下一页加载成功时刷新当前页
            if (pageLoaded) {
                pageFactory.drawPage(curPageCanvas);
                postInvalidate();
            }
        } else if (loadPageSuccess == BookStatus.LOADING_NEXT_PAGE) {
            // 继续加载下一页
            pageFactory.cancelPage();
        }
    }

    /**
     * 刷新页面显示
     */
    public void refreshCurrentPage() {
        // prePage is used as the readiness test, and the current canvas is redrawn only if it
        // succeeds and the initial page has loaded.
        if (pageFactory == null) {
            return;
        }
        // 更新CUR Canvas
        if (pageFactory.prePage() == BookStatus.LOAD_SUCCESS && pageLoaded) {
            pageFactory.drawPage(curPageCanvas);
            postInvalidate();
        }
    }

    /**
     * 设置翻页的模式
     *
     * @param isLeft
     */
    public void setLeftModel(boolean isLeft) {
        this.leftModel = isLeft;
    }

    /**
     * Repaginates on a new thread and hands the page list to the main thread. The progress
     * indicator is shown only when the context is a BaseActivity and is hidden in the result
     * callback. The chapter position is saved only once the initial page has loaded.
     */
    public synchronized void loadChapterPages(final int chapterPosition, final HashMap<Long, GetTxtReadBean> beans) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showCircularProgress();
        }
        resetTouchPoint();
        pageFactory.setChapterPosition(chapterPosition);
        Observable.create(new Observable.OnSubscribe<ArrayList<PageInfoBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<PageInfoBean>> subscriber) {
                // The list is emitted before the paginateChapter loop, so the main-thread callback
                // may run while the remaining chapters are still being split on the background
                // thread.
                subscriber.onNext(pageFactory.calculatePageList());
                if (beans != null && beans.values().size() > 0) {
                    for (final GetTxtReadBean item : beans.values()) {
                        pageFactory.paginateChapter(item);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<PageInfoBean>>() {
                    @Override
                    public void call(ArrayList<PageInfoBean> pageInfoBeans) {
                        pageFactory.setPageList(pageInfoBeans);
                        if (pageLoaded) {
                            pageFactory.drawPage(curPageCanvas);
                            pageFactory.drawPage(nextPageCanvas);
                            SettingManager.saveChapterPosition(chapterPosition);
                            postInvalidate();
                        }
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).dismissCircularProgress();
                        }
                    }
                });
    }

    /**
     * 释放内存
     */
    @Override
    protected void onDetachedFromWindow() {
        // The bitmaps are recycled and nulled. After this, getShadeHeight falls back to
        // ScreenUtils.getScreenHeight().
        super.onDetachedFromWindow();
        // The animator is stopped before the bitmaps are recycled, because each of its updates
        // calls setDegreesProgress, which draws through both canvases.
        if (degreesAnimator != null) {
            degreesAnimator.cancel();
        }
        if (pageFactory != null) {
            pageFactory.release();
        }
        if (null != curPageBitmap && !curPageBitmap.isRecycled()) {
            curPageBitmap.recycle();
            curPageBitmap = null;
            Logger.debug("mCurPageBitmap recycle");
        }
        if (null != nextPageBitmap && !nextPageBitmap.isRecycled()) {
            nextPageBitmap.recycle();
            nextPageBitmap = null;
            Logger.debug("mNextPageBitmap recycle");
        }
    }

    /**
     * 重置拖动点
     */
    protected void resetTouchPoint() {
        // Called before jumps, font changes and repagination, so those redraws start from a
        // cleared drag state in both this class and the subclass.
        touchPoint.x = 0.1f;
        touchPoint.y = 0.1f;
        dragOffset = 0;
        setTouchPosition(0.1f, 0.1f);
    }

    /**
     * 跳转到指定章节位置
     */
    public void jumpToPosition(int chapterPosition, long beginPos) {
        // Negative chapter positions are ignored. Only the current page is redrawn, and only after
        // the initial load.
        if (chapterPosition < 0) {
            return;
        }
        resetTouchPoint();
        pageFactory.setPosition(chapterPosition, beginPos);
        // 刷新
        if (pageLoaded) {
            pageFactory.drawPage(curPageCanvas);
            postInvalidate();
        }
    }

    /**
     * 绘制页面
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // 遮罩模式
        if (isOverlayMode) {
            drawOverlay(canvas);
            return;
        }
        // The hooks run in this order each frame, so each one paints over those before it.
        // updateScrollState comes first so the drawing hooks work from the updated state.
        updateScrollState();
        drawCurrentPage(canvas);
        drawShade(canvas);
        drawNextPage(canvas);
        drawBackground(canvas);
    }

    /**
     * 设置电量变化
     */
    public void setBattery(int level) {
        // The level is always passed on, but the page is redrawn only when pageFactory reports a
        // change, so repeated identical levels cause no redraw.
        pageFactory.setBattery(level);
        if (pageLoaded) {
            if (pageFactory.isBatteryChanged()) {
                // 只需重绘当前页
                pageFactory.drawPage(curPageCanvas);
                postInvalidate();
            }
        }
    }

    /**
     * 加载动画进度，由属性动画按名称调用
     */
    @Keep
    public void setDegreesProgress(int degreesProgress) {
        // @Keep keeps this setter and its name through code shrinking, because ObjectAnimator
        // finds it by reflection from the property name degreesProgress. Once the initial page has
        // loaded, each animator frame repaints both page canvases.
        this.degreesProgress = degreesProgress;
        pageFactory.setDegreesProgress(degreesProgress);
        if (pageLoaded) {
            pageFactory.drawPage(curPageCanvas);
            pageFactory.drawPage(nextPageCanvas);
            postInvalidate();
        }
    }

    /**
     * @return 加载动画角度
     */
    public int getDegreesProgress() {
        return degreesProgress;
    }

    /**
     * 显示闪电
     *
     * @param showLightning
     */
    public void setShowLightning(boolean showLightning) {
        pageFactory.setShowLightning(showLightning);
        if (pageLoaded) {
            pageFactory.drawPage(curPageCanvas);
            pageFactory.drawPage(nextPageCanvas);
            postInvalidate();
        }
    }

    /**
     * 设置显示的时间
     *
     * @param result result
     */
    public void setTime(String result) {
        // Only stores the text and redraws nothing, so the new time appears at the next drawPage.
        pageFactory.setTime(result);
    }

    /**
     * 设置字体配置
     *
     * @param fontsize
     * @param interval_cp
     */
    public synchronized void setFontConfig(int fontsize, int interval_cp) {
        // Both canvases are repainted after the new size and line spacing are set, so neither
        // bitmap keeps the old layout.
        resetTouchPoint();
        pageFactory.setSizeAndLineSpace(fontsize, interval_cp);
        if (pageLoaded) {
            pageFactory.drawPage(curPageCanvas);
            pageFactory.drawPage(nextPageCanvas);
            postInvalidate();
        }
    }

    /**
     * 开始加载动画
     */
    public synchronized void startLoadingAnimation() {
        pageFactory.setLoading(true);
        // Built once, it sweeps degreesProgress from 0 to 360 in 1000 ms at a constant rate and
        // restarts forever. Later calls reuse and restart the same animator.
        if (degreesAnimator == null) {
            degreesAnimator = ObjectAnimator.ofInt(this, "degreesProgress", 0, 360);
            degreesAnimator.setRepeatCount(ValueAnimator.INFINITE);
            degreesAnimator.setRepeatMode(ObjectAnimator.RESTART);
            degreesAnimator.setInterpolator(new LinearInterpolator());
            degreesAnimator.setDuration(1000);
        }
        degreesAnimator.start();
    }

    /**
     * 停止加载动画
     */
    public synchronized void stopLoadingAnimation() {
        // The factory's loading flag is cleared first. The animator, if one was ever created, is
        // ended rather than cancelled.
        pageFactory.setLoading(false);
        if (degreesAnimator != null) {
            degreesAnimator.end();
        }
    }

    /**
     * 设置主题
     */
    public abstract void setTheme(int theme);

    /**
     * 页翻转效果
     */
    protected abstract void drawFlip(Bitmap bitmap1, Bitmap bitmap2);

    protected abstract void drawBackground(Canvas canvas);

    protected abstract void drawShade(Canvas canvas);

    protected abstract void drawNextPage(Canvas canvas);

    protected abstract void drawCurrentPage(Canvas canvas);

    /**
     * Called after pageFactory has moved to the neighbouring page and before that page is painted
     * into nextPageCanvas.
     */
    protected abstract void prepareNextPage();

    protected abstract void updateScrollState();

    /**
     * 遮罩模式下的绘制
     */
    protected abstract void drawOverlay(Canvas canvas);

    /**
     * Called on a quick tap, on a drag released without shouldTurnPage, and for the automatic turn
     * in onPageUpdated, which sets touchY first.
     */
    protected abstract void animateToFinish();

    /**
     * In onTouchEvent every call comes right after pageFactory.cancelPage(), so the view and the
     * factory roll back together.
     */
    protected abstract void cancelTurn();

    /**
     * 设置拖动点
     */
    protected abstract void setTouchPosition(float x, float y);

    /**
     * 遮罩可拖动的最大高度
     */
    protected int getShadeHeight() {
        // Equals readWidgetHeight while the bitmaps exist, since curPageBitmap was created with
        // that height.
        return curPageBitmap != null ? curPageBitmap.getHeight() : ScreenUtils.getScreenHeight();
    }

    /**
     * 处理遮罩模式下的触摸事件
     *
     * @param event
     * @return
     */
    private boolean onOverlayTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastDownTime = System.currentTimeMillis();
                downX = (int) event.getX();
                downY = (int) event.getY();
                // A lastMoveY of 0 means no move has been seen yet. The first ACTION_MOVE only
                // records its position, and the shade starts moving on the second.
                lastMoveY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastMoveY != 0) {
                    isShadeShown = true;
                    int move = (int) event.getY() - lastMoveY;
                    // shadeOffset falls as the finger moves down and grows as it moves up, clamped
                    // to 1 through height minus 1. For example, with height 2000 and offset 100, a
                    // 150 px downward step gives -50, so it is set to 1.
                    if (shadeOffset - move <= 0) {
                        shadeOffset = 1;
                    } else if (shadeOffset - move >= getShadeHeight()) {
                        shadeOffset = getShadeHeight() - 1;
                    } else {
                        shadeOffset -= move;
                    }
                    postInvalidate();
                }
                // After recording the position, ACTION_MOVE falls through into default and breaks,
                // so it never reaches the release handling.
                lastMoveY = (int) event.getY();
            default:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                long currentTime = System.currentTimeMillis();
                int curX = (int) event.getX();
                int curY = (int) event.getY();
                // longTouch is true when the release comes within 1000 ms of the press.
                boolean longTouch = currentTime - lastDownTime < 1000;
                // 移动距离小于30且按下不足1秒时切换遮罩
                if (Math.abs(curX - downX) < 30 && Math.abs(curY - downY) < 30) {
                    if (longTouch) {
                        isShadeShown = !isShadeShown;
                        if (!isShadeShown) {
                            if (readStateListener != null) {
                                readStateListener.onAutoViewVisibilityChanged(false);
                            }
                            // Hiding the shade redraws after 250 ms, while showing it does not
                            // invalidate here.
                            postInvalidateDelayed(250);
                        } else {
                            if (readStateListener != null) {
                                readStateListener.onAutoViewVisibilityChanged(true);
                            }
                        }
                    }
                    return true;
                } else {
                    // 拖动结束，隐藏遮罩
                    isShadeShown = false;
                    // A drag ends with the shade hidden, without notifying readStateListener.
                    postInvalidate();
                }
        }
        return true;
    }

}
