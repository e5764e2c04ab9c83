/*
 * Stand-in for MagicIndicator's ...commonnavigator.indicators.LinePagerIndicator (JitPack only):
 * a rounded line under the selected title that slides and stretches with the pager. MODE_MATCH_EDGE
 * spans the title, MODE_WRAP_CONTENT its text, MODE_EXACTLY is lineWidth wide and centred; the
 * line is lineHeight tall and sits yOffset above the bottom. With several colours the colour
 * follows the page.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * This line has no start or end interpolators and no xOffset, so its edges always move linearly.
 * In the library, setStartInterpolator and setEndInterpolator can shape how each edge moves, and
 * setXOffset can inset the line.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private float yOffset;
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rect.isEmpty()) {
            return;
        }
        canvas.drawRoundRect(rect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions == null || positions.isEmpty()) {
            return;
        }
        int last = positions.size() - 1;
        // A position outside the titles is clamped to the first or last title. The library instead
        // builds an imitative title beyond the ends, so the line can slide past them.
        PositionData current = positions.get(Math.max(0, Math.min(position, last)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, last)));
        float[] a = edges(current);
        float[] b = edges(next);
        rect.left = a[0] + (b[0] - a[0]) * positionOffset;
        rect.right = a[1] + (b[1] - a[1]) * positionOffset;
        rect.bottom = getHeight() - yOffset;
        rect.top = rect.bottom - lineHeight;
        if (!colors.isEmpty()) {
            int c1 = colors.get(Math.abs(position) % colors.size());
            int c2 = colors.get(Math.abs(position + 1) % colors.size());
            paint.setColor(blend(c1, c2, positionOffset));
        }
        invalidate();
    }

    private float[] edges(PositionData d) {
        switch (mode) {
            case MODE_WRAP_CONTENT:
                return new float[]{d.mContentLeft, d.mContentRight};
            case MODE_EXACTLY: {
                float center = d.mLeft + d.width() / 2f;
                return new float[]{center - lineWidth / 2, center + lineWidth / 2};
            }
            case MODE_MATCH_EDGE:
            default:
                return new float[]{d.mLeft, d.mRight};
        }
    }

    private static int blend(int from, int to, float fraction) {
        int a = (int) (((from >>> 24) & 0xff) + (((to >>> 24) & 0xff) - ((from >>> 24) & 0xff)) * fraction);
        int r = (int) (((from >> 16) & 0xff) + (((to >> 16) & 0xff) - ((from >> 16) & 0xff)) * fraction);
        int g = (int) (((from >> 8) & 0xff) + (((to >> 8) & 0xff) - ((from >> 8) & 0xff)) * fraction);
        int b = (int) ((from & 0xff) + ((to & 0xff) - (from & 0xff)) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        this.positions = dataList;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    /**
     * This takes int varargs, where the library's setColors takes Integer varargs.
     */
    public void setColors(int... colors) {
        this.colors.clear();
        for (int c : colors) {
            this.colors.add(c);
        }
        if (!this.colors.isEmpty()) {
            paint.setColor(this.colors.get(0));
        }
    }
}
