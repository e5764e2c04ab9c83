/*
 * Wraps one text-reading widget, chosen once from the page-turn mode, in a FrameLayout with a
 * centred progress spinner, and routes every reading command to that widget. Each public method
 * tests the widget's type with instanceof and calls that type's own method, so the first matching
 * branch handles the call and a widget of no listed type ignores it. showChapter treats its first
 * call after construction or reset as the opening and later calls as joins before or after.
 * Battery, charging and clock are set at construction and then refreshed from broadcasts passed to
 * onReceive.
 */
package com.soltetia.cartoon.module.txtread.manager;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.soltetia.cartoon.activities.txt.TxtReadActivity;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.readview.BaseOverlappedUpDownView;
import com.soltetia.cartoon.module.txtread.readview.HttpReadStatus;
import com.soltetia.cartoon.module.txtread.readview.OnReadStateChangeListener;
import com.soltetia.cartoon.module.txtread.readview.OverlappedUpDownWidget;
import com.soltetia.cartoon.module.txtread.readview.OverlappedWidget;
import com.soltetia.cartoon.module.txtread.readview.RollTxtWidget;
import com.soltetia.cartoon.module.txtread.readview.SimulationWidget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 小说阅读页的翻页模式管理：按模式创建阅读控件（0 左右覆盖、1 上下滚动、2 仿真、3 上下覆盖、4 无动画），
 * 把章节数据、主题、字号、电量/时间、自动阅读等操作转给当前控件。
 * getView 返回的容器里除了阅读控件，还有加载中的进度圈。
 */
public class ReadModelManger {

    /**
     * The constructor accepts these mode values; MODE_LEFT_RIGHT, MODE_NONE_ANIMATION and any
     * other value all build an OverlappedWidget.
     */
    public static final int MODE_LEFT_RIGHT = 0;
    public static final int MODE_ROLL = 1;
    public static final int MODE_SIMULATION = 2;
    public static final int MODE_UP_DOWN = 3;
    public static final int MODE_NONE_ANIMATION = 4;

    /**
     * Used as the Context when the views are built, and passed to setTheme on the first open.
     */
    private final TxtReadActivity activity;
    private final int readMode;
    private final FrameLayout container;
    private final ProgressBar loadingView;
    /**
     * Created once in the constructor and never replaced, so the mode cannot change for the life
     * of this manager.
     */
    private final View widget;
    /**
     * False until the first showChapter after construction or reset. It decides whether a chapter
     * opens at page 0 or is joined to what is already shown.
     */
    private boolean loaded;
    /**
     * Local copy of the last setAutoRead value. isAutoRead returns it only for a widget it cannot
     * query, such as RollTxtWidget.
     */
    private boolean autoRead;

    public ReadModelManger(TxtReadActivity activity, OnReadStateChangeListener listener, int readMode,
                           int battery, int screenHeight, boolean charging) {
        this.activity = activity;
        this.readMode = readMode;
        // The switch only picks the widget class; every widget gets the same listener and screen
        // height.
        switch (readMode) {
            case MODE_ROLL:
                widget = new RollTxtWidget(activity, listener, screenHeight);
                break;
            case MODE_SIMULATION:
                widget = new SimulationWidget(activity, listener, screenHeight);
                break;
            case MODE_UP_DOWN:
                widget = new OverlappedUpDownWidget(activity, listener, screenHeight);
                break;
            default:
                widget = new OverlappedWidget(activity, listener, screenHeight);
                break;
        }
        container = new FrameLayout(activity);
        // The widget fills the container, and the spinner is added after it so it draws on top,
        // centred and hidden until showLoading.
        container.addView(widget, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = new ProgressBar(activity);
        loadingView.setVisibility(View.GONE);
        container.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // This runs after the widget exists because each setter forwards to it. The clock starts
        // as HH:mm of the current time, for example 09:05, until a time broadcast updates it.
        setBattery(battery);
        setShowLightning(charging);
        setTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    public View getView() {
        return container;
    }

    public int getReadMode() {
        return readMode;
    }

    /* ───────────── 章节 ───────────── */

    /**
     * 显示章节：首次打开时从第一页开始，之后按加载类型接到前面或后面
     */
    public void showChapter(int theme, GetTxtReadBean bean, int loadState) {
        if (bean == null) return;
        // The spinner is hidden first, since a chapter has arrived whichever branch follows.
        hideLoading();
        if (!loaded) {
            loaded = true;
            // On the first open, the theme is applied and the chapter is loaded at page 0;
            // RollTxtWidget gets status NOTHING instead of the caller's loadState. The early
            // return keeps the join logic below from running as well.
            setTheme(activity, SettingManager.isDayMode(), theme);
            if (widget instanceof SimulationWidget) {
                ((SimulationWidget) widget).loadInitialPage(0, bean);
            } else if (widget instanceof BaseOverlappedUpDownView) {
                ((BaseOverlappedUpDownView) widget).onInitialPageLoaded(0, bean);
            } else if (widget instanceof RollTxtWidget) {
                ((RollTxtWidget) widget).onSectionLoaded(bean, HttpReadStatus.NOTHING.ordinal());
            } else if (widget instanceof OverlappedWidget) {
                ((OverlappedWidget) widget).updateData(bean, 0);
            }
            return;
        }
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).onPageLoaded(bean, loadState);
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).onPageUpdated(bean, loadState);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).onSectionLoaded(bean, loadState);
        } else if (widget instanceof OverlappedWidget) {
            // OverlappedWidget gets no separate before-load, so NOTHING and PRE_SECTION_LOADING
            // both replace its data from page 0. Any other state appends the bean as the next
            // chapter.
            if (loadState == HttpReadStatus.NOTHING.ordinal() || loadState == HttpReadStatus.PRE_SECTION_LOADING.ordinal()) {
                ((OverlappedWidget) widget).updateData(bean, 0);
            } else {
                ((OverlappedWidget) widget).setNextChapter(bean);
            }
        }
    }

    /** 预加载的下一章接在后面 */
    public void cacheChapter(GetTxtReadBean bean) {
        // A null bean is ignored. BaseOverlappedUpDownView receives the bean as a
        // NEXT_SECTION_LOADING update; each of the other types has its own append call.
        if (bean == null) return;
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).appendChapter(bean);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).addSectionAfter(bean);
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).onPageUpdated(bean, HttpReadStatus.NEXT_SECTION_LOADING.ordinal());
        } else if (widget instanceof OverlappedWidget) {
            ((OverlappedWidget) widget).setNextChapter(bean);
        }
    }

    /** 预加载的上一章插在前面 */
    public void cachePreChapter(GetTxtReadBean bean) {
        if (bean == null) return;
        // Only three widget types take a previous chapter; an OverlappedWidget ignores the call.
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).updateChapter(bean);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).addSectionBefore(bean);
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).onPageUpdated(bean, HttpReadStatus.PRE_SECTION_LOADING.ordinal());
        }
    }

    /** 显示指定的页列表（已排版好的章节） */
    public void reviewPages(ArrayList<PageInfoBean> pages) {
        if (pages == null) return;
        // OverlappedUpDownWidget is tested before OverlappedWidget, so an instance that matches
        // both goes to the first branch.
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).showPageList(pages);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).setList(pages);
        } else if (widget instanceof OverlappedUpDownWidget) {
            ((OverlappedUpDownWidget) widget).setPages(pages);
        } else if (widget instanceof OverlappedWidget) {
            ((OverlappedWidget) widget).setPages(pages);
        }
    }

    /** 跳到某章第 position 页 */
    public void jumpToPage(int position, long sectionId) {
        // The section id tells the widget which loaded chapter position belongs to. An
        // OverlappedWidget does not jump.
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).gotoPage(position, sectionId);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).seekToPosition(position, sectionId);
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).jumpToPosition(position, sectionId);
        }
    }

    /* ───────────── 翻页 ───────────── */

    /** 模拟点击屏幕右侧/左侧三分之一处翻页 */
    private void tap(boolean next) {
        int w = widget.getWidth();
        int h = widget.getHeight();
        // Before layout the size is 0, so no tap is sent.
        if (w == 0 || h == 0) return;
        // The tap lands one sixth of the width in from the right edge for next and from the left
        // edge for previous, at half height. With a width of 1080, x is 900 or 180.
        float x = next ? w * 5 / 6f : w / 6f;
        float y = h / 2f;
        // Both events share a down time of now, and the up event is stamped 50 ms later, so the
        // widget sees a short tap at one point rather than a drag.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        widget.dispatchTouchEvent(down);
        widget.dispatchTouchEvent(up);
        // Both events come from the MotionEvent pool, so they are recycled once dispatched.
        down.recycle();
        up.recycle();
    }

    public void nextPage() {
        tap(true);
    }

    public void prevPage() {
        tap(false);
    }

    /* ───────────── 自动阅读 ───────────── */

    public boolean isAutoRead() {
        // Where the widget can be asked, its own state wins, so an auto mode that stopped inside
        // the widget is reported correctly. Other widgets fall back to the local field.
        if (widget instanceof SimulationWidget) return ((SimulationWidget) widget).isAutoMode();
        if (widget instanceof OverlappedUpDownWidget) return ((OverlappedUpDownWidget) widget).isAuto();
        if (widget instanceof OverlappedWidget) return ((OverlappedWidget) widget).isAuto();
        return autoRead;
    }

    public void setAutoRead(boolean auto) {
        // The field is updated for every widget type, but isAutoRead relies on it only for widgets
        // it cannot query.
        autoRead = auto;
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).setAuto(auto);
        } else if (widget instanceof OverlappedUpDownWidget) {
            ((OverlappedUpDownWidget) widget).setAuto(auto);
        } else if (widget instanceof OverlappedWidget) {
            ((OverlappedWidget) widget).setAuto(auto);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).setAuto(auto);
        }
    }

    public void setAutoSpeed(int speed) {
        // The speed is saved before it is forwarded, so it persists even when no branch matches.
        SettingManager.saveAutoSpeed(speed);
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).setSpeed(speed);
        } else if (widget instanceof OverlappedUpDownWidget) {
            ((OverlappedUpDownWidget) widget).setSpeed(speed);
        } else if (widget instanceof OverlappedWidget) {
            ((OverlappedWidget) widget).setSpeed(speed);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).setSpeed(speed);
        }
    }

    /** 离开阅读页时暂停自动阅读 */
    public void onPause() {
        // Does nothing unless auto reading is on. Each widget type has its own pause or stop call,
        // and the autoRead field is left as it is.
        if (!isAutoRead()) return;
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).stopAutoRead();
        } else if (widget instanceof OverlappedUpDownWidget) {
            ((OverlappedUpDownWidget) widget).pauseAutoFlip();
        } else if (widget instanceof OverlappedWidget) {
            ((OverlappedWidget) widget).pauseAutoFlip();
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).pauseAuto();
        }
    }

    /* ───────────── 样式 ───────────── */

    public void setTheme(TxtReadActivity activity, boolean isDayMode, int theme) {
        // Each widget receives only the theme number.
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).setTheme(theme);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).setTheme(theme);
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).setTheme(theme);
        } else if (widget instanceof OverlappedWidget) {
            ((OverlappedWidget) widget).setTheme(theme);
        }
    }

    /** 简体/繁体显示 */
    public void setSystemTypeface(boolean simple) {
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).setTextSimpleStyle(simple);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).setTextSimpleStyle(simple);
        } else if (widget instanceof OverlappedUpDownWidget) {
            ((OverlappedUpDownWidget) widget).setTextSimpleStyle(simple);
        } else if (widget instanceof OverlappedWidget) {
            ((OverlappedWidget) widget).setTextSimpleStyle(simple);
        }
    }

    /** 字号变化后按新字号重新排版已加载的章节 */
    public void setTextSize(int size, HashMap<Long, GetTxtReadBean> chapters) {
        // The size is saved first. SimulationWidget lays its pages out again asynchronously with
        // the new size, and RollTxtWidget does so with the saved theme and the chapter map.
        // BaseOverlappedUpDownView gets the size and half of it, for example 36 and 18, then lays
        // out again from page 0. An OverlappedWidget gets nothing.
        SettingManager.saveSize(size);
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).loadPagesAsync(size, chapters);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).loadPagesWithCache(SettingManager.getTheme(), chapters);
        } else if (widget instanceof BaseOverlappedUpDownView) {
            BaseOverlappedUpDownView view = (BaseOverlappedUpDownView) widget;
            view.setFontConfig(size, size / 2);
            view.loadChapterPages(0, chapters);
        }
    }

    /** 左右点击翻页（左侧翻下一页时为 false） */
    public void setLeftRightMode(boolean leftRight) {
        // The value is inverted before forwarding: true here becomes setLeftModel(false).
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).setLeftModel(!leftRight);
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).setLeftModel(!leftRight);
        }
    }

    /** 阅读菜单显示时滚动模式暂停滚动 */
    public void setReadBarHidden(boolean hidden) {
        // Only the scrolling widget reacts; the other widgets ignore it.
        if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).setViewVisible(hidden);
        }
    }

    /* ───────────── 电量 / 时间 ───────────── */

    private void setBattery(int level) {
        // OverlappedWidget is missing from these three setters, so it gets no battery, charging or
        // time values from this class.
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).setBattery(level);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).setBattery(level);
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).setBattery(level);
        }
    }

    private void setShowLightning(boolean show) {
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).setShowLightning(show);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).setShowLightning(show);
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).setShowLightning(show);
        }
    }

    private void setTime(String time) {
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).setTime(time);
        } else if (widget instanceof RollTxtWidget) {
            ((RollTxtWidget) widget).setTime(time);
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).setTime(time);
        }
    }

    /** 电量变化与时间变化的广播 */
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            // The raw level is scaled to a percentage; for example, level 45 with scale 50 gives
            // 90. A scale of 0 or less passes the level through unchanged, and missing extras
            // default to 0 and 100.
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            setBattery(scale > 0 ? level * 100 / scale : level);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // The charging bolt shows while charging and also when the battery reports full.
            setShowLightning(status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL);
        } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())
                || Intent.ACTION_TIME_CHANGED.equals(intent.getAction())) {
            // Tick and time-change broadcasts both refresh the HH:mm text in the device locale.
            setTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
        }
    }

    /* ───────────── 加载状态 ───────────── */

    public void showLoading() {
        // Only the spinner's visibility changes; the widget beneath stays in place.
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /** 付费弹窗关闭（未购买）：回到当前页 */
    public void onPayDialogDismiss() {
        // Hides the spinner and asks the two widget types that support it to redraw the current
        // page; other widgets keep what they show.
        hideLoading();
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).reloadCurrentPage();
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).refreshCurrentPage();
        }
    }

    /** 购买后重新打开章节：下一次 showChapter 按首次打开处理 */
    public void reset() {
        // With loaded false, the next showChapter opens at page 0 and applies the theme again.
        loaded = false;
        // The widgets open a chapter only once, so their own first-open flags are cleared too.
        if (widget instanceof SimulationWidget) {
            ((SimulationWidget) widget).mIsPrepared = false;
        } else if (widget instanceof BaseOverlappedUpDownView) {
            ((BaseOverlappedUpDownView) widget).pageLoaded = false;
        }
        hideLoading();
    }
}
