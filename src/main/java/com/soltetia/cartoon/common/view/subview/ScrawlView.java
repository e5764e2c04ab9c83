/*
 * Lets the user draw freehand strokes over a copy of a source bitmap, kept at the bitmap's full
 * resolution while shown fitted and centred in the view. setBitmap or onSizeChanged copies the
 * source, takes the larger of the width and height ratios as scale, and sets up drawCanvas so
 * touch points in view space map to bitmap pixels. Touch events build a Path through beginStroke,
 * continueStroke and endStroke. The open path is drawn live in onDraw, and on release it is burned
 * into the copy and recorded in drawHistory. redrawHistory rebuilds the copy, drops the newest
 * stroke and replays the rest, which acts as an undo.
 */
package com.soltetia.cartoon.common.view.subview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ScrawlView extends View {

    private Paint paint;
    /**
     * Finished strokes in drawing order; each holds a reference to the paint it used, so later
     * changes to that same Paint, such as setColor, also show on replay.
     */
    private List<DrawInfo> drawHistory = new ArrayList<DrawInfo>();
    private DrawInfo currentDraw;
    /**
     * canvasBitmap is the editable copy shown on screen; the strokes go only onto it, so
     * sourceBitmap can be copied again for a clean restart.
     */
    private Bitmap canvasBitmap, sourceBitmap;
    private Canvas drawCanvas;
    private Path path;
    private Paint linePaint;
    private float lastX, lastY;
    /**
     * Minimum change in x or y, in view pixels, before a move adds a segment; smaller jitter is
     * dropped.
     */
    private static final float MIN_MOVE_DISTANCE = 4f;
    /**
     * Source pixels per view pixel; stays 0 until a bitmap and a non-zero view size are both
     * known.
     */
    private float scaleFactor = 0;
    private int offsetX = 0, offsetY = 0;

    public ScrawlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrawlView(Context context) {
        super(context);
        init();
    }

    public ScrawlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void init() {

        path = new Path();
        paint = new Paint(Paint.DITHER_FLAG);
    }

    private int viewWidth, viewHeight;

    /**
     * 执行画线动作的时候调用
     */
    private void beginStroke(float x, float y) throws Exception {
        if (drawCanvas == null) {
            return;
        }
        // A fresh Path for each stroke, so the Path already stored in drawHistory is not extended
        // by the next stroke.
        path = new Path();
        currentDraw = new DrawInfo();
        currentDraw.path = path;
        currentDraw.paint = linePaint;

        path.moveTo(x, y);
        lastX = x;
        lastY = y;

    }

    /**
     * 执行连续画线动作调用
     */
    private void continueStroke(float x, float y) throws Exception {
        if (drawCanvas == null) {
            return;
        }
        // 滑动误差控制
        if (Math.abs(x - lastX) >= MIN_MOVE_DISTANCE
                || Math.abs(y - lastY) >= MIN_MOVE_DISTANCE) {
            // Curves to the midpoint of the last kept point and the new one, using the last point
            // as control, which smooths the line; last (10,10) and new (20,14) give a curve ending
            // at (15,12).
            path.quadTo(lastX, lastY, (lastX + x) / 2, (lastY + y) / 2);
            lastX = x;
            lastY = y;
        }

    }

    /**
     * 结束画线动作的时候调用
     */
    private void endStroke() throws Exception {
        if (drawCanvas == null) {
            return;
        }
        // Draws the final half segment left open by the midpoint curves, so the stroke ends at the
        // last kept point.
        path.lineTo(lastX, lastY);
        drawCanvas.drawPath(path, linePaint);
        drawHistory.add(currentDraw);
        // Clearing path stops onDraw from drawing the live stroke, which is now part of
        // canvasBitmap.
        path = null;
    }

    /**
     * 重画历史线
     */
    public void redrawHistory() {
        if (sourceBitmap == null) {
            return;
        }
        // Starts again from a fresh copy, because strokes already burned into canvasBitmap cannot
        // be taken out of it.
        canvasBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);

        drawCanvas = new Canvas(canvasBitmap);
        // Reapplies the mapping set up in setBitmap or onSizeChanged, so replayed paths land where
        // they were first drawn.
        drawCanvas.scale(scaleFactor, scaleFactor);
        drawCanvas.translate(-offsetX, -offsetY);

        // With an empty history the copy is reset but no redraw is requested.
        if (drawHistory != null && drawHistory.size() > 0) {
            drawHistory.remove(drawHistory.size() - 1);
            for (int i = 0; i < drawHistory.size(); i++) {
                DrawInfo drawInfo = drawHistory.get(i);
                drawCanvas.drawPath(drawInfo.path, drawInfo.paint);
            }
            invalidate();
        }
    }

    /**
     * 获得涂鸦框的bitmap
     */
    public Bitmap getBitmap() {
        return canvasBitmap;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if (sourceBitmap == null || viewWidth == 0 || viewHeight == 0)
            return;
        float scale;
        // Fit-inside scale, where the larger ratio keeps the whole bitmap visible; a 2000x1000
        // bitmap in a 1000x1000 view gives ratios 2 and 1, so scale 2, a 1000x500 target, left 0
        // and top 250.
        float scaleWidth = (float) sourceBitmap.getWidth() / viewWidth;
        float scaleHeight = (float) sourceBitmap.getHeight() / viewHeight;
        if (scaleWidth >= scaleHeight) {
            scale = scaleWidth;
        } else {
            scale = scaleHeight;
        }
        int resizeWidth = (int) (sourceBitmap.getWidth() / scale);
        int resizeHeight = (int) (sourceBitmap.getHeight() / scale);
        int left = (viewWidth - resizeWidth) / 2;
        int top = (viewHeight - resizeHeight) / 2;
        int right = resizeWidth + left;
        int bottom = resizeHeight + top;
        canvas.drawBitmap(canvasBitmap, new Rect(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight()),
                new Rect(left, top, right, bottom), paint);
        // Clipping after the image keeps the live stroke inside the image area.
        canvas.clipRect(new Rect(left, top, right, bottom));
        if (path != null && linePaint != null) {
            canvas.drawPath(path, linePaint);
        }

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        if (sourceBitmap == null || viewWidth == 0 || viewHeight == 0)
            return;
        // Builds the drawing canvas here when the bitmap was set before the view had a size.
        canvasBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawCanvas = new Canvas(canvasBitmap);
        float scaleWidth = (float) sourceBitmap.getWidth() / viewWidth;
        float scaleHeight = (float) sourceBitmap.getHeight() / viewHeight;
        if (scaleWidth >= scaleHeight) {
            scaleFactor = scaleWidth;
        } else {
            scaleFactor = scaleHeight;
        }
        int resizeWidth = (int) (sourceBitmap.getWidth() / scaleFactor);
        int resizeHeight = (int) (sourceBitmap.getHeight() / scaleFactor);
        offsetX = (viewWidth - resizeWidth) / 2;
        offsetY = (viewHeight - resizeHeight) / 2;
        // Canvas applies the translate first and then the scale to each point, so a view point p
        // maps to (p - offset) * scaleFactor; with the onDraw example, a touch at (500,250) lands
        // on bitmap pixel (1000,0).
        drawCanvas.scale(scaleFactor, scaleFactor);
        drawCanvas.translate(-offsetX, -offsetY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        try {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beginStroke(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_MOVE:
                    continueStroke(x, y);
                    invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                    endStroke();
                    invalidate();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Always claims the event, so the view keeps receiving the rest of the gesture after
        // ACTION_DOWN.
        return true;
    }

    /**
     * linePaint is null until setPaint is called, so setPaint must come first.
     */
    public void setColor(int color) {
        linePaint.setColor(color);
    }

    public void setPaint(Paint paint) {
        linePaint = paint;
    }

    public void setBitmap(Bitmap bitmap) {
        this.sourceBitmap = bitmap;
        // Before the view has a size only the source is stored, and onSizeChanged builds the
        // canvas once the size is known.
        if (viewWidth == 0 || viewHeight == 0)
            return;
        canvasBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        drawCanvas = new Canvas(canvasBitmap);
        float scaleWidth = (float) bitmap.getWidth() / viewWidth;
        float scaleHeight = (float) bitmap.getHeight() / viewHeight;
        if (scaleWidth >= scaleHeight) {
            scaleFactor = scaleWidth;
        } else {
            scaleFactor = scaleHeight;
        }
        int resizeWidth = (int) (bitmap.getWidth() / scaleFactor);
        int resizeHeight = (int) (bitmap.getHeight() / scaleFactor);
        offsetX = (viewWidth - resizeWidth) / 2;
        offsetY = (viewHeight - resizeHeight) / 2;
        drawCanvas.scale(scaleFactor, scaleFactor);
        drawCanvas.translate(-offsetX, -offsetY);
        // Unlike invalidate, postInvalidate may be called from a thread other than the UI thread.
        postInvalidate();
    }

    private class DrawInfo {
        Path path;
        Paint paint;
    }

}
