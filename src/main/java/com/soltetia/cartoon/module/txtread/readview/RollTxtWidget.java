/*
 * Shows a text chapter as a vertically scrolling ListView in which each row is one page bitmap
 * painted by PageFactory, with a title strip above the list and a status strip drawn into a
 * separate bitmap. initReadPage must run first, because it opens the first section and sets
 * pageReady. Until then, onSectionLoaded, seekToPosition and loadPagesWithCache change nothing in
 * the list. MyOnScrollListener keeps currentPage in step with the scroll, moves PageFactory
 * forward or back with it, and at rest asks the listener to load the previous or next section when
 * the list edge is reached. dispatchTouchEvent turns taps into page turns or menu actions, and in
 * auto mode AutoHandler re-posts scrollStep messages to drive continuous scrolling, with drawing
 * moved onto the shared single-thread DRAW_SCHEDULER.
 */
package com.soltetia.cartoon.module.txtread.readview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.adapter.AdapterBase;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.BaseCustomRlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.InterceptImageView;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.manager.ThemeManager;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Roll模式小说阅读页面
 */
public class RollTxtWidget extends BaseCustomRlView {
    /**
     * Title strip bitmap, sized to the screen width by the space_45 dimension and shown through
     * titleImage; it is recycled and nulled in onDetachedFromWindow.
     */
    protected Bitmap mTitleBitmap;
    protected Canvas mTitleCanvas;
    /**
     * PageFactory.drawBottomBar paints into mBottomCanvas, which wraps this bitmap, and
     * bottomImage displays the same bitmap, so a status refresh only needs a redraw of the image
     * view.
     */
    protected Bitmap mBottomBitmap;
    protected Canvas mBottomCanvas;

    /**
     * 视图高度
     */
    private int viewHeight = 0;

    private TextView titleText;
    private ProgressBar progressBar;
    /**
     * Only the three-argument constructor creates it; the inflation constructors leave it null,
     * which is why many methods check it before use.
     */
    private PageFactory pageFactory = null;//页面工厂
    private ListView listView;
    private MyAdapter adapter;
    /**
     * Owns currentPage, the adapter index of the page treated as being read; scrolling, tapping
     * and seeking all read or write it through this listener.
     */
    private MyOnScrollListener scrollListener;
    private RelativeLayout rootLayout;
    private ImageView titleImage;
    private ImageView bottomImage;

    /**
     * Becomes true only after initReadPage has opened a section without failure, and it is never
     * reset in this class, so initReadPage opens a section at most once per widget.
     */
    public boolean pageReady = false;
    /**
     * 内容位图高度
     */
    private int bitmapHeight = 0;
    /**
     * autoScroll selects auto-reading mode and autoPaused records a tap-toggled pause within it;
     * setAuto clears the pause whenever the mode changes.
     */
    private boolean autoScroll = false;
    private boolean autoPaused = false;
    /**
     * Gates left and right tap paging in dispatchTouchEvent; taps in those zones still hide the
     * menu while it is false.
     */
    private boolean viewVisible = false;
    /**
     * Read on every auto step, so a change through setSpeed applies from the next scrollStep on.
     */
    private int scrollSpeed = 1;

    /**
     * downTime, downX and downY are taken at ACTION_DOWN and compared at ACTION_UP to tell a tap
     * from a drag; lastY is updated on every move to derive scrollDirection.
     */
    private long downTime = 0;
    private int downX;
    private int downY;
    private int lastY;
    /**
     * Reset to -1 on each ACTION_DOWN. SCROLL_UP is recorded when the finger moves down the screen
     * toward earlier text, and SCROLL_DOWN when it moves up.
     */
    private int scrollDirection = -1;
    private static final int SCROLL_UP = 0;
    private static final int SCROLL_DOWN = 1;
    private OnReadStateChangeListener readStateListener;

    /**
     * Message 0 on this handler drives one auto-scroll step; removing message 0 stops the loop.
     */
    private AutoHandler autoHandler;

    /**
     * Static, so all widgets share one worker thread, and auto-mode page and status bar draws run
     * strictly one after another in submission order.
     */
    private static final Scheduler DRAW_SCHEDULER = Schedulers.from(Executors.newSingleThreadExecutor());

    @Override
    protected void initViews(Context context) {

    }

    /**
     * The inflation constructors skip initViewsForHeight, so the view fields, pageFactory,
     * autoHandler and scrollListener stay null on this path.
     */
    public RollTxtWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RollTxtWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_roll_txt_widget_layout;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {

    }

    @Override
    public BaseDescriptor getDescriptor() {
        return null;
    }

    @Override
    public boolean shouldRefresh() {
        return false;
    }

    /**
     * Both PageFactory and this widget keep the same listener, so load failures and section
     * requests can come from either.
     */
    public RollTxtWidget(Context context, OnReadStateChangeListener listener, int viewHeight) {
        super(context);
        pageFactory = new PageFactory(getContext(), viewHeight);
        pageFactory.setOnReadStateChangeListener(listener);
        this.readStateListener = listener;
        autoHandler = new AutoHandler(this);
        scrollSpeed = SettingManager.getAutoSpeed();
        // viewHeight must be set before initViewsForHeight, which sizes the bottom bitmap from it.
        this.viewHeight = viewHeight;
        initViewsForHeight(context);
    }

    /**
     * Looks up the child views, pads the title container by the status bar height so the title
     * sits below it, allocates the two strip bitmaps, and wires the adapter and scroll listener
     * onto the list.
     */
    private void initViewsForHeight(Context c) {
        titleImage = findViewById(R.id.iv_title);
        LinearLayout mTopView = findViewById(R.id.ll_title);
        int topViewHeight = ScreenUtils.getStatusBarHeight(c);
        mTopView.setPadding(0,topViewHeight,0,0);
        titleText = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.pb_progressbar);
        rootLayout = findViewById(R.id.rl_root);
        listView = findViewById(R.id.listview);
        bottomImage = findViewById(R.id.iv_bottom);
        // ARGB_4444 uses two bytes per pixel, half the memory of ARGB_8888, for these full-width
        // strips.
        mTitleBitmap = Bitmap.createBitmap((int) ManhuarenApplication.getWidth(), (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_45), Bitmap.Config.ARGB_4444);
        mTitleCanvas = new Canvas(mTitleBitmap);
        titleImage.setImageBitmap(mTitleBitmap);
        mBottomBitmap = Bitmap.createBitmap((int) ManhuarenApplication.getWidth(), viewHeight, Bitmap.Config.ARGB_4444);
        bitmapHeight = viewHeight;
        mBottomCanvas = new Canvas(mBottomBitmap);
        bottomImage.setImageBitmap(mBottomBitmap);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) listView.getLayoutParams();
        // When bottom info is shown, the list leaves a space_45 gap at its bottom; otherwise it
        // reaches the bottom edge.
        if (!TxtReadConfigUtil.isShowBottomInfo()) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins(0, 0, 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_45));
        }
        listView.setLayoutParams(lp);
        adapter = new MyAdapter();
        listView.setAdapter(adapter);
        // Added as a footer despite its name. ListView's own count includes this extra row, so
        // isAtBottom tests the footer, while getAdp().getCount() counts only pages.
        View headerView = LayoutInflater.from(c).inflate(R.layout.view_foot_1dp, null);
        listView.addFooterView(headerView);
        scrollListener = new MyOnScrollListener();
        listView.setOnScrollListener(scrollListener);
    }

    /**
     * HTTP响应完成
     */
    public synchronized void onSectionLoaded(GetTxtReadBean result, int state) {
        if (result == null) {
            return;
        }
        if (pageReady) {
            try {

                if (pageFactory.loadSection(result, state) == 0) {
                    readStateListener.onLoadFailed(0);
                    return;
                }
                // state carries an HttpReadStatus ordinal. A previous section puts pages ahead of
                // the ones on screen, so the list is re-selected at PageFactory's current index to
                // keep the same page visible; a next section only appends, so a plain refresh is
                // enough.
                if (state == HttpReadStatus.PRE_SECTION_LOADING.ordinal()) {
                    if (scrollListener != null) {
                        scrollListener.setCurrentPage(pageFactory.getCurrentIndex());
                    }

                    getAdp().notifyDataSetChanged();
                    listView.setSelection(pageFactory.getCurrentIndex());
                } else if (state == HttpReadStatus.NEXT_SECTION_LOADING.ordinal() || state == HttpReadStatus.PRE_NEXT_SECTION_LOADING.ordinal()) {
                    getAdp().notifyDataSetChanged();
                }
            } catch (Exception e) {
                readStateListener.onLoadFailed(0);
            }
        }
    }


    /**
     * 向后滚动一屏
     */
    public void scrollNextPage() {
        if (scrollListener != null) {
            PageInfoBean nextPageInfoBean = getAdp().getItem(scrollListener.getCurrentPage());
            if (nextPageInfoBean != null && listView != null && listView.getChildAt(0) != null) {
                int firstVisibleItemTop = Math.abs(listView.getChildAt(0).getTop());
                if ((scrollListener.getCurrentPage() == getAdp().getCount() - 1) && firstVisibleItemTop == 0) {
                    if (readStateListener != null) {
                        readStateListener.onLoadNextSection(nextPageInfoBean.getNextId());
                    }
                } else if ((scrollListener.getCurrentPage() == getAdp().getCount() - 1) && firstVisibleItemTop != 0) {
                    listView.smoothScrollBy(firstVisibleItemTop - 0, 300);
                } else if (scrollListener.getCurrentPage() < getAdp().getCount() - 1) {
                    if (scrollListener.getCurrentPage() == listView.getFirstVisiblePosition()) {
                        listView.smoothScrollBy(nextPageInfoBean.getTxtNeedHeight() - firstVisibleItemTop, 300);
                    } else if (scrollListener.getCurrentPage() > listView.getFirstVisiblePosition()) {
                        if (getAdp().getItem(scrollListener.getCurrentPage() + 1) != null) {
                            listView.smoothScrollBy((nextPageInfoBean.getTxtNeedHeight() + getAdp().getItem(scrollListener.getCurrentPage() + 1).getTxtNeedHeight()) - firstVisibleItemTop, 300);
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新头部文字
     */
    public void updateTitle(final String text) {
        if (!autoScroll) {
            titleText.setText(StringUtils.toStringOrEmpty(text));
        } else {
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    titleText.setText(StringUtils.toStringOrEmpty(text));
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }


    /**
     * 处理自动滚动事件
     */
    private void scrollStep() {
        if (listView == null) {
            return;
        }
        if (scrollSpeed <= 5) {
            listView.smoothScrollBy(1, 0);
            autoHandler.sendEmptyMessageDelayed(0, 50 / scrollSpeed);
        } else {
            listView.smoothScrollBy(scrollSpeed - 5, 0);
            autoHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    /**
     * 暂停自动
     */
    public void pauseAuto() {
        if (autoScroll) {
            autoPaused = true;
            if (autoHandler != null) {
                autoHandler.removeMessages(0);
            }
            if (readStateListener != null) {
                readStateListener.onAutoPauseChanged(true);
            }
        }

    }

    /**
     * 是否自动阅读
     */
    public boolean isAutoScroll() {
        return autoScroll;
    }

    /**
     * Watches every touch before the children see it and always passes it on to super, so the list
     * still scrolls by finger. On ACTION_DOWN the auto loop is halted while the finger is down.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                lastY = (int) ev.getY();
                if (autoScroll) {
                    if (autoHandler != null) {
                        autoHandler.removeMessages(0);
                    }
                }
                scrollDirection = -1;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                long upTime = System.currentTimeMillis();
                int upX = (int) ev.getX();
                int upY = (int) ev.getY();
                // A tap is movement under 10 pixels on both axes, released within 1000 ms. In auto
                // mode a tap toggles the pause. Otherwise the screen width is split into thirds:
                // with a width of 1080, x from 1 to 359 pages back, 360 to 719 is a center click,
                // and 720 to 1080 pages forward. x = 0 matches no zone.
                if (Math.abs(upX - downX) < 10 && Math.abs(upY - downY) < 10) {
                    if (upTime - downTime < 1000) {
                        if (autoScroll) {
                            autoPaused = !autoPaused;
                            if (!autoPaused) {
                                if (autoHandler != null) {
                                    autoHandler.sendEmptyMessage(0);
                                }
                                if (readStateListener != null) {
                                    readStateListener.onAutoPauseChanged(false);
                                }
                            } else {
                                if (autoHandler != null) {
                                    autoHandler.removeMessages(0);
                                }
                                if (readStateListener != null) {
                                    readStateListener.onAutoPauseChanged(true);
                                }
                            }
                        } else {

                            int screenWidth = ManhuarenApplication.getWidth();
                            if (upX > 0 && upX < screenWidth / 3) {
                                if (viewVisible) {
                                    scrollPrevPage();
                                }
                                if (readStateListener != null) {
                                    readStateListener.onHideMenu();
                                }
                            } else if (upX >= screenWidth / 3 && upX < screenWidth * 2 / 3) {
                                if (readStateListener != null) {
                                    readStateListener.onCenterClick();
                                }
                            } else if (upX >= screenWidth * 2 / 3 && upX <= screenWidth) {
                                if (viewVisible) {
                                    scrollNextPage();
                                }
                                if (readStateListener != null) {
                                    readStateListener.onHideMenu();
                                }
                            }
                        }
                    } else {
                        // A long press or a drag in auto mode restarts the loop halted at
                        // ACTION_DOWN, unless the user had paused it.
                        if (autoScroll) {
                            if (!autoPaused) {
                                if (autoHandler != null) {
                                    autoHandler.sendEmptyMessage(0);
                                }
                            }
                        }
                    }
                } else {
                    if (autoScroll) {
                        if (!autoPaused) {
                            if (autoHandler != null) {
                                autoHandler.sendEmptyMessage(0);
                            }
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int currentY = (int) ev.getY();
                if (readStateListener != null) {
                    // Any vertical travel over 20 pixels from the down point hides the menu, and
                    // the direction is taken from the change since the previous move, not since
                    // the down point.
                    if (Math.abs(currentY - downY) > 20) {
                        readStateListener.onHideMenu();
                    }
                }
                if (currentY > lastY) {
                    scrollDirection = SCROLL_UP;
                } else if (currentY < lastY) {
                    scrollDirection = SCROLL_DOWN;
                }
                lastY = (int) ev.getY();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public String getDrawTitleString() {
        return StringUtils.toStringOrEmpty(titleText.getText());
    }

    /**
     * 更新页数
     */
    private int updateCurrentPage() {
        if (listView == null || listView.getChildCount() < 1) {
            return 0;
        }
        if (listView.getChildAt(0) == null) {
            return 0;
        }
        if (getAdp().getItem(listView.getFirstVisiblePosition()) == null) {
            return 0;
        }
        if (Math.abs(listView.getChildAt(0).getTop()) > getAdp().getItem(listView.getFirstVisiblePosition()).getTxtNeedHeight() / 2) {
            int pos = listView.getFirstVisiblePosition() + 1;
            if (pageFactory != null) {
                pageFactory.setCurrentPage(pos);
                refreshBottomView();
                // pos can reach the footer index, one past the last page, so the title is only
                // read from a real page.
                if (pos >= 0 && pos < getAdp().getCount()) {
                    PageInfoBean bean = getAdp().getItem(pos);
                    updateTitle(bean.getTitle());
                }
            }
            return pos;
        } else {
            int pos = listView.getFirstVisiblePosition();
            if (pageFactory != null) {
                pageFactory.setCurrentPage(pos);
                refreshBottomView();
                if (pos >= 0 && pos < getAdp().getCount()) {
                    PageInfoBean bean = getAdp().getItem(pos);
                    updateTitle(bean.getTitle());
                }
            }
            return pos;
        }
    }

    /**
     * 更新状态栏
     */
    private void refreshBottomView() {
        // In auto mode the bar is drawn on a background drawing thread, which is why postInvalidate
        // is used instead of invalidate.
        if (!autoScroll) {
            if (pageFactory != null) {
                pageFactory.drawBottomBar(mBottomCanvas);
            }
            if (bottomImage != null) {
                bottomImage.postInvalidate();
            }
        } else {
            // Auto mode draws the bar on DRAW_SCHEDULER, which serializes it with auto-mode page
            // draws; nothing is emitted, so the empty main-thread subscriber never receives a
            // value.
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    if (pageFactory != null) {
                        pageFactory.drawBottomBar(mBottomCanvas);
                    }
                    if (bottomImage != null) {
                        bottomImage.postInvalidate();
                    }
                }
            }).subscribeOn(DRAW_SCHEDULER)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                        }
                    });
        }
    }

    /**
     * Lazily creates the adapter so callers reached before initViewsForHeight still get a usable
     * instance.
     */
    private MyAdapter getAdp() {
        if (adapter == null) {
            adapter = new MyAdapter();
        }
        return adapter;
    }

    /**
     * Holds one PageInfoBean per row and renders each page into a bitmap owned by the row's image
     * view.
     */
    class MyAdapter extends AdapterBase<PageInfoBean> {
        /**
         * One Canvas re-pointed at each row bitmap during manual-mode binds, which all run on the
         * main thread, so no Canvas is allocated per bind.
         */
        Canvas canvas = new Canvas();

        public MyAdapter() {
            super();
            // Falls back to the screen height minus space_90 only when no view height was
            // supplied, because initViewsForHeight sets bitmapHeight before creating the adapter.
            if (bitmapHeight == 0) {
                bitmapHeight = ManhuarenApplication.getHeight() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_90);
            }
        }

        /**
         * contentImage shows the page bitmap; getItemView always hides secondaryImage.
         */
        private class ViewHolder {
            private InterceptImageView contentImage;
            private ImageView secondaryImage;

            public ViewHolder(View mView) {
                contentImage = mView.findViewById(R.id.tv_content);
                secondaryImage = mView.findViewById(R.id.tv_content2);
            }
        }

        /**
         * Sizes the image view to the page's needed width and height, while its bitmap stays
         * screen width by bitmapHeight, then repaints the page's lines into it on every bind.
         */
        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_roll_txt_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final PageInfoBean model = getItem(position);
            ViewGroup.LayoutParams params = holder.contentImage.getLayoutParams();
            ((RelativeLayout.LayoutParams) params).width = model.getTxtNeedWidth();
            ((RelativeLayout.LayoutParams) params).height = model.getTxtNeedHeight();
            holder.contentImage.setLayoutParams(params);
            holder.contentImage.setRectSize(model.getTxtNeedWidth(), model.getTxtNeedHeight());
            holder.secondaryImage.setVisibility(View.GONE);
            holder.contentImage.setVisibility(View.VISIBLE);
            // A recycled row keeps the bitmap it already shows, so a bitmap is allocated only the
            // first time each row view is created.
            Bitmap bitmap = holder.contentImage.getImageBitmap();
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap((int) ManhuarenApplication.getWidth(), bitmapHeight, Bitmap.Config.ARGB_4444);
            }
            holder.contentImage.setImageBitmap(bitmap);
            // In manual mode one shared Canvas is retargeted onto each row bitmap. In auto mode
            // each row gets its own Canvas, because drawing happens on a background drawing thread.
            if (!autoScroll) {
                canvas.setBitmap(bitmap);
                pageFactory.drawPage(canvas, model.getLines());
            } else {
                final Canvas c = new Canvas(bitmap);
                final InterceptImageView contentImage = holder.contentImage;
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        pageFactory.drawPage(c, model.getLines());
                        contentImage.postInvalidate();
                    }
                })
                        .subscribeOn(DRAW_SCHEDULER)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                            }
                        });
            }
            // Every bound row also refreshes the title from the current page, and the bottom bar.
            int current = scrollListener != null ? scrollListener.getCurrentPage() : position;
            if (current >= 0 && current < getCount()) {
                updateTitle(getItem(current).getTitle());
            }
            refreshBottomView();
            return convertView;
        }
    }

    /**
     * 后退一屏
     */
    public void scrollPrevPage() {
        if (scrollListener != null) {
            PageInfoBean bean = getAdp().getItem(scrollListener.getCurrentPage());
            if (bean != null && listView != null && listView.getChildAt(0) != null) {
                int firstVisibleItemTop = Math.abs(listView.getChildAt(0).getTop());
                if (scrollListener.getCurrentPage() == 0 && firstVisibleItemTop == 0) {
                    if (readStateListener != null) {
                        readStateListener.onLoadPreSection(bean.getPreviousId());
                    }
                } else if (scrollListener.getCurrentPage() == 0 && firstVisibleItemTop != 0) {
                    listView.smoothScrollBy(0 - firstVisibleItemTop, 300);
                } else if (scrollListener.getCurrentPage() > 0) {
                    if (scrollListener.getCurrentPage() == listView.getFirstVisiblePosition()) {
                        listView.smoothScrollBy(0 - (bean.getTxtNeedHeight() + firstVisibleItemTop), 300);
                    } else if (scrollListener.getCurrentPage() > listView.getFirstVisiblePosition()) {
                        listView.smoothScrollBy(0 - firstVisibleItemTop, 300);
                    }
                }
            }
        }


    }

    /**
     * 添加章节到上方
     *
     * @param model 要添加的章节
     */
    public void addSectionBefore(GetTxtReadBean model) {
        if (pageFactory == null) {
            return;
        }
        pageFactory.addSectionBefore(model);
    }

    /**
     * 添加章节到下方
     *
     * @param model 要添加的章节
     */
    public void addSectionAfter(GetTxtReadBean model) {
        if (pageFactory == null) {
            return;
        }
        pageFactory.addSectionAfter(model);

    }

    /**
     * 同步当前章节
     */
    public void syncToCurrentChapter() {
        if (pageFactory == null || pageFactory.getCurrentPageInfo() == null) {
            return;
        }
        getAdp().notifyDataSetChanged();
        seekToPosition(pageFactory.getCurrentPageInfo().getPosition(), pageFactory.getCurrentPageInfo().getBookSectionId());
    }

    /**
     * 滚动到指定页位置
     */
    public void seekToPosition(int pos, long bookSectionId) {
        if (pos < 0) {
            return;
        }
        if (pageReady) {
            pageFactory.setPosition(pos, bookSectionId);
            int nowPos = 0;
            for (int i = 0; i < getAdp().getItems().size(); i++) {
                PageInfoBean bean = getAdp().getItems().get(i);
                if (bookSectionId == bean.getBookSectionId() && pos == bean.getPosition()) {
                    nowPos = i;
                    break;
                }
            }
            if (scrollListener != null) {
                scrollListener.setCurrentPage(nowPos);
            }
            listView.setSelection(nowPos);
        }
        refreshBottomView();
    }

    /**
     * 重置标题与内容的字体颜色
     *
     * @param c 字体颜色
     */
    public synchronized void applyTextColor(int theme, int c) {
        final int size = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_14);
        if (c == (int) 0xffe0e0e0) {
            Drawable drawable = getResources().getDrawable(R.drawable.d_read_white_progress);
            drawable.setBounds(0, 0, size, size);
            progressBar.setIndeterminateDrawable(drawable);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.d_read_black_progress);
            drawable.setBounds(0, 0, size, size);
            progressBar.setIndeterminateDrawable(drawable);
        }
        titleText.setTextColor(c);
        pageFactory.setTextColor(theme, c);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置主题
     */
    public synchronized void setTheme(int theme) {
        ThemeManager.applyBackground(theme, rootLayout);
        if (pageFactory != null) {
            pageFactory.setTheme(theme);
        }

    }

    /**
     * 是否显示闪电标志
     */
    public void setShowLightning(boolean show) {
        pageFactory.setShowLightning(show);
        refreshBottomView();
    }

    /**
     * 滚动速度
     */
    public void setSpeed(int speed) {
        scrollSpeed = speed;
    }

    /**
     * @param style 内容，标题字体仿真样式
     */
    public void setTextSimpleStyle(boolean style) {
        if (pageFactory != null) {
            pageFactory.setTextSimpleStyle(style);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置阅读页面时间
     */
    public void setTime(String time) {
        pageFactory.setTime(time);
    }

    /**
     * 设置当前页是否可见，用来控制可不可以点击屏幕左右区域翻页
     */
    public void setViewVisible(boolean viewVisible) {
        this.viewVisible = viewVisible;
    }

    /**
     * 设置电池电量
     */
    public void setBattery(int battery) {
        pageFactory.setBattery(battery);
        refreshBottomView();
    }


    /**
     * 切换自动阅读状态
     *
     * @param auto switch auto
     */
    public void setAuto(boolean auto) {
        this.autoScroll = auto;
        autoPaused = false;
        if (auto) {
            autoHandler.removeMessages(0);
            autoHandler.sendEmptyMessage(0);
        } else {
            autoHandler.removeMessages(0);
        }
    }

    /**
     * 显示进度条
     */
    public synchronized void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏进度条
     */
    public synchronized void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * 加载章节
     */
    public synchronized void initReadPage(int theme, GetTxtReadBean readBean) {
        if (readBean == null || pageFactory == null) {
            return;
        }
        if (!pageReady) {/*若为同一页面则避免重复设置*/
            try {
                ThemeManager.applyBackground(theme, rootLayout);
                if (pageFactory.openSection(readBean) == 0) {
                    readStateListener.onLoadFailed(0);
                    return;
                }
                ArrayList<PageInfoBean> pageList = pageFactory.getPageList();
                adapter.replaceItems(pageList);
                PageInfoBean pageInfoBean = pageFactory.getCurrentPageInfo();
                if (pageInfoBean != null) {
                    listView.setSelection(pageInfoBean.getPosition());
                    if (scrollListener != null) {
                        scrollListener.setCurrentPage(pageInfoBean.getPosition());
                    }

                }
            } catch (Exception e) {
                readStateListener.onLoadFailed(0);
                return;
            }
            pageReady = true;
        }
        updateTitle(readBean.getBookName());
        refreshBottomView();
    }

    /**
     * 加载本地章节分页信息后渲染页面
     */
    public synchronized void loadPagesWithCache(final int theme, final HashMap<Long, GetTxtReadBean> sectionHashMap) {
        if (!pageReady) {
            return;
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showCircularProgress();
        }
        pageFactory.setPageStyle(theme);
        SettingManager.savePageStyle(theme);
        Observable.create(new Observable.OnSubscribe<ArrayList<PageInfoBean>>() {
            @Override
            public void call(Subscriber<? super ArrayList<PageInfoBean>> sub) {
                sub.onNext(pageFactory.repaginate());
                if (sectionHashMap != null && sectionHashMap.values().size() > 0) {
                    for (GetTxtReadBean bean : sectionHashMap.values()) {
                        pageFactory.paginateSection(bean);
                    }
                }
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ArrayList<PageInfoBean>>() {
                    @Override
                    public void call(ArrayList<PageInfoBean> list) {
                        // The circular progress is dismissed whatever position applyPageList
                        // returns.
                        int position = pageFactory.applyPageList(list);
                        //不为-1表示加载成功
                        if (position != -1) {
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                                listView.setSelection(position);
                                adapter.notifyDataSetChanged();
                                if (scrollListener != null) {
                                    scrollListener.setCurrentPage(position);
                                }
                            }
                        }
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).dismissCircularProgress();
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).dismissCircularProgress();
                        }
                    }
                });
    }


    /**
     * Tracks currentPage incrementally while scrolling and decides at rest whether the reader has
     * reached a section edge.
     */
    private class MyOnScrollListener implements AbsListView.OnScrollListener {
        private int currentPage = 0;

        public int getCurrentPage() {
            return currentPage;
        }

        public void setCurrentPage(int currentPage) {
            this.currentPage = currentPage;
        }

        public MyOnScrollListener() {
        }

        /**
         * True when the last ListView item, which is the footer, is visible and its bottom lies
         * within the list height.
         */
        public boolean isAtBottom(AbsListView view) {
            if (view.getLastVisiblePosition() == view.getCount() - 1) {
                View lastChildView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
                return view.getHeight() >= lastChildView.getBottom();
            }
            return false;
        }

        /**
         * At rest in manual mode, currentPage is recomputed from geometry; in auto mode it keeps
         * the value onScroll maintained. With more than one page, being exactly at the top of page
         * 0 requests the previous section, and being at the bottom requests the next section via
         * the last page's nextId. With a single page, the last finger direction decides which
         * neighbour to request.
         */
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (scrollState == SCROLL_STATE_IDLE) {
                if (!autoScroll) {
                    currentPage = updateCurrentPage();
                }
                if (currentPage < 0 || currentPage >= getAdp().getCount()) {
                    return;
                }
                final PageInfoBean bean = getAdp().getItem(currentPage);
                if (bean != null) {
                    if (listView == null || listView.getChildCount() < 1) {
                        return;
                    }
                    if (listView.getChildAt(0) == null) {
                        return;
                    }

                    final int firstVisibleItemTop = Math.abs(listView.getChildAt(0).getTop());

                    float divHeight = ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);

                    if (getAdp().getItems().size() > 1 && currentPage == 0
                            && firstVisibleItemTop == 0) {
                        Logger.warn("load pre section");
                        if (readStateListener != null) {
                            readStateListener.onLoadPreSection(bean.getPreviousId());
                        }

                    } else if (getAdp().getItems().size() > 1 && isAtBottom(view)) {
                        Logger.warn("load next section");
                        int lastPosition = getAdp().getCount() - 1;
                        final PageInfoBean lastPageBean = getAdp().getItem(lastPosition);
                        if (readStateListener != null && lastPageBean != null) {
                            readStateListener.onLoadNextSection(lastPageBean.getNextId());
                        }
                    } else if (getAdp().getItems().size() == 1 && readStateListener != null) {
                        if (scrollDirection == SCROLL_UP) {
                            readStateListener.onLoadPreSection(bean.getPreviousId());
                        } else if (scrollDirection == SCROLL_DOWN) {
                            int lastPosition = getAdp().getCount() - 1;
                            final PageInfoBean lastPageBean = getAdp().getItem(lastPosition);
                            if (lastPageBean != null) {
                                readStateListener.onLoadNextSection(lastPageBean.getNextId());
                            }
                        }
                    }

                }
            }
        }

        /**
         * Moves currentPage at most one step per callback, so a fast fling is followed over
         * several callbacks. It advances when the current page is the first visible row and its
         * top is more than half of the current page's height above the list: with a height of
         * 1000, a top at -501 advances. It steps back when the current page is past the first
         * visible row and that row is less than half hidden. Each step moves PageFactory with
         * nextPage or prevPage.
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                             int visibleItemCount, int totalItemCount) {
            if (listView != null && listView.getChildCount() > 0) {
                if (listView.getChildAt(0) == null) {
                    return;
                }
                if (getAdp().getItem(currentPage) == null) {
                    return;
                }
                if (Math.abs(listView.getChildAt(0).getTop()) > getAdp().getItem(currentPage).getTxtNeedHeight() / 2) {
                    if (currentPage == listView.getFirstVisiblePosition()) {
                        currentPage++;
                        if (pageFactory != null) {
                            pageFactory.nextPage();
                            refreshBottomView();
                            if (currentPage >= 0 && currentPage < getAdp().getCount()) {
                                PageInfoBean bean = getAdp().getItem(currentPage);
                                updateTitle(bean.getTitle());
                            }
                        }
                        Logger.warn("+curPage====" + currentPage);
                        return;
                    }
                } else {
                    if (currentPage > listView.getFirstVisiblePosition()) {
                        currentPage--;
                        if (pageFactory != null) {
                            pageFactory.prevPage();
                            refreshBottomView();
                            if (currentPage >= 0 && currentPage < getAdp().getCount()) {
                                PageInfoBean bean = getAdp().getItem(currentPage);
                                updateTitle(bean.getTitle());
                            }
                        }
                        Logger.warn("-curPage====" + currentPage);
                    }
                }
            }
        }

    }

    /**
     * Only hands the list to PageFactory; the adapter is not refreshed.
     */
    public void setList(ArrayList<PageInfoBean> pageList) {
        if (pageFactory == null) {
            return;
        }
        pageFactory.setPageList(pageList);
    }

    /**
     * Static and holding only a WeakReference, so queued step messages do not keep the widget
     * alive, and a message that arrives after collection does nothing. It is bound to the looper
     * of the thread that constructs the widget.
     */
    static class AutoHandler extends Handler {
        WeakReference<RollTxtWidget> widgetRef;

        private AutoHandler(RollTxtWidget widget) {
            this.widgetRef = new WeakReference<>(widget);
        }

        @Override
        public void handleMessage(Message msg) {
            RollTxtWidget widget = widgetRef.get();
            if (widget == null) {
                return;
            }
            widget.scrollStep();
        }
    }

    /**
     * Releases PageFactory and recycles the two strip bitmaps, nulling each field so the
     * isRecycled guard is skipped on any later detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pageFactory != null) {
            pageFactory.release();
        }
        if ((mTitleBitmap != null) && !mTitleBitmap.isRecycled()) {
            // 回收并且置为null
            mTitleBitmap.recycle();
            mTitleBitmap = null;
            Logger.warn("mTitleBitmap recycle");
        }
        if ((mBottomBitmap != null) && !mBottomBitmap.isRecycled()) {
            // 回收并且置为null
            mBottomBitmap.recycle();
            mBottomBitmap = null;
            Logger.warn("mBottomBitmap recycle");
        }
    }
}
