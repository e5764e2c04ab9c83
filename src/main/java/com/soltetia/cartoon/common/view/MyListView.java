/*
 * A ListView that calls a listener once a downward drag keeps meeting the list's top, and then
 * stops scrolling itself. On each move, dispatchTouchEvent tracks the drag direction and distance
 * and runs checkAtTop. The scroll listener also runs checkAtTop, but only once initScrollListener
 * has been called. setStop turns off interception entirely, and setCanScroll(true) restores
 * scrolling after onTop.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.soltetia.cartoon.common.utils.Logger;

public class MyListView extends ListView {

	private boolean scrollingDown = false,
	// 是否滑动距离较远
			scrolledFar = false,
	// 是否在顶部
			topTriggered = false,
	// 是否停止滑动
			stopped = false;
	private boolean canScroll = true;
	float totalDeltaX, totalDeltaY, lastX, lastY;
	private IOnTopListener topListener;
	private int topCount = 0;

	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	static void triggerCheckAtTop(MyListView listView) {
		listView.checkAtTop();
	}

	private void checkAtTop() {
		try {
			final View firstChild = getChildAt(0);
			int firstVisiblePosition = getFirstVisiblePosition();
			int top = firstChild.getTop();
			if (firstVisiblePosition == 0 && top >= 0 && scrollingDown) {
				// 到顶部了并且向下滑动
				if (topListener != null) {
					// Two at-top checks in a row are needed before onTop fires. For example, a
					// first downward move at the top sets topCount to 1; the next move or scroll
					// callback there raises it to 2, fires onTop and resets it to 0. Any check
					// away from the top also resets it.
					topCount++;
					if (topCount >= 2) {

						try {
							topCount = 0;
							topListener.onTop();
							canScroll = false;
							topTriggered = true;
						} catch (Exception e) {
						}
					}
				}
			} else {
				topCount = 0;
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 上下拉监听
	 */
	public void initScrollListener() {
		setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				Logger.warn("onScroll=======================");
				triggerCheckAtTop(MyListView.this);

			}

		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				scrollingDown = false;
				totalDeltaY = 0;
				totalDeltaX = 0;
				lastX = ev.getX();
				lastY = ev.getY();
				scrolledFar = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float x = ev.getX();
				float y = ev.getY();
				if (lastY - y < 0) {
					scrollingDown = true;
				} else {
					scrollingDown = false;
				}

				checkAtTop();

				totalDeltaX += Math.abs(x - lastX);
				totalDeltaY += Math.abs(y - lastY);
				lastX = x;
				lastY = y;

				// A drag counts as far once its total travel since the down event passes 20 pixels
				// sideways or 5 pixels vertically.
				if (totalDeltaX > 20 || totalDeltaY > 5) {
					scrolledFar = true;
				}
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * topTriggered only affects the first intercept check after onTop. A downward drag is then
	 * taken from the children, a far drag gets the ListView's own decision, and a short drag is
	 * left to the children.
	 */
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (stopped) {
			return false;
		} else {
			if (topTriggered) {
				topTriggered = false;
				if (scrollingDown) {
					return true;
				} else if (scrolledFar) {
					return super.onInterceptTouchEvent(ev);
				} else {
					return false;
				}
			} else {
				return super.onInterceptTouchEvent(ev);
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (canScroll) {
			return super.onTouchEvent(ev);
		}
		return false;
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public void setStop(boolean stop) {
		this.stopped = stop;
	}

	public void setmIOnTopListener(IOnTopListener topListener) {
		this.topListener = topListener;
	}

	public interface IOnTopListener {
		void onTop();
	}

}
