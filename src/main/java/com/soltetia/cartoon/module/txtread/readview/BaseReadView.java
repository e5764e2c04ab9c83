/*
 * Shows a page-turning reader from two full-screen bitmaps: the resting page and the page being
 * turned to, both painted by a PageFactory. Touch input drives the flow: a press repaints the
 * current page, a drag past a small threshold moves the factory one page and paints the target
 * into the second bitmap, and the release either starts the subclass's flip animation or rolls the
 * factory back. computeScroll commits a finished flip by repainting the resting bitmap, while
 * onDraw picks the static bitmap, the subclass's turn drawing or the auto-read shade.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

/**
 * 左右翻页阅读控件的基类：当前页/下一页两块位图（由 PageFactory 绘制），按下时准备页面，
 * 拖动时记录偏移，抬起时按距离决定完成翻页或撤销；点中间区域回调 onCenterClick。
 * 自动阅读（isOverlayMode）时由子类推进遮罩偏移 shadeOffset，长按切换暂停遮罩（isShadeShown）。
 * 子类负责具体的翻页动画绘制。
 */
public abstract class BaseReadView extends View {

    protected final Context context;
    protected final OnReadStateChangeListener readStateListener;
    protected int viewWidth;
    protected int viewHeight;
    protected Bitmap curPageBitmap;
    protected Bitmap nextPageBitmap;
    protected Canvas curPageCanvas;
    protected Canvas nextPageCanvas;
    protected PageFactory pageFactory;
    protected Scroller scroller;
    protected final PointF touchPoint = new PointF();
    protected float touchX;
    protected float dragOffset;
    protected int shadeOffset;
    protected boolean isOverlayMode;
    protected boolean isShadeShown;
    /**
     * Stays false until updateData succeeds; onTouchEvent swallows every event before then.
     */
    protected boolean pageLoaded;

    private float downX;
    private float downY;
    private long downTime;
    private boolean moved;
    /**
     * turning means the factory already moved to the target page for this gesture; flipping means
     * the finishing animation was started. computeScroll commits a turn only when both are set.
     */
    private boolean turning;
    private boolean flipping;

    public BaseReadView(Context context, OnReadStateChangeListener readStateListener, int readWidgetHeight) {
        super(context);
        this.context = context;
        this.readStateListener = readStateListener;
        viewWidth = ScreenUtils.getScreenWidth();
        viewHeight = readWidgetHeight > 0 ? readWidgetHeight : ScreenUtils.getScreenHeight();
        // Each bitmap costs width × height × 4 bytes, e.g. a 1080 × 2000 view needs 8,640,000
        // bytes per page.
        curPageBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        nextPageBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        curPageCanvas = new Canvas(curPageBitmap);
        nextPageCanvas = new Canvas(nextPageBitmap);
        scroller = new Scroller(context);
        // The same height goes to the factory so its layout matches the bitmaps.
        pageFactory = new PageFactory(context, viewHeight);
        pageFactory.setOnReadStateChangeListener(readStateListener);
    }

    /* ───────────── 子类实现 ───────────── */

    protected abstract void drawCurrentPage(Canvas canvas);

    protected abstract void drawNextPage(Canvas canvas);

    protected abstract void drawShadow(Canvas canvas);

    /** 自动阅读遮罩模式下的绘制 */
    protected abstract void drawPageShade(Canvas canvas);

    protected abstract void drawFrontPage(Canvas canvas);

    protected abstract void onTouchStart();

    protected abstract void onTouchMove(float x, float y);

    /** 完成翻页的动画 */
    protected abstract void startFlip();

    /** 自动阅读时翻到下一页 */
    protected abstract void startAutoFlip();

    protected abstract void abortScroll();

    public abstract void setBitmaps(Bitmap cur, Bitmap next);

    public abstract void setTheme(int theme);

    /* ───────────── 数据 ───────────── */

    /**
     * 显示章节：打开该章并定位到 pageIndex 页
     */
    public synchronized void updateData(GetTxtReadBean chapter, int pageIndex) {
        if (chapter == null) return;
        // openChapter resets to the chapter's first page; setPosition then moves to the 0-based
        // pageIndex, and an index with no matching page leaves the first page shown.
        if (pageFactory.openChapter(chapter) == 0) {
            readStateListener.onChapterLoadFailure(0);
            return;
        }
        pageFactory.setPosition(pageIndex, chapter.getBookSectionId());
        pageFactory.drawPage(curPageCanvas);
        pageLoaded = true;
        postInvalidate();
    }

    /** 自动阅读遮罩的高度（整屏） */
    protected int getShadeHeight() {
        return viewHeight;
    }

    protected void resetTouchPoint() {
        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;
        touchX = 0;
        dragOffset = 0;
    }

    /* ───────────── 触摸 ───────────── */

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pageLoaded) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                moved = false;
                turning = false;
                flipping = false;
                // Stops any running flip so a new gesture starts settled; in overlay mode nothing
                // else is prepared because auto-read reacts only to the release.
                abortScroll();
                touchPoint.set(downX, downY);
                touchX = downX;
                dragOffset = 0;
                if (isOverlayMode) {
                    return true;
                }
                onTouchStart();
                pageFactory.drawPage(curPageCanvas);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isOverlayMode) return true;
                float dx = event.getX() - downX;
                // The 8dp threshold separates a tap from a drag and the turn is prepared once per
                // gesture; dragging left (negative dx) goes to the next page.
                if (!moved && Math.abs(dx) > ScreenUtils.dpToPx(8)) {
                    moved = true;
                    readStateListener.onFlip();
                    turning = prepareTurn(dx < 0);
                }
                // If the turn couldn't be prepared, e.g. at the end of loaded content, further
                // movement is ignored and the release does nothing.
                if (turning) {
                    dragOffset = dx;
                    touchPoint.set(event.getX(), event.getY());
                    onTouchMove(event.getX(), event.getY());
                    postInvalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isOverlayMode) {
                    // In auto-read mode only a press held longer than 500 ms toggles the pause
                    // shade; shorter taps are ignored.
                    if (System.currentTimeMillis() - downTime > 500) {
                        isShadeShown = !isShadeShown;
                        readStateListener.onAutoPause(isShadeShown);
                        postInvalidate();
                    }
                    return true;
                }
                if (!moved) {
                    // A cancelled gesture without movement isn't treated as a tap.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        handleTap(event.getX());
                    }
                    return true;
                }
                if (turning) {
                    // The flip completes when the drag exceeds a fifth of the width, e.g. 216 px
                    // on a 1080 px view; otherwise cancelPage restores the factory's previous
                    // index and the resting bitmap is repainted.
                    if (Math.abs(dragOffset) > viewWidth / 5f) {
                        flipping = true;
                        startFlip();
                    } else {
                        pageFactory.cancelPage();
                        pageFactory.drawPage(curPageCanvas);
                        dragOffset = 0;
                    }
                    postInvalidate();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * 准备翻页：翻到的页画到 nextPageCanvas；需要加载相邻章节时返回 false
     */
    private boolean prepareTurn(boolean next) {
        // nextPage and prePage move the factory's index immediately, so during the drag the
        // factory already sits on the target page and a cancelled turn must undo it.
        BookStatus status = next ? pageFactory.nextPage() : pageFactory.prePage();
        if (status != BookStatus.LOAD_SUCCESS) {
            if (next) {
                // Only the forward direction requests here; prePage notifies the listener itself
                // when it runs out of pages.
                pageFactory.loadNextPage();
            }
            return false;
        }
        pageFactory.drawPage(nextPageCanvas);
        return true;
    }

    /** 点击：左 1/3 上一页，右 1/3 下一页，中间呼出菜单 */
    private void handleTap(float x) {
        // On a 1080 px view, x strictly between 360 and 720 opens the menu, 720 or more goes
        // forward, and anything else goes back.
        if (x > viewWidth / 3f && x < viewWidth * 2 / 3f) {
            readStateListener.onCenterClick();
            return;
        }
        readStateListener.onFlip();
        boolean next = x >= viewWidth * 2 / 3f;
        // The touch point is pinned to an edge and dragOffset gets ±1, with the sign a drag in
        // that direction would have, so onDraw and computeScroll treat the tap like a finished
        // drag.
        touchX = next ? viewWidth - 1 : 1;
        touchPoint.set(touchX, downY);
        if (prepareTurn(next)) {
            turning = true;
            dragOffset = next ? -1 : 1;
            flipping = true;
            startFlip();
            postInvalidate();
        }
    }

    /* ───────────── 绘制 ───────────── */

    @Override
    protected void onDraw(Canvas canvas) {
        if (isOverlayMode) {
            drawPageShade(canvas);
            drawFrontPage(canvas);
            return;
        }
        // With no drag and no running animation only the resting bitmap is copied, skipping the
        // subclass drawing.
        if (dragOffset == 0 && scroller.isFinished()) {
            canvas.drawBitmap(curPageBitmap, 0, 0, null);
            return;
        }
        drawNextPage(canvas);
        drawCurrentPage(canvas);
        drawShadow(canvas);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // The target was painted into nextPageBitmap while preparing the turn; repainting
        // curPageCanvas from the factory makes it the new resting page.
        if (scroller.isFinished() && dragOffset != 0 && !isOverlayMode && turning && flipping) {
            // 翻页动画结束：下一页成为当前页
            pageFactory.drawPage(curPageCanvas);
            dragOffset = 0;
            turning = false;
            flipping = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation and releases the factory before recycling; the isRecycled checks
        // keep a second detach from recycling twice.
        abortScroll();
        pageFactory.release();
        if (curPageBitmap != null && !curPageBitmap.isRecycled()) {
            curPageBitmap.recycle();
        }
        if (nextPageBitmap != null && !nextPageBitmap.isRecycled()) {
            nextPageBitmap.recycle();
        }
    }
}
