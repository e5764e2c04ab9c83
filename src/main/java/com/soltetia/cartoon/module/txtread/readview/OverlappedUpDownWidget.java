/*
 * Draws a vertical cover page turn and an automatic reading mode on the reading view. For a manual
 * turn, computeScroll turns the scroller's y into dragOffset. drawCurrentPage then draws the
 * current page shifted by that amount and stores the strip it leaves open in path, drawShade fills
 * that strip with the next page, and drawNextPage puts a thin shadow on the moving edge. In auto
 * mode, drawOverlay reveals the next page over the current one by lowering shadeOffset each frame
 * and reposting itself, and it calls checkBookStatus to step the page at the start of each sweep.
 * setAutoStop, pauseAutoFlip, onPageUpdated and setAuto start and stop that loop through
 * isShadeShown and shadeOffset.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.manager.ThemeManager;

import java.util.ArrayList;

/**
 * 上下覆盖翻页
 */
public class OverlappedUpDownWidget extends BaseOverlappedUpDownView {

    /**
     * Built lazily and drawn as a band shadowOffset tall directly above the area drawOverlay
     * erases, fading from transparent to opaque black toward that area.
     */
    private GradientDrawable shadowDrawable;
    /**
     * Height of that band in pixels, read from a dimension resource on the first drawOverlay; zero
     * means it has not been read yet.
     */
    private int shadowOffset;
    /**
     * Auto speed: up to 5 it sets the frame delay with a one-pixel step, and above 5 it sets the
     * step per frame.
     */
    private int speed = 1;
    private Bitmap shadowBitmap = null;
    /**
     * Built by drawCurrentPage and reused by drawShade, so drawShade depends on drawCurrentPage
     * having run earlier in the same frame.
     */
    private Path path;
    /**
     * Edge shadows for a manual turn: topShadow for a touch in the top half, bottomShadow for the
     * bottom half, both fading from translucent grey to transparent downward.
     */
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;

    /**
     * 构造函数
     *
     * @param context           上下文
     * @param readStateListener 状态监听器
     */
    public OverlappedUpDownWidget(Context context, OnReadStateChangeListener readStateListener, int token) {
        super(context, readStateListener, token);

        touchPoint.x = 0.01f;
        touchPoint.y = 0.01f;

        path = new Path();

        int[] colors = new int[]{0xAA666666, 0x00666666};
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        topShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        bottomShadow.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        // Each auto sweep starts at the full shade height and counts down to zero.
        shadeOffset = getShadeHeight();
        speed = SettingManager.getReadSpeed();
    }

    /**
     * True stops the drawOverlay loop, because it then neither steps nor reposts; false lets it
     * run again on the next draw.
     */
    private void setAutoStop(boolean isAutoStop) {
        this.isShadeShown = isAutoStop;
    }

    public void setCurrentChapter(GetTxtReadBean chapter) {
        if (null == pageFactory) {
            return;
        }
        pageFactory.setCurrentChapter(chapter);
    }

    public void setNextChapter(GetTxtReadBean chapter) {
        if (null == pageFactory) {
            return;
        }
        pageFactory.setNextChapter(chapter);
    }

    public void setPages(ArrayList<PageInfoBean> pages) {
        if (null == pageFactory) {
            return;
        }
        pageFactory.setPages(pages);
    }

    /**
     * Stops a running scroll animation so the next turn does not start from its stale position.
     */
    @Override
    protected void prepareNextPage() {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
    }

    @Override
    protected void drawOverlay(Canvas canvas) {
        // Without both bitmaps nothing is drawn and no next frame is posted, so the auto loop
        // stays idle until drawFlip supplies them.
        if (null == curPageBitmap || null == nextPageBitmap) return;
        canvas.drawBitmap(curPageBitmap, dragOffset, 0, null);
        // The offscreen layer makes the CLEAR below erase only the next page, not the current page
        // already on the canvas; restoreToCount then composites the layer, with the current page
        // showing through the cleared part.
        int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawBitmap(nextPageBitmap, 0, 0, null);

        // Built once and reused; its width, and the full shade height as its height, set how
        // large an area the CLEAR erases.
        if (null == shadowBitmap) {
            shadowBitmap = Bitmap.createBitmap(curPageBitmap.getWidth(), getShadeHeight(), Bitmap.Config.ARGB_8888);
            shadowBitmap.eraseColor(Color.parseColor("#FF0000"));
        }

        //用 CLEAR 模式擦除下一页的底部区域，露出下层的当前页
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (shadowOffset == 0) {
            shadowOffset = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10);
        }
        // Clears from y = height - shadeOffset + shadowOffset downward. With height 1000,
        // shadeOffset 600 and shadowOffset 20, the top 420 px show the next page and the rest the
        // current page, with the gradient band at 400–420.
        canvas.drawBitmap(shadowBitmap, dragOffset, curPageBitmap.getHeight() - shadeOffset + shadowOffset, p);
        p.setXfermode(null);
        canvas.restoreToCount(sc);
        if (null == shadowDrawable) {
            int[] colors = new int[]{0x00000000, 0x1A000000, 0xFF000000};
            shadowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            shadowDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        }
        shadowDrawable.setBounds(0, curPageBitmap.getHeight() - shadeOffset, viewWidth, curPageBitmap.getHeight() - shadeOffset + shadowOffset);
        shadowDrawable.draw(canvas);
        if (!isShadeShown) {
            // Short-circuit means checkBookStatus, which steps the page factory, runs only while
            // shadeOffset is at full height, that is once per sweep. If it returns
            // LOADING_NEXT_PAGE, this frame neither steps nor reposts, and the loop waits for
            // onPageUpdated.
            if (!(shadeOffset == getShadeHeight() && checkBookStatus() == BookStatus.LOADING_NEXT_PAGE)) {
                // The step is 1 px up to speed 5, otherwise speed - 5, so speed 8 moves 3 px per
                // frame.
                if (speed <= 5) {
                    shadeOffset--;
                } else {
                    shadeOffset = shadeOffset - (speed - 5);
                }
                // At the end of a sweep, shadeOffset is reset and the factory's current page is
                // painted onto the current-page canvas, which now lies under the fully shown next
                // page.
                if (shadeOffset <= 0) {
                    shadeOffset = getShadeHeight();
                    if (pageLoaded && null != pageFactory.getCurrentPage()) {
                        pageFactory.drawLines(curPageCanvas, pageFactory.getCurrentPage().getLines());
                    }
                }
                if (speed <= 5) {
                    // Integer division gives delays of 50, 25, 16, 12 and 10 ms for speeds 1 to 5;
                    // faster speeds repost at once.
                    postInvalidateDelayed(50 / speed);
                } else {
                    postInvalidate();
                }
            }
        }
    }

    @Override
    protected void setTouchPosition(float touchX, float touchY) {
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller.computeScrollOffset()) {
            float x = scroller.getCurrX();
            float y = scroller.getCurrY();
            // In the bottom half the edge is measured up from the bottom: viewHeight 1000 and y
            // 700 give dragOffset -300. In the top half dragOffset is y itself.
            if (touchY > (viewHeight >> 1)) {
                dragOffset = -(viewHeight - y);
            } else {
                dragOffset = y;
            }
            touchPoint.x = x;
            postInvalidate();
        }
    }

    @Override
    protected void updateScrollState() {

    }

    @Override
    protected void drawBackground(Canvas canvas) {
    }

    @Override
    protected void drawCurrentPage(Canvas canvas) {
        path.reset();
        canvas.save();
        // Bottom half: path is the strip from the raised page's bottom edge to the view bottom,
        // and the XOR clip keeps the current page out of it. With dragOffset -300 the page moves
        // up 300 px and leaves 700–1000 for drawShade.
        if (touchY > (viewHeight >> 1)) {
            path.moveTo(0, viewHeight + dragOffset);
            path.lineTo(viewWidth, viewHeight + dragOffset);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(0, viewHeight);
            path.lineTo(0, viewHeight + dragOffset);
            path.close();
            canvas.clipPath(path, Region.Op.XOR);
            canvas.drawBitmap(curPageBitmap, 0, dragOffset, null);
        } else {
            // Top half: path runs from dragOffset to the bottom, and the current page, shifted
            // down, is drawn only there.
            path.moveTo(0, dragOffset);
            path.lineTo(viewWidth, dragOffset);
            path.lineTo(viewWidth, viewHeight);
            path.lineTo(0, viewHeight);
            path.lineTo(0, dragOffset);
            path.close();
            canvas.clipPath(path);
            canvas.drawBitmap(curPageBitmap, 0, dragOffset, null);
        }
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    protected void drawNextPage(Canvas canvas) {
        canvas.save();

        // Draws only a 10 px shadow band centred on the moving page edge.
        if (touchY > (viewHeight >> 1)) {
            bottomShadow.setBounds(0, (int) (viewHeight + dragOffset - 5), viewWidth, (int) (viewHeight + dragOffset + 5));
            bottomShadow.draw(canvas);
        } else {
            topShadow.setBounds(0, (int) (dragOffset - 5), viewWidth, (int) (dragOffset + 5));
            topShadow.draw(canvas);
        }

        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    protected void drawShade(Canvas canvas) {
        canvas.save();
        // Fills the area drawCurrentPage left open: the path strip in the bottom-half case, and
        // everything outside it (above dragOffset) in the top-half case.
        if (touchY > (viewHeight >> 1)) {
            canvas.clipPath(path);
            canvas.drawBitmap(nextPageBitmap, 0, 0, null);
        } else {
            canvas.clipPath(path, Region.Op.XOR);
            canvas.drawBitmap(nextPageBitmap, 0, 0, null);
        }
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    @Override
    public synchronized void onPageUpdated(GetTxtReadBean chapter, int pageIndex) {
        super.onPageUpdated(chapter, pageIndex);
        // A delivered page restarts the sweep from full height and lifts the pause checkBookStatus
        // set while loading; postInvalidate re-enters drawOverlay.
        if (isOverlayMode) {
            shadeOffset = getShadeHeight();
            setAutoStop(false);
        }
        postInvalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (shadowBitmap != null && !shadowBitmap.isRecycled()) {
            shadowBitmap.recycle();
            // Set to null so drawOverlay builds a new bitmap if the view is drawn again.
            shadowBitmap = null;
        }
    }

    /**
     * 以触摸点为起点启动 300ms 的纵向滚动动画。
     */
    @Override
    protected void cancelTurn() {
        int dx = 0;
        int dy;
        // The scroll ends at y = viewHeight (bottom half) or y = 0 (top half), and computeScroll
        // maps both to dragOffset 0, putting the page back. A touch at 800 of 1000 scrolls by 200.
        if (touchY > viewHeight / 2) {
            dy = (int) (viewHeight - touchPoint.y);
        } else {
            dy = (int) -touchPoint.y;
        }
        scroller.startScroll((int) touchPoint.x, (int) touchPoint.y, dx, dy, 300);
    }

    @Override
    public void drawFlip(Bitmap cur, Bitmap next) {
        // Only stores the references; it neither redraws nor invalidates.
        curPageBitmap = cur;
        nextPageBitmap = next;
    }

    public void setAuto(boolean isOverlayMode) {
        this.isOverlayMode = isOverlayMode;
        setAutoStop(false);
        // When leaving auto mode with under half a sweep done (shadeOffset above half the shade
        // height), cancelPage is called before the current page is redrawn. Either way, the sweep
        // restarts from full height.
        if (!this.isOverlayMode) {
            if (shadeOffset > getShadeHeight() / 2) {
                pageFactory.cancelPage();
            }
            if (pageLoaded) {
                pageFactory.drawPage(curPageCanvas);
            }
        }
        shadeOffset = getShadeHeight();
        postInvalidate();
    }

    public void setSpeed(int curSpeed) {
        speed = curSpeed;
    }

    public void setTextSimpleStyle(boolean isTextSimpleStyle) {
        if (null != pageFactory) {
            pageFactory.setTextSimpleStyle(isTextSimpleStyle);
            if (pageLoaded) {
                pageFactory.drawPage(curPageCanvas);
            }
        }
        postInvalidate();
    }

    /**
     * 设置主题
     */
    @Override
    public synchronized void setTheme(int theme) {
        resetTouchPoint();
        Bitmap bitmap = ThemeManager.createBackgroundBitmap(theme);
        // If no background bitmap is made, the theme stays as it was; otherwise both page canvases
        // are repainted.
        if (bitmap == null) return;
        pageFactory.setBgBitmap(bitmap);
        pageFactory.setTheme(theme);
        if (pageLoaded) {
            pageFactory.drawPage(curPageCanvas);
            pageFactory.drawPage(nextPageCanvas);
            postInvalidate();
        }
    }

    @Override
    protected void animateToFinish() {
        int dx;
        int dy;
        // The scroll starts at the y that computeScroll maps back to the present dragOffset, so
        // nothing jumps. It ends at y = 0 (dragOffset -viewHeight, page off the top) or at y =
        // viewHeight (dragOffset viewHeight, page off the bottom).
        if (touchY > viewHeight / 2) {
            dx = (int) touchPoint.x;
            dy = (int) (dragOffset + viewHeight);
            scroller.startScroll(dx, dy, 0, (int) -(dragOffset + viewHeight), 700);
        } else {
            dx = (int) touchPoint.x;
            dy = (int) dragOffset;
            scroller.startScroll(dx, dy, 0, (int) (viewHeight - dragOffset), 700);
        }
    }

    public BookStatus checkBookStatus() {
        // Each call steps the page factory. LOADING_NEXT_PAGE pauses the loop and requests a load,
        // while LOAD_SUCCESS paints the new current page onto the next-page canvas for drawOverlay
        // to reveal.
        BookStatus bookStatus = pageFactory.nextPage();
        if (bookStatus == BookStatus.LOADING_NEXT_PAGE) {
            setAutoStop(true);
            pageFactory.loadNextPage();
        } else if (bookStatus == BookStatus.LOAD_SUCCESS && pageLoaded) {
            if (null != pageFactory.getCurrentPage()) {
                pageFactory.drawLines(nextPageCanvas, pageFactory.getCurrentPage().getLines());
            }
        }
        return bookStatus;
    }

    public boolean isAuto() {
        return isOverlayMode;
    }


    public void pauseAutoFlip() {
        // Acts only in auto mode: pausing halts drawOverlay's reposting, and the listener gets
        // onAutoPause(true).
        if (isOverlayMode) {
            setAutoStop(true);
            if (null != readStateListener) {
                readStateListener.onAutoPause(true);
            }
        }
    }
}
