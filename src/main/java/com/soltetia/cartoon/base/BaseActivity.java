/*
 * Provides the shared lifecycle for the app's screens. onCreate may enable edge-to-edge drawing,
 * and it finishes early when the activity is brought to front without the expected source type. It
 * then runs the subclass hooks in a fixed order: init, content view, status bar, insets, initView,
 * initListener and event registration. Last, it invokes any method the intent names. onResume and
 * onPause pair page statistics with registering and unregistering the real-name receiver, and
 * onResume consumes application flags that request the real-name dialog or a certification
 * refresh. Requests kept via addRequest are cancelled in onDestroy, and toast, dialog, progress,
 * keyboard and admin moderation helpers are shared by subclasses.
 */
package com.soltetia.cartoon.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.LoginRegisterActivity;
import com.soltetia.cartoon.activities.PhoneBindingActivity;
import com.soltetia.cartoon.bean.GetUserCertifyMessageBean;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.broadcast.RealNameBroadcast;
import com.soltetia.cartoon.common.dialog.HintDialog;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.third.StatisticsUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RealNameUtil;
import com.soltetia.cartoon.common.utils.StatusBarUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.WindowInsetsUtil;
import com.soltetia.cartoon.module.admin.AdminDelAndPushDialog;
import com.soltetia.cartoon.module.admin.AdminMoreOperationDialog;
import com.soltetia.cartoon.module.admin.bean.DeleteCommentAndPushBean;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

import org.jetbrains.annotations.NotNull;

/**
 * Abstract base on top of the swipe-back activity; subclasses must supply the four abstract hooks
 * and can override the protected boolean and bar-style hooks to change how system bars and insets
 * are handled.
 */
public abstract class BaseActivity extends SwipeBackActivity {

    /**
     * Alternative value a subclass can return from appStyleVersion; the base itself always returns
     * APP_STYLE_DEFAULT.
     */
    protected static final int APP_STYLE_2 = 2;
    //默认风格
    protected static final int APP_STYLE_DEFAULT = 1;
    /**
     * Assigned in onCreate only after the brought-to-front check, so it stays null when the
     * activity finishes there.
     */
    protected FragmentActivity mActivity;
    /**
     * Created on the first loading-dialog request and reused afterwards; it is only touched from
     * the main thread through getUiLoadingDialog.
     */
    private LoadingDialog mLoadingDialog;
    /**
     * Replaced by a new dialog on every showHintDialog call; the timer task reads it back through
     * getHintDialog.
     */
    private HintDialog mHintDialog;
    /**
     * Kept between calls; showRealNameDialog rebinds its texts and buttons each time it is shown.
     */
    private SimpleDialog mRealNameAuthDialog;
    /**
     * Created once and registered on every onResume, then unregistered on every onPause.
     */
    private RealNameBroadcast mRealNameBroadcast;// 实名认证接收广播
    /**
     * Allocated in initBase, so it stays null if onCreate finished early, and addRequest and
     * removeRequest then do nothing.
     */
    private LinkedList<Request> linkedRequests;
    /**
     * Inflated on the first showCircularProgress call and afterwards only toggled between VISIBLE
     * and GONE.
     */
    private RelativeLayout mCircularProgressRl;
    private AdminMoreOperationDialog mAdminMoreOperationDialog;
    private AdminDelAndPushDialog mAdminDelAndPushDialog;

    /**
     * Used only when getLayoutView returns null.
     */
    protected abstract int getLayoutId();

    /**
     * Runs before setContentView, so views are not available yet; unlike the later hooks, an
     * exception here is not caught by onCreate's try block.
     */
    protected abstract void init(Bundle savedInstanceState);

    /**
     * Runs after the content view and status bar are set up; an exception here or in initListener
     * is logged and finishes the activity.
     */
    protected abstract void initView();

    protected abstract void initListener();

    private void initBase() {
        linkedRequests = new LinkedList<>();
    }

    /**
     * Applies only up to API 34; from API 35 the bars are handled by EdgeToEdge in onCreate and by
     * the insets listener instead.
     */
    protected void setTransparentForWindow() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            StatusBarUtil.setTransparent(this);
            StatusBarUtil.applyStatusBarStyle(this);
        }
    }

    /**
     * Installs the listener only on API 35 and later and only when needApplyWindowInsets allows
     * it; onCreate calls this after the content view exists.
     */
    private void initWindowInsetsListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            if (needApplyWindowInsets()) {
                WindowInsetsUtil.installInsetsListener(getWindow());
            }

        }

    }

    /**
     * Override to return false when a subclass lays out around the system bars itself.
     */
    protected boolean needApplyWindowInsets() {
        return true;
    }

    /**
     * Dark status bar text is used whenever the system is not in night mode.
     */
    protected boolean isDarkFont() {
        return !getDarkModeStatus(this);
    }

    public static boolean getDarkModeStatus(Context context) {
        // Masking with UI_MODE_NIGHT_MASK drops the other uiMode bits, so only an explicit
        // UI_MODE_NIGHT_YES counts as dark; NIGHT_UNDEFINED is treated as light.
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Both the light and the dark scrim are fully transparent, so content shows under the status
     * bar.
     */
    protected SystemBarStyle getStatusBarStyle() {
        return SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT);
    }

    protected SystemBarStyle getNaviBarStyle() {
        // The light scrim is white at alpha 0xe6 (230 of 255, about 90% opaque), and the dark
        // scrim is grey 0x1b at alpha 0x80 (about 50%); SystemBarStyle.auto picks one from the
        // system theme.
        return SystemBarStyle.auto(Color.argb(0xe6, 0xFF, 0xFF, 0xFF),
                Color.argb(0x80, 0x1b, 0x1b, 0x1b));
    }

    /**
     * Return true to also get EdgeToEdge drawing on versions before API 35.
     */
    protected boolean enableEdgeToEdgePreAndroid15() {
        return false;
    }

    private void initEvent() {//注册事件
        // The key is read twice; observing with this activity as lifecycle owner ties the
        // subscription to the activity. Any exception from onReceiveEvent is printed and swallowed
        // rather than crashing the screen.
        if (!TextUtils.isEmpty(onRegisterEvent())) {
            LiveEventBus.get(onRegisterEvent()).observe(this, o -> {
                try {
                    onReceiveEvent(o);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Return a non-empty key to subscribe to that bus channel; null or empty means no
     * subscription.
     */
    protected String onRegisterEvent() {
        return null;
    }

    /**
     * Receives each value posted under the onRegisterEvent key; the default ignores it.
     */
    protected void onReceiveEvent(Object event) {

    }

    protected void initBgViewColor() {
        // Only up to API 34; it runs after the setup try block, so it is reached only when that
        // setup succeeded.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ReadUtil.setDarkStatusBarFont(this, isDarkFont());
        }
    }

    /**
     * A non-null view takes precedence over getLayoutId; onCreate calls this twice, once to test
     * for null and once to set the content.
     */
    protected View getLayoutView() {
        return null;
    }

    /**
     * True sends initStatusBar through setStatusBarColor (title gap padding); false only makes the
     * window transparent.
     */
    protected boolean isDarkTheme() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EdgeToEdge is enabled before super.onCreate so the bar styles apply before any content
        // view is set.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) || enableEdgeToEdgePreAndroid15()) {
            EdgeToEdge.enable(this, getStatusBarStyle(), getNaviBarStyle());
        }
        super.onCreate(savedInstanceState);
        Logger.debug("onCreate");

        // 被带到前台时，来源类型不为1则直接关闭
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            Logger.info("Flag isn't Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT");
            // A missing extra defaults to -1. A brought-to-front launch without str_fromType equal
            // to 1 therefore finishes at once, before mActivity, the request list or the content
            // view are set.
            int fromType = getIntent().getIntExtra("str_fromType", -1);
            if (1 != fromType) {
                finish();
                return;
            }
        }

        mActivity = this;

        initBase();
        init(savedInstanceState);

        // Any exception from content inflation through event registration is logged and finishes
        // the activity; the return skips initBgViewColor and callMethod.
        try {
            if (getLayoutView() != null) {
                setContentView(getLayoutView());
            } else {
                setContentView(getLayoutId());
            }
            // Must follow setContentView because setStatusBarColor looks up the title gap view in
            // the inflated layout.
            initStatusBar();
            initWindowInsetsListener();
            initView();
            initListener();
            initEvent();
        } catch (Exception e) {
            Logger.error(e.getMessage());
            e.printStackTrace();
            finish();
            return;
        }

        initBgViewColor();

        // Runs last so the reflected method sees fully initialised views and listeners.
        callMethod();

    }

    private void initStatusBar() {
        if (isDarkTheme()) {
            setStatusBarColor();
        } else {
            setTransparentForWindow();
        }

    }

    // 通过反射调用 intent 中 "methodName" 指定的无参方法
    private void callMethod() {
        String methodName = getIntent().getStringExtra("methodName");
        if (!StringUtils.isBlank(methodName)) {
            Class<?> clazz = this.getClass();
            try {
                // getDeclaredMethod finds only a no-argument method declared on the concrete
                // subclass, not one inherited from BaseActivity. setAccessible lets private
                // methods run, and a missing method or an exception thrown inside it is silently
                // ignored. For example, an extra methodName of "refresh" calls that subclass's
                // refresh().
                Method method = clazz.getDeclaredMethod(methodName);
                method.setAccessible(true);
                method.invoke(this);
            } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException ignored) {
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int uiMode = newConfig.uiMode;
    }


    protected void setStatusBarColor() {
        // The window is made transparent first. A class whose simple name is "DetailActivity"
        // keeps a null titleGap, so only this step applies to it.
        setTransparentForWindow();
        View titleGap = null;
        if (!this.getClass().getSimpleName().equals("DetailActivity")) {
            titleGap = findViewById(R.id.rl_title_gap);
            // A layout without rl_title_gap gets no padding or colour change.
            if (titleGap == null) {
                return;
            }
            if (isTransparency()) {
                titleGap.setBackgroundColor(getResources().getColor(R.color.color_transparency));
            } else {
                titleGap.setBackgroundColor(getResources().getColor(R.color.color_title_bg2));
            }
        }
        if (titleGap != null) {
            // Grows the gap by the status bar height in pixels; for example, a 0 px gap with a 63
            // px status bar becomes 63 px. The gap needs a fixed pixel height, and every further
            // call adds the height again.
            titleGap.getLayoutParams().height += ScreenUtils.getStatusBarHeight(this);
        }
    }

    protected boolean isTransparency() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Every back key press goes to isGoBack; the default behaves like the super call, so
            // subclasses override isGoBack to intercept back.
            return isGoBack(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    protected boolean isGoBack(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before callMethod so the reflected call reads methodName from the
        // new intent rather than the launch intent.
        setIntent(intent);
        callMethod();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is the simple class name, matching the startPage call in onResume.
        StatisticsUtil.endPage(this, getClass().getSimpleName());
        unRegReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            // The application flag is true only while an activity whose simple name is
            // "ReadActivity" is resumed.
            ManhuarenApplication.isRead = getClass().getSimpleName().equals("ReadActivity");
        } catch (Exception ex) {

        }
        ManhuarenApplication.getInstance().imageLoader.resume();
        StatisticsUtil.startPage(this, getClass().getSimpleName());
        regReceiver();

        // Each flag is cleared before acting, so only the first activity resumed after the flag is
        // set handles that request.
        if (ManhuarenApplication.isNeedShowRealNameDialog) {
            ManhuarenApplication.isNeedShowRealNameDialog = false;
            RealNameUtil.showRealNameDialog(this);
        }

        if (ManhuarenApplication.isNeedGetUserCertifyMessage) {
            ManhuarenApplication.isNeedGetUserCertifyMessage = false;
            getUserCertifyMessage();
        }

    }

    protected void getUserCertifyMessage() {
        // The certification result is persisted in onAsyncPreSuccess and only shown in onSuccess;
        // failures and custom errors are ignored.
        MHRApiClient.getUserCertifyMessage(new MHRCallbackListener<GetUserCertifyMessageBean>() {
            @Override
            public void onAsyncPreSuccess(GetUserCertifyMessageBean getUserCertifyMessageBean) {
                if (getUserCertifyMessageBean == null) {
                    return;
                }
                MHRUserBean userBean = UserInfoController.getUserInfo();
                if (userBean != null) {
                    // The stored user copy and the shared preference both receive isNeedToVerify,
                    // so later checks can read either.
                    userBean.setIsNeedToVerify(getUserCertifyMessageBean.getIsNeedToVerify());
                    UserInfoController.saveUserInfo(userBean);
                }
                SaveSharedPerencesController.putInt("is_need_to_verify_config", getUserCertifyMessageBean.getIsNeedToVerify());
            }

            @Override
            public void onSuccess(GetUserCertifyMessageBean getUserCertifyMessageBean) {
                if (getUserCertifyMessageBean != null) {
                    // The dialog is shown only on the home screen (compared by simple class name),
                    // while the first-use flag is still true (default true), when a user id other
                    // than -1 exists and when isNeedToVerify is 1. Clearing the flag afterwards
                    // makes it appear at most once. For example, isNeedToVerify 0 stores 0 and
                    // shows nothing.
                    boolean isSelfActivity = BaseActivity.this.getClass().getSimpleName().equals(HomeActivity.class.getSimpleName());
                    boolean isFirstUseShowRealNameDialog = SaveSharedPerencesController.getBooleanOrDefault("firstuse_show_real_name_dialog", true);
                    boolean isLogin = !(UserInfoController.getUserId() == -1);
                    boolean isNeedRealName = getUserCertifyMessageBean.getIsNeedToVerify() == 1;
                    if (isSelfActivity && isFirstUseShowRealNameDialog && isLogin && isNeedRealName) {
                        showRealNameDialog(getUserCertifyMessageBean.getTitle(), getUserCertifyMessageBean.getContent());
                        SaveSharedPerencesController.putBoolean("firstuse_show_real_name_dialog", false);
                    }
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests that are already cancelled or cache-enabled are left alone; every other tracked
        // request is cancelled, then the list is emptied.
        if (linkedRequests != null) {
            for (Request request : linkedRequests) {
                if (request != null && !request.isCancelled() && !request.isCacheEnabled()) {
                    request.cancel();
                }
            }
            linkedRequests.clear();
        }
        dismissCircularProgress();
        dismissLoadingDialog();
        // After super.onDestroy the view hierarchy is replaced with R.layout.null_layout.
        setContentView(R.layout.null_layout);
    }

    /**
     * Returns whatever dialog the field currently holds, which a later showHintDialog call may
     * already have replaced.
     */
    static HintDialog getHintDialog(BaseActivity activity) {
        return activity.mHintDialog;
    }

    /**
     * Shows msg, and 1500 ms later the Timer's own thread dismisses the dialog and finishes the
     * given activity, which need not be this one. If dismiss throws IllegalArgumentException, the
     * timer cancel and the finish are skipped.
     */
    public void showHintDialog(String msg, final Activity activity) {
        mHintDialog = new HintDialog(activity);
        mHintDialog.setMessage(StringUtils.toStringOrEmpty(msg));
        if (mHintDialog != null
                && !mHintDialog.isShowing()
                && !activity.isFinishing()) {
            mHintDialog.show();
        }
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                try {
                    getHintDialog(BaseActivity.this).dismiss();
                    timer.cancel();
                    activity.finish();
                } catch (IllegalArgumentException e) {
                }
            }
        }, 1500);
    }

    public void showRealNameDialog(String title, String content) {
        // Showing the dialog here also consumes the application request flag that onResume checks.
        ManhuarenApplication.isNeedShowRealNameDialog = false;
        if (mRealNameAuthDialog == null) {
            mRealNameAuthDialog = new SimpleDialog(this);
        }
        // When the dialog is already visible, it is left as is without rebinding its texts.
        if (mRealNameAuthDialog.isShowing()) {
            return;
        }
        // An empty title or content falls back to the string resources.
        mRealNameAuthDialog.setTitleText(StringUtils.emptyToDefault(title, getString(R.string.str_realname_dialog_title)));
        mRealNameAuthDialog.setMessageText(StringUtils.emptyToDefault(content, getString(R.string.str_realname_dialog_content)));
        mRealNameAuthDialog.setLeftButtonDefaultColor(getString(R.string.str_realname_dialog_leftbtn), v -> mRealNameAuthDialog.dismiss());
        mRealNameAuthDialog.setRightButtonDefaultColor(getString(R.string.str_realname_dialog_rightbtn), v -> {
            mRealNameAuthDialog.dismiss();
            MHRUserBean userBean = UserInfoController.getUserInfo();
            // No stored user, or a user id of -1, sends the user to the login screen; otherwise
            // the user goes to phone binding.
            if (userBean == null || userBean.getUserId() == -1) {
                // 没有登录，则先登录
                BaseActivity.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, new Intent(BaseActivity.this, LoginRegisterActivity.class));
            } else {
                // 已登录，直接跳转到绑定手机号页面
                BaseActivity.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(this, new Intent(BaseActivity.this, PhoneBindingActivity.class));
            }
        });
        mRealNameAuthDialog.show();
    }

    private void regReceiver() {
        if (mRealNameBroadcast == null) {
            mRealNameBroadcast = new RealNameBroadcast();
        }

        IntentFilter intentFilter = new IntentFilter();
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; only this action reaches the
        // receiver. It is re-registered with a new filter on every onResume.
        intentFilter.addAction("com.soltetia.cartoon.broadcast.RealNameBroadcast");
        ContextCompat.registerReceiver(this, mRealNameBroadcast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unRegReceiver() {
        try {
            if (mRealNameBroadcast != null) {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is swallowed here.
                unregisterReceiver(mRealNameBroadcast);
            }
        } catch (IllegalArgumentException ignored) {
        }
    }

    public void showToast(String msg) {
        // The short overloads pass ToastPersonType.GONE and a duration of 0 down to the
        // three-argument version.
        showToast(msg, ToastUtils.ToastPersonType.GONE);
    }

    public void showToast(String msg, final ToastUtils.ToastPersonType mType) {
        showToast(msg, mType, 0);
    }

    public void showToast(String msg, final ToastUtils.ToastPersonType mType, final int duration) {
        // A blank message shows nothing. Posting through runOnUiThread lets the toast be requested
        // from any thread, and it uses the application instance as context.
        if (StringUtils.isBlankObject(msg)) {
            return;
        }
        runOnUiThread(() -> ToastUtils.showToastWithDuration(ManhuarenApplication.getInstance(), msg, mType, duration));
    }

    public void showToast(int resId) {
        showToast(getResources().getString(resId));
    }

    protected void visible(View... views) {
        // Null arrays and null entries are skipped, so optional views can be passed directly.
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    protected void gone(View... views) {
        if (views != null && views.length > 0) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Registered requests are cancelled in onDestroy unless they are already cancelled or
     * cache-enabled; removeRequest stops that tracking.
     */
    public void addRequest(Request request) {
        if (linkedRequests != null) {
            linkedRequests.add(request);
        }
    }

    public void removeRequest(Request request) {
        if (linkedRequests != null) {
            linkedRequests.remove(request);
        }
    }

    public void openSoftKeyword(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses SHOW_FORCED; any failure, such as a missing service, is ignored.
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {

        }
    }

    public void closeSoftKeyword(EditText editText) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the field's window token with no flags; failures are
            // ignored.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {

        }
    }

    /**
     * Thin wrappers over SaveCacheController that read and write a Serializable under a key.
     */
    public Serializable readCacheObject(String key) {
        return SaveCacheController.readObject(key);
    }

    public void saveCacheObject(Serializable readRecordBean, String key) {
        SaveCacheController.saveObject(readRecordBean, key);
    }

    protected int appStyleVersion() {
        return APP_STYLE_DEFAULT;
    }

    protected void showAdminMoreOperationDialog(final int type, String txtReplyId, AdminDelCallback adminDelCallback, Object object) {
        // Both admin dialogs are created on first use and reused, with setData refreshing their
        // target before each show.
        if (mAdminMoreOperationDialog == null) {
            mAdminMoreOperationDialog = new AdminMoreOperationDialog(this);
        }
        mAdminMoreOperationDialog.setData(type, txtReplyId, adminDelCallback, object);
        mAdminMoreOperationDialog.show();
    }

    protected void showAdminDelAndPushDialog(int txtId, int txtChapterId, int mangaId, int mangaChapterId, String topicId, String replyId, AdminDelCallback adminDelCallback, Object object) {
        if (mAdminDelAndPushDialog == null) {
            mAdminDelAndPushDialog = new AdminDelAndPushDialog(this);
        }
        mAdminDelAndPushDialog.setData(txtId, txtChapterId, mangaId, mangaChapterId, topicId, replyId, adminDelCallback, object);
        mAdminDelAndPushDialog.show();
    }

    public View.OnClickListener adminOnClickListenerManga(int mangaId, int mangaChapterId, int dialogStyle, String txtReplyId, AdminDelCallback adminDelCallback, Object object) {
        // The three variants fill the ids that don't apply with 0 or ""; the manga variant, for
        // example, passes txtId 0, txtChapterId 0, topicId "" and replyId "".
        return adminOnClickListener(0, 0, mangaId, mangaChapterId, "", "", dialogStyle, txtReplyId, adminDelCallback, object);
    }

    public View.OnClickListener adminOnClickListenerTxt(int txtId, int txtChapterId, int dialogStyle, String txtReplyId, AdminDelCallback adminDelCallback, Object object) {
        return adminOnClickListener(txtId, txtChapterId, 0, 0, "", "", dialogStyle, txtReplyId, adminDelCallback, object);
    }

    public View.OnClickListener adminOnClickListenerClub(String topicId, String replyId, int dialogStyle, String txtReplyId, AdminDelCallback adminDelCallback, Object object) {
        return adminOnClickListener(0, 0, 0, 0, topicId, replyId, dialogStyle, txtReplyId, adminDelCallback, object);
    }

    public View.OnClickListener adminOnClickListener(int txtId, int txtChapterId, int mangaId, int mangaChapterId, String topicId, String replyId, int dialogStyle, String txtReplyId, AdminDelCallback adminDelCallback, Object object) {
        // One listener can be shared by all admin buttons: it dispatches on the clicked view id
        // using the values captured at creation, and any other id does nothing.
        return v -> {
            int id = v.getId();

            if (id == R.id.tv_admin_more_op) {
                showAdminMoreOperationDialog(dialogStyle, txtReplyId, adminDelCallback, object);
                return;
            }
            if (id == R.id.tv_admin_del_push) {
                showAdminDelAndPushDialog(txtId, txtChapterId, mangaId, mangaChapterId, topicId, replyId, adminDelCallback, object);
                return;
            }
            if (id == R.id.tv_admin_del) {
                deleteComment(txtId, txtChapterId, mangaId, mangaChapterId, topicId, replyId, adminDelCallback, object);
                return;
            }
            if (id == R.id.tv_admin_pass) {
                auditComment(txtId, txtChapterId, mangaId, mangaChapterId, topicId, replyId);
                return;
            }
            if (id == R.id.tv_admin_del_topic) {
                deleteTopic(txtId, txtChapterId, mangaId, mangaChapterId, topicId, replyId, adminDelCallback, object);
                return;
            }
        };
    }

    private void deleteComment(int txtId, int txtChapterId, int mangaId, int mangaChapterId, String topicId, String replyId, AdminDelCallback callback, Object object) {
        // The progress overlay is shown before the call, and every callback path hides it. Errors
        // are toasted with message and code, and onDeleted runs only on a successful result with a
        // non-null callback; a null bean shows no toast.
        showCircularProgress();
        MHRApiClient.deleteAuditComment(txtId, txtChapterId, mangaId, mangaChapterId, topicId, replyId, "", "", new MHRCallbackListener<DeleteCommentAndPushBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                ToastUtils.showAppToast("删除评论 onCustomException errorMessage:" + StringUtils.toStringOrEmpty(errorMessage) + " errorCode:" + StringUtils.toStringOrEmpty(errorCode));
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                ToastUtils.showAppToast("删除评论 onFailure errorMessage:" + StringUtils.toStringOrEmpty(e.getErrorMessage()) + " errorCode:" + StringUtils.toStringOrEmpty(e.getErrorCode()));
            }

            @Override
            public void onSuccess(DeleteCommentAndPushBean bean) {
                dismissCircularProgress();
                if (bean == null) {
                    return;
                }
                ToastUtils.showAppToast(bean.isSuccess() ? "删除成功" : "删除失败");
                if (callback != null && bean.isSuccess()) {
                    callback.onDeleted(object);
                }
            }
        });
    }

    private void deleteTopic(int txtId, int txtChapterId, int mangaId, int mangaChapterId, String topicId, String replyId, AdminDelCallback callback, Object object) {
        // Same flow as deleteComment but for a topic, through deleteAuditTopic.
        showCircularProgress();
        MHRApiClient.deleteAuditTopic(txtId, txtChapterId, mangaId, mangaChapterId, topicId, replyId, "", new MHRCallbackListener<DeleteCommentAndPushBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                ToastUtils.showAppToast("删除主题 onCustomException errorMessage:" + StringUtils.toStringOrEmpty(errorMessage) + " errorCode:" + StringUtils.toStringOrEmpty(errorCode));
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                ToastUtils.showAppToast("删除主题 onFailure errorMessage:" + StringUtils.toStringOrEmpty(e.getErrorMessage()) + " errorCode:" + StringUtils.toStringOrEmpty(e.getErrorCode()));
            }

            @Override
            public void onSuccess(DeleteCommentAndPushBean bean) {
                dismissCircularProgress();
                if (bean == null) {
                    return;
                }
                ToastUtils.showAppToast(bean.isSuccess() ? "删除成功" : "删除失败");
                if (callback != null && bean.isSuccess()) {
                    callback.onDeleted(object);
                }
            }
        });
    }

    private void auditComment(int txtId, int txtChapterId, int mangaId, int mangaChapterId, String topicId, String replyId) {
        // Approves the item; there is no callback, so only the overlay and a result toast follow.
        showCircularProgress();
        MHRApiClient.auditComment(txtId, txtChapterId, mangaId, mangaChapterId, topicId, replyId, new MHRCallbackListener<DeleteCommentAndPushBean>() {
            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                dismissCircularProgress();
                ToastUtils.showAppToast("通过评论 onCustomException errorMessage:" + StringUtils.toStringOrEmpty(errorMessage) + " errorCode:" + StringUtils.toStringOrEmpty(errorCode));
            }

            @Override
            public void onFailure(HttpException e) {
                dismissCircularProgress();
                ToastUtils.showAppToast("通过评论 onFailure errorMessage:" + StringUtils.toStringOrEmpty(e.getErrorMessage()) + " errorCode:" + StringUtils.toStringOrEmpty(e.getErrorCode()));
            }

            @Override
            public void onSuccess(DeleteCommentAndPushBean bean) {
                dismissCircularProgress();
                if (bean == null) {
                    return;
                }
                ToastUtils.showAppToast(bean.isSuccess() ? "通过成功" : "通过失败");
            }
        });
    }

    @SuppressLint("InflateParams")
    public void showCircularProgress() {
        // The first call inflates the overlay with no parent and adds it full-screen over the
        // content via addContentView; later calls just show it again. Posting to the UI thread
        // lets background callbacks call this.
        runOnUiThread(() -> {
            if (mCircularProgressRl == null) {
                mCircularProgressRl = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_circular_progress, null);
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addContentView(mCircularProgressRl, lParams);
            } else {
                mCircularProgressRl.setVisibility(View.VISIBLE);
            }
        });
    }

    public void dismissCircularProgress() {
        runOnUiThread(() -> {
            // The overlay is only hidden, never removed, so it can be shown again without
            // inflating.
            if (mCircularProgressRl != null && mCircularProgressRl.getVisibility() == View.VISIBLE) {
                mCircularProgressRl.setVisibility(View.GONE);
            }
        });
    }

    public synchronized void showLoadingDialog(String msg) {
        // On the main thread the dialog is shown immediately; otherwise it is posted. The lock
        // covers only this dispatch, not the posted work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getUiLoadingDialog(msg);
        } else {
            runOnUiThread(() -> getUiLoadingDialog(msg));
        }
    }

    private void getUiLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(this);
        }
        // The message is updated even while finishing, but the dialog is shown only if the
        // activity is not finishing.
        mLoadingDialog.setMessage(msg);
        if (!isFinishing()) {
            mLoadingDialog.show();
        }
    }

    public synchronized void showLoadingDialog() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            getUiLoadingDialog(getString(R.string.str_dialog_loading));
        } else {
            runOnUiThread(() -> getUiLoadingDialog(getString(R.string.str_dialog_loading)));
        }
    }

    public synchronized void dismissLoadingDialog() {
        // Dismisses only a dialog that exists and is showing, posting to the UI thread when called
        // from elsewhere.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        } else {
            runOnUiThread(() -> {
                if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * Writes a fixed trace line through a separate Logger, ignores a null intent and otherwise
     * starts the activity from the given context.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

        if (intent == null) return;

        context.startActivity(intent);
    }
}
