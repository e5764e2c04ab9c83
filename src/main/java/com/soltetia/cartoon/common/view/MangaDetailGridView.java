/*
 * A header-and-footer grid that calls a listener when the user drags downward while its first item
 * sits at the top, and then stops handling touches itself. On each move, dispatchTouchEvent
 * records the drag direction and runs checkAtTop, which the scroll listener installed by every
 * constructor also runs. Once onTop fires, canScroll becomes false and onTouchEvent refuses events
 * until setCanScroll(true) is called. canScroll starts false, so the grid ignores touches until it
 * is enabled.
 */
package com.soltetia.cartoon.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

public class MangaDetailGridView extends GridViewWithHeaderAndFooter {

	float totalDeltaX, totalDeltaY, lastX, lastY;
	private boolean canScroll = false;
	private boolean scrollingDown = false;
	private IOnTopListener topListener;

	public MangaDetailGridView(Context context) {
		super(context);

		initScrollListener();
	}

	public MangaDetailGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initScrollListener();
	}

	public MangaDetailGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		initScrollListener();
	}

	static void notifyIfAtTop(MangaDetailGridView listView) {
		listView.checkAtTop();
	}

	/**
	 * Fires only when item 0 is first visible with its top at or below the grid's top edge, the
	 * last move was downward, and a listener is set. An empty grid has no child, so the resulting
	 * exception is caught and nothing fires.
	 */
	private void checkAtTop() {
		try {
			final View firstChild = getChildAt(0);
			int firstVisiblePosition = getFirstVisiblePosition();
			int top = firstChild.getTop();
			if(firstVisiblePosition == 0 && top >= 0 && scrollingDown) {
				// 到顶部了并且向下滑动
				if(topListener != null) {
					topListener.onTop();
					canScroll = false;
				}
			}
		} catch (Exception e) {
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()){
		case MotionEvent.ACTION_DOWN:
			scrollingDown = false;
			totalDeltaY = 0;
			totalDeltaX = 0;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float x = ev.getX();
			float y = ev.getY();
			// A finger moving down the screen increases y, so lastY - y goes negative: going from
			// 300 to 320 gives -20 and marks a downward drag.
			if(lastY - y < 0) {
				scrollingDown = true;
			} else {
				scrollingDown = false;
			}

			checkAtTop();
			totalDeltaX += Math.abs(x - lastX);
			totalDeltaY += Math.abs(y - lastY);
			lastX = x;
			lastY = y;
			// Each move lets ancestors intercept again, which undoes any earlier disallow request
			// made during this gesture.
			this.getParent().requestDisallowInterceptTouchEvent(false);
			break;
		default:
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
	
	public boolean onTouchEvent(MotionEvent ev) {
		if(canScroll){
			return super.onTouchEvent(ev);
		}
		return false;
	}

	public void initScrollListener() {
		setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				MangaDetailGridView.notifyIfAtTop(MangaDetailGridView.this);

			}
		});
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public void setmIOnTopListener(IOnTopListener topListener) {
		this.topListener = topListener;
	}

	public interface IOnTopListener {
		void onTop();
	}
}
