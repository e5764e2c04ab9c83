/*
 * Shows a novel chapter by chapter, pulling each chapter through MHRApiClient after first trying
 * an in-memory cache and a saved copy, and handing the chapter bean to a ReadModelManger that
 * builds the paging view inside fl_read_widget. ReadListener receives page turns, chapter-boundary
 * events and centre taps from that manager, and uses them to start next or previous loads, close
 * panels and update the chapter progress bar. The current chapter (mGetTxtReadBean), current page
 * (mCurPage), section id and prefetched chapters are shared by the UI handlers and the request
 * callbacks. The isHttpLoading and isPreHttpLoading flags allow one main load and one prefetch at
 * a time. Whenever the reading mode or display options change, initPagerWidget makes a new
 * manager, so setTxtBg and showChapterRead must follow it before anything is drawn again.
 */
package com.soltetia.cartoon.activities.txt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gyf.immersionbar.liuhai.NotchScreenManager;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CommentTxtActivity;
import com.soltetia.cartoon.activities.SettingTxtReadActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetTxtReadBean;
import com.soltetia.cartoon.bean.GetTxtSectionBean;
import com.soltetia.cartoon.bean.TxtBookWordBean;
import com.soltetia.cartoon.bean.TxtCollectInfoBean;
import com.soltetia.cartoon.bean.TxtReadhistoryInfoBean;
import com.soltetia.cartoon.common.dialog.OfflineTxtProgressDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.read.ReadAnimUtil;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.BeginLoadView;
import com.soltetia.cartoon.common.view.TxtReadLoadView;
import com.soltetia.cartoon.common.view.VitualKeyRelativeLayout;
import com.soltetia.cartoon.common.view.subview.MyProgressBar;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.TxtReadHisotryController;
import com.soltetia.cartoon.module.save.TxtSectionController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.BookSectionClickController;
import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;
import com.soltetia.cartoon.module.txtread.dialog.SectionDailog;
import com.soltetia.cartoon.module.txtread.manager.BookLookUpManger;
import com.soltetia.cartoon.module.txtread.manager.ReadModelManger;
import com.soltetia.cartoon.module.txtread.manager.SettingManager;
import com.soltetia.cartoon.module.txtread.manager.ThemeManager;
import com.soltetia.cartoon.module.txtread.readview.AutoReadView;
import com.soltetia.cartoon.module.txtread.readview.HttpReadStatus;
import com.soltetia.cartoon.module.txtread.readview.OnReadStateChangeListener;
import com.soltetia.cartoon.module.txtread.readview.PageAnimationView;
import com.soltetia.cartoon.module.txtread.readview.SelectFontView;
import com.soltetia.cartoon.module.txtread.readview.SettingView;
import com.soltetia.cartoon.module.txtread.readview.TxtReadTipModule;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.soltetia.cartoon.module.txtread.utils.TxtReadConfigUtil;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The reader screen. initView registers a battery/time receiver and a brightness observer, and
 * onDestroy unregisters both. Panels slide in and out over the reading view, and reading history
 * is written on pause and before any rebuild of the paging widget.
 */
@Deprecated
public class TxtReadActivity extends BaseActivity {
    private LinearLayout mTitleRightLl;
    private LinearLayout mTitleMoreLl;
    private TextView mTitleTv;
    private TextView mBottomTitleTv;
    private ImageView mMoreTitleIv;
    private TextView mReportTitleTv;
    private TextView mDetailTitleTv;
    private ImageView mReadModelIv;
    private TextView mDownloadTitleTv;
    private ImageView mBackIv;
    private SettingView mSettingView;
    private AutoReadView mAutoReadView;
    private PageAnimationView mPageAnimationView;
    private RelativeLayout mReadProgressRl;
    private TextView mReadProgressTv;
    private TextView mReadProgressPercentageTv;
    private MyProgressBar mReadSeekBar;
    private TextView mReadProgressLeft;
    private TextView mReadProgressRight;
    private LinearLayout mBottomLl;
    private TextView mSectionTv;
    private TxtReadLoadView mReadLoadView;
    private TxtReadTipModule mReadTipModule;
    private FrameLayout mTxtReadWidgetFl;
    private VitualKeyRelativeLayout mBookReadRootRl;
    private SelectFontView mSelectFontView;
    private TextView mSettingTv;
    private TextView mCommentTv;
    private RelativeLayout mRootTitleRl;
    private LinearLayout mTitleLl;
    private SectionDailog mSectionDailog;

    private ReadModelManger mReadModelManger;
    /**
     * Starts at 1 and is replaced by the saved theme in initSet. setTxtTheme ignores values of 0
     * or below, so this always keeps the last positive theme that was applied.
     */
    private int curTheme = 1;//主题
    /**
     * Zero means "not read yet". Every place that uses the size first loads it from SettingManager
     * when it is still 0.
     */
    private int curTextSize = 0;//字体大小
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * Registered in initView with intentFilter and unregistered in onDestroy. Each broadcast it
     * receives is forwarded to whichever ReadModelManger is current at that moment.
     */
    private Receiver receiver = new Receiver();
    private IntentFilter intentFilter = new IntentFilter();
    /**
     * 书籍ID
     */
    private int mBookId = -1;
    /**
     * 章节ID
     */
    private long mCurBookSectionId = 1;
    /**
     * 当前阅读页
     */
    private PageInfoBean mCurPage;

    /**
     * Chapter currently on screen. It stays null until the first successful load, and the error
     * callbacks close the screen when it is still null, because there is nothing to fall back to.
     */
    private GetTxtReadBean mGetTxtReadBean;
    /**
     * 第一次的加载不用管他
     */
    private boolean isFitstOnResume = true;
    /**
     * 初始化电量
     */
    private int mBatteyLevel = -1;
    /**
     * 自动跳转到支付页面
     */
    private boolean isAutoPay = false;
    /**
     * 是否更新底部状态栏信息
     */
    private boolean isShowBottomInfo = true;
    /**
     * Cached copies of the two display options. onResume and the page-mode callback compare them
     * with the stored config to decide whether the paging widget must be rebuilt.
     */
    private boolean isShowStateBar = false;

    /**
     * Sticky battery intent returned by registerReceiver. initPagerWidget reads the charging
     * status from it, so that status reflects the moment of registration; later changes reach the
     * manager only through Receiver.
     */
    private Intent batteryStatusIntent;

    /**
     * 是否显示下载标题
     */
    private boolean isNovelDownloadShow = false;
    /**
     * 阅读界面真实高度
     */
    private int readScreenHeight = 0;


    /**
     * Full-screen loader whose load callback starts the first chapter request. It is hidden again
     * by the main callback's onFailure or onOver.
     */
    private BeginLoadView mBeginLoadView;

    /**
     * Limit checked in getNextHttpRead before it chains another prefetch of the chapter after
     * next.
     */
    private static final int MAX_PRE_NUM = 1;
    /**
     * 通过章节id缓存下个章节的阅读信息
     */
    private HashMap<Long, GetTxtReadBean> preReadBeanList = new HashMap<>();
    /**
     * 第一个阅读ID
     */
    private long firstSectionId = -1;
    /**
     * 第一次阅读章节的时间
     */
    private long firstSectionTime = 0;
    /**
     * 进行收藏操作的时间
     */
    private long COLLECT_TIME = 3 * 60 * 1000;
    /**
     * 阅读详情是否正在加载
     */
    private boolean isHttpLoading = false;
    /**
     * 预加载
     */
    private boolean isPreHttpLoading = false;
    /**
     * Runs on a Handler created with the activity, so the settings slider follows system
     * brightness changes made outside the app. If the setting is missing, only the stack trace is
     * printed and the slider is left unchanged.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            try {
                int nowBrightnessValue = android.provider.Settings.System.getInt(
                        getContentResolver(), "screen_brightness");
                if (mSettingView != null) {
                    mSettingView.setCurrentScreenBrightness(nowBrightnessValue);
                }
            } catch (android.provider.Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
        }
    };


    @Override
    protected int getLayoutId() {
        return R.layout.activity_txt_read;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
    }

    @Override
    protected boolean isDarkTheme() {
        return false;
    }

    @Override
    protected void initView() {
        // The download entry is shown only when the global config flag equals 1. INVISIBLE rather
        // than GONE keeps its space in the title row, so the other title items do not shift.
        if (ManhuarenApplication.getInstance().sGlobalConfigBean != null
                && ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig() != null) {
            isNovelDownloadShow = ManhuarenApplication.getInstance().sGlobalConfigBean.getGlobalConfig().getNovelDownloadShow() == 1;
        }
        // Bottom inset used as padding for the bottom bar, the auto-read panel and the tip view,
        // so their content is not covered by the navigation area.
        int mScreenBottom = ScreenUtils.getBottomOffset(this);

        //加载进度
        mBeginLoadView = findViewById(R.id.begin_load_view);
        mReadLoadView = findViewById(R.id.load_view);
        mRootTitleRl = findViewById(R.id.rl_root_title);
        mBookReadRootRl = findViewById(R.id.rl_book_read_root);

        mTxtReadWidgetFl = findViewById(R.id.fl_read_widget);
        mTitleLl = findViewById(R.id.ll_title);
        mBackIv = findViewById(R.id.iv_back);
        mTitleTv = findViewById(R.id.tv_title);
        mBottomTitleTv = findViewById(R.id.tv_bottom_title);
        mTitleRightLl = findViewById(R.id.ll_title_right);
        mDownloadTitleTv = findViewById(R.id.tv_download);
        mDownloadTitleTv.setVisibility(isNovelDownloadShow ? View.VISIBLE : View.INVISIBLE);
        mMoreTitleIv = findViewById(R.id.iv_more);
        mTitleMoreLl = findViewById(R.id.ll_title_more);
        DrawViewUilt.setRoundedBackgroundWithStroke(
                mTitleMoreLl,
                getResources().getColor(R.color.color_white),
                getResources().getColor(R.color.color_E9E9E9),
                getResources().getDimension(R.dimen.space_11));
        mReportTitleTv = findViewById(R.id.tv_report);
        mDetailTitleTv = findViewById(R.id.tv_book_detail);
        mReadProgressTv = findViewById(R.id.tv_read_progress);
        mReadProgressPercentageTv = findViewById(R.id.tv_read_progress_percentage);
        mReadProgressRl = findViewById(R.id.rl_read_progress);
        mReadProgressLeft = findViewById(R.id.tv_read_progress_left);
        mReadSeekBar = findViewById(R.id.read_seek_bar);
        mReadSeekBar.setTouch(false);
        mReadProgressRight = findViewById(R.id.tv_read_progress_right);
        mBottomLl = findViewById(R.id.ll_bottom);
        mBottomLl.setPadding(0, 0, 0, mScreenBottom);
        mSectionTv = findViewById(R.id.tv_section);
        mReadModelIv = findViewById(R.id.iv_read_model);
        mSettingTv = findViewById(R.id.tv_setting);
        mCommentTv = findViewById(R.id.tv_comment);

        mSettingView = findViewById(R.id.setting_view);
        mSettingView.setVisibility(View.GONE);

        mAutoReadView = findViewById(R.id.auto_read_view);
        mAutoReadView.setPadding(0, 0, 0, mScreenBottom);
        mAutoReadView.setVisibility(View.GONE);

        mPageAnimationView = findViewById(R.id.page_animation_view);
        mPageAnimationView.setVisibility(View.GONE);

        mSelectFontView = findViewById(R.id.select_font_view);
        mSelectFontView.setVisibility(View.GONE);

        // This must run before initPagerWidget below, because registerReceiver returns the current
        // sticky battery intent that initPagerWidget reads to decide whether the device is
        // charging.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        batteryStatusIntent = this.registerReceiver(this.receiver, intentFilter);

        // A missing bookId extra leaves -1. A missing bookSectionId extra gives -1 as well,
        // replacing the field's default of 1, and the comment button later refuses to open for
        // either -1.
        Intent intent = getIntent();
        if (intent != null) {
            mBookId = intent.getIntExtra("bookId", -1);
        }

        if (intent != null) {
            mCurBookSectionId = intent.getLongExtra("bookSectionId", -1);
        }

        // The manager is created before initSet so that setTxtTheme finds a non-null
        // mReadModelManger and passes the saved theme to it.
        initPagerWidget(TxtReadConfigUtil.getReadModel());

        initSet();
        isShowBottomInfo = TxtReadConfigUtil.isShowBottomInfo();
        isShowStateBar = TxtReadConfigUtil.isShowStartBarConfig();

        // Only shows the begin loader; the actual request is sent from the loader's load callback.
        getInitHttpRead();


        View mReadTipRl = findViewById(R.id.v_read_tip);
        mReadTipRl.setPadding(0, 0, 0, mScreenBottom);
        mReadTipModule = new TxtReadTipModule(this, mReadTipRl);

        // Registered with notifyForDescendants true; mBrightnessObserver then keeps the settings
        // slider in step with the system value.
        getContentResolver().registerContentObserver(
                android.provider.Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                true,
                mBrightnessObserver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NotchScreenManager().setDisplayInNotch(this);
        ReadUtil.setBarColorAlpha(this, R.color.color_white);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // unregisterReceiver throws when the receiver is not registered, so the error is
            // caught and logged instead of crashing during teardown.
            unregisterReceiver(receiver);
        } catch (Exception e) {
            com.soltetia.cartoon.common.utils.Logger.error("Receiver not registered");
        }
        getContentResolver().unregisterContentObserver(mBrightnessObserver);
    }

    /**
     * 开始阅读
     */
    public static void intoActivity(Context mContext, int bookId, long bookSectionId) {
        // Entry point for opening the reader. A null context is ignored, and the two extras are
        // read back in initView.
        if (mContext == null) return;
        startActivitySafely(mContext, new Intent(mContext, TxtReadActivity.class)
                .putExtra("bookId", bookId)
                .putExtra("bookSectionId", bookSectionId));
    }

    /**
     * Returns silently for a null intent. The context must be non-null, because it is used without
     * a check.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    /**
     * 这是点击事件的监听
     */
    private View.OnClickListener btnOnClickListener() {
        // Each call returns a new listener instance. It dispatches on the clicked view's id, so
        // one body serves every button that initListener wires up.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.iv_back) {
                    finishRead();
                } else if (id == R.id.tv_read_progress_left) {
                    // A previous id of -1 marks the first chapter, the same marker onPreSection
                    // uses. Otherwise the section id moves back and getPregressHttpRead reloads
                    // it, with a progress dialog if no local copy exists.
                    if (mCurPage != null) {
                        if (mCurPage.getPreviousId() != -1) {
                            mCurBookSectionId = mCurPage.getPreviousId();
                            getPregressHttpRead();
                        } else {
                            if (mReadLoadView != null) {
                                mReadLoadView.showNoPrevChapter();
                            }
                        }
                    }
                } else if (id == R.id.tv_read_progress_right) {
                    if (mCurPage != null) {
                        // A next id of -2 marks the last chapter, matching onNextSection.
                        if (mCurPage.getNextId() != -2) {
                            mCurBookSectionId = mCurPage.getNextId();
                            getPregressHttpRead();
                        } else {
                            if (mReadLoadView != null) {
                                mReadLoadView.showNoNextChapter();
                            }
                        }
                    }
                } else if (id == R.id.tv_download) {
                    if (mCurPage != null) {
                        TxtOfflineActivity.intoActivity(TxtReadActivity.this, false, mBookId, mCurPage.getBookName());
                    }
                } else if (id == R.id.iv_more) {
                    // Toggles the small "more" menu. hideReadBar also hides it together with the
                    // bars.
                    if (mTitleMoreLl != null) {
                        if (mTitleMoreLl.getVisibility() == View.VISIBLE) {
                            mTitleMoreLl.setVisibility(View.GONE);
                        } else {
                            mTitleMoreLl.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (id == R.id.tv_book_detail) {
                    // The menu is closed only when the detail screen is actually opened, that is,
                    // when a book id is known.
                    if (mBookId != -1) {
                        TxtDetailActivity.intoActivity(TxtReadActivity.this, mBookId);
                        mTitleMoreLl.setVisibility(View.GONE);
                    }
                } else if (id == R.id.tv_report) {
                    // Reporting needs a loaded chapter, because the section id and names come from
                    // mGetTxtReadBean and not from mCurPage.
                    if (mGetTxtReadBean != null) {
                        ReportUtil.reportContent(TxtReadActivity.this, 1,
                                mBookId, mGetTxtReadBean.getBookSectionId(), mGetTxtReadBean.getBookName(),
                                mGetTxtReadBean.getBookSectionName());
                    }
                } else if (id == R.id.tv_section) {
                    showSectionDialog();

                } else if (id == R.id.iv_read_model) {
                    //切换阅读模式
                    boolean isDay = SettingManager.isDayMode();
                    // Flips and stores day mode, repaints with the current theme, and then applies
                    // the saved brightness again after the theme change.
                    SettingManager.setDayMode(!isDay);
                    setTxtTheme(!isDay, curTheme);

                    SettingManager.applyBrightness(TxtReadActivity.this, SettingManager.getBrightness());
                } else if (id == R.id.tv_setting) {
                    hideReadBar();
                    showSettingView();
                } else if (id == R.id.tv_comment) {
                    // Both ids must be known. mCurBookSectionId is -1 when the screen was opened
                    // without a section extra and no page has been reported yet.
                    if (mBookId != -1 && mCurBookSectionId != -1) {
                        Intent intent = new Intent(TxtReadActivity.this, CommentTxtActivity.class);
                        intent.putExtra("bookId", mBookId);
                        intent.putExtra("bookSectionId", mCurBookSectionId);
                        startActivitySafely(TxtReadActivity.this, intent);
                    } else {
                        showToast(R.string.str_section_comment);
                    }
                }

            }
        };
    }

    /**
     * 设置各控件的监听
     */
    @Override
    protected void initListener() {

        mDownloadTitleTv.setOnClickListener(btnOnClickListener());
        mMoreTitleIv.setOnClickListener(btnOnClickListener());
        mReportTitleTv.setOnClickListener(btnOnClickListener());
        mDetailTitleTv.setOnClickListener(btnOnClickListener());
        mBackIv.setOnClickListener(btnOnClickListener());
        mReadProgressLeft.setOnClickListener(btnOnClickListener());
        mReadProgressRight.setOnClickListener(btnOnClickListener());
        mSectionTv.setOnClickListener(btnOnClickListener());
        mReadModelIv.setOnClickListener(btnOnClickListener());
        mSettingTv.setOnClickListener(btnOnClickListener());
        mCommentTv.setOnClickListener(btnOnClickListener());

        // onProgressChanged ignores fromUser, so programmatic setProgress calls also update the
        // label and pendingProgress. onStartTrackingTouch resets it, so only changes made during a
        // drag trigger a jump. Example: max 19 and progress 4 show "-5/20".
        mReadSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int pendingProgress = -1;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                com.soltetia.cartoon.common.utils.Logger.warn("progress=" + progress);
                if (mReadSeekBar != null && mReadSeekBar.getMax() >= progress) {
                    mReadProgressTv.setText("-" + (progress + 1) + "/" + (mReadSeekBar.getMax() + 1));
                    pendingProgress = progress;
                    titleOffset();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                pendingProgress = -1;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Jumps only when the bar actually moved during this touch; a tap with no movement
                // leaves pendingProgress at -1.
                if (pendingProgress != -1 && mReadModelManger != null) {
                    mReadModelManger.jumpToPage(pendingProgress, mCurBookSectionId);
                }
            }
        });


        mSettingView.setCallback(new SettingView.Callback() {
            @Override
            public void onFontSizeMinus() {
                minusFontSize();
            }

            @Override
            public void onFontSizePlus() {
                plusFontSize();
            }

            @Override
            public void onBackgroundChanged(int bgIndex) {
                // Choosing a background always leaves day mode first, because setTxtTheme uses the
                // fixed day background whenever day mode is on and the chosen index would not
                // appear.
                SettingManager.setDayMode(false);
                setTxtTheme(false, bgIndex);
            }

            @Override
            public void onMoreClick() {
                hideSettingView();
                hideReadModelView();

                Intent intent = new Intent(TxtReadActivity.this, SettingTxtReadActivity.class);
                // Passes the auto-pay flag under the extra name "iaAuto", exactly as written. The
                // settings screen is expected to read that key.
                intent.putExtra("iaAuto", isAutoPay);
                intent.putExtra("bookId", mBookId);
                startActivitySafely(TxtReadActivity.this, intent);
            }

            @Override
            public void onLeftRightModelChanged(boolean isVertical) {
                if (mReadTipModule != null) {
                    mReadTipModule.showHorizontalTip(!isVertical);
                }
            }

            @Override
            public void onPageTurningModeClick() {
                hideSettingView();
                hideReadModelView();
                showPageTurnModeView();

                // History is saved while the mode panel is open, because picking a mode may
                // rebuild the widget and start a new manager.
                saveReadHistory();
            }

            @Override
            public void onAutoReadClick() {
                hideSettingView();
                hideReadModelView();
                // Rebuilds the widget in model 1 for auto reading. autoModelSwitch already enables
                // auto read when a chapter is loaded, and this call sets it again on the new
                // manager.
                autoModelSwitch(1);
                if (mReadModelManger != null) {
                    mReadModelManger.setAutoRead(true);
                }
            }

            @Override
            public void onTypefaceChanged(boolean isSystem) {
                if (mReadModelManger != null) {
                    mReadModelManger.setSystemTypeface(isSystem);
                }
            }

            @Override
            public void onSystemFontClick() {
                hideSettingView();
                showSystemFontView();
                hideReadModelView();
            }
        });

        mAutoReadView.setCallback(new AutoReadView.Callback() {
            @Override
            public void onSpeedChanged(int speed) {
                if (mReadModelManger != null) {
                    mReadModelManger.setAutoSpeed(speed);
                }
            }

            @Override
            public void onBackClick() {
                exitAutoAnim();
            }
        });

        mPageAnimationView.setCallback(new PageAnimationView.Callback() {
            @Override
            public void onModeSelected(int mode) {
                hidePageTurnModeView();
                // The chosen mode is stored first, so the rebuild check below compares the running
                // manager's mode with the new value. Model 0 shows the vertical tip; any other
                // model shows the centre tip hidden.
                TxtReadConfigUtil.setReadModel(mode);
                SettingManager.applyBrightness(TxtReadActivity.this, SettingManager.getBrightness());
                if (mReadTipModule != null) {
                    if (TxtReadConfigUtil.getReadModel() == 0) {
                        mReadTipModule.showVerticalTip(!SettingManager.isLeftRightMode());
                    } else {
                        mReadTipModule.showCenterTip(false);
                    }
                }

                int top = ScreenUtils.getTopOffset(TxtReadActivity.this);
                mReadLoadView.setPadding(0, top, 0, 0);
                mRootTitleRl.setPadding(0, top, 0, 0);

                // Shares the first-resume flag with onResume. If that flag has not been used yet,
                // this call uses it and skips the rebuild check.
                if (isFitstOnResume) {
                    isFitstOnResume = false;
                    return;
                }

                boolean isBottomInfo = TxtReadConfigUtil.isShowBottomInfo();
                boolean isStateBar = TxtReadConfigUtil.isShowStartBarConfig();
                int type = TxtReadConfigUtil.getReadModel();
                // 模式发生改变(非自动翻页)或底部信息、状态栏设置改变时重建阅读控件
                if ((mReadModelManger != null && mReadModelManger.getReadMode() != type && !mReadModelManger.isAutoRead())
                        || isShowBottomInfo != isBottomInfo
                        || isShowStateBar != isStateBar) {
                    // The cached flags are updated before the rebuild so that the next comparison
                    // starts from the new values.
                    isShowBottomInfo = isBottomInfo;
                    isShowStateBar = isStateBar;

                    initPagerWidget(type);
                    setTxtBg(curTheme);

                    // A rebuild with no chapter yet loaded has nothing to show, so the initial
                    // load is started again.
                    if (mGetTxtReadBean == null) {
                        getInitHttpRead();
                        return;
                    }
                    showChapterRead(mGetTxtReadBean);
                    if (curTextSize == 0) {
                        curTextSize = SettingManager.getTextSize();
                    }
                    if (mReadModelManger != null) {
                        // The text size is applied after the chapter is shown, and the prefetched
                        // map is passed along with it to the new manager.
                        mReadModelManger.setTextSize(curTextSize, preReadBeanList);
                    }
                }
            }
        });

        mBookReadRootRl.setOnLayoutKeyChange(new VitualKeyRelativeLayout.OnLayoutKeyChange() {
            @Override
            public void onKeyAreaChanged(int rootViewHeight) {
                // The new height is stored so that getRealScreenHeight gives it to the manager
                // built by refresh. History is saved first, because the rebuild replaces the
                // manager that holds the reading position.
                readScreenHeight = rootViewHeight;

                saveReadHistory();

                int type = TxtReadConfigUtil.getReadModel();
                refresh(type);
            }
        });
    }


    /**
     * 处理文字向右偏移的样式
     */
    private void titleOffset() {
        // Measures the progress label, adds space_5, and uses that distance both as the title's
        // right margin and as the label's negative left margin, so the label sits just right of
        // the centred title. Example: a text width of 60 and a space of 10 give 70 and -70.
        if (mReadProgressTv != null && mTitleTv != null) {
            String valueText = StringUtils.toStringOrEmpty(mReadProgressTv.getText());
            Rect bounds = new Rect();
            mReadProgressTv.getPaint().getTextBounds(valueText, 0, valueText.length(), bounds);
            int distance = bounds.width() + (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5);
            LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) mTitleTv.getLayoutParams();
            mParams.setMargins(0, 0, distance, 0);
            mTitleTv.setLayoutParams(mParams);

            LinearLayout.LayoutParams mParamsImg = (LinearLayout.LayoutParams) mReadProgressTv.getLayoutParams();
            mParamsImg.setMargins(-distance, 0, 0, 0);
            mReadProgressTv.setLayoutParams(mParamsImg);
        }
    }

    /**
     * 开始初始化进来的http请求
     */
    private void getInitHttpRead() {
        // The callback is replaced on every call and reads mCurBookSectionId only when the loader
        // fires, so a section chosen just before still gets loaded. isAutoAnim -1 means auto
        // reading is not resumed afterwards.
        if (mBeginLoadView != null) {
            mBeginLoadView.setCallback(new BeginLoadView.Callback() {
                @Override
                public void load() {
                    getHttpRead(mBookId, mCurBookSectionId, HttpReadStatus.NOTHING.ordinal(), true, -1);
                }
            });
            mBeginLoadView.show();
        }
    }

    /**
     * 点击进度去切换阅读页面的http请求
     */
    private void getPregressHttpRead() {
        // Used by the previous/next chapter buttons. Unlike the initial load, it asks for a
        // progress dialog when no local copy exists.
        getHttpRead(mBookId, mCurBookSectionId, HttpReadStatus.NOTHING.ordinal(), true, -1, true);
    }

    /**
     * While a main load is in flight, any further call is dropped, not queued. The flag is cleared
     * again only by the callback's onSuccess, onFailure, onOver or onCustomException.
     */
    private void getHttpRead(int bookId, long bookSectionId, int loadState, boolean isNeedReset) {
        if (isHttpLoading) {
            return;
        }
        isHttpLoading = true;
        MHRApiClient.getBookRead(bookId, bookSectionId,
                getReadCallBackListener(loadState, isNeedReset, bookId, bookSectionId, -1, false));
    }

    private void getHttpRead(int bookId, long bookSectionId, int loadState, boolean isNeedReset, int isAutoAnim) {
        getHttpRead(bookId, bookSectionId, loadState, isNeedReset, isAutoAnim, false);
    }

    /**
     * Full form used by the other overloads. isAutoAnim equal to 1 makes onCustomData switch auto
     * reading back on after the chapter is shown.
     */
    private void getHttpRead(int bookId, long bookSectionId, int loadState, boolean isNeedReset, int isAutoAnim, boolean isNeedDialog) {
        if (isHttpLoading) {
            return;
        }
        isHttpLoading = true;
        MHRApiClient.getBookRead(bookId,bookSectionId,
                getReadCallBackListener(loadState, isNeedReset, bookId, bookSectionId, isAutoAnim, isNeedDialog));
    }

    /**
     * 预加载章节
     **/
    private void getPreHttpRead(int bookId, long bookSectionId) {
        // Uses its own flag, so a prefetch can run beside a main load, while a second prefetch is
        // dropped until the first one's callback clears the flag.
        if (isPreHttpLoading) {
            return;
        }
        isPreHttpLoading = true;
        MHRApiClient.getBookRead(bookId,bookSectionId,getPreReadCallBackListener(bookId, bookSectionId));

    }


    /**
     * 加载下一章节,有预加载的数据时直接显示
     **/
    private void getNextHttpRead(int bookId, long bookSectionId, int loadState, boolean isNeedReset) {
        // A prefetched copy is used only when a chapter is already on screen. It is shown with
        // PRE_NEXT_SECTION_LOADING and taken out of the map, and the chapter after it is
        // prefetched unless that one is paid (next-is-pay 1) or does not exist (-2).
        if (mGetTxtReadBean != null && preReadBeanList.containsKey(bookSectionId) && preReadBeanList.get(bookSectionId) != null) {
            mGetTxtReadBean = preReadBeanList.get(bookSectionId);

            showChapterRead(mGetTxtReadBean, HttpReadStatus.PRE_NEXT_SECTION_LOADING.ordinal());

            preReadBeanList.remove(bookSectionId);

            if (mGetTxtReadBean.getNextIsPay() != 1 && mGetTxtReadBean.getNextId() != -2) {
                if (preReadBeanList.size() < MAX_PRE_NUM) {
                    getPreHttpRead(mGetTxtReadBean.getBookId(), mGetTxtReadBean.getNextId());
                }
            }
        } else {
            // Without a prefetched copy, the same single-load guard applies, and the manager's
            // loading indicator is shown before the request.
            if (isHttpLoading) {
                return;
            }
            isHttpLoading = true;
            if (mReadModelManger != null) {
                mReadModelManger.showLoading();
            }
            MHRApiClient.getBookRead(bookId,bookSectionId,
                    getReadCallBackListener(loadState, isNeedReset, bookId, bookSectionId, -1, false));
        }
    }

    /**
     * 返回监听
     */
    @Override
    public void onBackPressed() {
        // When any panel, the title bar or auto reading is active, back closes all of them and
        // stops auto reading instead of leaving. hideReadBar(false) keeps the navigation state
        // unchanged. Only when nothing is open does finishRead run.
        ReadUtil.applyBarsOnFocus(this, false);
        if (mSettingView != null && mSettingView.getVisibility() == View.VISIBLE
                || mAutoReadView != null && mAutoReadView.getVisibility() == View.VISIBLE
                || mTitleLl != null && mTitleLl.getVisibility() == View.VISIBLE
                || (mReadModelManger != null && mReadModelManger.isAutoRead())) {
            hideAutoView();
            hideSettingView();
            hidePageTurnModeView();
            hideReadModelView();
            hideReadBar(false);
            if (mReadModelManger != null && mReadModelManger.isAutoRead()) {
                exitAutoAnim();
            }
        } else {
            finishRead();
        }
    }

    /**
     * 未收藏时退出,弹框提示收藏
     */
    private void backCollectRead() {
        // Leaves at once when the book is already collected for the current user. Otherwise it
        // asks first, and both buttons end by finishing the activity.
        boolean isCollect = TxtCollectController.isTxtCollected(UserInfoController.getUserId(), mBookId);
        if (isCollect) {
            finish();
        } else {
            SimpleDialog simpleDialog = new SimpleDialog(this);
            simpleDialog.setMessageText(getString(R.string.str_txt_r_finish));
            simpleDialog.setLeftButtonDefaultColor(getString(R.string.str_cancel), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    simpleDialog.dismiss();
                }
            });
            simpleDialog.setRightButtonDefaultColor(getString(R.string.str_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //收藏,添加到数据库中
                    if (mGetTxtReadBean != null) {
                        // Builds the collect record from the current chapter. It is stamped with
                        // the synced clock and saved locally, and then an upload job is started.
                        TxtCollectInfoBean txtCollectInfoBean = new TxtCollectInfoBean();
                        txtCollectInfoBean.setBookId(StringUtils.parseIntSafe(mGetTxtReadBean.getBookId()));
                        txtCollectInfoBean.setBookHideReason(StringUtils.toStringOrEmpty(mGetTxtReadBean.getBookHideReason()));
                        txtCollectInfoBean.setBookName(StringUtils.toStringOrEmpty(mGetTxtReadBean.getBookName()));
                        txtCollectInfoBean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.getSyncedTimeMillis()));//上传基准 这里使用同一个时间做标记
                        TxtCollectController.saveTxtCollectInfo(UserInfoController.getUserId(), txtCollectInfoBean);

                        JobSchedulerUtil.startUploadTask(TxtReadActivity.this);
                    }
                    finish();
                    simpleDialog.dismiss();
                }
            });
            // The dialog is not shown while the activity is finishing, because it needs a live
            // window.
            if (!isFinishing()) {
                simpleDialog.show();
            }
        }
    }

    /**
     * 第一次进入页面3分钟没收藏，返回不继续阅读，丢一个弹框，提示收藏
     */
    private void finishRead() {
        // Asks about collecting only when more than COLLECT_TIME (3 × 60 × 1000 = 180000 ms) has
        // passed since the first chapter loaded and the reader is now on a different chapter.
        // Example: first load at T and back pressed at T+200000 on another chapter gives the
        // prompt. Staying on the first chapter, or never loading one, finishes directly.
        if (mGetTxtReadBean != null
                && firstSectionTime > 0
                && ((System.currentTimeMillis() - firstSectionTime) > COLLECT_TIME)
                && (firstSectionId != mGetTxtReadBean.getBookSectionId())) {
            backCollectRead();
        } else {
            finish();
        }

    }

    /**
     * 获取阅读界面高度
     */
    private int getRealScreenHeight() {
        // Stays 0 until the root layout reports its key area, and until then the application's
        // screen height is used.
        if (readScreenHeight == 0) {
            readScreenHeight = ManhuarenApplication.getHeight();
        }

        return readScreenHeight;
    }

    /**
     * 初始化 阅读模式控件 *
     */
    private void initPagerWidget(int type) {
        boolean isCharging = false;
        if (batteryStatusIntent != null) {
            // 是否在充电
            int chargePlug = batteryStatusIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            isCharging = chargePlug == BatteryManager.BATTERY_STATUS_CHARGING
                    || chargePlug == BatteryManager.BATTERY_STATUS_FULL;
        }
        OnReadStateChangeListener listener = new ReadListener();
        // Each call makes a fresh manager and drops the previous one. mBatteyLevel is -1 until the
        // first battery broadcast has been received.
        mReadModelManger = new ReadModelManger(this, listener, type, mBatteyLevel, getRealScreenHeight(), isCharging);

        View view = mReadModelManger.getView();
        if (view != null) {
            // The old view is removed only when the new manager supplies a view; otherwise the
            // previous widget stays in place.
            mTxtReadWidgetFl.removeAllViews();
            mTxtReadWidgetFl.addView(view);
        }
    }

    private void initSet() {
        curTheme = SettingManager.getTheme();
        // Applies the saved theme through setTxtTheme, which also saves it again and sets the
        // day/night icon.
        setTxtTheme(SettingManager.isDayMode(), curTheme);
        curTextSize = SettingManager.getTextSize();
    }



    private void saveReadHistory() {
        // Does nothing until a page has been reported. The stored position is the start position
        // of the current page, stamped with the synced clock, and an upload is scheduled.
        if (mCurPage != null) {
            TxtReadhistoryInfoBean bean = new TxtReadhistoryInfoBean();
            bean.setBookId(mCurPage.getBookId());
            bean.setSectionId(mCurPage.getBookSectionId());
            bean.setBookName(mCurPage.getBookName());
            bean.setSectionName(mCurPage.getBookSectionName());
            bean.setSectionLocation(mCurPage.getBeginPos());
            bean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.getSyncedTimeMillis()));//上传基准 这里使用同一个时间做标记
            TxtReadHisotryController.saveHistory(UserInfoController.getUserId(), bean);
            JobSchedulerUtil.startUploadTaskFallback(this);
        }

    }

    /**
     * 设置字体颜色 *
     */
    private void setTxtTheme(boolean isDayMode, int mTheme) {
        // Themes of 0 or below are ignored completely, including the icon update. A valid theme is
        // stored even in day mode, where the root background uses fixed index 7 instead of it.
        if (mTheme <= 0) {
            return;
        }
        curTheme = mTheme;
        SettingManager.saveTheme(mTheme);
        if (mReadModelManger != null) {
            mReadModelManger.setTheme(this, isDayMode, mTheme);
        }
        if (isDayMode) {
            ThemeManager.applyBackground(7, mBookReadRootRl);
        } else {
            ThemeManager.applyBackground(mTheme, mBookReadRootRl);
        }
        if (isDayMode) {
            mReadModelIv.setImageResource(R.mipmap.icon_txt_read_daytime);
        } else {
            mReadModelIv.setImageResource(R.mipmap.icon_txt_read_night);
        }

    }

    /**
     * 设置字体样式
     */
    private void setTxtBg(int mTheme) {
        // Unlike setTxtTheme, this only passes the theme to the manager. It reads day mode from
        // settings and does not touch the root background or the icon.
        boolean isDay = SettingManager.isDayMode();
        if (mReadModelManger != null) {
            mReadModelManger.setTheme(this, isDay, mTheme);
        }
    }

    /**
     * 显示章节内容
     */
    private void showChapterRead(GetTxtReadBean mGetTxtReadBean) {
        showChapterRead(mGetTxtReadBean, HttpReadStatus.NOTHING.ordinal());
    }

    /**
     * 显示章节内容,需要判断显示是否从缓存加载 *
     */
    private void showChapterRead(GetTxtReadBean mGetTxtReadBean, int loadState) {
        // A null bean or a missing manager makes this a no-op. loadState tells the manager how the
        // chapter arrived, for example from the prefetched copy.
        if (mGetTxtReadBean != null) {
            if (mReadModelManger != null) {
                mReadModelManger.showChapter(curTheme, mGetTxtReadBean, loadState);
            }
        }
    }

    /**
     * 显示更多内容对话框
     */
    private synchronized void showReadBar() {
        // Runs only while the title bar is hidden. The manager is told the bar is showing, the
        // progress row and title actions are made visible, and the four bars slide in from their
        // edges.
        if (mTitleLl != null && mTitleLl.getVisibility() == View.GONE) {
            mReadModelManger.setReadBarHidden(false);

            visible(mReadProgressRl, mTitleRightLl);
            ReadUtil.handleNavigationOnFocus(this, true);

            ReadAnimUtil.slideInSimple(mTitleLl, ReadAnimUtil.AnimLocation.TOP);
            ReadAnimUtil.slideInSimple(mRootTitleRl, ReadAnimUtil.AnimLocation.TOP);
            ReadAnimUtil.slideInSimple(mBottomLl, ReadAnimUtil.AnimLocation.BOTTOM);
            ReadAnimUtil.slideInSimple(mReadModelIv, ReadAnimUtil.AnimLocation.RIGHT);
        }
    }

    /**
     * 隐藏更多内容对话框
     */
    private synchronized void hideReadBar() {
        hideReadBar(true);
    }

    /**
     * 隐藏更多内容对话框
     */
    private synchronized void hideReadBar(boolean cancelNavigation) {
        // Runs only while the title bar is visible. It also closes the more menu, the page-mode
        // panel and the font panel; cancelNavigation false keeps the navigation state, as
        // onBackPressed needs.
        if (mTitleLl != null && mTitleLl.getVisibility() == View.VISIBLE) {
            mReadModelManger.setReadBarHidden(true);

            gone(mReadProgressRl, mTitleRightLl, mTitleMoreLl);

            ReadAnimUtil.slideOutSimple(mRootTitleRl, ReadAnimUtil.AnimLocation.TOP);
            ReadAnimUtil.slideOutSimple(mTitleLl, ReadAnimUtil.AnimLocation.TOP);
            ReadAnimUtil.slideOutSimple(mBottomLl, ReadAnimUtil.AnimLocation.BOTTOM);
            ReadAnimUtil.slideOutSimple(mPageAnimationView, ReadAnimUtil.AnimLocation.BOTTOM);
            ReadAnimUtil.slideOutSimple(mSelectFontView, ReadAnimUtil.AnimLocation.BOTTOM);
            ReadAnimUtil.slideOutSimple(mReadModelIv, ReadAnimUtil.AnimLocation.RIGHT);

            if (cancelNavigation) {
                ReadUtil.handleNavigationOnFocus(this, false);
            }
        }
    }

    /**
     * 点击阅读区域中间时,依次关闭打开的面板,都关闭时显示菜单
     */
    private synchronized void toggleReadBar() {
        // A centre tap closes one layer per tap, in this order: title bar, settings, auto read,
        // page mode, fonts, mode icon. The bar is shown only when all are closed. Example: with
        // settings and auto read both open, the first tap closes only settings.
        if (mTitleLl.getVisibility() == View.VISIBLE) {
            hideReadBar();
        } else if (mSettingView.getVisibility() == View.VISIBLE) {
            hideSettingView();
        } else if (mAutoReadView.getVisibility() == View.VISIBLE) {
            hideAutoView();
        } else if (mPageAnimationView.getVisibility() == View.VISIBLE) {
            hidePageTurnModeView();
        } else if (mSelectFontView.getVisibility() == View.VISIBLE) {
            hideSystemFontView();
        } else if (mReadModelIv.getVisibility() == View.VISIBLE) {
            hideReadModelView();
        } else {
            showReadBar();
        }
    }

    /**
     * 显示设置对话框
     */
    private synchronized void showSettingView() {
        if (mSettingView != null && mSettingView.getVisibility() == View.GONE) {
            // The settings panel gets the bottom inset only when the status-bar option is on;
            // otherwise its padding is reset to zero.
            if (TxtReadConfigUtil.isShowStartBarConfig()){
                int mScreenBottom = ScreenUtils.getBottomOffset(this);
                mSettingView.setPadding(0, 0, 0, mScreenBottom);
            }else {
                mSettingView.setPadding(0, 0, 0, 0);
            }
            visible(mSettingView);
            Animation settingViewAnim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_in);
            mSettingView.startAnimation(settingViewAnim);
        }
    }

    /**
     * 隐藏设置对话框
     */
    private synchronized void hideSettingView() {
        if (mSettingView != null && mSettingView.getVisibility() == View.VISIBLE) {
            gone(mSettingView);
            Animation settingViewAnim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_out);
            mSettingView.startAnimation(settingViewAnim);
        }
    }

    /**
     * 显示自动阅读对话框
     */
    private synchronized void showAutoView() {
        if (mAutoReadView != null && mAutoReadView.getVisibility() == View.GONE) {
            if (mReadModelManger != null) {
                // Marks the running manager's mode as selected before the panel appears.
                mAutoReadView.setCurSelectModel(mReadModelManger.getReadMode());
            }
            visible(mAutoReadView);
            Animation autoViewAnim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_in);
            mAutoReadView.startAnimation(autoViewAnim);
        }
    }

    /**
     * 隐藏自动阅读对话框
     */
    private synchronized void hideAutoView() {
        if (mAutoReadView != null && mAutoReadView.getVisibility() == View.VISIBLE) {
            gone(mAutoReadView);
            Animation autoViewAnim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_out);
            mAutoReadView.startAnimation(autoViewAnim);
        }
    }

    /**
     * 显示翻页模式对话框
     */
    private void showPageTurnModeView() {
        if (mPageAnimationView != null && mPageAnimationView.getVisibility() == View.GONE) {
            if (mReadModelManger != null) {
                // Marks the current read mode as selected, so the panel opens on the mode in use.
                mPageAnimationView.setCurSelectModel(mReadModelManger.getReadMode());
            }
            visible(mPageAnimationView);
            Animation pageModeViewAnim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_in);
            mPageAnimationView.startAnimation(pageModeViewAnim);
        }
    }

    /**
     * 显示系统字体
     */
    private void showSystemFontView() {
        if (mSelectFontView != null && mSelectFontView.getVisibility() == View.GONE) {
            visible(mSelectFontView);
            Animation pageModeViewAnim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_in);
            mSelectFontView.startAnimation(pageModeViewAnim);
        }
    }

    /**
     * 隐藏翻页模式对话框
     */
    private void hidePageTurnModeView() {
        if (mPageAnimationView != null && mPageAnimationView.getVisibility() == View.VISIBLE) {
            gone(mPageAnimationView);
            Animation pageModeViewHideAnim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_out);
            mPageAnimationView.startAnimation(pageModeViewHideAnim);
        }
    }

    /**
     * 隐藏系统字体
     */
    private void hideSystemFontView() {
        if (mSelectFontView != null && mSelectFontView.getVisibility() == View.VISIBLE) {
            gone(mSelectFontView);
            Animation pageModeViewHideAnim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_bottom_out);
            mSelectFontView.startAnimation(pageModeViewHideAnim);
        }
    }

    /**
     * 隐藏阅读模式开关按钮 *
     */
    private void hideReadModelView() {
        if (mReadModelIv != null && mReadModelIv.getVisibility() == View.VISIBLE) {
            gone(mReadModelIv);
            Animation pageModeViewHideAnim = AnimationUtils.loadAnimation(ManhuarenApplication.getInstance(), R.anim.slide_right_out);
            mReadModelIv.startAnimation(pageModeViewHideAnim);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys turn pages only when the option is enabled, and they are consumed even when
        // the seek bar is missing. Down steps the seek position forward while it is below max and
        // max exceeds 1, otherwise it calls nextPage. Example: max 19 and progress 4 give
        // jumpToPage(5).
        if (TxtReadConfigUtil.isVolumePageConfig()) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                if (mReadSeekBar == null) {
                    return true;
                }
                if (mReadSeekBar.getMax() > mReadSeekBar.getProgress() && mReadSeekBar.getMax() > 1) {
                    mReadModelManger.jumpToPage(mReadSeekBar.getProgress() + 1, mCurBookSectionId);
                } else {
                    if (mReadModelManger != null) {
                        mReadModelManger.nextPage();
                    }
                }
                return true;

            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                if (mReadSeekBar == null) {
                    return true;
                }
                // Up steps back while progress is above 0 and max exceeds 1; at 0 it falls back to
                // prevPage.
                if (mReadSeekBar.getProgress() > 0 && mReadSeekBar.getMax() > 1) {
                    mReadModelManger.jumpToPage(mReadSeekBar.getProgress() - 1, mCurBookSectionId);
                } else {
                    if (mReadModelManger != null) {
                        mReadModelManger.prevPage();
                    }
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The manager is paused before the activity itself, and history is saved after, so each
        // pause records the current page.
        if (mReadModelManger != null) {
            mReadModelManger.onPause();
        }
        super.onPause();
        saveReadHistory();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Brightness is applied again on every resume, because it may have been changed elsewhere.
        SettingManager.applyBrightness(this, SettingManager.getBrightness());

        if (mReadTipModule != null) {
            if (TxtReadConfigUtil.getReadModel() == 0) {
                mReadTipModule.showVerticalTip(!SettingManager.isLeftRightMode());
            } else {
                mReadTipModule.showCenterTip(false);
            }
        }

        int top = ScreenUtils.getTopOffset(this);
        mReadLoadView.setPadding(0, top, 0, 0);
        mRootTitleRl.setPadding(0, top, 0, 0);

        // The first resume after creation consumes the flag and returns. Later resumes, such as
        // returning from the settings screen, check whether the mode or display options changed.
        if (isFitstOnResume) {
            isFitstOnResume = false;
            return;
        }

        boolean isBottomInfo = TxtReadConfigUtil.isShowBottomInfo();
        boolean isStateBar = TxtReadConfigUtil.isShowStartBarConfig();
        int type = TxtReadConfigUtil.getReadModel();
        // 模式发生改变(非自动翻页)或底部信息、状态栏设置改变时重建阅读控件
        if ((mReadModelManger != null && mReadModelManger.getReadMode() != type && !mReadModelManger.isAutoRead())
                || isShowBottomInfo != isBottomInfo
                || isShowStateBar != isStateBar) {
            isShowBottomInfo = isBottomInfo;
            isShowStateBar = isStateBar;

            initPagerWidget(type);
            setTxtBg(curTheme);

            if (mGetTxtReadBean != null) {
                showChapterRead(mGetTxtReadBean);
                if (curTextSize == 0) {
                    curTextSize = SettingManager.getTextSize();
                }
                if (mReadModelManger != null) {
                    mReadModelManger.setTextSize(curTextSize,preReadBeanList);
                }
            } else {
                getInitHttpRead();
            }
        }

        // Reached only after the first resume. The left/right setting is passed again each time,
        // since the settings screen can change it.
        if (mReadModelManger != null) {
            mReadModelManger.setLeftRightMode(SettingManager.isLeftRightMode());
        }
    }

    /**
     * Rebuilds the widget with the current theme, chapter and text size. With no chapter loaded it
     * only rebuilds and does not start a request.
     */
    private void refresh(int type) {
        initPagerWidget(type);

        setTxtBg(curTheme);

        if (mGetTxtReadBean != null) {
            showChapterRead(mGetTxtReadBean);
            if (curTextSize == 0) {
                curTextSize = SettingManager.getTextSize();
            }
            if (mReadModelManger != null) {
                mReadModelManger.setTextSize(curTextSize,preReadBeanList);
            }
        }
    }

    /**
     * 减小字体
     */
    private void minusFontSize() {
        // Step size is the text_size_2 dimension in pixels, negated for shrinking.
        setFontSize(-(int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_2));
    }

    /**
     * 增加字体
     */
    private void plusFontSize() {
        setFontSize((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_2));
    }

    /**
     * 设置字体大小
     */
    private void setFontSize(int size) {
        // Returns early only when the size already sits exactly on a bound; otherwise it adds the
        // step and clamps. Example with bounds 24 and 72 and step 4: 70 becomes 74 and is clamped
        // to 72, and a further plus does nothing.
        if (curTextSize == 0) {
            curTextSize = SettingManager.getTextSize();
        }

        int minTextSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_12);
        int maxTextSize = (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.text_size_36);
        if ((curTextSize == minTextSize && size < 0) //处于最小 结果小于0
                || (curTextSize == maxTextSize && size > 0)) {//处于最大 结果大于0
            return;
        }
        curTextSize += size;
        if (curTextSize <= minTextSize) {
            curTextSize = minTextSize;
        } else if (curTextSize >= maxTextSize) {
            curTextSize = maxTextSize;
        }
        if (mReadModelManger != null) {
            mReadModelManger.setTextSize(curTextSize,preReadBeanList);
        }

        if (mSettingView != null) {
            // Integer maths turns the pixel size into the slider value. Example: 43 gives (10 / 5)
            // × 2 + 12 = 16, and 45 gives 16 as well, because 12 / 5 truncates to 2.
            mSettingView.setFontSize(((curTextSize - 33) / 5) * 2 + 12);//更新SeekBar的字体大小
        }
    }

    /**
     * Auto reading is stopped on the old manager and history is saved before the rebuild in the
     * given model. Auto reading is switched on again only when a chapter exists to show.
     */
    private void autoModelSwitch(int model) {
        if (mReadModelManger != null) {
            mReadModelManger.setAutoRead(false);
        }

        saveReadHistory();
        initPagerWidget(model);

        setTxtBg(curTheme);
        if (mGetTxtReadBean != null) {
            showChapterRead(mGetTxtReadBean);
            if (mReadModelManger != null) {
                mReadModelManger.setAutoRead(true);
            }
        }

        hideAutoView();

    }

    /**
     * Rebuilds only when the auto-read manager's mode differs from the stored mode. The chapter is
     * shown again either way, or the initial load restarts when none is loaded.
     */
    private void exitAutoAnim() {
        if (mReadModelManger != null) {
            mReadModelManger.setAutoRead(false);
        }
        hideAutoView();
        saveReadHistory();

        int type = TxtReadConfigUtil.getReadModel();
        if (mReadModelManger != null && mReadModelManger.getReadMode() != type) {
            initPagerWidget(type);
            setTxtBg(curTheme);
        }
        if (mGetTxtReadBean != null) {
            showChapterRead(mGetTxtReadBean);
        } else {
            getInitHttpRead();
        }

        ToastUtils.showAppToast("退出自动阅读");

    }

    /**
     * The only place that sets isAutoPay; its value is passed to the settings screen from
     * onMoreClick.
     */
    public void setAutoPay(boolean autoPay) {
        isAutoPay = autoPay;
    }

    /**
     * The dialog is created once and reused. Picking the chapter already on screen, or nothing, is
     * ignored; any other pick goes through the begin loader so the new chapter starts fresh.
     */
    private void showSectionDialog(){
        if (mSectionDailog == null){
            mSectionDailog = new SectionDailog(this);
            mSectionDailog.setCallback(new SectionDailog.Callback() {
                @Override
                public void onSectionSelected(TxtBookWordBean bookWord) {
                    if (bookWord == null || (mCurPage != null && mCurPage.getBookSectionId() == bookWord.getSectionId())){
                        return;
                    }
                    mCurBookSectionId = bookWord.getSectionId();
                    getInitHttpRead();
                }
            });
        }
        // The list opens only after a page has been reported, because the book and section ids
        // come from mCurPage.
        if (mCurPage != null){
            mSectionDailog.showSection(mCurPage.getBookId(),mCurPage.getBookSectionId(),mCurPage.getBookName());
        }
    }

    /**
     * The third argument is stored as the section name and the fourth as the section title;
     * onCustomData passes the chapter name and an empty string. On unlock the same section is
     * loaded again without resetting, and isAutoAnim carries over so auto reading can resume.
     */
    private void payBookSection(final long sectionId, final int authority, final String bookName, String bookSectionName, final int loadState, final int isAutoAnim) {
        TxtBookWordBean txtBookWordBean = new TxtBookWordBean();
        txtBookWordBean.setSectionId(sectionId);
        txtBookWordBean.setAuthority(authority);
        txtBookWordBean.setSectionName(bookName);
        txtBookWordBean.setSectionTitle(bookSectionName);

        BookSectionClickController.BookSectionClickListener listener = new BookSectionClickController.BookSectionClickListener() {
            @Override
            public void onSectionUnlocked(TxtBookWordBean bookWord) {
                getHttpRead(mBookId, sectionId, loadState, false, isAutoAnim);
                BookSectionClickController.isRequesting = false;//false表示当前请求已结束
            }

            @Override
            public void onDismiss() {
                // Clears the shared request flag whether or not a chapter was bought. Auto reading
                // is stopped, and the manager is told the pay dialog has closed.
                BookSectionClickController.isRequesting = false;

                if (mReadModelManger != null && mReadModelManger.isAutoRead()) {
                    exitAutoAnim();
                }

                if (mReadModelManger != null) {
                    mReadModelManger.onPayDialogDismiss();
                }
            }
        };
        BookSectionClickController.checkSectionAccess(this, mBookId, txtBookWordBean, listener, ManhuarenApplication.getInstance().getString(R.string.str_pay_go_login_toast1));
    }

    /**
     * Receives reading events from whichever ReadModelManger is current, because initPagerWidget
     * gives every new manager a new instance.
     */
    private class ReadListener implements OnReadStateChangeListener {

        @Override
        public void onNextSection(long nextId) {
            com.soltetia.cartoon.common.utils.Logger.warn("ReadListener onNextSection nextId " + nextId);
            hideReadBar();
            hideSettingView();
            hideAutoView();
            hidePageTurnModeView();
            hideReadModelView();
            // 加载下一章节
            if (nextId == -2) {
                if (mReadLoadView != null) {
                    mReadLoadView.showNoNextChapter();
                }

                if (mReadModelManger != null && mReadModelManger.isAutoRead()) {
                    exitAutoAnim();
                }
            } else {
                getNextHttpRead(mBookId, nextId, HttpReadStatus.NEXT_SECTION_LOADING.ordinal(), false);
            }


        }

        @Override
        public void onPreSection(long previousId) {
            com.soltetia.cartoon.common.utils.Logger.warn("ReadListener onPreSection previousId " + previousId);

            hideReadBar();
            hideSettingView();
            hideAutoView();
            hidePageTurnModeView();
            hideReadModelView();
            // 加载上一章节
            if (previousId == -1) {
                if (mReadLoadView != null) {
                    mReadLoadView.showNoPrevChapter();
                }
            } else {
                if (mReadModelManger != null){
                    mReadModelManger.showLoading();
                }
                getHttpRead(mBookId, previousId, HttpReadStatus.PRE_SECTION_LOADING.ordinal(), false);
            }
        }

        @Override
        public void onFlip() {
            com.soltetia.cartoon.common.utils.Logger.warn("ReadListener onFlip");
            hideReadBar();
            hideSettingView();
            hideAutoView();
            hidePageTurnModeView();
            hideReadModelView();
        }

        @Override
        public void onCenterClick() {
            com.soltetia.cartoon.common.utils.Logger.warn("ReadListener onCenterClick");
            toggleReadBar();
        }

        @Override
        public void onPageChanged(PageInfoBean curPage) {
            // Pages with a total of 0 are ignored. The progress bar and percentage are recomputed
            // only when the section changes, tracked by currentSectionId, so page turns inside a
            // chapter do not query the section list again.
            if (curPage != null && mReadSeekBar != null && curPage.getTotalPageNum() > 0) {

                com.soltetia.cartoon.common.utils.Logger.warn("ReadListener onPageChanged: bookSectionId = "
                        + curPage.getBookSectionId() + "-" + curPage.getPageNum());
                long bookSectionId = curPage.getBookSectionId();
                if (currentSectionId != bookSectionId) {
                    currentSectionId = bookSectionId;
                    setCurrentReadingProgress(bookSectionId);
                }

                mCurPage = curPage;
                // Keeps the section id in step with the page on screen, so the comment, chapter
                // and volume handlers act on the chapter being read.
                mCurBookSectionId = mCurPage.getBookSectionId();

                mTitleTv.setText(StringUtils.toStringOrEmpty(curPage.getBookSectionName()));
                mBottomTitleTv.setText(StringUtils.toStringOrEmpty(curPage.getBookSectionName()));
            }

        }

        @Override
        public void onAutoViewVisibilityChanged(boolean isShow) {
            com.soltetia.cartoon.common.utils.Logger.warn("ReadListener onShowAutoView isShow " + isShow);
            if (isShow) {
                showAutoView();
            } else {
                hideAutoView();
            }
        }

        @Override
        public void onChapterLoadFailure(int errorCode) {
            // A failed chapter load is only logged here; the request callbacks show the error to
            // the user.
            com.soltetia.cartoon.common.utils.Logger.warn("ReadListener onLoadChapterFailure:" + errorCode);

        }

        @Override
        public void onChapterPagesChanged(int totalPagesCount, int curPage) {
            com.soltetia.cartoon.common.utils.Logger.warn("ReadListener onChapterTotalPagesChanged==" + totalPagesCount + " curPage=" + curPage);
        }
    }

    /**
     * 当前显示进度所属的章节ID
     */
    long currentSectionId = -1;

    // 根据章节目录计算当前章节的阅读进度
    private void setCurrentReadingProgress(final long mCurBookSectionId) {
        // Reads the saved chapter list on a new thread and handles it on the main thread. The
        // section is looked up by id in list order, and the first match sets both the percentage
        // and the seek position.
        Observable.create(new Observable.OnSubscribe<GetTxtSectionBean>() {
            @Override
            public void call(Subscriber<? super GetTxtSectionBean> subscriber) {
                subscriber.onNext(TxtSectionController.getSections(mBookId));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetTxtSectionBean>() {
                    @Override
                    public void call(GetTxtSectionBean sectionBean) {

                        ArrayList<TxtBookWordBean> data = sectionBean.getBookWords();
                        // An empty or missing list leaves the old progress on screen.
                        if (data == null || data.size() <= 0){
                            return;
                        }
                        for (int i = 0; i < data.size(); i ++){
                            TxtBookWordBean bookWordBean = data.get(i);
                            if (bookWordBean.getSectionId() == mCurBookSectionId){
                                int last = bookWordBean.getSectionSort();
                                // sectionSort 5 among 20 sections gives 5 / 20 * 100 = 25.0%; the
                                // seek bar then gets max 19 and progress 4.
                                float pro = (float) last / data.size() * 100;
                                String format = new DecimalFormat("0.0").format(pro);
                                mReadProgressPercentageTv.setText( format + "%");
                                if (mReadSeekBar != null){
                                    mReadSeekBar.setMax(data.size() - 1);
                                    mReadSeekBar.setProgress(last - 1);
                                }
                                return;
                            }
                        }
                    }
                });
    }

    /**
     * Stores the battery level for the next initPagerWidget. Every action, including time ticks
     * and power changes, is passed to the current manager.
     */
    class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                int level = intent.getIntExtra("level", 0);
                mBatteyLevel = level;
            }
            if (mReadModelManger != null) {
                mReadModelManger.onReceive(context, intent);
            }
        }
    }

    /**
     * 章节阅读数据的回调
     */
    private MHRCallbackListener<GetTxtReadBean> getReadCallBackListener(final int loadState, final boolean isNeedReset, final int bookId, final long bookSectionId, final int isAutoAnim, final boolean isNeedDialog) {
        // Each request gets its own version and isLocalHaveData. onAsyncPreRequest supplies a
        // local copy, onAsyncCustomData turns a delivered bean into a map with a pay flag and a
        // review flag, and onCustomData acts on that map. Each end callback clears isHttpLoading.
        return new MHRCallbackListener<GetTxtReadBean>() {
                String version = "";
                boolean isLocalHaveData = false;

                @Override
                public Map<String, Object> onAsyncPreParams() {
                    Map<String, Object> result = super.onAsyncPreParams();
                    // The version of the copy last seen for this request is sent with the request.
                    result.put("version",version);
                    return result;
                }

                @Override
                public void onCustomException(String errorCode, String errorMessage) {
                    //不是00002错误时提示加载失败
                    if (!"00002".equals(errorCode)) {
                        if (mReadLoadView != null) {
                            mReadLoadView.showMessage("加载失败，请重试");
                        }
                        if (mGetTxtReadBean == null && !isFinishing()) {
                            ToastUtils.showAppToast("加载失败，请重试");
                            finish();
                        }
                        if (mReadModelManger != null) {
                            mReadModelManger.hideLoading();
                        }
                    }

                    isHttpLoading = false;
                }

                @Override
                public void onFailure(HttpException e) {
                    // A failure message is shown only when no local copy existed. With a null
                    // exception it also requires an available network, so an offline failure
                    // without a local copy stays silent.
                    if (mBeginLoadView != null) {
                        mBeginLoadView.hideWithAnimation();
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    //这个是底部的加载显示;
                    if (e == null) {

                        if (AppUtil.isNetworkAvailable(ManhuarenApplication.getInstance()) && !isLocalHaveData) {
                            showToast(R.string.str_apperr);
                            if (mReadLoadView != null) {
                                mReadLoadView.showMessage("加载失败，请重试");
                            }
                        }
                    } else {
                        if (!isLocalHaveData) {
                            showToast(StringUtils.toStringOrEmpty(e.getErrorMessage()));
                            if (mReadLoadView != null) {
                                mReadLoadView.showMessage("加载失败，请重试");
                            }
                        }
                    }
                    if (mReadModelManger != null) {
                        mReadModelManger.hideLoading();
                    }
                    // Without any chapter on screen the reader has nothing to show, so the
                    // activity closes.
                    if (mGetTxtReadBean == null && !isFinishing()) {
                        finish();
                    }

                    isHttpLoading = false;
                }

                @Override
                public void onOver() {
                    if (mBeginLoadView != null) {
                        mBeginLoadView.hideWithAnimation();
                    }
                    if (mReadLoadView != null) {
                        mReadLoadView.scheduleHide();
                    }

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    if (mReadModelManger != null) {
                        mReadModelManger.hideLoading();
                    }


                    isHttpLoading = false;
                }

                @Override
                public Object onAsyncCustomData(GetTxtReadBean data, boolean isLocal) {
                    if (data != null) {
                        // A local bean whose version equals the recorded one, when a local copy
                        // existed, is skipped as unchanged. A local bean with a different version
                        // marks review 1. Example: recorded v1 and delivered v2 give review 1, and
                        // v2 becomes the recorded version.
                        if (isLocal && version.equals(data.getVersion()) && isLocalHaveData) {
                            return null;
                        }

                        int review = 0;
                        if (isLocal && !version.equals(data.getVersion()) && isLocalHaveData) {
                            review = 1;//复习小说;
                        }
                        version = StringUtils.toStringOrEmpty(data.getVersion());

                        int isNowPay = 1;
                        // A chapter needs payment when it is unpaid and the lowest bit of its
                        // authority is set, unless the purchased map for this book holds 1 under
                        // the section id as a string. Example: hasPayed 0 with authority 3 needs
                        // payment unless bought; authority 2 is free.
                        if (data.getHasPayed() == 0 && (data.getAuthority() & 1) == 1) {
                            if (BookSectionClickController.getPurchasedSections() != null) {
                                HashMap purchased = (HashMap) BookSectionClickController.getPurchasedSections().get(data.getBookId());
                                if (purchased != null && purchased.get("" + data.getBookSectionId()) != null
                                        && 1 == ((Integer) purchased.get("" + data.getBookSectionId())).intValue()) {
                                    isNowPay = 0;
                                }
                            }
                        } else {
                            isNowPay = 0;
                        }
                        // Only readable chapters are handed to the manager's cache.
                        if (isNowPay == 0 && mReadModelManger != null) {
                            mReadModelManger.cacheChapter(data);
                        }
                        Map<String, Object> result = new HashMap<>();
                        result.put("key_isNowPay", isNowPay);
                        result.put("key_getTxtReadBean", data);
                        result.put("key_review", review);

                        // The first loaded section and its time are recorded once per screen;
                        // finishRead uses them for the collect prompt.
                        if (firstSectionId == -1) {
                            firstSectionId = data.getBookSectionId();
                            firstSectionTime = System.currentTimeMillis();
                        }

                        return result;
                    }
                    return null;
                }

                @Override
                public GetTxtReadBean onAsyncPreRequest() {
                    GetTxtReadBean txtRead = null;
                    // The BookLookUpManger copy is read only when isCacheExpired returns true.
                    // When that gives nothing, the saved copy is read, and either one found sets
                    // isLocalHaveData so the failure callbacks stay quiet.
                    if (BookLookUpManger.isCacheExpired(bookId, bookSectionId)){
                        txtRead = BookLookUpManger.getCachedBook(bookId, bookSectionId);//先从缓存中捞一下，没的话再从数据库捞
                    }
                    if (txtRead == null){
                        txtRead = SaveObjectController.getTxtRead(bookId, bookSectionId);
                    }
                    if(txtRead != null){
                        isLocalHaveData = true;
                        return txtRead;
                    }
                    isLocalHaveData = false;
                    // The progress dialog appears only when nothing is stored locally and the
                    // caller asked for it. showProgressDialog posts to the UI thread.
                    if (isNeedDialog) {
                        showProgressDialog();
                    }
                    return txtRead;
                }


                @Override
                public void onCustomData(Object data, boolean isLocal) {
                    if (data != null) {
                        Map<String, Object> map = (Map<String, Object>) data;
                        int isNowPay = StringUtils.parseIntWithDefault(map.get("key_isNowPay"), 0);
                        if (map.get("key_getTxtReadBean") != null) {
                            GetTxtReadBean getTxtReadBean = (GetTxtReadBean) map.get("key_getTxtReadBean");
                            // For a locked chapter, auto reading is paused and remembered as
                            // isAutoAnim 1, so that unlocking through payBookSection loads the
                            // chapter again and resumes it.
                            if (isNowPay == 1) {
                                boolean isAutoModel;
                                if (mReadModelManger != null){
                                    isAutoModel = mReadModelManger.isAutoRead();
                                    mReadModelManger.setAutoRead(false);
                                }else{
                                    isAutoModel = false;
                                }
                                payBookSection(getTxtReadBean.getBookSectionId(), getTxtReadBean.getAuthority(), getTxtReadBean.getBookSectionName(),
                                        "", loadState, isAutoModel ? 1 : -1);
                            } else {
                                int review = StringUtils.parseIntWithDefault(map.get("key_review"), 0);
                                if (review == 1) {
                                    // Review pages are rebuilt from the chapter shown before the
                                    // assignment below, so this must run before mGetTxtReadBean is
                                    // replaced.
                                    if (mReadModelManger != null && mGetTxtReadBean != null) {
                                        mReadModelManger.reviewPages(mGetTxtReadBean.getPageInfoBeans());
                                    }
                                }

                                mGetTxtReadBean = getTxtReadBean;
                                if (isNeedReset && mReadModelManger != null) {
                                    mReadModelManger.reset();
                                }
                                showChapterRead(getTxtReadBean, loadState);
                                if (mReadModelManger != null && isAutoAnim == 1) {
                                    mReadModelManger.setAutoRead(true);
                                }

                                if (review == 1) {
                                    //弹出复习模式
                                    SimpleDialog simpleDialog = new SimpleDialog(TxtReadActivity.this);
                                    simpleDialog.setTitleText(StringUtils.toStringOrEmpty(getTxtReadBean.getBookName()));
                                    simpleDialog.setMessageText(getString(R.string.str_txt_read_redraw, StringUtils.emptyToDefault(getTxtReadBean.getBookSectionName(),  "")));
                                    simpleDialog.setRightButtonDefaultColor(getString(R.string.str_confirm), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            simpleDialog.dismiss();
                                        }
                                    });
                                    if (!isFinishing()) {
                                        simpleDialog.show();
                                    }
                                }
                                // Except for loads of the previous chapter, the prefetched map is
                                // cleared and the next chapter is prefetched, unless the chapter
                                // reports its next one as paid.
                                if (loadState != HttpReadStatus.PRE_SECTION_LOADING.ordinal()) {
                                    if (preReadBeanList == null) {
                                        preReadBeanList = new HashMap<Long, GetTxtReadBean>();
                                    }
                                    preReadBeanList.clear();
                                    if (mGetTxtReadBean == null || mGetTxtReadBean.getNextIsPay() != 1) {
                                        getPreHttpRead(getTxtReadBean.getBookId(), getTxtReadBean.getNextId());
                                    }
                                }
                            }
                        }
                    }

                }


                @Override
                public void onAsyncPreSuccess(GetTxtReadBean txtRead) {
                    if (txtRead != null) {
                        // The book id is taken from the response when it is positive, so later
                        // requests use the server's id. Chapters with non-blank content are put
                        // into the BookLookUpManger cache.
                        if (txtRead.getBookId() > 0) {
                            mBookId = txtRead.getBookId();
                        }
                        if (!StringUtils.isBlank(txtRead.getBookSectionContent())) {
                            BookLookUpManger.saveCachedBook(txtRead,txtRead.getBookId(),txtRead.getBookSectionId());//在这里保存
                        }
                    }
                }

                @Override
                public void onSuccess(GetTxtReadBean data, boolean isLocal) {
                    isHttpLoading = false;
                }
            };
    }

    /**
     * 预加载章节的回调
     */
    private MHRCallbackListener<GetTxtReadBean> getPreReadCallBackListener(int bookId, long bookSectionId) {
        // Mirrors the main callback for the next chapter, but it shows no UI, caches through
        // cachePreChapter, and stores every delivered bean in preReadBeanList under its section
        // id, whatever its pay flag.
        return new MHRCallbackListener<GetTxtReadBean>() {
            String version = "";
            boolean isLocalHaveData = false;

            @Override
            public Map<String, Object> onAsyncPreParams() {
                Map<String, Object> result = super.onAsyncPreParams();
                result.put("version", version);
                return result;
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                // Every ending path clears only the prefetch flag, leaving any main load
                // untouched.
                isPreHttpLoading = false;
            }

            @Override
            public void onFailure(HttpException e) {
                isPreHttpLoading = false;
            }

            @Override
            public void onOver() {
                isPreHttpLoading = false;
            }

            @Override
            public Object onAsyncCustomData(GetTxtReadBean data, boolean isLocal) {
                if (data != null) {
                    if (isLocal && version.equals(data.getVersion()) && isLocalHaveData) {
                        return null;
                    }

                    int review = 0;
                    if (isLocal && !version.equals(data.getVersion()) && isLocalHaveData) {
                        review = 1;//复习小说;
                    }
                    version = StringUtils.toStringOrEmpty(data.getVersion());

                    int isNowPay = 1;
                    if (data.getHasPayed() == 0 && (data.getAuthority() & 1) == 1) {
                        if (BookSectionClickController.getPurchasedSections() != null) {
                            HashMap purchased = (HashMap) BookSectionClickController.getPurchasedSections().get(data.getBookId());
                            if (purchased != null && purchased.get("" + data.getBookSectionId()) != null
                                    && 1 == ((Integer) purchased.get("" + data.getBookSectionId())).intValue()) {
                                isNowPay = 0;
                            }
                        }
                    } else {
                        isNowPay = 0;
                    }
                    if (isNowPay == 0 && mReadModelManger != null) {
                        mReadModelManger.cachePreChapter(data);
                    }
                    Map<String, Object> result = new HashMap<>();
                    result.put("key_isNowPay", isNowPay);
                    result.put("key_getTxtReadBean", data);
                    result.put("key_review", review);
                    return result;
                }
                return null;
            }

            @Override
            public GetTxtReadBean onAsyncPreRequest() {
                GetTxtReadBean txtRead = null;
                if (BookLookUpManger.isCacheExpired(bookId, bookSectionId)){
                    txtRead = BookLookUpManger.getCachedBook(bookId, bookSectionId);//先从缓存中捞一下，没的话再从数据库捞
                }
                if (txtRead == null){
                    txtRead = SaveObjectController.getTxtRead(bookId, bookSectionId);
                }
                if (txtRead != null) {
                    isLocalHaveData = true;
                    return txtRead;
                }
                isLocalHaveData = false;
                return txtRead;
            }


            @Override
            public void onCustomData(Object data, boolean isLocal) {
                if (data != null) {
                    Map<String, Object> map = (Map<String, Object>) data;
                    if (map.get("key_getTxtReadBean") != null) {
                        GetTxtReadBean getTxtReadBean = (GetTxtReadBean) map.get("key_getTxtReadBean");
                        int review = StringUtils.parseIntWithDefault(map.get("key_review"), 0);
                        // With review 1 the older entry is removed, and the new bean is then put
                        // in its place under the same section id.
                        if (review == 1 && preReadBeanList.containsKey(getTxtReadBean.getBookSectionId())) {
                            preReadBeanList.remove(getTxtReadBean.getBookSectionId());
                        }
                        preReadBeanList.put(getTxtReadBean.getBookSectionId(), getTxtReadBean);
                    }
                }

            }


            @Override
            public void onAsyncPreSuccess(GetTxtReadBean txtRead) {
                if (txtRead != null) {
                    if (!StringUtils.isBlank(txtRead.getBookSectionContent())) {
                        BookLookUpManger.saveCachedBook(txtRead,txtRead.getBookId(),txtRead.getBookSectionId());//在这里保存
                    }
                }
            }

            @Override
            public void onSuccess(GetTxtReadBean data, boolean isLocal) {
                isPreHttpLoading = false;
            }
        };
    }

    /**
     * Created on first use and reused afterwards. The main callback's onFailure and onOver dismiss
     * it.
     */
    private OfflineTxtProgressDialog progressDialog = null;

    /**
     * Posted with runOnUiThread, so onAsyncPreRequest can call it from wherever it runs. The text
     * is set once, when the dialog is created.
     */
    private void showProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog == null) {
                    progressDialog = new OfflineTxtProgressDialog(TxtReadActivity.this);
                    progressDialog.setContentText("正在读取内容，请稍等…");
                }
                progressDialog.show();
            }
        });
    }

}
