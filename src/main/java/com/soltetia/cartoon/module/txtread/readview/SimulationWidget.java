/*
 * Shows reader pages from two bitmaps, which PageFactory draws into through the matching canvases,
 * and animates turns between them. In manual mode onTouchEvent picks a direction, has PageFactory
 * step forward or back, and feeds finger or Scroller positions through moveCorner. While mIsAnim
 * is set, onDraw runs calcCornerPoints and then four draw steps that share its points and the
 * mMainPath built by the first step, so their order matters. In auto mode onDraw lays the next
 * page over the current one and clears a band whose top edge, set by mTime, moves down each frame.
 * A page still loading is requested, and a later onPageLoaded call draws it and resumes.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.annotation.Keep;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.manager.ThemeManager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SimulationWidget extends View {
    protected int screenWidth;     // 屏幕宽（px）
    protected int screenHeight;    // 页面高（px）

    protected Bitmap mCurPageBitmap;
    protected Bitmap mNextPageBitmap;
    protected Canvas mCurCanvas;
    protected Canvas mNextCanvas;
    /**
     * Corner of the page being turned. After updateCornerDirection it is always 0 or screenWidth
     * for x, and 0 or screenHeight for y; calcCornerPoints measures every fold point from it.
     */
    private int mCornerX = 1;
    private int mCornerY = 1;
    /**
     * Fold geometry, rewritten by each calcCornerPoints call. mFPointF, mCPointF and mAFold are
     * the start, control and end of the curve along the corner's horizontal edge, with mATouch its
     * midpoint. mEFold, mBTouch and mBFold are the same for the vertical edge, with mBVertex its
     * midpoint.
     */
    PointF mFPointF = new PointF();
    PointF mCPointF = new PointF();
    PointF mATouch = new PointF();
    PointF mAFold = new PointF();
    PointF mEFold = new PointF();
    PointF mBTouch = new PointF();
    PointF mBVertex = new PointF();
    PointF mBFold = new PointF();
    /**
     * mClipPath is reused as scratch by three draw steps within one frame. mMainPath is the curled
     * region from the fold line to the corner; drawCurrentPageArea rebuilds it and the later steps
     * clip against it.
     */
    private Path mClipPath;
    private Path mMainPath;
    Paint mPaint;
    ColorMatrixColorFilter mColorMatrixFilter;
    Matrix mMatrix;
    GradientDrawable mFrontShadowLeft;
    GradientDrawable mBackShadowLeft;
    GradientDrawable mFrontShadowRight;
    GradientDrawable mFrontShadowLeftEdge;
    GradientDrawable mFrontShadowTop;
    GradientDrawable mFrontShadowBottom;
    GradientDrawable mBackShadowA;
    GradientDrawable mBackShadowB;
    /**
     * Used as the length of every shadow strip, so a strip rotated to any angle still spans the
     * whole page.
     */
    private float mMaxlength;   // 屏幕对角线长度
    float mMiddleX;
    float mMiddleY;
    /**
     * Set by drawNextPageAndShadow and read by drawCurrentBackArea in the same frame, so the next
     * page must be drawn before the back of the flap.
     */
    float mDegrees;
    /**
     * Filled by calcCornerPoints. A quarter of it is the width of the shadow on the next page, so
     * the shadow widens as the flap is pulled further.
     */
    float mTouchToCornerDis;    // 触摸点到拖拽角的距离
    /**
     * True for the bottom-left and top-right corners, where the fold slopes the other way. It
     * picks the side on which each shadow strip is placed and the sign used in
     * drawCurrentPageShadow.
     */
    boolean mIsUpOrDownCorner;  // 是否属于右上左下
    int[] mBackShadowColors;    // 阴影的颜色
    int[] mFrontShadowColors;
    Scroller mScroller;
    protected float mStartX;    // 开始坐标
    protected float mStartY;
    protected float mCurX;      // 当前坐标
    protected float mCurY;

    /**
     * Set when a forward drag finds the next page still loading; the next move event only clears
     * it and is otherwise ignored.
     */
    private boolean doNotMove = false;
    public boolean mIsPrepared = false;
    private boolean mLandSpace = false;
    protected boolean mAutoModel = false;
    /**
     * Pauses the auto scroll: drawAutoPage stops counting mTime down and stops scheduling frames.
     * mStopAutoModeOnDown keeps the value from the moment of the press, so a tap can toggle it
     * even after the press's moves paused the scroll.
     */
    protected boolean mSetStopAutoMode = false;
    private boolean mStopAutoModeOnDown = false;
    private long mDownTime = 0;
    private int mStartAutoX;
    private int mStartAutoY;
    /**
     * In auto mode, the distance from the bottom at which the next page is cut off, ranging from
     * the full page height down to 0. drawAutoPage lowers it every frame; handleAutoTouch sets it
     * from a drag.
     */
    protected int mTime = 0;

    protected float mPageOffectX = 0;

    protected PageFactory mPageFactory = null;

    protected OnReadStateChangeListener mOnReadStateChangeListener;
    public enum Direction {
        NONE(true),
        NEXT(true),
        PRE(true),
        UP(false),
        DOWN(false)
        ;
        public final boolean isHorizontal;
        Direction(boolean isHorizontal) {
            this.isHorizontal = isHorizontal;
        }
    }
    /**
     * Start of the horizontal return scroll in startRestoreScroll; resetDragState puts it back
     * near the origin.
     */
    protected PointF mTouch = new PointF();    //拖拽点
    private int mSpeed = 1; //自动模式下的翻页速度
    private Context mContext;

    protected boolean mIsAnim = false;

    protected Direction mDirection = Direction.NONE;

    /**
     * Cached pixel size of the space_10 dimension. It pushes the cleared band in auto mode that
     * far below the mTime line, and is read only once because 0 means not loaded yet.
     */
    private int mTempBeisuLen = 0;

    /**
     * Entries 0, 1, 3 and 4 are overwritten with a reflection every time the back of the flap is
     * drawn. The translation entries stay 0 and the last stays 1, so the matrix stays affine.
     */
    float[] mMatrixArray = {0, 0, 0, 0, 0, 0, 0, 0, 1.0f};
    /**
     * Cleared-area stamp for auto mode, created on first use with the height mTime had then and
     * reused afterwards.
     */
    private Bitmap mShadowBitmap = null;

    /**
     * Both bitmaps span the screen width and the given height. PageFactory draws pages into them
     * only through mCurCanvas and mNextCanvas, which stay bound to the bitmap each was created
     * with.
     */
    public SimulationWidget(Context context, OnReadStateChangeListener onReadStateChangeListener, int viewHeight) {
        super(context);
        mContext = context;
        mOnReadStateChangeListener = onReadStateChangeListener;
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = viewHeight;
        // 创建图片
        mCurPageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888); // 背景
        mNextPageBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888); // 前景
        mCurCanvas = new Canvas(mCurPageBitmap);
        mNextCanvas = new Canvas(mNextPageBitmap);
        mClipPath = new Path();
        mMainPath = new Path();
        mMaxlength = (float) Math.hypot(screenWidth, screenHeight);
        mPaint = new Paint();

        mPaint.setStyle(Paint.Style.FILL);
        createDrawable(); // 初始化对应的阴影效果
        ColorMatrix cm = new ColorMatrix();
        cm.set(new float[]{
                1, 0, 0, 0, 0,
                0, 1, 0, 0, 0,
                0, 0, 1, 0, 0,
                0, 0, 0, 1, 0});
        // The matrix is the identity, so the filter applied to the back of the flap leaves its
        // colors unchanged.
        mColorMatrixFilter = new ColorMatrixColorFilter(cm);
        // 设置对应的矩阵
        mMatrix = new Matrix();
        // 初始化
        mTime = getShadeHeight();
        mSpeed = SettingManager.getAutoSpeed();
        mScroller = new Scroller(getContext(), new LinearInterpolator());
        mPageFactory = new PageFactory(getContext(), viewHeight);
        mPageFactory.setOnReadStateChangeListener(onReadStateChangeListener);
        mLandSpace = SettingManager.getLeftModel();

        // A touch point away from (0, 0) keeps the first fold computation away from zero-length
        // divisors.
        mTouch.x = 0.01f;
        mTouch.y = 0.01f;
    }

    /**
     * Auto-mode touches never turn pages. A vertical drag moves the cut line by the finger's
     * travel: with mTime 500, a 20px downward move gives 480. The result is clamped to 1 .. page
     * height - 1, and the first move after the press only records the position, since lastY is 0.
     */
    private boolean handleAutoTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownTime = System.currentTimeMillis();
                mStopAutoModeOnDown = mSetStopAutoMode;
                mStartAutoX = (int) event.getX();
                mStartAutoY = (int) event.getY();
                lastY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY != 0) {
                    // Any drag pauses the scroll so the band stays where the finger puts it.
                    mSetStopAutoMode = true;

                    int dis = (int) event.getY() - lastY;
                    if (mTime - dis <= 0) {
                        mTime = 1;
                    } else if (mTime - dis >= getShadeHeight()) {
                        mTime = getShadeHeight() - 1;
                    } else {
                        mTime = mTime - dis;
                    }
                    postInvalidate();
                }
                lastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                long up = System.currentTimeMillis();
                int mEndAutoX = (int) event.getX();
                int mEndAutoY = (int) event.getY();
                // A press that stays within 30px on both axes and lifts within 1000ms is a tap. It
                // toggles the pause state the press began with (its moves may have paused the
                // scroll meanwhile) and returns here without the redraw below.
                if (Math.abs(mEndAutoX - mStartAutoX) < 30
                        && Math.abs(mEndAutoY - mStartAutoY) < 30) {
                    if ((up - mDownTime) < 1000) {
                        boolean wasStopped = mStopAutoModeOnDown;
                        mSetStopAutoMode = !wasStopped;
                        if (wasStopped) {
                            if (mOnReadStateChangeListener != null) {
                                mOnReadStateChangeListener.onAutoStopChanged(false);
                            }
                            // Resuming needs a new frame because drawAutoPage stopped posting
                            // frames while paused.
                            postInvalidateDelayed(250);
                        } else {
                            if (mOnReadStateChangeListener != null) {
                                mOnReadStateChangeListener.onAutoStopChanged(true);
                            }
                        }
                    }
                    return true;
                } else {
                    // A drag or long press resumes the scroll. The invalidate below restarts the
                    // frame loop, which drawAutoPage stops scheduling while paused.
                    mSetStopAutoMode = false;
                }
                postInvalidate();
                break;
        }
        return true;
    }

    private void calcCornerPoints() {
        // Worked example, corner (1000, 1600) and touch (600, 1400): middle (800, 1500), control
        // C.x = 800 - 100²/200 = 750, mBTouch.y = 1500 - 200²/100 = 1100, F.x = 750 - 250/2 = 625
        // and E.y = 1100 - 500/2 = 850. Each curve start is half the corner-to-control distance
        // beyond its control point.
        mMiddleX = (mCurX + mCornerX) / 2;
        mMiddleY = (mCurY + mCornerY) / 2;
        //根据中间点坐标和底部中间点的坐标值，中垂线交于点F坐标，顾曲控制点的X坐标如下计算
        mCPointF.x = mMiddleX - (mCornerY - mMiddleY) * (mCornerY - mMiddleY) / (mCornerX - mMiddleX);
        //同理，中间垂线交于点E,顾曲控制点的Y坐标如下计算，但可能会出现除数为0的情况，故先计算另一个Y方向的控制点
        mCPointF.y = mCornerY;
        mBTouch.x = mCornerX;
        // When the touch shares the corner's y, the divisor 0.1 stands in for zero, which puts
        // mBTouch far off the page so the fold runs almost vertically.
        if ((mCornerY - mMiddleY) == 0) {
            mBTouch.y = mMiddleY - (mCornerX - mMiddleX) * (mCornerX - mMiddleX) / (0.1f);
        } else
            mBTouch.y = mMiddleY - (mCornerX - mMiddleX) * (mCornerX - mMiddleX) / (mCornerY - mMiddleY);
        mFPointF.x = mCPointF.x - (mCornerX - mCPointF.x) / 2;
        mFPointF.y = mCornerY;
        // If the curve start F leaves the page while the touch is on it, the touch is pulled
        // toward the corner by the ratio width / F's distance, and both axes shrink together. With
        // width 1000, corner x 1000 and F.x -200, the distance becomes 1200 and the touch's offset
        // from the corner shrinks to 5/6. All points are then recomputed, leaving F at about the
        // page edge.
        if (mCurX > 0 && mCurX < screenWidth) {
            if (mFPointF.x < 0 || mFPointF.x > screenWidth) {
                if (mFPointF.x < 0)
                    mFPointF.x = screenWidth - mFPointF.x;
                float f1 = Math.abs(mCornerX - mCurX);
                float f2 = screenWidth * f1 / mFPointF.x;
                mCurX = Math.abs(mCornerX - f2);
                float f3 = Math.abs(mCornerX - mCurX) * Math.abs(mCornerY - mCurY) / f1;
                mCurY = Math.abs(mCornerY - f3);
                mMiddleX = (mCurX + mCornerX) / 2;
                mMiddleY = (mCurY + mCornerY) / 2;
                mCPointF.x = mMiddleX - (mCornerY - mMiddleY) * (mCornerY - mMiddleY) / (mCornerX - mMiddleX);
                mCPointF.y = mCornerY;
                mBTouch.x = mCornerX;
                if ((mCornerY - mMiddleY) == 0) {
                    mBTouch.y = mMiddleY - (mCornerX - mMiddleX) * (mCornerX - mMiddleX) / (0.1f);
                } else
                    mBTouch.y = mMiddleY - (mCornerX - mMiddleX) * (mCornerX - mMiddleX) / (mCornerY - mMiddleY);
                mFPointF.x = mCPointF.x - (mCornerX - mCPointF.x) / 2;
            }
        }

        // The vertical-edge curve mirrors the horizontal one: E is half the corner-to-control
        // distance beyond mBTouch.
        mEFold.x = mCornerX;
        mEFold.y = mBTouch.y - (mCornerY - mBTouch.y) / 2;
        mTouchToCornerDis = (float) Math.hypot(mCurX - mCornerX, mCurY - mCornerY);
        // Each fold end is where the line from the touch to a control point crosses the line F–E.
        mAFold = getCrossPoint(new PointF(mCurX, mCurY), mCPointF, mFPointF, mEFold);
        mBFold = getCrossPoint(new PointF(mCurX, mCurY), mBTouch, mFPointF, mEFold);

        // A quadratic curve's point at t = 0.5 is (start + 2·control + end) / 4, so mATouch and
        // mBVertex lie on the two curves, halfway along each.
        mATouch.x = (mFPointF.x + mCPointF.x * 2 + mAFold.x) / 4;
        mATouch.y = (mCPointF.y * 2 + mFPointF.y + mAFold.y) / 4;

        mBVertex.x = (mEFold.x + mBTouch.x * 2 + mBFold.x) / 4;
        mBVertex.y = (mBTouch.y * 2 + mEFold.y + mBFold.y) / 4;
    }

    /**
     * 创建阴影的GradientDrawable
     */
    private void createDrawable() {
        // Shadow strips are stretched to a strip's bounds and rotated at draw time, so only the
        // gradient direction is set here. The two that share `color` shade the back of the flap;
        // mBackShadowA/B shade the next page; the four front ones shade the current page.
        int[] color = {0x333333, 0xb0333333};
        mFrontShadowLeft = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, color);
        mFrontShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        mBackShadowLeft = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, color);
        mBackShadowLeft.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        mBackShadowColors = new int[]{0xff111111, 0x111111};
        mBackShadowA = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, mBackShadowColors);
        mBackShadowA.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mBackShadowB = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mBackShadowColors);
        mBackShadowB.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        mFrontShadowColors = new int[]{0x80111111, 0x111111};
        mFrontShadowRight = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, mFrontShadowColors);
        mFrontShadowRight.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mFrontShadowLeftEdge = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, mFrontShadowColors);
        mFrontShadowLeftEdge.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mFrontShadowTop = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, mFrontShadowColors);
        mFrontShadowTop.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        mFrontShadowBottom = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, mFrontShadowColors);
        mFrontShadowBottom.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }

    /**
     * 绘制翻起页的背面和它的阴影
     *
     * @param canvas
     * @param bitmap
     */
    private void drawCurrentBackArea(Canvas canvas, Bitmap bitmap) {
        // The strip width f3 comes out at about a quarter of the smaller control-to-corner
        // distance. In the calcCornerPoints example, (625 + 750) / 2 = 687 gives f1 = 63, and f2 =
        // |850 + 1100| / 2 → 975, giving 125, so f3 = 63.
        int i = (int) (mFPointF.x + mCPointF.x) / 2;
        float f1 = Math.abs(i - mCPointF.x);
        int i1 = (int) (mEFold.y + mBTouch.y) / 2;
        float f2 = Math.abs(i1 - mBTouch.y);
        float f3 = Math.min(f1, f2);
        // The back of the flap is the polygon through both curve midpoints, both fold ends and the
        // touch point, intersected with mMainPath.
        mClipPath.reset();
        mClipPath.moveTo(mBVertex.x, mBVertex.y);
        mClipPath.lineTo(mATouch.x, mATouch.y);
        mClipPath.lineTo(mAFold.x, mAFold.y);
        mClipPath.lineTo(mCurX, mCurY);
        mClipPath.lineTo(mBFold.x, mBFold.y);
        mClipPath.close();
        GradientDrawable mFolderShadowDrawable;
        int left;
        int right;
        // 根据页面的起始位置判断应该从左到右出现阴影还是从右到左
        if (mIsUpOrDownCorner) {
            left = (int) (mFPointF.x - 1);
            right = (int) (mFPointF.x + f3 + 1); // 多加一个像素点 ，不至于有白线出现
            mFolderShadowDrawable = mBackShadowLeft;
        } else {
            left = (int) (mFPointF.x - f3 - 1);
            right = (int) (mFPointF.x + 1);
            mFolderShadowDrawable = mFrontShadowLeft;
        }
        canvas.save();
        try {
            canvas.clipPath(mMainPath);
            canvas.clipPath(mClipPath, Region.Op.INTERSECT);
        } catch (Exception e) {
        }

        mPaint.setColorFilter(mColorMatrixFilter);

        // Pixel (1, 1) is taken as the page's background color. Painting it at alpha 200 over the
        // mirrored page lets the text show only faintly through the back of the sheet.
        int color = bitmap.getPixel(1, 1);
        int argb = Color.argb(200, Color.red(color), Color.green(color), Color.blue(color));
        // (cos, sin) is the unit vector from C along the fold line, and the 2×2 part [1 - 2sin²,
        // 2sin·cos; 2sin·cos, 1 - 2cos²] reflects across that direction. The pre- and
        // post-translation move the mirror line so it passes through C, flipping the page over the
        // fold.
        float dis = (float) Math.hypot(mCornerX - mCPointF.x, mBTouch.y - mCornerY);
        float mCos = (mCornerX - mCPointF.x) / dis;
        float mSin = (mBTouch.y - mCornerY) / dis;
        mMatrixArray[0] = 1 - 2 * mSin * mSin;
        mMatrixArray[1] = 2 * mSin * mCos;
        mMatrixArray[3] = mMatrixArray[1];
        mMatrixArray[4] = 1 - 2 * mCos * mCos;
        mMatrix.reset();
        mMatrix.setValues(mMatrixArray);

        mMatrix.preTranslate(-mCPointF.x, -mCPointF.y);
        mMatrix.postTranslate(mCPointF.x, mCPointF.y);
        canvas.drawBitmap(bitmap, mMatrix, mPaint);
        canvas.drawColor(argb);
        mPaint.setColorFilter(null);
        // 旋转，围绕mFPointF旋转
        canvas.rotate(mDegrees, mFPointF.x, mFPointF.y);
        mFolderShadowDrawable.setBounds(left, (int) mFPointF.y, right,
                (int) (mFPointF.y + mMaxlength));
        mFolderShadowDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制当前页未翻起的区域
     */
    private void drawCurrentPageArea(Canvas canvas, Bitmap bitmap, Path path) {
        // F, curve to A, the touch point, B, curve to E, then the corner: the whole area lifted
        // off the current page. The next three steps clip against this path, so it must be rebuilt
        // first.
        mMainPath.reset();
        mMainPath.moveTo(mFPointF.x, mFPointF.y);
        mMainPath.quadTo(mCPointF.x, mCPointF.y, mAFold.x, mAFold.y);
        mMainPath.lineTo(mCurX, mCurY);
        mMainPath.lineTo(mBFold.x, mBFold.y);
        mMainPath.quadTo(mBTouch.x, mBTouch.y, mEFold.x, mEFold.y);
        mMainPath.lineTo(mCornerX, mCornerY);
        mMainPath.close();

        canvas.save();
        // XOR with the view's full clip keeps everything outside the lifted area, so only the
        // unturned part of the page is drawn.
        canvas.clipPath(path, Region.Op.XOR);
        canvas.drawBitmap(bitmap, 0, 0, null);
        try {
            canvas.restore();
        } catch (Exception e) {
        }
    }

    /**
     * 画翻起页在当前页上的阴影
     */
    private void drawCurrentPageShadow(Canvas canvas) {
        // Angle of the edge running from C to the touch point, used to place a point 35.35px from
        // the touch point that closes both shadow clip shapes. The sign of the y difference flips
        // with mIsUpOrDownCorner so the point lands on the page side.
        double degree;
        if (mIsUpOrDownCorner) {
            degree = Math.PI / 4 - Math.atan2(mCPointF.y - mCurY, mCurX
                    - mCPointF.x);
        } else {
            degree = Math.PI / 4
                    - Math.atan2(mCurY - mCPointF.y, mCurX - mCPointF.x);
        }
        double d1 = Math.cos(degree) * 35.35;
        double d2 = Math.sin(degree) * 35.35;
        float x = (float) (mCurX + d1);
        float y;
        if (mIsUpOrDownCorner) {
            y = (float) (mCurY + d2);
        } else {
            y = (float) (mCurY - d2);
        }
        mClipPath.reset();
        mClipPath.moveTo(x, y);
        mClipPath.lineTo(mCurX, mCurY);
        mClipPath.lineTo(mCPointF.x, mCPointF.y);
        mClipPath.lineTo(mFPointF.x, mFPointF.y);
        mClipPath.close();
        GradientDrawable mCurrentPageShadow;
        float rotateDegrees;

        canvas.save();
        try {

            // Each shadow is kept outside the lifted area and inside the thin wedge along one flap
            // edge.
            canvas.clipPath(mMainPath, Region.Op.XOR);

            canvas.clipPath(mClipPath, Region.Op.INTERSECT);
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        int left;
        int right;
        // A 25px strip beside C, on the side of the edge that faces the page.
        if (mIsUpOrDownCorner) {
            left = (int) mCPointF.x;
            right = (int) mCPointF.x + 25;
            mCurrentPageShadow = mFrontShadowRight;
        } else {
            left = (int) (mCPointF.x - 25);
            right = (int) mCPointF.x + 1;
            mCurrentPageShadow = mFrontShadowLeftEdge;
        }

        // 通过旋转坐标轴投影
        rotateDegrees = (float) Math.toDegrees(Math.atan2(mCurX - mCPointF.x, mCPointF.y
                - mCurY));

        // 旋转，围绕mCPointF.x，mCPointF.y旋转
        canvas.rotate(rotateDegrees, mCPointF.x, mCPointF.y);
        mCurrentPageShadow.setBounds(left, (int) (mCPointF.y - mMaxlength),
                right, (int) mCPointF.y);

        mCurrentPageShadow.draw(canvas);
        canvas.restore();


        mClipPath.reset();
        mClipPath.moveTo(x, y);
        mClipPath.lineTo(mCurX, mCurY);
        mClipPath.lineTo(mBTouch.x, mBTouch.y);
        mClipPath.lineTo(mEFold.x, mEFold.y);
        mClipPath.close();
        canvas.save();
        try {

            canvas.clipPath(mMainPath, Region.Op.XOR);

            canvas.clipPath(mClipPath, Region.Op.INTERSECT);
        } catch (Exception e) {
        }

        // Second shadow, along the mBTouch-to-touch edge. Here the strip's bounds use mBTouch.y as
        // the cross-axis, because after the rotation that edge lies along the x axis.
        if (mIsUpOrDownCorner) {
            left = (int) mBTouch.y;
            right = (int) (mBTouch.y + 25);
            mCurrentPageShadow = mFrontShadowTop;
        } else {
            left = (int) (mBTouch.y - 25);
            right = (int) (mBTouch.y + 1);
            mCurrentPageShadow = mFrontShadowBottom;
        }

        rotateDegrees = (float) Math.toDegrees(Math.atan2(mBTouch.y - mCurY, mBTouch.x
                - mCurX));

        canvas.rotate(rotateDegrees, mBTouch.x, mBTouch.y);

        // When mBTouch lies above the page, one page height is subtracted before measuring its
        // distance from the origin. That distance decides whether the strip's x range is shifted
        // back so its end stays near mBTouch.
        float temY;
        if (mBTouch.y < 0) {
            temY = mBTouch.y - screenHeight;
        } else {
            temY = mBTouch.y;
        }


        int temp = (int) Math.hypot(mBTouch.x, temY);
        if (temp > mMaxlength) {
            mCurrentPageShadow.setBounds((int) (mBTouch.x - 25) - temp, left, (int) (mBTouch.x + mMaxlength)
                    - temp, right);
        } else {
            mCurrentPageShadow.setBounds((int) (mBTouch.x - mMaxlength), left,
                    (int) (mBTouch.x), right);
        }

        mCurrentPageShadow.draw(canvas);
        canvas.restore();
    }

    /**
     * 设置自动模式
     */
    private void setAutoStop(boolean bol) {
        if (mSetStopAutoMode != bol)
            mSetStopAutoMode = bol;
    }

    /**
     * Negative positions are ignored. Only the current bitmap is redrawn, and only after the first
     * chapter has loaded.
     */
    public void gotoPage(int position, long itemId) {
        if (position >= 0) {
            resetDragState();
            mPageFactory.jumpToPage(position, itemId);
            if (mIsPrepared) {
                mPageFactory.drawPage(mCurCanvas);
                postInvalidate();
            }
        }
    }

    /**
     * 设置拖拽的起点
     */
    public void setTouchOrigin(float x, float y) {
        // mLastX/mLastY start at the press point, and the corner is picked from the quadrant of
        // the press.
        this.mStartX = x;
        this.mStartY = y;
        this.mLastX = x;
        this.mLastY = y;
        updateCornerDirection(x, y);
    }

    /**
     * Resets the drag first so the next frame isn't drawn with a stale fold, then redraws both
     * bitmaps under the new layout.
     */
    public synchronized void reloadLayout(int offsetRight, int bottomHeight) {
        resetDragState();
        mPageFactory.updateLayout(offsetRight, bottomHeight);
        if (mIsPrepared) {
            mPageFactory.drawPage(mCurCanvas);
            mPageFactory.drawPage(mNextCanvas);
            postInvalidate();
        }
    }

    /**
     * Moves the fold's touch point and forces its y in two cases. A press in the middle third, or
     * any backward turn, pins y to the bottom edge so the page turns like a flat sheet. A forward
     * press between a third and half the height pins it to 1, and this overrides the first case
     * for that band. With height 1800, a press at y 700 gives y 1 and one at 1000 gives 1800.
     */
    public void moveCorner(float x, float y) {
        mLastX = mCurX;
        mLastY = mCurY;
        mCurX = x;
        mCurY = y;
        if ((mStartY > screenHeight / 3 && mStartY < screenHeight * 2 / 3) || mDirection.equals(Direction.PRE)) {
            mCurY = screenHeight;
        }
        if (mStartY > screenHeight / 3 && mStartY < screenHeight / 2 && mDirection.equals(Direction.NEXT)) {
            mCurY = 1;
        }
    }

    protected float mLastX;
    protected float mLastY;
    private boolean mIsDrag = false;//是否移动标志
    private boolean mIsLoad = false;//是否正在加载页

    /***
     * 开始翻页动画移动
     */
    public void startAutoFlip() {
        // Sets the Scroller to carry the touch point to where the turn finishes over 400ms;
        // computeScroll feeds each step back through moveCorner. Without reversal, a forward turn
        // from the right corner ends at x = -width, fully over: width 1080 from x 700 gives dx
        // -1780. Otherwise it ends at x = 2·width. With reversal, a forward turn returns to its
        // corner and a backward turn goes to -width. In all cases y ends at the corner's edge, or
        // at 1 for a top corner.
        mIsAnim = true;
        int dx;
        int dy;
        if (mReverseScroll) {
            if (mCornerX > 0 && mDirection.equals(Direction.NEXT)) {
                dx = (int) (screenWidth - mCurX);
            } else {
                dx = -(int) (mCurX);
            }
            if (!mDirection.equals(Direction.NEXT)) {
                dx = -(int) (screenWidth + mCurX);
            }

            if (mCornerY <= 0) {
                dy = -(int) mCurY;
            } else {
                dy = (int) (screenHeight - mCurY);
            }
        } else {
            if (mCornerX > 0 && mDirection.equals(Direction.NEXT)) {
                dx = -(int) (screenWidth + mCurX);
            } else {
                dx = (int) (screenWidth - mCurX + screenWidth);
            }

            if (mCornerY > 0) {
                dy = (int) (screenHeight - mCurY);
            } else {
                dy = (int) (1 - mCurY);
            }
        }
        mScroller.startScroll((int) mCurX, (int) mCurY, dx, dy, 400);
    }
    private ObjectAnimator mObjectAnimator;
    public synchronized void startLoadingAnimation() {
        mPageFactory.setLoading(true);
        if (mObjectAnimator == null) {
            // The animator sets the "degreesProgress" property by name, which is why
            // setDegreesProgress is kept; it runs 0 to 360 each second until stopped. It is built
            // once and restarted on later calls.
            mObjectAnimator = ObjectAnimator.ofInt(this, "degreesProgress", 0, 360);
            mObjectAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mObjectAnimator.setRepeatMode(ValueAnimator.RESTART);
            mObjectAnimator.setInterpolator(new LinearInterpolator());
            mObjectAnimator.setDuration(1000);
        }
        mObjectAnimator.start();
    }

    public synchronized void stopLoadingAnimation() {
        mPageFactory.setLoading(false);
        if (mObjectAnimator != null) {
            mObjectAnimator.end();
        }
    }

    /**
     * 某一页对应目录列表
     */
    public void showPageList(ArrayList<PageInfoBean> pageList) {

        if (mPageFactory == null)
            return;

        mPageFactory.showPageList(pageList);
    }

    private int mDegreesValue = 0;

    /**
     * 停止动画移动
     */
    protected void abortScroll() {
        // Jumps the touch point to the scroll's end position and clears mIsAnim, so the next frame
        // is drawn static.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            mIsAnim = false;
            moveCorner(mScroller.getFinalX(), mScroller.getFinalY());
            postInvalidate();
        }
    }

    /**
     * 绘制自动滚屏的页面
     */
    protected void drawAutoPage(Canvas canvas) {
        // After detach both bitmaps are null and nothing is drawn.
        if (mCurPageBitmap == null || mNextPageBitmap == null) {
            return;
        }
        // 背景在下层
        canvas.drawBitmap(mCurPageBitmap, mPageOffectX, 0, null);
        // The offscreen layer keeps the CLEAR below from erasing the current page drawn beneath;
        // it only removes the lower part of the next page inside the layer, and the current page
        // shows through when the layer is merged.
        int count = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);

        // 先画完整的下一页
        canvas.drawBitmap(mNextPageBitmap, 0, 0, null);

        // With CLEAR, only the stamp's bounds matter, not its color: it erases from the mTime
        // line, plus mTempBeisuLen, down to the bitmap's height.
        if (mShadowBitmap == null) {
            mShadowBitmap = Bitmap.createBitmap(mCurPageBitmap.getWidth(), mTime, Bitmap.Config.ARGB_8888);
            mShadowBitmap.eraseColor(Color.parseColor("#FF0000"));
        }

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 用CLEAR模式擦除下一页的底部区域，露出下层的当前页
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (mTempBeisuLen == 0) {
            mTempBeisuLen = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10);
        }
        canvas.drawBitmap(mShadowBitmap, mPageOffectX, mCurPageBitmap.getHeight() - mTime + mTempBeisuLen, paint);

        // 还原Xfermode
        paint.setXfermode(null);

        // 合成图像
        canvas.restoreToCount(count);

        // At full mTime a new cycle begins, and checkNextPageStatus advances the book and fills
        // the next bitmap. If that page is still loading, the frame loop stops, and
        // checkNextPageStatus has also set the pause.
        if (!mSetStopAutoMode
                && (mTime != getShadeHeight() || checkNextPageStatus() != BookStatus.LOADING_NEXT_PAGE)) {
            // Speeds up to 5 step 1px per frame with a 50/speed ms delay (speed 1: 50ms; 5: 10ms).
            // Faster speeds step speed - 5 px every frame with no delay, so speed 8 moves 3px.
            if (mSpeed <= 5) {
                --mTime;
            } else {
                mTime -= (mSpeed - 5);
            }
            // Once the next page is fully revealed, the current bitmap is redrawn with it and the
            // band returns to the top for the next cycle.
            if (mTime <= 0) {
                mTime = getShadeHeight();
                if (mIsPrepared) {
                    if (mPageFactory.getCurrentPage() != null) {
                        mPageFactory.drawLines(mCurCanvas, mPageFactory.getCurrentPage().getLines());
                    }
                }
            }
            if (mSpeed <= 5) {
                postInvalidateDelayed(50 / mSpeed);
            } else {
                postInvalidate();
            }
        }
    }

    /**
     * Only runs a Scroller started by startAutoFlip or startRestoreScroll; mIsAnim is cleared when
     * the end point is reached, so the following frame falls back to drawStatic.
     */
    @Override
    public void computeScroll() {
        // 调用startScroll的时候scroller.computeScrollOffset()返回true，
        // 祝所以能进行下面的代码，取得当前的x, y
        if (mScroller.computeScrollOffset()) {
            int x = mScroller.getCurrX();
            int y = mScroller.getCurrY();
            moveCorner(x, y);
            //到达结束位置，停止动画
            if (mScroller.getFinalX() == x && mScroller.getFinalY() == y) {
                mIsAnim = false;
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Advances PageFactory by one page. If the page is still loading it pauses auto mode and
     * requests it. If it loaded, the newly current page's lines go into the next bitmap, ready to
     * be revealed. Any other status changes nothing here.
     */
    public BookStatus checkNextPageStatus() {
        BookStatus status = mPageFactory.nextPage();
        if (status == BookStatus.LOADING_NEXT_PAGE) {
            setAutoStop(true);
            mPageFactory.requestNextPage();
        } else if (status == BookStatus.LOAD_SUCCESS) {
            if (mIsPrepared) {
                if (mPageFactory.getCurrentPage() != null) {
                    mPageFactory.drawLines(mNextCanvas, mPageFactory.getCurrentPage().getLines());
                }
            }
        }
        return status;
    }

    /**
     * 更新拖拽的直角坐标系
     *
     * @param x 当前的x
     * @param y 当前的y
     */
    public void updateCornerDirection(float x, float y) {
        // Picks the nearest corner, with the exact middle counting as the left or top half. For
        // width 1080, x 540 gives corner x 0 and 541 gives 1080.
        if (x <= screenWidth / 2) {
            mCornerX = 0;
        } else {
            mCornerX = screenWidth;
        }
        if (y <= screenHeight / 2) {
            mCornerY = 0;
        } else {
            mCornerY = screenHeight;
        }
        if ((mCornerX == 0 && mCornerY == screenHeight)
                || (mCornerX == screenWidth && mCornerY == 0))
            mIsUpOrDownCorner = true;
        else
            mIsUpOrDownCorner = false;
    }

    public int getDegreesProgress() {
        return mDegreesValue;
    }

    /**
     * Falls back to the screen height once the bitmaps were recycled on detach.
     */
    protected int getShadeHeight() {
        if (mCurPageBitmap != null) {
            return mCurPageBitmap.getHeight();
        } else {
            return ScreenUtils.getScreenHeight();
        }
    }

    /**
     * Only the bitmap fields swap; mCurCanvas keeps drawing into the bitmap now held in
     * mNextPageBitmap, and the other canvas the same way.
     */
    public void swapBitmaps() {
        Bitmap tmp = mCurPageBitmap;
        mCurPageBitmap = mNextPageBitmap;
        mNextPageBitmap = tmp;
    }

    /**
     * 绘制下一页及其阴影
     */
    protected void drawNextPageAndShadow(Canvas canvas, Bitmap bitmap) {
        // The next page shows through the part of the lifted area that the flap doesn't cover:
        // from F through both curve midpoints to E and the corner.
        mClipPath.reset();
        mClipPath.moveTo(mFPointF.x, mFPointF.y);
        mClipPath.lineTo(mATouch.x, mATouch.y);
        mClipPath.lineTo(mBVertex.x, mBVertex.y);
        mClipPath.lineTo(mEFold.x, mEFold.y);
        mClipPath.lineTo(mCornerX, mCornerY);
        mClipPath.close();

        // 翻动的角度
        mDegrees = (float) Math.toDegrees(Math.atan2(mCPointF.x - mCornerX,
                mBTouch.y - mCornerY));
        GradientDrawable mBackShadowDrawable;
        int left;
        int right;
        if (mIsUpOrDownCorner) {
            left = (int) (mFPointF.x);
            right = (int) (mFPointF.x + mTouchToCornerDis / 4);
            mBackShadowDrawable = mBackShadowB;
        } else {
            left = (int) (mFPointF.x - mTouchToCornerDis / 4);
            right = (int) (mFPointF.x);
            mBackShadowDrawable = mBackShadowA;
        }

        // 裁剪出下一页露出的区域
        canvas.save();
        try {
            canvas.clipPath(mMainPath);
            canvas.clipPath(mClipPath, Region.Op.INTERSECT);
        } catch (Exception e) {

        }

        canvas.drawBitmap(bitmap, 0, 0, null);
        // 通过旋转坐标轴投影
        canvas.rotate(mDegrees, mFPointF.x, mFPointF.y);
        mBackShadowDrawable.setBounds(left, (int) mFPointF.y, right,
                (int) (mMaxlength + mFPointF.y));
        mBackShadowDrawable.draw(canvas);
        canvas.restore();
    }

    /**
     * After a reversed drag the current page stays. Otherwise the turn is complete: the other
     * bitmap is shown and its content becomes the current page, so a later turn starts from it.
     */
    public void drawStatic(Canvas canvas) {
        if (mReverseScroll) {
            canvas.drawBitmap(mCurPageBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            // Copied into the current page's own bitmap, cleared first as a page's background may
            // be transparent. Later drawing into mNextCanvas leaves the current page unchanged, and
            // mCurCanvas still draws into it.
            mCurPageBitmap.eraseColor(Color.TRANSPARENT);
            mCurCanvas.drawBitmap(mNextPageBitmap, 0, 0, null);
        }
    }

    /**
     * Intersects line O–P with line M–N using slope–intercept form. Equal x on either pair, or
     * parallel lines, make float division yield infinite or NaN coordinates instead of throwing.
     */
    public PointF getCrossPoint(PointF pointO, PointF pointP, PointF pointM, PointF pointN) {// 通过两条线段得到交点
        PointF pointQ = new PointF();
        float k1 = (pointO.y - pointP.y) / (pointO.x - pointP.x);// 求出通过O和P的直线的斜率
        float b1 = (pointP.y * pointO.x - pointO.y * pointP.x) / (pointO.x - pointP.x);// 求出通过O和P的直线的截距
        float k2 = (pointM.y - pointN.y) / (pointM.x - pointN.x);// 求出通过M和N的直线的斜率
        float b2 = (pointN.y * pointM.x - pointM.y * pointN.x) / (pointM.x - pointN.x);// 求出通过M和N的直线的截距
        pointQ.x = (b2 - b1) / (k1 - k2);
        pointQ.y = k1 * pointQ.x + b1;
        return pointQ;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the loading animator, releases PageFactory, then recycles and nulls each bitmap.
        // getShadeHeight and drawAutoPage test for those nulls.
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
        }
        if (mPageFactory != null)
            mPageFactory.release();


        if (mCurPageBitmap != null && !mCurPageBitmap.isRecycled()) {
            mCurPageBitmap.recycle();
            mCurPageBitmap = null;
            Logger.info("mCurPageBitmap recycle");
        }

        if (mNextPageBitmap != null && !mNextPageBitmap.isRecycled()) {
            mNextPageBitmap.recycle();
            mNextPageBitmap = null;
            Logger.info("mNextPageBitmap recycle");
        }

        if (mShadowBitmap != null && !mShadowBitmap.isRecycled()) {
            mShadowBitmap.recycle();
            mShadowBitmap = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // In a backward turn the bitmap roles swap: the page being uncovered, held in
        // mNextPageBitmap, fills the unturned area and the flap's back, and the current page shows
        // in the revealed corner.
        if (mAutoModel) {
            drawAutoPage(canvas);
        } else {
            if (mIsAnim) {
                if (mDirection != Direction.NEXT) {
                    calcCornerPoints();
                    drawCurrentPageArea(canvas, mNextPageBitmap, mMainPath);
                    drawNextPageAndShadow(canvas, mCurPageBitmap);
                    drawCurrentPageShadow(canvas);
                    drawCurrentBackArea(canvas, mNextPageBitmap);
                } else {
                    calcCornerPoints();
                    drawCurrentPageArea(canvas, mCurPageBitmap, mMainPath);
                    drawNextPageAndShadow(canvas, mNextPageBitmap);
                    drawCurrentPageShadow(canvas);
                    drawCurrentBackArea(canvas, mCurPageBitmap);
                }
            } else {
                drawStatic(canvas);
            }
        }
    }
    private int mTempX = 0;
    private int mTempY = 0;//手动拖动x y 记录
    private boolean mIsReturnNextPage = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Auto mode hands every event to handleAutoTouch. Otherwise the touch point follows the
        // finger on every event before the action is examined.
        if (mAutoModel) {
            return handleAutoTouch(event);
        } else {
            int newX = (int) event.getX();
            int newY = (int) event.getY();
            moveCorner(newX, newY);
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Moves after a middle-area press are ignored.
                    if (!isCornerDrag) {

                        if (doNotMove) {
                            doNotMove = false;
                        } else {
                            int slop = ViewConfiguration.get(mContext).getScaledTouchSlop();

                            // The drag begins only after the finger passes the system touch slop
                            // on either axis.
                            if (!mIsDrag) {
                                mIsDrag = Math.abs(mStartX - newX) > slop
                                        || Math.abs(mStartY - newY) > slop;
                            }

                            if (mIsDrag) {
                                // The first drag event decides the turn: moving right from the
                                // press goes back a page, anything else goes forward. A page still
                                // loading ends the gesture by returning false; a forward load also
                                // skips the next move.
                                if (mTempX == 0 && mTempY == 0) {
                                    if (newX - mStartX > 0) {
                                        mIsReturnNextPage = false;
                                        setDirection(Direction.PRE);
                                        BookStatus status = mPageFactory.prePage();
                                        if (status == BookStatus.LOADING_PRE_PAGE) {
                                            mIsLoad = false;
                                            return false;
                                        } else if (status == BookStatus.LOAD_SUCCESS) {
                                            mIsLoad = false;
                                            abortScroll();
                                            mPageFactory.drawPage(mNextCanvas);
                                        }
                                    } else {
                                        mIsReturnNextPage = true;
                                        setDirection(Direction.NEXT);

                                        BookStatus status = mPageFactory.nextPage();
                                        if (status == BookStatus.LOADING_NEXT_PAGE) {
                                            mPageFactory.requestNextPage();
                                            mIsLoad = true;
                                            doNotMove = true;
                                            return false;
                                        } else if (status == BookStatus.LOAD_SUCCESS) {
                                            mIsLoad = false;
                                            abortScroll();
                                            mPageFactory.drawPage(mNextCanvas);
                                        }
                                    }
                                } else {

                                    // Later moves compare with the previous position. Moving
                                    // against the turn's direction marks the drag reversed, so the
                                    // release returns the page instead of finishing the turn.
                                    if (mIsReturnNextPage) {
                                        if (newX - mTempX > 0) {
                                            mReverseScroll = true;
                                        } else {
                                            mReverseScroll = false;
                                        }
                                    } else {
                                        if (newX - mTempX < 0) {
                                            mReverseScroll = true;
                                        } else {
                                            mReverseScroll = false;
                                        }
                                    }
                                }
                                // mTempX/mTempY record the last drag position; while both are 0
                                // the next drag event is treated as the first.
                                mTempX = newX;
                                mTempY = newY;
                                mIsAnim = true;
                                invalidate();
                            }
                        }
                    }
                    break;
                // A press inside the middle third on both axes is kept for a center tap and skips
                // setTouchOrigin, so the corner and start point from the previous gesture stay in
                // place.
                case MotionEvent.ACTION_DOWN:
                    mTempX = 0;
                    mTempY = 0;
                    mIsDrag = false;
                    mIsLoad = false;
                    mIsReturnNextPage = false;
                    mIsAnim = false;
                    mReverseScroll = false;
                    pressX = newX;
                    pressY = newY;
                    if (newX >= screenWidth / 3 && newX <= screenWidth * 2 / 3 && newY >= screenHeight / 3 && newY <= screenHeight * 2 / 3) {
                        isCornerDrag = true;
                        return true;
                    } else {
                        isCornerDrag = false;
                    }

                    setTouchOrigin(newX, newY);
                    abortScroll();
                    // No null check here, unlike the auto-mode paths, so a listener must be set
                    // for manual mode.
                    mOnReadStateChangeListener.onPageTouchDown();
                    return true;
                case MotionEvent.ACTION_UP:
                    // A release from a middle press turns no page; within 5px of the press it
                    // reports a center click. The drag state is reset either way.
                    if (isCornerDrag) {
                        long upTime = System.currentTimeMillis();
                        newX = (int) event.getX();
                        newY = (int) event.getY();
                        if (isCornerDrag) {
                            resetDragState();
                            if (Math.abs(newX - pressX) < 5 && Math.abs(newY - pressY) < 5) {
                                mOnReadStateChangeListener.onCenterClick();
                                return false;
                            }
                        } else {
                            if (Math.abs(newX - mStartAutoX) < 10
                                    && Math.abs(newY - mStartAutoY) < 10) {
                                if ((upTime - mDownTime) < 1000) {
                                    startAutoFlip();
                                } else {
                                    mPageFactory.cancelPage();
                                    startRestoreScroll();
                                }
                                postInvalidate();
                                return true;
                            }

                            if (isDraging) {
                                mPageFactory.cancelPage();
                                startRestoreScroll();
                                postInvalidate();
                            } else {
                                startAutoFlip();
                                postInvalidate();
                            }
                            isDraging = false;
                            isCornerDrag = false;
                        }

                        return true;

                    }
                    // A tap with no drag turns by screen half: the right half goes forward, the
                    // left half back. A page still loading returns false without animating.
                    if (!mIsDrag) {
                        if (newX < screenWidth / 2) {
                            mIsReturnNextPage = false;
                        } else {
                            mIsReturnNextPage = true;
                        }
                        if (mIsReturnNextPage) {
                            setDirection(Direction.NEXT);
                            BookStatus status = mPageFactory.nextPage();
                            if (status == BookStatus.LOADING_NEXT_PAGE) {
                                mPageFactory.requestNextPage();
                                mIsLoad = true;
                                return false;
                            } else if (status == BookStatus.LOAD_SUCCESS) {
                                mIsLoad = false;
                                abortScroll();
                                mPageFactory.drawPage(mNextCanvas);
                            }
                        } else {
                            setDirection(Direction.PRE);
                            BookStatus status = mPageFactory.prePage();
                            if (status == BookStatus.LOADING_PRE_PAGE) {
                                mIsLoad = false;
                                return false;
                            } else if (status == BookStatus.LOAD_SUCCESS) {
                                mIsLoad = false;
                                abortScroll();
                                mPageFactory.drawPage(mNextCanvas);
                            }
                        }
                    }
                    // A reversed drag stops any running scroll and takes back the page turn before
                    // the return animation starts.
                    if (mReverseScroll) {
                        abortScroll();
                        mPageFactory.cancelPage();
                    }
                    // A still-loading page skips the animation. Otherwise the turn is finished, or
                    // undone after a reversal, by startAutoFlip.
                    if (!mIsLoad) {
                        startAutoFlip();
                        invalidate();
                    }
                    break;
                default:

            }
            return true;
        }
    }

    public boolean isAutoMode() {
        return mAutoModel;
    }

    /**
     * 初始化章节列表进度
     *
     */
    public synchronized void loadInitialPage(int offsetRight, GetTxtReadBean curChapterData) {
        // Runs only once. A status of 0 reports the failure and leaves mIsPrepared false, so a
        // later call tries again. An exception is reported the same way.
        if (!mIsPrepared) {
            try {
                int status = mPageFactory.openChapter(curChapterData);
                if (status == 0) {
                    mOnReadStateChangeListener.onLoadResult(0);
                    return;
                }
                mPageFactory.drawPage(mCurCanvas);
                mPageFactory.drawPage(mNextCanvas);
                postInvalidate();
            } catch (Exception e) {
                mOnReadStateChangeListener.onLoadResult(0);
                return;
            }

            mIsPrepared = true;
        }
    }


    /**
     * 加载章节列表
     *
     */
    public synchronized void onPageLoaded(GetTxtReadBean chapterListBean, int isNext) {
        // Before the first chapter is prepared nothing is loaded; only the auto-mode reset below
        // still runs.
        if (mIsPrepared) {//是否初始化
            try {
                int status = mPageFactory.loadChapter(chapterListBean, isNext);
                // With that ordinal outside auto mode, the widget advances PageFactory by itself
                // and runs the turn animation, instead of just redrawing the current page.
                if (isNext == HttpReadStatus.PRE_NEXT_SECTION_LOADING.ordinal() && !mAutoModel) {
                    if (mPageFactory.nextPage() == BookStatus.LOAD_SUCCESS) {
                        abortScroll();
                        mPageFactory.drawPage(mNextCanvas);
                    }
                    startAutoFlip();
                    postInvalidate();
                } else {
                    if (status == 0) {
                        mOnReadStateChangeListener.onLoadResult(0);
                        return;
                    }
                    mPageFactory.drawPage(mCurCanvas);
                    postInvalidate();
                }
            } catch (Exception e) {
                mOnReadStateChangeListener.onLoadResult(0);
            }
        }
        // In auto mode the band restarts at the top and the scroll resumes, which also lifts the
        // pause set while the page was loading.
        if (mAutoModel) {
            mTime = getShadeHeight();
            setAutoStop(false);
        }
        postInvalidate();
    }

    /**
     * Steps PageFactory forward. On success the current bitmap is redrawn; if still loading, the
     * page is requested and mIsLoad marks the wait.
     */
    public void reloadCurrentPage() {
        BookStatus status;

        if (mPageFactory != null) {
            status = mPageFactory.nextPage();
            if (status == BookStatus.LOAD_SUCCESS) {
                if (mIsPrepared) {
                    mPageFactory.drawPage(mCurCanvas);
                    postInvalidate();
                    mIsLoad = false;
                }
            } else if (status == BookStatus.LOADING_NEXT_PAGE) {
                mPageFactory.requestNextPage();
                mIsLoad = true;
            }
        }

    }

    /**
     * 设置自动模式与非自动模式
     */
    public void setAuto(boolean model) {
        // Leaving auto mode while the band has revealed less than half of the next page (mTime
        // above half the height) steps PageFactory back, so the page mostly on screen stays
        // current. Either way the band restarts at the top.
        this.mAutoModel = model;
        setAutoStop(false);
        if (!mAutoModel) {
            if (mTime > getShadeHeight() / 2) {
                mPageFactory.cancelPage();
            }

            if (mIsPrepared) {
                mPageFactory.drawPage(mCurCanvas);
            }
        }
        mTime = getShadeHeight();
        postInvalidate();
    }

    public void setBattery(int level) {
        mPageFactory.setBattery(level);
        // Redraws only when PageFactory reports that the stored level changed.
        if (mIsPrepared) {
            if (mPageFactory.isBatteryChanged()) {
                mPageFactory.drawPage(mCurCanvas);
                postInvalidate();
            }
        }
    }

    @Keep
    public void setDegreesProgress(int expordDegrees) {
        this.mDegreesValue = expordDegrees;
        mPageFactory.setDegreesProgress(expordDegrees);
        if (mIsPrepared) {
            mPageFactory.drawPage(mCurCanvas);
            mPageFactory.drawPage(mNextCanvas);
            postInvalidate();
        }
    }

    /**
     * A forward turn always lifts a corner on the right edge: a left-half start is mirrored. A
     * backward turn always uses a bottom corner, and for starts off the center line that corner is
     * on the right.
     */
    public void setDirection(Direction direction) {
        this.mDirection = direction;
        switch (direction) {
            case NEXT:
                if (screenWidth / 2 > mStartX)
                    updateCornerDirection(screenWidth - mStartX, mStartY);
                break;
            case PRE:
                if (mStartX > screenWidth / 2)
                    updateCornerDirection(mStartX, screenHeight);
                else
                    updateCornerDirection(screenWidth - mStartX, screenHeight);
                break;
            default:
                break;
        }
    }

    public void setLeftModel(boolean isleftTextModel) {
        this.mLandSpace = isleftTextModel;
    }

    public void setShowLightning(boolean isShow) {
        mPageFactory.setShowLightning(isShow);
        if (mIsPrepared) {
            mPageFactory.drawPage(mCurCanvas);
            mPageFactory.drawPage(mNextCanvas);
            postInvalidate();
        }
    }

    /**
     * 设置自动模式模式下的翻页速度
     */
    public void setSpeed(int mSpeed) {
        this.mSpeed = mSpeed;
    }

    public void setTextSimpleStyle(boolean isSimpleState) {

        if (mPageFactory != null) {

            mPageFactory.setTextSimpleStyle(isSimpleState);
            if (mIsPrepared) {
                mPageFactory.drawPage(mCurCanvas);
                mPageFactory.drawPage(mNextCanvas);
            }
        }
        postInvalidate();
    }

    /**
     * 设置Theme
     *
     */
    public synchronized void setTheme(int theme) {
        resetDragState();
        Bitmap bitmap = ThemeManager.createBackgroundBitmap(theme);
        if (bitmap != null) {
            mPageFactory.setBgBitmap(bitmap);
            mPageFactory.setTheme(theme);
            if (mIsPrepared) {
                mPageFactory.drawPage(mCurCanvas);
                mPageFactory.drawPage(mNextCanvas);
                postInvalidate();
            }
        }
    }

    public void setTime(String time) {
        mPageFactory.setTime(time);
    }

    /**
     * 暂停自动模式时自动滚屏
     */
    public void stopAutoRead() {
        if (mAutoModel) {
            setAutoStop(true);
            if (mOnReadStateChangeListener != null) {
                mOnReadStateChangeListener.onAutoStopChanged(true);
            }
        }
    }

    public void updateChapter(GetTxtReadBean getTxtReadBean) {
        if (mPageFactory == null)
            return;
        mPageFactory.updateChapter(getTxtReadBean);
    }

    /**
     * 当前页重绘
     */
    public void refreshIfLoaded() {
        // Steps PageFactory back and redraws the current bitmap only on LOAD_SUCCESS.
        if (mPageFactory != null) {
            if (mPageFactory.prePage() == BookStatus.LOAD_SUCCESS) {
                if (mIsPrepared) {
                    mPageFactory.drawPage(mCurCanvas);
                    postInvalidate();
                }
            }
        }
    }

    public void appendChapter(GetTxtReadBean getTxtReadBean) {
        if (mPageFactory == null)
            return;
        mPageFactory.appendChapter(getTxtReadBean);
    }

    protected void resetDragState() {
        // Also puts the corner at the top left, since 0.1 falls in the left and top halves.
        mTouch.x = 0.1f;
        mTouch.y = 0.1f;
        mPageOffectX = 0.f;
        updateCornerDirection(0.1f, 0.1f);
    }

    protected void startRestoreScroll() {
        // Slides the touch point horizontally for 300ms: to the right edge when the press was in
        // the right half, otherwise to x 0.
        float scrollDistance = pressX > screenWidth / 2 ? screenWidth - mTouch.x : -mTouch.x;

        mScroller.startScroll((int) mTouch.x, (int) mTouch.y, (int) scrollDistance, 0, 300);
    }

    /**
     * 异步加载章节数据
     *
     */
    public synchronized void loadPagesAsync(final int size, final HashMap<Long, GetTxtReadBean> preNextChapterList) {
        // Pagination runs on a new thread and the page list is applied on the main thread. After
        // the list is emitted, the background thread goes on paginating each of the other chapters
        // in the map, so that work can overlap the main-thread update. The size is saved only once
        // the book is prepared.
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).showCircularProgress();
        }
        resetDragState();
        mPageFactory.setSize(size);
        Observable.create(new Observable.OnSubscribe<ArrayList<PageInfoBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<PageInfoBean>> subscriber) {
                ArrayList<PageInfoBean> pageList = mPageFactory.calculatePageList();
                subscriber.onNext(pageList);
                if (preNextChapterList != null && preNextChapterList.values().size() > 0) {
                    for (GetTxtReadBean getTxtReadBean : preNextChapterList.values()) {
                        mPageFactory.paginateChapter(getTxtReadBean);
                    }
                }

            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<PageInfoBean>>() {
                    @Override
                    public void call(ArrayList<PageInfoBean> pageList) {
                        mPageFactory.setPageList(pageList);

                        // 绘制当前页面
                        if (mIsPrepared) {
                            mPageFactory.drawPage(mCurCanvas);
                            mPageFactory.drawPage(mNextCanvas);
                            SettingManager.saveSize(size);
                            postInvalidate();
                        }
                        if (mContext instanceof BaseActivity) {
                            ((BaseActivity) mContext).dismissCircularProgress();
                        }
                    }
                })
        ;
    }

    private boolean isDraging = false;
    /**
     * Set during a drag when the finger turns back. startAutoFlip then returns the page, and
     * drawStatic keeps showing the current bitmap.
     */
    protected boolean mReverseScroll = false;
    private boolean isCornerDrag = false;
    /**
     * Previous y of an auto-mode drag; 0 means no move has been seen since the press.
     */
    int lastY = 0;
    /**
     * Press position from the last ACTION_DOWN, used for the center-tap test and by
     * startRestoreScroll to choose which edge to return to.
     */
    protected float pressX;
    protected float pressY;

}
