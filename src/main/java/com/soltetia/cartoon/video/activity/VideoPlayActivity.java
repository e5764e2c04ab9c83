/*
 * Runs a vertically paged short-video player that loads videos page by page, plays the selected
 * page, preloads the next video into an m3u8 cache, and shows timed barrage messages over
 * playback. initView builds the cache, the player and the pager in that order, then requests the
 * first page of videos; each page-select calls startPlay, which moves the single shared VideoView
 * into the selected page's container. The progress listener asks the server for each new minute of
 * barrages as playback passes it, and the barrage switch, a server setting and a saved preference
 * together decide whether barrages show. In launch mode (type 0) a skip countdown runs first, and
 * leaving the screen goes to HomeActivity.
 */
package com.soltetia.cartoon.video.activity;

import com.soltetia.cartoon.common.third.DplusAdCountUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.dueeeke.videoplayer.player.VideoView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.bean.request.ThumbSendBean;
import com.soltetia.cartoon.bean.video.BarrageConditionBean;
import com.soltetia.cartoon.bean.video.BarrageSendBean;
import com.soltetia.cartoon.bean.video.CacheVideoBean;
import com.soltetia.cartoon.bean.video.VideoBean;
import com.soltetia.cartoon.bean.video.VideoConditionBean;
import com.soltetia.cartoon.bean.video.VideoLaunchBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.DrawViewUilt;
import com.soltetia.cartoon.config.AdConfig.PlusVideoEvent;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.soltetia.cartoon.module.xfad.NetworkUtil;
import com.soltetia.cartoon.video.M3u8CacheConfig;
import com.soltetia.cartoon.video.adapter.Tiktok2Adapter;
import com.soltetia.cartoon.video.bean.VideoSettingsBean;
import com.soltetia.cartoon.video.component.MyDanmakuView;
import com.soltetia.cartoon.video.component.VideoProgressControlView;
import com.soltetia.cartoon.video.controller.TikTokController;
import com.soltetia.cartoon.video.widget.VerticalViewPager;
import com.brinotor.http.exception.HttpException;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 视频播放
 */
public class VideoPlayActivity extends BaseVideoActivity {
    /**
     * 类型
     */
    private int mFormType;
    private VerticalViewPager mViewPager;
    private Tiktok2Adapter mTiktok2Adapter;
    /**
     * Every loaded video, in load order, is also kept here for paging: loadMore reads the list
     * size and its last item's total, rule, author id and author type to build the next request.
     */
    private List<CacheVideoBean> mVideoList = new ArrayList<>();
    /**
     * The item that is playing now, set only by startPlay; while it is null the first successful
     * load starts page 0, and the barrage and praise handlers skip their work.
     */
    private CacheVideoBean mCurrentTiktokBean;
    private TranslateAnimation translateAnimation;
    private RefreshLayout refreshLayout;
    /**
     * Both are set once in initView and used as the player's layout size each time startPlay
     * attaches the VideoView to a page.
     */
    private int mWidth;
    private int mHeight;
    /**
     * Page index last passed to startPlay; onPageSelected ignores a reselect of this index so the
     * video is not restarted.
     */
    private int mCurPos;

    /**
     * m3u8 缓存
     */
    private M3u8CacheConfig m3u8CacheConfig;

    /**
     * 加入缓存队列
     */
    private static final int HANDLER_ADD_VIDEO_CACHE = 1;
    /**
     * Passed to m3u8CacheConfig.addToQueue with each preload list in sendAddCache.
     */
    protected static final int HANDLER_ADD_VIDEO_CACHE_TIMEOUT = 105;

    /**
     * 跳转
     */
    public static void intoActivity(Context context, int video_type) {
        intoActivity(context, video_type, null);
    }

    /**
     * Opens the player in launch mode (type 0) with the given launch bean, which initView later
     * reads for the skip seconds and the first video id, and reports the launch-show event.
     */
    public static void intoActivity(Context context, VideoLaunchBean videoLaunchBean) {
        intoActivity(context, 0, videoLaunchBean);
        DplusAdCountUtil.reportDefaultVideoEvent(context, PlusVideoEvent.VIDEO_EVENT_TYPE_LAUNCH_SHOW);
    }

    private MyDanmakuView mMyDanmakuView;

    /**
     * A null context makes this a no-op; the launch bean goes into the intent only when non-null,
     * so every mode but launch mode runs without it.
     */
    private static void intoActivity(Context context, int video_type, VideoLaunchBean videoLaunchBean) {
        if (null == context) {
            return;
        }
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("int_video_type", video_type);
        if (null != videoLaunchBean) {
            intent.putExtra("obj_launch_bean", videoLaunchBean);
        }
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, intent);
    }

    /**
     * Both static helpers log the call and start the given intent, and return without starting
     * anything when the intent is null.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context p0, Intent p1) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (p1 == null) {
            return;
        }
        p0.startActivity(p1);
    }

    /**
     * Barrage switch chosen by the user; it is loaded from and saved to the preference
     * "is_video_barrage_open_config", and a server-forced open setting overrides it when pages
     * change or data loads.
     */
    private boolean mBarrageSwitchOpen;

    /***************************
     *                         视频条件 查询参数                 *
     ***************************/
    private long startVideoTimestamp = 0;
    /**
     * Start and end, in milliseconds of video time, of the one-minute window sent with each
     * barrage search; they begin at the first minute, 0 to 60000.
     */
    private long endVideoTimestamp = 60 * 1000;
    private static final long TIME_MILLIS_IN_MINUTE = (long) 60 * 1000;
    /**
     * The last whole minute for which barrages were requested, so each minute is fetched at most
     * once while it lasts; -1 means none yet.
     */
    private int currentMinuteInteger = -1;
    /**
     * 点一下发一条弹幕，中间隔15秒
     */
    private static final long TIME_SEPARATION_SEND_BARRAGE = 15 * 1000;
    /**
     * 最后一次发弹幕的时间记录
     */
    private long mTimeSendBarrage = 0;
    /**
     * 启动倒计时
     */
    private Subscription mCountDownSubscription;
    /**
     * 强制打开弹幕状态
     */
    private boolean barrageForceOpen = false;
    /**
     * mMyDanmakuView 实际高度
     */
    private int mDanMuViewHeight = 0;
    /**
     * 上一次加载的数据的类型
     */
    private int mAuthorType = -1;
    private TikTokController mController;
    /**
     * 第一次加载数据
     */
    private boolean mFirstLoadBarrage = true;

    /**
     * Keeps the barrage window one minute wide and in step with the playback position, fetching
     * new barrages each time playback enters a new whole minute.
     */
    private VideoProgressControlView.OnVideoProgressListener videoProgressListener = new VideoProgressControlView.OnVideoProgressListener() {
        @Override
        public void onProgress(int duration, int position) {
            // A duration of 0 resets the window to the first minute, so the next whole minute
            // reached fetches again.
            if (duration == 0) {
                startVideoTimestamp = 0;
                endVideoTimestamp = TIME_MILLIS_IN_MINUTE;
                currentMinuteInteger = -1;
            }
            // 每分钟请求一次
            int currentMinute = position / ((int) TIME_MILLIS_IN_MINUTE);
            // Minute 0 is never fetched here, because the play-state listener loads the first
            // window when playback starts; a minute already fetched is also skipped.
            if (currentMinute == currentMinuteInteger || !StringUtils.isDigitsOnly(currentMinute) || currentMinute <= 0) {
                return;
            }
            // At position 125000 ms, currentMinute is 2, so the window becomes 120000 to 180000
            // and the barrages are added to those already shown rather than replacing them.
            startVideoTimestamp = currentMinute * TIME_MILLIS_IN_MINUTE;
            endVideoTimestamp = (currentMinute + 1) * TIME_MILLIS_IN_MINUTE;
            if (null != mCurrentTiktokBean) {
                postBarrageSearchByCondition(mCurrentTiktokBean, true);
            }
            // Recorded after the request so the rest of minute 2's ticks return early.
            currentMinuteInteger = currentMinute;
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache download thread started in initView is stopped, then the countdown, barrage
        // view and guide animation are released and cleared.
        m3u8CacheConfig.stopDownloadThread();
        if (null != mCountDownSubscription) {
            mCountDownSubscription.unsubscribe();
            mCountDownSubscription = null;
        }
        if (mMyDanmakuView != null) {
            mMyDanmakuView.release();
            mMyDanmakuView = null;
        }
        if (null != translateAnimation) {
            translateAnimation.cancel();
            translateAnimation = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back runs goBack, which in launch mode opens the home screen before finishing, and
            // the key is still passed to the superclass afterwards.
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cache downloads follow the activity: paused while it is not in the foreground and
        // resumed in onResume.
        m3u8CacheConfig.pauseDownload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        m3u8CacheConfig.resumeDownload();
    }

    @Override
    protected void initView() {
        // The status bar is made transparent with a zero top inset, so the title gap is grown by
        // the status bar height to keep the title below it.
        setStatusBarTransparent();
        RelativeLayout mRlTitleGap = findViewById(R.id.rl_title_gap);
        mRlTitleGap.setBackgroundColor(getResources().getColor(R.color.color_transparency));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRlTitleGap.getLayoutParams();
        layoutParams.height += ScreenUtils.getStatusBarHeight(this);
        RelativeLayout mRlTitle = findViewById(R.id.rl_title);
        mRlTitle.setBackgroundColor(getResources().getColor(R.color.color_transparency));
        View mVLine = findViewById(R.id.v_line);
        mVLine.setVisibility(View.INVISIBLE);
        ImageView mIvBack = findViewById(R.id.iv_left);
        mIvBack.setImageResource(R.mipmap.video_back);
        mMyDanmakuView = findViewById(R.id.danmakuView);
        Intent intent = getIntent();
        // Type 0 is launch mode; an author id of -1 is passed on when the intent has none.
        mFormType = intent.getIntExtra("int_video_type", 0);
        int mAuthorId = intent.getIntExtra("int_author_id", -1);
        // 关闭视频页面按钮
        mIvBack.setVisibility(mFormType == 0 ? View.GONE : View.VISIBLE);
        mIvBack.setOnClickListener(v -> goBack());
        // 只支持 竖屏视频
        mWidth = ScreenUtils.getScreenWidth() > 1080 ? 1080 : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Half the screen height is taken with integer division before the 1.7 factor: a 2340 px
        // screen gives 1170 * 1.7 = 1989 px.
        mHeight = (int) ((ScreenUtils.getScreenHeight() / 2) * 1.7);
        final TextView mTvSkip = findViewById(R.id.tv_skip);
        final ImageView mImgInto = findViewById(R.id.img_into);
        // The cache must exist before initViewPager hands it to the adapter, and the VideoView and
        // controller must exist before any page is played.
        m3u8CacheConfig = new M3u8CacheConfig(this);
        m3u8CacheConfig.startDownloadThread();
        initVideoView(mTvSkip);
        initViewPager(mFormType);
        // 统计加量
        addPlusVideo(mFormType);
        int launchVideoId = 0;
        // 启动视频加载
        if (mFormType == 0) {
            mTvSkip.setVisibility(View.VISIBLE);
            mImgInto.setVisibility(View.VISIBLE);
            DrawViewUilt.setRoundedBackground(mTvSkip, getResources().getColor(R.color.color_black_8f), ScreenUtils.dpToPxFloat(16f));
            VideoLaunchBean mVideoLaunchBean = (VideoLaunchBean) intent.getSerializableExtra("obj_launch_bean");
            final int overdue = mVideoLaunchBean.getLaunchVideoSkipSeconds();
            launchVideoId = mVideoLaunchBean.getLaunchVideoId();
            // 倒计时
            startCountDown(overdue, mIvBack, mTvSkip, mImgInto);
            // Tapping the into-player image stops the countdown early and switches to normal
            // browsing without leaving the activity.
            mImgInto.setOnClickListener(view -> {
                if (null != mCountDownSubscription) {
                    mCountDownSubscription.unsubscribe();
                }
                skipVideoPlay(mIvBack, mTvSkip, mImgInto);
            });
            // Tapping the skip label leaves the player entirely for the home screen.
            mTvSkip.setOnClickListener(v -> {
                Intent intent1 = new Intent(this, HomeActivity.class);
                intent1.putExtra("str_fromType", 1);
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent1);
                finish();
            });
        } else {
            mTvSkip.setVisibility(View.GONE);
            mImgInto.setVisibility(View.GONE);
            // 首次 动画引导
            firstGlide();
        }
        // 默认为开启
        mBarrageSwitchOpen = SharedPreferencesController.getBooleanWithDefault("is_video_barrage_open_config", true);
        videoSettings();
        // The launch video id stays 0 outside launch mode.
        initRefresh(mAuthorId, launchVideoId);
    }

    /**
     * Only types 0 and 3 report an open event; other types report nothing.
     */
    private void addPlusVideo(int videoType) {
        switch (videoType) {
            case 0:
                DplusAdCountUtil.reportDefaultVideoEvent(this, PlusVideoEvent.VIDEO_EVENT_TYPE_LAUNCH);
                break;
            case 3:
                DplusAdCountUtil.reportDefaultVideoEvent(this, PlusVideoEvent.VIDEO_EVENT_TYPE_INDEX);
                break;
        }
    }

    /**
     * 跳过选择
     *
     * @param mIvBack
     * @param mTvSkip
     * @param mImgInto
     */
    private void skipVideoPlay(final ImageView mIvBack, final TextView mTvSkip, final ImageView mImgInto) {
        // Leaves launch mode: the adapter is told type 1 and the skip controls are swapped for the
        // back button.
        if (null == mTiktok2Adapter) {
            return;
        }
        // 修改类型
        mTiktok2Adapter.setFormType(1);
        mTvSkip.setVisibility(View.GONE);
        mImgInto.setVisibility(View.GONE);
        mIvBack.setVisibility(View.VISIBLE);
        // Only the first attached child gets its side bar and complaint view revealed; it returns
        // early if the pager has no children yet.
        View view = mViewPager.getChildAt(0);
        if (null == view) {
            return;
        }
        Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) view.getTag();
        holder.rightBar.setVisibility(View.VISIBLE);
        holder.makeComplaintsView.setVisibility(View.VISIBLE);
        // A non-refresh search clears any barrages shown and loads the current window for this
        // video.
        if (mCurrentTiktokBean != null) {
            postBarrageSearchByCondition(mCurrentTiktokBean, false);
        }
        // 首次 显示引导
        firstGlide();
    }

    /**
     * 倒计时
     *
     * @param remainTime   倒计时多少秒
     * @param skipImageVie
     * @param skipTextView
     * @param intoImageView
     */
    private void startCountDown(final int remainTime, final ImageView skipImageVie, final TextView skipTextView, final ImageView intoImageView) {
        // With no skip seconds no countdown starts, so launch mode only ends when the into-player
        // image is tapped.
        if (remainTime <= 0) {
            return;
        }
        // For remainTime 5, take(6) emits ticks 0 to 5 once a second, mapped to 5, 4, 3, 2, 1, 0;
        // completion then runs skipVideoPlay.
        mCountDownSubscription = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(remainTime + 1)
                .map(aLong -> {
                    com.soltetia.cartoon.common.utils.Logger.d("overdue " + remainTime + "call aLong " + aLong.intValue());
                    return remainTime - aLong.intValue();
                })
                .doOnSubscribe(() -> com.soltetia.cartoon.common.utils.Logger.d("call start"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {
                        skipVideoPlay(skipImageVie, skipTextView, intoImageView);
                        com.soltetia.cartoon.common.utils.Logger.d("onCompleted");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Integer integer) {
                        com.soltetia.cartoon.common.utils.Logger.d("onNext integer " + integer);
                        StringBuilder stringBuilder = new StringBuilder();
                        // Only the seconds part is shown as two digits: 7 gives "07", 12 gives
                        // "12", 0 gives "00", and 65 gives "05".
                        long seconds = integer % 60;
                        if (seconds == 0) {
                            stringBuilder.append("00");
                        } else if (seconds >= 10) {
                            stringBuilder.append(seconds);
                        } else {
                            stringBuilder.append("0" + seconds);
                        }
                        skipTextView.setText("跳过 " + stringBuilder.toString());
                        com.soltetia.cartoon.common.utils.Logger.d("还剩 " + seconds + stringBuilder.toString());
                    }
                });
    }


    /**
     * One VideoView and one controller serve all pages; the progress component feeds the
     * minute-based barrage loading and the state listener loops playback.
     */
    private void initVideoView(final TextView mTvSkip) {
        mVideoView = new VideoView(this);
        mVideoView.setScreenScaleType(3);
        mController = new TikTokController(this);
        VideoProgressControlView mVideoProgressControlComponent = new VideoProgressControlView(this);
        mVideoProgressControlComponent.setOnVideoProgressListener(videoProgressListener);
        mController.addControlComponent(mVideoProgressControlComponent);
        mVideoView.setVideoController(mController);
        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                switch (playState) {
                    // 播放完成 循环播放
                    case 5:
                        mVideoView.replay(true);
                        break;
                    // 播放中
                    case 3:
                        // The first-window barrage load runs once per page, only after the skip
                        // label is hidden (launch mode over or never active); page scrolling sets
                        // the flag again.
                        if (null != mCurrentTiktokBean && mTvSkip.getVisibility() == View.GONE && mFirstLoadBarrage) {
                            postBarrageSearchByCondition(mCurrentTiktokBean, false);
                            mFirstLoadBarrage = false;
                        }
                        break;
                }
                // The barrage view is told every play state so it can pause and resume with the
                // video.
                if (mMyDanmakuView != null) {
                    mMyDanmakuView.setDanmaStatus(playState);
                }
            }
        });
    }

    /**
     * 设置view viewPager
     *
     * @param mFormType
     */
    private void initViewPager(final int mFormType) {
        // The adapter starts with the activity's type and shares the m3u8 cache so its pages can
        // use it.
        mViewPager = findViewById(R.id.vvp);
        mTiktok2Adapter = new Tiktok2Adapter(mFormType);
        mTiktok2Adapter.setM3u8CacheConfig(m3u8CacheConfig);
        mTiktok2Adapter.setItemClickListener(new Tiktok2Adapter.OnItemClickListener() {
            @Override
            public void onPraiseClick(int position, CacheVideoBean bean) {
                // 点赞
                postThumbSend(position, bean);
            }

            @Override
            public void onSendBarrage(TextView mMakeComplaintsAboutTv, RelativeLayout mSendBarrageLayoutRl, EditText mSendBarrageEt,
                          String message) {
                // A blank message just closes the input area and sends nothing.
                if (StringUtils.isBlank(message)) {
                    mMakeComplaintsAboutTv.setVisibility(View.VISIBLE);
                    mSendBarrageLayoutRl.setVisibility(View.GONE);
                    return;
                }
                long currentTime = System.currentTimeMillis();
                // Sends are at least 15 s apart: last send at 100000 ms and now 110000 ms gives
                // 10000 <= 15000, so the message is dropped with a toast.
                if ((currentTime - mTimeSendBarrage) <= TIME_SEPARATION_SEND_BARRAGE) {
                    mMakeComplaintsAboutTv.setVisibility(View.VISIBLE);
                    mSendBarrageLayoutRl.setVisibility(View.GONE);
                    mSendBarrageEt.setText("");
                    Toast.makeText(VideoPlayActivity.this, getResources().getString(R.string.your_barrage_is_going_too_fast), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The time is stored before the request, so a failed send also starts the
                // 15-second wait.
                mTimeSendBarrage = currentTime;
                if (mCurrentTiktokBean != null) {
                    postBarrageSend(mCurrentTiktokBean, mMakeComplaintsAboutTv, mSendBarrageLayoutRl, mSendBarrageEt, message);
                }
            }

            @Override
            public void onDoubleClickPraise(int position, CacheVideoBean bean) {
                // A double tap only likes; it never removes an existing like, unlike the praise
                // button, which toggles.
                if (bean.getThumbed() == false) {
                    postThumbSend(position, bean);
                }
            }

            @Override
            public void onBarrageSwitchClick() {
                // 弹幕 控制
                if (null != mViewPager) {
                    // The new switch state is saved and applied at once to the barrage view and
                    // each attached page's icon.
                    mBarrageSwitchOpen = !mBarrageSwitchOpen;
                    SharedPreferencesController.putBoolean("is_video_barrage_open_config", mBarrageSwitchOpen);
                    setDanMuStatus(mBarrageSwitchOpen);
                }
            }
        });
        mViewPager.setAdapter(mTiktok2Adapter);
        // 禁用滚动到边缘之后发光的效果
        mViewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            private boolean scrollingBackward;
            private int scrollStartPosition;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Any scroll re-arms the first-window barrage load, so the next video to reach the
                // playing state fetches its own barrages.
                mFirstLoadBarrage = true;
                if (position == scrollStartPosition) {
                    return;
                }
                com.soltetia.cartoon.common.utils.Logger.d("PageChangeListener onPageScrolled position: " + position + " mCurPos " + mCurPos);
                // Direction is judged against the item that was current when the drag began.
                scrollingBackward = position < scrollStartPosition;
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Reselecting the page already playing does nothing, so playback is not restarted.
                if (position == mCurPos) {
                    return;
                }
                com.soltetia.cartoon.common.utils.Logger.d("PageChangeListener onPageSelected position: " + position + " mCurPos " + mCurPos);
                startPlay(position);

                final int count = mTiktok2Adapter.getCount();
                // Loading starts three pages before the end: with 10 items, selecting page 7 calls
                // loadMore, and reaching page 9 enables the refresh layout's load-more gesture;
                // with 3 or fewer items only the last-page path applies.
                int preLoadPosition = count - 1 - 2;
                if (position == count - 1) {
                    refreshLayout.setEnableLoadMore(true);
                } else if (preLoadPosition > 0 && position == preLoadPosition) {
                    loadMore();
                }
                // The server-forced open setting wins over the user's switch for each newly
                // selected page.
                if (barrageForceOpen) {
                    // 后台返回强制 打开弹幕
                    setDanMuStatus(true);
                } else {
                    setDanMuStatus(mBarrageSwitchOpen);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                com.soltetia.cartoon.common.utils.Logger.info("PageChangeListener mCurPos = " + mCurPos + " state " + state);
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // The starting page is recorded only when a drag begins, for the direction
                    // check in onPageScrolled.
                    scrollStartPosition = mViewPager.getCurrentItem();
                }
            }
        });
        // Page 0 exists only after addData has loaded items; until then the first video is started
        // from addData's success path.
        mViewPager.setCurrentItem(0);
    }

    /**
     * 设置是否开启弹幕
     *
     * @param barrageSwitchOpen true 开启 false 关闭
     */
    private void setDanMuStatus(boolean barrageSwitchOpen) {
        // Nothing changes, not even the page icons, while the barrage view is absent.
        if (mMyDanmakuView != null) {
            // 设置 弹幕开关 状态
            if (barrageSwitchOpen) {
                mMyDanmakuView.show();
            } else {
                mMyDanmakuView.hide();
            }
            // Every attached child's tag must be a Tiktok2Adapter.ViewHolder, and each child's barrage
            // icon follows the switch.
            int childCount = mViewPager.getChildCount();
            for (int i = 0; i < childCount; i++) {
                Tiktok2Adapter.ViewHolder childHolder = (Tiktok2Adapter.ViewHolder) mViewPager.getChildAt(i).getTag();
                if (barrageSwitchOpen) {
                    childHolder.barrageSwitchImage.setImageResource(R.mipmap.bullet_open);
                } else {
                    childHolder.barrageSwitchImage.setImageResource(R.mipmap.bullet_close);
                }
            }
        }
    }

    /**
     * 开始播放
     *
     * @param position
     */
    private void startPlay(int position) {
        // Plays the video at position only if that page's view is attached; the shared VideoView
        // is detached from its old page and added to the new one, so just one page plays at a
        // time.
        final int count = mTiktok2Adapter.getCount();
        final int childCount = mViewPager.getChildCount();
        ArrayList<String> preLoadUrlList = new ArrayList<>(2);
        for (int i = 0; i < childCount; i++) {
            final View itemView = mViewPager.getChildAt(i);
            final Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            // Each attached child's tag is its holder, and the holder's position links it to the
            // adapter item.
            if (holder.position != position) {
                continue;
            }
            String url;
            final CacheVideoBean item = mTiktok2Adapter.getItem(position);
            // The play-time event is sent with the position of the video that is still loaded,
            // before release resets it.
            DplusAdCountUtil.reportVideoEventWithTime(this, item.getId(), mVideoView.getCurrentPosition(), item.getVideoName(), PlusVideoEvent.VIDEO_EVENT_TYPE_PLAY_BY_ID_TIMES);
            mVideoView.release();

            // The view must leave its old parent before it can be added to the new page's
            // container.
            com.soltetia.cartoon.video.util.Utils.removeViewFormParent(mVideoView);
            url = getVideoQualityUrl(item);
            preLoadUrlList.add(url);
            com.soltetia.cartoon.common.utils.Logger.d("M3u8CacheConfig url: " + url);
            // The loop adds only the next item when it exists: at position 4 of 10 it queues items
            // 4 and 5, and at the last position only the current one.
            for (int k = position + 1; k >= 0 && k < position + 2 && k < count; k++) {
                url = getVideoQualityUrl(mTiktok2Adapter.getItem(k));
                preLoadUrlList.add(url);
                com.soltetia.cartoon.common.utils.Logger.d("M3u8CacheConfig: later: " + k + " url: " + url);
            }
            sendAddCache(preLoadUrlList);
            // Playback uses the URL returned by m3u8CacheConfig.getPlayUrl, while the preload list holds
            // the plain quality URLs.
            String videoCacheUrl = getVideoCacheUrl(item);
            com.soltetia.cartoon.common.utils.Logger.info("M3u8CacheConfig: position: " + position + "\nurl: " + videoCacheUrl);
            DplusAdCountUtil.reportVideoEventWithId(this, item.getId(), PlusVideoEvent.VIDEO_EVENT_TYPE_PLAY);
            mVideoView.setUrl(videoCacheUrl);
            // The page's own overlay becomes a controller component so it reacts to this player's
            // states.
            mController.addControlComponent(holder.tikTokView, true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(mWidth, mHeight);
            params.gravity = Gravity.CENTER;
            // Index 0 puts the video below the page's other views, centred at the size fixed in
            // initView.
            holder.playerContainer.addView(mVideoView, 0, params);
            com.soltetia.cartoon.common.utils.Logger.info("M3u8CacheConfig: height : " + mVideoView.getHeight() + " width : " + mVideoView.getWidth());
            mVideoView.start();
            // Set only after playback starts, so the page and barrage handlers work on the new
            // item from here on.
            mCurPos = position;
            mCurrentTiktokBean = item;
            break;
        }
    }

    /**
     * A null item yields an empty string. The high-quality URL is used when NetworkUtil.isFastNetwork() is true.
     */
    private String getVideoCacheUrl(CacheVideoBean item) {
        if (item == null) {
            return "";
        }
        final String videoUrl;
        if (NetworkUtil.isFastNetwork()) {
            // 使用高清链接
            videoUrl = item.getVideoHighQualityUrl();
        } else {
            videoUrl = item.getVideoLowQualityUrl();
        }
        String videoCacheUrl = m3u8CacheConfig != null ? m3u8CacheConfig.getPlayUrl(videoUrl) : videoUrl;
        return StringUtils.blankToEmpty(videoCacheUrl);
    }

    /**
     * Picks the high- or low-quality URL by network speed, the same way as getVideoCacheUrl but
     * without the cache mapping; null or blank gives an empty string.
     */
    private String getVideoQualityUrl(CacheVideoBean video) {
        if (video == null) {
            return "";
        }
        String url;
        if (NetworkUtil.isFastNetwork()) {
            url = video.getVideoHighQualityUrl();
        } else {
            url = video.getVideoLowQualityUrl();
        }
        return StringUtils.blankToEmpty(url);
    }

    /**
     * Queues the preload URLs on an IO thread, so the list is handed to the cache off the main
     * thread; the result subscriber does nothing.
     */
    private void sendAddCache(ArrayList<String> preLoadPaths) {
        Observable.<String>create(subscriber -> {
            if (null != m3u8CacheConfig) {
                m3u8CacheConfig.addToQueue(preLoadPaths, HANDLER_ADD_VIDEO_CACHE_TIMEOUT);
            }
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
            }
        });
    }

    @Override
    protected void setStatusBarTransparent() {
        // 改变 状态栏 颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = this.getWindow().getDecorView();
            // The top system inset is replaced by 0 while left, right and bottom stay, so content
            // draws under the status bar.
            decorView.setOnApplyWindowInsetsListener((v, insets) -> {
                WindowInsets defaultInsets = v.onApplyWindowInsets(insets);
                return defaultInsets.replaceSystemWindowInsets(defaultInsets.getSystemWindowInsetLeft(), 0,
                        defaultInsets.getSystemWindowInsetRight(), defaultInsets.getSystemWindowInsetBottom());
            });
            ViewCompat.requestApplyInsets(decorView);
            getWindow().setStatusBarColor(ContextCompat.getColor(this,
                    android.R.color.transparent));
        }
    }

    /**
     * 获取视频设置
     */
    public void videoSettings() {
        // Requests the barrage display settings, sending a default of region 3 (full height) with
        // force-open off; only a non-null response changes anything.
        List<VideoSettingsBean> singles = new ArrayList<>();
        /**
         * 默认屏幕全部显示
         */
        VideoSettingsBean singleBean = new VideoSettingsBean();
        singleBean.setBarrageDisplayRegion(3);
        singleBean.setBarrageForceOpen(false);
        singles.add(singleBean);
        MHRApiClient.videoSettings(singles, new MHRCallbackListener<VideoSettingsBean>() {
            @Override
            public void onSuccess(VideoSettingsBean settingBean) {
                if (null == settingBean) {
                    return;
                }
                // The force-open flag is saved even if the view height cannot be changed below.
                int barrageDisplayRegion = StringUtils.parseIntSafe(settingBean.getBarrageDisplayRegion());
                barrageForceOpen = StringUtils.parseBoolean(settingBean.isBarrageForceOpen());
                // Space left for barrages is the app height minus two fixed margins; no region is
                // applied when this is zero or less.
                mDanMuViewHeight = (int) (ManhuarenApplication.getHeight() - getResources().getDimension(R.dimen.space_44) - getResources().getDimension(R.dimen.space_272));
                if (mMyDanmakuView != null && mDanMuViewHeight > 0) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMyDanmakuView.getLayoutParams();
                    // Region 1 takes a third, 2 half and 3 the full height; any other value keeps
                    // the current height.
                    switch (barrageDisplayRegion) {
                        case 1:
                            layoutParams.height = mDanMuViewHeight / 3;
                            break;
                        case 2:
                            layoutParams.height = mDanMuViewHeight / 2;
                            break;
                        case 3:
                            layoutParams.height = mDanMuViewHeight;
                            break;
                    }
                    mMyDanmakuView.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * Fetches barrages for this video in the current minute window; a refresh adds them to those
     * on screen, while a non-refresh call clears the screen first.
     */
    public void postBarrageSearchByCondition(CacheVideoBean cacheVideoBean, boolean isRefresh) {
        long videoId = cacheVideoBean.getId();
        MHRApiClient.searchBarrages(UserInfoController.getUserId(), videoId, startVideoTimestamp, endVideoTimestamp, new MHRCallbackListener<List<BarrageConditionBean>>() {
            @Override
            public void onSuccess(List<BarrageConditionBean> result) {
                super.onSuccess(result);
                // 获取 弹幕数据
                if (result != null && result.size() > 0) {
                    // An empty or null result keeps the barrages on screen, even for a non-refresh
                    // call.
                    if (!isRefresh && mMyDanmakuView != null) {
                        // 清空弹幕
                        mMyDanmakuView.clearDanmakus(true);
                    }
                    // Each message starts 500 ms after the previous slot, counted from the view's
                    // current time: three messages appear at t, t+500 and t+1000, and a blank
                    // message still uses up its slot.
                    for (int i = 0; i < result.size(); i++) {
                        BarrageConditionBean barrageBean = result.get(i);
                        String message = barrageBean.getMessage();
                        if (StringUtils.isBlank(message)) {
                            continue;
                        }
                        if (mMyDanmakuView != null) {
                            // 每500ms添加一个弹幕
                            mMyDanmakuView.addDanmaku(StringUtils.blankToEmpty(message), mMyDanmakuView.getCurrentTime() + i * 500, false);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e) {
                com.soltetia.cartoon.common.utils.Logger.d("PageChangeListener errorCode " + e.getErrorCode() + " errorMessage " + e.getErrorMessage());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                com.soltetia.cartoon.common.utils.Logger.d("PageChangeListener errorCode " + errorCode + " errorMessage " + errorMessage);
            }
        });
    }

    /**
     * 发表弹幕
     *
     * @param cacheVideoBean
     * @param mMakeComplaintsAboutTv
     * @param mSendBarrageLayoutRl
     * @param mSendBarrageEt
     * @param message
     */
    public void postBarrageSend(CacheVideoBean cacheVideoBean, TextView mMakeComplaintsAboutTv, RelativeLayout mSendBarrageLayoutRl, EditText mSendBarrageEt, String message) {
        // Sends one barrage for the given video; on success it is also shown at once and the input
        // area is closed, while a failure leaves the input open with its text.
        if (cacheVideoBean == null) {
            return;
        }
        List<BarrageSendBean> singles = new ArrayList<>();
        BarrageSendBean singleBean = new BarrageSendBean();
        singleBean.setVideoId(cacheVideoBean.getId());
        singleBean.setVideoName(cacheVideoBean.getVideoName());
        singleBean.setUserId(UserInfoController.getUserId());
        MHRUserBean mhrUserBean = UserInfoController.getUserInfo();
        // The sender name is the nickname when set, else the user name, else a default string;
        // with no user info the default is used.
        if (mhrUserBean == null) {
            singleBean.setUserName(ManhuarenApplication.getInstance().getString(R.string.str_logo_default));
        } else if (!StringUtils.isBlank(mhrUserBean.getNickName())) {
            singleBean.setUserName(StringUtils.blankToEmpty(mhrUserBean.getNickName()));
        } else {
            singleBean.setUserName(StringUtils.emptyToDefault(mhrUserBean.getUserName(), ManhuarenApplication.getInstance().getString(R.string.str_logo_default)));
        }
        // New barrages are sent with audit status 0 and the current timestamp from SyncTimeUtil.getSyncedNowMillis().
        singleBean.setAuditStatus(0);
        singleBean.setTimestamp(SyncTimeUtil.getSyncedNowMillis());
        // The barrage is tied to the current playback position, so searches for that minute window
        // can return it.
        singleBean.setVideoTimestamp(mVideoView.getCurrentPosition());
        singleBean.setMessage(StringUtils.blankToEmpty(message));
        singles.add(singleBean);
        MHRApiClient.sendBarrages(singles, new MHRCallbackListener() {
            @Override
            public void onSuccess(Object result) {
                // The locally added barrage uses the true flag that only this path passes, and it
                // starts at the view's current time.
                DplusAdCountUtil.reportVideoEventWithId(VideoPlayActivity.this, cacheVideoBean.getId(), PlusVideoEvent.VIDEO_EVENT_TYPE_BARRAGE);
                if (mMyDanmakuView != null) {
                    //可以直接添加到当前时间
                    mMyDanmakuView.addDanmaku(message, mMyDanmakuView.getCurrentTime(), true);
                }
                mMakeComplaintsAboutTv.setVisibility(View.VISIBLE);
                mSendBarrageLayoutRl.setVisibility(View.GONE);
                mSendBarrageEt.setText("");
                // The keyboard is hidden from the input's window after the text is cleared.
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(mSendBarrageEt.getWindowToken(), 0);
            }

            @Override
            public void onFailure(HttpException e) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {

            }
        });
    }

    /**
     * 点赞
     *
     * @param index          position
     * @param cacheVideoBean
     */
    public void postThumbSend(int index, CacheVideoBean cacheVideoBean) {
        // Sends a like or an unlike, chosen from the item's current liked state; the local state
        // only flips after the server reports success.
        if (cacheVideoBean == null) {
            return;
        }
        List<ThumbSendBean> singles = new ArrayList<>();
        singles.add(convertThumb(cacheVideoBean));
        MHRApiClient.sendThumbs(singles, new MHRCallbackListener<Integer>() {
            @Override
            public void onSuccess(Integer result) {
                super.onSuccess(result);
                com.soltetia.cartoon.common.utils.Logger.d("onSuccess result " + result);
                // On failure nothing local changes, so the button keeps its previous state.
                changeViewHolder(index, cacheVideoBean);
            }

            @Override
            public void onFailure(HttpException e) {
                com.soltetia.cartoon.common.utils.Logger.d("errorCode " + e.getErrorCode() + " errorMessage " + e.getErrorMessage());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                com.soltetia.cartoon.common.utils.Logger.d("errorCode " + errorCode + " errorMessage " + errorMessage);
            }
        });
    }

    /**
     * Event type 2 removes an existing like and 1 adds one, both stamped with the synced clock
     * time; a null item gives null.
     */
    private ThumbSendBean convertThumb(CacheVideoBean cacheVideoBean) {
        if (cacheVideoBean == null) {
            return null;
        }
        ThumbSendBean thumbSendBean = new ThumbSendBean();
        thumbSendBean.setUserId(UserInfoController.getUserId());
        thumbSendBean.setVideoId(cacheVideoBean.getId());
        thumbSendBean.setTimestamp(SyncTimeUtil.getSyncedNowMillis());
        if (cacheVideoBean.getThumbed()) {
            // 取消点赞
            thumbSendBean.setEventType(2);
        } else {
            // 点赞
            thumbSendBean.setEventType(1);
        }
        return thumbSendBean;
    }

    /**
     * Flips the item's liked state and count by one, like 10 to 11 or back to 10, but only when
     * its page is still attached; a new like also reports an event.
     */
    private void changeViewHolder(int curPosition, CacheVideoBean item) {
        int childCount = mViewPager.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View itemView = mViewPager.getChildAt(i);
            final Tiktok2Adapter.ViewHolder holder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            if (holder.position != curPosition) {
                continue;
            }
            if (item.getThumbed()) {
                item.setThumbed(false);
                item.setThumbCount(item.getThumbCount() - 1);
            } else {
                item.setThumbed(true);
                item.setThumbCount(item.getThumbCount() + 1);
                // 上传 第三方
                DplusAdCountUtil.reportVideoEventWithId(this, item.getId(), PlusVideoEvent.VIDEO_EVENT_TYPE_LIKE);
            }
            // 改变 点赞数量 和 爱心 状态
            mTiktok2Adapter.clickPraise(holder, item);
            break;
        }
    }

    /**
     * Requests one page of 10 videos; loadMore's page arithmetic relies on this size, and each
     * success or failure turns off load-more and finishes the loading state.
     */
    public void addData(long authorId, int authorType, int page, int launchVideoId, int ruleId) {
        MHRApiClient.searchVideos(authorId, authorType, page, 10, launchVideoId, ruleId,
                new MHRCallbackListener<VideoConditionBean>() {
                    @Override
                    public void onCustomException(String errorCode, String errorMessage) {
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                            refreshLayout.finishLoadMore();
                        }
                        com.soltetia.cartoon.common.utils.Logger.d("errorCode " + errorCode + " errorMessage " + errorMessage);
                    }

                    @Override
                    public void onFailure(HttpException e) {
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                            refreshLayout.finishLoadMore();
                        }
                        com.soltetia.cartoon.common.utils.Logger.d("errorCode " + e.getErrorCode() + " errorMessage " + e.getErrorMessage());
                    }

                    @Override
                    public void onSuccess(VideoConditionBean videoConditionBean) {
                        super.onSuccess(videoConditionBean);
                        // Load-more stays off until onPageSelected reaches the last page again.
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                            refreshLayout.finishLoadMore();
                        }
                        if (null == videoConditionBean) {
                            return;
                        }
                        List<VideoBean> key = videoConditionBean.getKey();
                        if (StringUtils.isListEmpty(key)) {
                            return;
                        }
                        if (null == mTiktok2Adapter) {
                            return;
                        }
                        // Each video is wrapped with the response's shared value and added both to
                        // the adapter list and to mVideoList for paging.
                        List<CacheVideoBean> list = new ArrayList<>();
                        for (int i = 0; i < key.size(); i++) {
                            CacheVideoBean cacheVideoBean = new CacheVideoBean(key.get(i), videoConditionBean.getValue());
                            list.add(cacheVideoBean);
                            mVideoList.add(cacheVideoBean);
                        }
                        // 添加播放器
                        mTiktok2Adapter.addVideoData(list);
                        // 播放 第一个 视频资源
                        if (null == mCurrentTiktokBean) {
                            // Only the first load, while nothing plays yet, starts page 0 here;
                            // later pages are played by page selection.
                            startPlay(0);
                        }
                        // Reapplying the barrage state also sets the switch icon on pages created
                        // by this load.
                        if (barrageForceOpen) {
                            // 后台返回强制 打开弹幕
                            setDanMuStatus(true);
                        } else {
                            setDanMuStatus(mBarrageSwitchOpen);
                        }
                    }
                });
    }

    /**
     * The first request is made before refreshLayout is looked up; the callbacks check it for
     * null.
     */
    private void initRefresh(long mAuthorId, final int launchVideoId) {
        // The first page uses author type -1 and rule id -1, plus the launch video id in launch
        // mode.
        addData(mAuthorId, -1, 1, launchVideoId, -1);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnLoadMoreListener(refreshlayout -> {
            loadMore();
        });
    }

    /**
     * 加载数据
     */
    private void loadMore() {
        // An empty list has no last item to page from, so it only ends the loading state.
        final int size = mVideoList.size();
        if (size == 0) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            return;
        }
        final CacheVideoBean backBean = mVideoList.get(size - 1);
        final int countTotal = backBean.getTotal();
        final int ruleId = backBean.getRuleId();
        final long mAuthorId = backBean.getAuthorId();
        final int authorType = backBean.getAuthorType();
        // With 20 items of 45, currentCount is 2 and page 3 is requested; the page restarts at 1
        // when the author type differs from the last request outside launch mode.
        if (size < countTotal) {
            int currentCount = size / 10;
            // 此时 视频列表为 是 非视频列表或者 作者视频列表时 需要检查其 作者信息类型
            final boolean isReSet = (mFormType != 0 && mAuthorId > 0 && mAuthorType != authorType);
            // An author id of 0 is sent as -1.
            addData(mAuthorId == 0 ? -1 : mAuthorId, authorType, isReSet ? 1 : currentCount + 1, 0, ruleId);
        } else {
            // 清除缓存
            mVideoList.clear();
            // When every item is loaded, mVideoList is emptied and page 1 is fetched again; the
            // adapter keeps its items and the new ones are added after them.
            addData(mAuthorId == 0 ? -1 : mAuthorId, authorType, 1, 0, ruleId);
        }
        // Saved after the request so the next call can compare author types.
        mAuthorType = authorType;
    }

    /**
     * 首次 显示引导
     */
    private void firstGlide() {
        // The guide overlay appears while "first_use_video" is unset or true; tapping it stores
        // false so it never returns.
        RelativeLayout rel_video_glide = findViewById(R.id.rel_video_glide);
        ImageView img_video_glide = findViewById(R.id.img_video_glide);
        if (SharedPreferencesController.getBooleanWithDefault("first_use_video", true)) {
            rel_video_glide.setVisibility(View.VISIBLE);
            // The hint image slides down by half its own height and back, one second each way,
            // with no end until the activity is destroyed.
            translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
            translateAnimation.setDuration(1000);
            translateAnimation.setRepeatCount(Animation.INFINITE);
            translateAnimation.setRepeatMode(Animation.REVERSE);
            img_video_glide.setAnimation(translateAnimation);
            translateAnimation.start();
            rel_video_glide.setOnClickListener(view -> {
                SharedPreferencesController.putBoolean("first_use_video", false);
                rel_video_glide.setVisibility(View.GONE);
            });
        }
    }

    /**
     * Launch mode opens the home screen with from-type 1 before this activity finishes; other
     * modes just finish.
     */
    private void goBack() {
        if (mFormType == 0) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("str_fromType", 1);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, intent);
        }
        finish();
    }
}
