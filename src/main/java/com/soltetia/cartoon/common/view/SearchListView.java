/*
 * Adds a pull-down header to a ListView that holds a search bar and a refresh area, driven by a
 * small state machine. While a finger drags, onTouchEvent moves between done, pull, release and
 * search and turns the drag distance into top padding on the header and the search layout. On
 * release, a deep enough pull enters the refreshing state, which starts the header's loading
 * animation and calls the refresh listener. markSynced returns the view to done. Gestures are
 * handled only after setonRefreshListener is called and only while the caller reports the first
 * item index as 0.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;

public class SearchListView extends ListView {
    private static final String TAG = "SearchListView";

    private static final int STATE_RELEASE = 1;
    private static final int STATE_OPEN = 2;
    private static final int STATE_PULL = 3;
    private static final int STATE_REFRESHING = 4;
    private static final int STATE_SEARCH = 5;
    private static final int STATE_DONE = 6;
    private static final int STATE_FINISHING = 7;

    private static final int DEFAULT_OFFSET = 5;

    /**
     * Y position of the finger when tracking began. It is meaningful only while recorded is true.
     */
    private int startY;
    private boolean recorded;

    private TextView timeText;
    private LinearLayout headerLayout;
    private RelativeLayout searchLayout;
    private View pullDownView;
    private TextView searchText;
    private OnRefreshListener refreshListener;

    private RotateAnimation flipUpAnimation;
    private RotateAnimation flipDownAnimation;
    private LayoutInflater inflater;

    /**
     * Natural height of the header, measured once in initHeader and used both as the hidden offset
     * and as the refresh threshold.
     */
    private int headerHeight;
    private int headerWidth;
    /**
     * Supplied by the caller through setFirstItemIndex. Gestures start tracking only when it is 0,
     * meaning the list is at its top.
     */
    private int firstItemIndex;
    private int state;

    private boolean refreshEnabled;

    private AnimationDrawable loadingAnimation;

    public SearchListView(Context context) {
        super(context);
        initHeader(context);
    }

    public SearchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    /**
     * Applies the padding for the current state. The pull and release states only log here,
     * because onTouchEvent sets their padding on each move.
     */
    private void applyState() {
        switch (state) {
            case STATE_RELEASE:
                Log.v(TAG, "当前状态，松开刷新");
                break;

            case STATE_PULL:
                Log.v(TAG, "当前状态，下拉刷新");
                break;

            case STATE_REFRESHING:
                // 加载动画显示出来

                headerLayout.setPadding(0, 10, 0, 0);
                searchLayout.setPadding(0, headerHeight, 0, 0);
                // The pull-down view's background must be an AnimationDrawable, or this cast
                // throws.
                loadingAnimation = (AnimationDrawable) pullDownView.getBackground();
                // Starting the animation inside a posted runnable lets it begin after the current
                // pass over the view.
                pullDownView.post(new Runnable() {

                    @Override
                    public void run() {
                        if (loadingAnimation != null)
                            loadingAnimation.start();
                    }
                });
                // 通知刷新
                notifyRefresh();
                Log.v(TAG, "当前状态,正在刷新...");
                break;

            case STATE_SEARCH:
                // With both paddings at 0, the header and search bar are fully shown without extra
                // space.
                headerLayout.setPadding(0, 0, 0, 0);
                searchLayout.setPadding(0, 0, 0, 0);
                Log.v(TAG, "当前状态,搜索状态...");
                break;
            case STATE_DONE:
                // A negative padding equal to the header's height hides it above the first list
                // row.
                headerLayout.setPadding(0, headerHeight * -1, 0, 0);
                searchLayout.setPadding(0, 0, 0, 0);
                Log.v(TAG, "当前状态，done");
                break;
            default:

                break;
        }
    }

    private void initHeader(Context context) {
        setCacheColorHint(context.getResources().getColor(android.R.color.transparent));
        inflater = LayoutInflater.from(context);

        headerLayout = (LinearLayout) inflater.inflate(R.layout.lv_pull_down_head, null);

        searchText = headerLayout.findViewById(R.id.tv_search);
        searchLayout = headerLayout.findViewById(R.id.rl_search);
        pullDownView = headerLayout.findViewById(R.id.v_pull_down);

        timeText = headerLayout.findViewById(R.id.tv_pull_down_time);

        // The header is measured by hand because it has not been laid out yet and its height is
        // needed right away.
        measureHeader(headerLayout);
        headerHeight = headerLayout.getMeasuredHeight();
        headerWidth = headerLayout.getMeasuredWidth();
        // Starts the header hidden, matching the done state set below.
        headerLayout.setPadding(0, -1 * headerHeight, 0, 0);

        headerLayout.invalidate();

        Log.v(TAG, "width:" + headerWidth + " height:" + headerHeight + "===========mSearchRl,width:" + searchLayout.getHeight());

        // Passing false adds the header as a row that cannot be selected.
        addHeaderView(headerLayout, null, false);

        flipUpAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(new LinearInterpolator());
        flipUpAnimation.setDuration(250);
        flipUpAnimation.setFillAfter(true);
        flipDownAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(new LinearInterpolator());
        flipDownAnimation.setDuration(200);
        flipDownAnimation.setFillAfter(true);

        state = STATE_DONE;

        // 默认不可以下拉刷新
        refreshEnabled = false;

    }

    private void measureHeader(View headerLayout) {
        ViewGroup.LayoutParams params = headerLayout.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With an unspecified parent and a match-parent width, the width is left unconstrained.
        // The height is exact only when the layout params give a positive size, so the measured
        // height is the header's natural content height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
        int lpHeight = params.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        headerLayout.measure(childWidthSpec, childHeightSpec);
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Called by the owner when its refresh finishes; it hides the header again and updates the
     * time label.
     */
    public void markSynced() {
        state = STATE_DONE;
        timeText.setText("11分钟前同步");
        applyState();
    }

    public int getFirstItemIndex() {
        return firstItemIndex;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshEnabled) {
            int nowY;
            int offset;
            // Every branch falls through to super.onTouchEvent, so the list still scrolls normally
            // while the header is tracked.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // The start point is recorded once per gesture and only when the list is at
                    // its top. ACTION_UP or ACTION_CANCEL clears it.
                    if (firstItemIndex == 0 && !recorded) {
                        recorded = true;
                        startY = (int) ev.getY();
                        Log.v(TAG, "在down时候记录当前位置");
                    }
                    break;
                }

                case MotionEvent.ACTION_UP: {
                    // Releasing a finger has no effect while refreshing, finishing or already
                    // done.
                    if ((state != STATE_REFRESHING) && state != STATE_FINISHING && state != STATE_DONE) {
                        if (state == STATE_PULL) {
                            // The search layout's padding reaches headerHeight only on a long
                            // pull; see the example in the move branch.
                            if (searchLayout.getPaddingTop() >= headerHeight) {
                                state = STATE_REFRESHING;
                                applyState();
                                Log.v(TAG, "由下拉刷新状态，到刷新状态");
                            } else {
                                state = STATE_DONE;
                                applyState();
                                Log.v(TAG, "由下拉刷新状态，到done状态");
                            }
                        } else if (state == STATE_RELEASE) {
                            if (searchLayout.getPaddingTop() >= headerHeight) {
                                state = STATE_REFRESHING;
                                applyState();
                                Log.v(TAG, "由松开搜索状态，到刷新状态");
                            } else {
                                // A short pull from release leaves the header open in the search
                                // state instead of hiding it.
                                state = STATE_SEARCH;
                                applyState();
                                Log.v(TAG, "由松开搜索状态，到搜索状态");
                            }
                        } else if (state == STATE_SEARCH) {
                            if (searchLayout.getPaddingTop() >= headerHeight) {
                                state = STATE_REFRESHING;
                                applyState();
                                Log.v(TAG, "由下拉刷新状态，到刷新状态");
                            } else if (searchLayout.getPaddingTop() > 0) {
                                state = STATE_SEARCH;
                                applyState();
                            } else {
                                state = STATE_DONE;
                                applyState();
                            }
                        }
                    }
                    recorded = false;
                    break;
                }

                case MotionEvent.ACTION_CANCEL: {
                    // A cancelled pull falls back to a resting state instead of staying half-pulled.
                    if (state == STATE_PULL || state == STATE_RELEASE) {
                        state = STATE_DONE;
                    }
                    if (state != STATE_REFRESHING && state != STATE_FINISHING) {
                        applyState();
                    }
                    recorded = false;
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    nowY = (int) ev.getY();
                    // Halving the finger travel damps the pull. A 300 px drag gives an offset of
                    // 150.
                    offset = (nowY - startY) / 2;
                    // Starts tracking here when the down event arrived before the list reached its
                    // top.
                    if (!recorded && firstItemIndex == 0) {
                        Log.v(TAG, "在move时候记录下位置");
                        recorded = true;
                        startY = nowY;
                    }
                    // 正在刷新或未记录起点时不处理
                    if ((state == STATE_REFRESHING) || !recorded || state == STATE_FINISHING) {
                        break;
                    }
                    if (state == STATE_SEARCH) {
                        setSelection(0);
                    }
                    // The following blocks are separate ifs, so one move event can pass through
                    // several states, for example from release to pull to release.
                    if (state == STATE_RELEASE) {
                        setSelection(0);

                        // 由松开刷新状态转变到下拉刷新状态
                        if (offset < headerHeight && (nowY - startY) > 0) {
                            state = STATE_PULL;
                            applyState();
                            Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
                        }
                        // 一下子推到顶了
                        else if ((nowY - startY) <= 0) {
                            state = STATE_DONE;
                            applyState();
                            Log.v(TAG, "由松开刷新状态转变到done状态");
                        }
                    }
                    if (state == STATE_PULL) {
                        setSelection(0);

                        // 下拉到可以进入RELEASE状态
                        if (offset >= headerHeight / 5) {
                            state = STATE_RELEASE;
                            applyState();
                            Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
                        }
                        // 上推到顶了
                        else if ((nowY - startY) <= 0) {
                            state = STATE_DONE;
                            applyState();
                            Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
                        }
                    }

                    // done状态下
                    if (state == STATE_DONE) {
                        // Any downward movement from rest starts a pull.
                        if ((nowY - startY) > 0) {
                            state = STATE_PULL;
                            applyState();
                        }
                    }

                    if (state == STATE_SEARCH) {

                        // The header's top padding is capped at 50 once it has reached that value.
                        // Further offset then goes into the search layout's padding. The check
                        // uses the padding left by the previous event.
                        if (headerLayout.getPaddingTop() >= 50) {
                            headerLayout.setPadding(0, 50, 0, 0);
                            int subOffset = offset - 50;
                            if (subOffset >= 0) {
                                searchLayout.setPadding(0, subOffset, 0, 0);
                            } else {
                                searchLayout.setPadding(0, 0, 0, 0);
                                headerLayout.setPadding(0, offset, 0, 0);
                            }
                        } else {
                            headerLayout.setPadding(0, offset, 0, 0);
                        }
                    }


                    if (state == STATE_PULL || state == STATE_RELEASE) {
                        // 修改它的padding值，即可调整header的显示位置
                        offset = offset - headerHeight;
                        if (headerLayout.getPaddingTop() >= 50) {
                            headerLayout.setPadding(0, 50, 0, 0);
                            int subOffset = offset - 50;
                            if (subOffset >= 0) {
                                searchLayout.setPadding(0, subOffset, 0, 0);
                            } else {
                                searchLayout.setPadding(0, 0, 0, 0);
                                headerLayout.setPadding(0, offset, 0, 0);
                            }
                        } else {
                            headerLayout.setPadding(0, offset, 0, 0);
                        }
                    }

                    break;
                }

            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * This overload is chosen only when the argument's static type is BaseAdapter. A call with a
     * plain ListAdapter goes straight to ListView and skips the label update.
     */
    public void setAdapter(BaseAdapter adapter) {
        timeText.setText("11分钟前同步");
        super.setAdapter(adapter);
    }

    public void setFirstItemIndex(int firstItemIndex) {
        this.firstItemIndex = firstItemIndex;
    }


    /**
     * This is the only place that enables pull handling, and nothing here turns it off again. A
     * null listener still enables it, and notifyRefresh then does nothing.
     */
    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }


    public interface OnRefreshListener {
        void onRefresh();
    }
}
