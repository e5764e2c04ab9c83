/*
 * Draws a circular progress ring: a full background circle, then an arc whose sweep follows the
 * drawable level. The color and padding setters invalidate only when the value changes.
 * onLevelChange stores the level and asks for a redraw. The ring is placed by x, y and mRadius,
 * not by the drawable's bounds.
 */
package com.soltetia.cartoon.common.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.drawable.DrawableUtils;

public class MHRProgressBarDrawable extends Drawable {

	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private int mBackgroundColor = 0x80000000;

	private int mColor = 0xFFFFFFFF;

	private int mPadding = 10;

	private int mBarWidth = 20;

	private int mLevel = 0;

	private int mAlpha = 255;

	private int mRadius = 30;

	/**
	 * When true, draw skips both circles while the level is 0. Changing it does not invalidate, so
	 * the change shows on the next redraw.
	 */
	private boolean mHideWhenZero = false;

	private int x = 10;

	private int y = 10;
	public int getmRadius() {
		return mRadius;
	}

	public void setmRadius(int mRadius) {
		this.mRadius = mRadius;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setColor(int color) {
		if (mColor != color) {
			mColor = color;
			invalidateSelf();
		}
	}

	public int getColor() {
		return mColor;
	}

	public void setBackgroundColor(int color) {
		if (mBackgroundColor != color) {
			mBackgroundColor = color;
			invalidateSelf();
		}
	}

	public int getBackgroundColor() {
		return mBackgroundColor;
	}

	public void setPadding(int padding) {
		if (mPadding != padding) {
			mPadding = padding;
			invalidateSelf();
		}
	}

	/**
	 * Reports the same padding on all four sides and returns true only when the padding is
	 * nonzero.
	 */
	@Override
	public boolean getPadding(Rect padding) {
		padding.set(mPadding, mPadding, mPadding, mPadding);
		return mPadding != 0;
	}

	public void setBarWidth(int barWidth) {
		if (mBarWidth != barWidth) {
			mBarWidth = barWidth;
			invalidateSelf();
		}
	}

	public int getBarWidth() {
		return mBarWidth;
	}

	public void setHideWhenZero(boolean hideWhenZero) {
		mHideWhenZero = hideWhenZero;
	}

	public boolean getHideWhenZero() {
		return mHideWhenZero;
	}

	@Override
	public boolean onLevelChange(int level) {
		mLevel = level;
		invalidateSelf();
		return true;
	}

	@Override
	public void setAlpha(final int alpha) {
		mAlpha = alpha;
	}

	@Override
	public void setColorFilter(final ColorFilter cf) {
		mPaint.setColorFilter(cf);
	}

	/**
	 * Reads the paint color, which is the color drawBar set last, so after a draw it reflects
	 * mColor with the drawable alpha applied.
	 */
	@Override
	public int getOpacity() {
		return DrawableUtils.getOpacityFromColor(mPaint.getColor());
	}

	@Override
	public void draw(final Canvas canvas) {
		// The background is drawn at the full level 10000, so it always closes a whole circle
		// under the progress arc.
		if (!mHideWhenZero || mLevel != 0) {
			drawBar(canvas, 10000, mBackgroundColor);
			drawBar(canvas, mLevel, mColor);
		}
	}

	// ratio ranges 0..10000, mapped to a 0..360 degree arc
	private void drawBar(final Canvas canvas, final int ratio, final int color) {
		canvas.save();

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mBarWidth);
		mPaint.setColor(DrawableUtils.multiplyColorAlpha(color, mAlpha));
		// With x = y = 10 and mRadius = 30, the oval spans (10,10) to (70,70). Level 2500 then
		// sweeps 90 degrees from the 0-degree start.
		RectF rectf = new RectF(x,y,x+mRadius*2,y+mRadius*2);
		canvas.drawArc(rectf, 0, ratio*1.0f/10000*360, false, mPaint);
		canvas.restore();
	}
}
