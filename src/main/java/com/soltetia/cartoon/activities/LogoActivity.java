/*
 * Drives the splash screen: a fade-in animation runs while the activity registers or restores an
 * anonymous user and, when ads are enabled, picks and shows an opening ad. The first onResume
 * starts the chain. It checks privacy consent and runtime permissions, then schedules background
 * work, starts registration through MHRApiClient, and either requests fresh ad data with a timeout
 * or goes straight to the cached ads. The flags animIsComplete, loadIsComplete, isLoaddingAd and
 * isRequestAds are shared by these callbacks and by MyHandler. anonySuccess checks them and moves
 * on only after the animation has ended and no ad is loading, opening the intro, a deep link or
 * the home screen.
 */
package com.soltetia.cartoon.activities;

import android.Manifest;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.gyf.immersionbar.liuhai.NotchScreenManager;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetStartPageAdsBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.MHRAnonyUserBean;
import com.soltetia.cartoon.bean.RegistrationRuleBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.ext.AppExtKt;
import com.soltetia.cartoon.common.read.ReadUtil;
import com.soltetia.cartoon.common.utils.AdUtil;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.DESHelper;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.LogoAtyUtil;
import com.soltetia.cartoon.common.utils.PushMsgUtil;
import com.soltetia.cartoon.common.utils.StartPageAdsUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.logoad.ApplovinMaxOpenAd;
import com.soltetia.cartoon.module.logoad.BaseAd;
import com.soltetia.cartoon.module.logoad.CustomAd;
import com.soltetia.cartoon.module.logoad.ManyPlatformAd;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.services.HttpService;
import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;
import com.branora.dm.applovin.ApplovinConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * APP启动页
 * 如有广告，可多平台开屏广告
 */
public class LogoActivity extends BaseActivity {
    /**
     * Static and replaced on each init. It holds the activity only weakly, so a delayed message
     * cannot keep a destroyed activity alive; onDestroy clears both message codes from it.
     */
    public static MyHandler handler;//广告请求及展示超时处理
    //闪屏动画时长
    private static final int ANIM_SHOW_TIME = 2000;
    //开屏广告超时时间
    protected static final int LOGO_SHOW_TIMEOUT_TIMEOUT = 8*1000;
    //request ads timeout
    private static final int AD_REQUEST_TIMEOUT = 3500;
    /**
     * Message codes for MyHandler: 1 ends the wait for the ad request, 2 ends the wait for the
     * opening ad to show.
     */
    private static final int HANDLER_REQUEST_ADS_WHAT = 1;
    private static final int HANDLER_LOGO_SHOW_TIMEOUT_WHAT = 2;

    private RelativeLayout mLogoVi;

    /**
     * Permission request codes; isHasReadPhone only ever requests with GDT_PERMISSIONS, and
     * onRequestPermissionsResult handles both.
     */
    private static final int PERMISSION_READ_PHONE_STATE = 1;
    private static final int GDT_PERMISSIONS = 1024;
    /**匿名注册失败次数*/
    private int mAnonyFailureCount = 0;
    /**
     * These flags are read by anonySuccess and by the ad callbacks, so each one must be set before
     * the call that checks it.
     */
    private boolean animIsComplete = false;//闪屏动画播放完成
    private boolean loadIsComplete = false;//注册匿名用户结束
    private boolean isRequestAds = false;
    protected boolean isLoaddingAd = false;//是否正在加载开屏广告

    /**
     * Kept so onDestroy can cancel an in-flight registration call.
     */
    private Request anonyRequest;

    /**
     * The ad currently being shown; it is replaced on each pick in getLoaclStartPageAds and gets
     * the activity's pause, resume, stop and destroy events.
     */
    private BaseAd mBaseAd = null;
    /**
     * Makes the consent and permission check in onResume run only on the first resume, not after
     * returning from a permission dialog or an ad.
     */
    private boolean isCreate = true;//第一次创建

    private SimpleDialog mDialog = null;

    /**
     * Held so the request-ads timeout in MyHandler can cancel it.
     */
    private Request requestAds;
    //外部打开的activity，链接
    private String actionUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logo;
    }

    @Override
    protected boolean needApplyWindowInsets() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new NotchScreenManager().setDisplayInNotch(this);
        // Up to API 34 the bars are hidden through ReadUtil and the method returns early; only
        // newer versions reach the WindowCompat path below.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ReadUtil.hideStatusBar(this);
            ReadUtil.hideNavigationBar(this);
            ReadUtil.setStatusBarColor(this, R.color.color_white);
            return;
        }
        //Android 15 以上隐藏系统栏
        Window window = getWindow();
        if (window != null) {
            WindowCompat.getInsetsController(window, window.getDecorView()).hide(WindowInsetsCompat.Type.systemBars());
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //获取注册规则
        getRegistrationRule();
        // The handler must exist before onResume can reach getStartPageAds, which posts the
        // request-ads timeout to it.
        handler = new MyHandler(LogoActivity.this);
        setSwipeBackEnable(false);

        // The channel value is set before PushMsgUtil.init so that init sees it.
        PushMsgUtil.pushChannel = 1;
        PushMsgUtil.init(this);
    }

    @Override
    protected void initView() {
        mLogoVi = findViewById(R.id.v_logo);
    }

    @Override
    protected void initListener() {
        // Fades from 20% to full opacity over ANIM_SHOW_TIME (2 s); its end is one of the two
        // conditions anonySuccess waits for.
        Animation mAnimation = new AlphaAnimation(0.2f, 1.0f);
        mAnimation.setDuration(ANIM_SHOW_TIME);
        mAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}

            @Override
            public void onAnimationEnd(Animation animation) {
                animIsComplete = true;
                // The ad was built while the animation was still running, so it is told now that
                // it may close the screen itself.
                if(mBaseAd != null) {
                    mBaseAd.setFinishable(true);
                }
                //动画结束，判断是否可以进入首页
                animComplete();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        mLogoVi.startAnimation(mAnimation);

    }

    @Override
    protected boolean isGoBack(int keyCode, KeyEvent event) {
        // Back is always consumed. Without a stored anonymous user id it only shows a toast, so
        // the user cannot leave mid-registration; with one, the screen closes.
        if (UserInfoController.getAnonymousUserId()!= -1) {
            //如果用户已经注册，直接退出
            finish();
            return true;
        }else {
            showToast(R.string.str_tokening);
        }
        return true;
    }
    //注册匿名用户
    private void getAnonyUser(){
        // Each failure path ends in anonyFailure, which retries until the failure count reaches 3
        // and then shows the retry dialog.
        anonyRequest = MHRApiClient.createAnonymousUserV2(new MHRCallbackListener<MHRAnonyUserBean>(){

            @Override
            public Map<String, Object> onAsyncPrePostParams() {
                Map<String, Object> map = super.onAsyncPrePostParams();
                try {
                    // Builds one {key, keyType} entry per identifier that is not blank, with the
                    // value encrypted by DESHelper; keyType is 0 device id, 1 MAC, 2 Android ID, 3
                    // SIM serial, -1 uuid. A device where only the Android ID and uuid are known
                    // sends two entries.
                    ArrayList<HashMap<String, Object>> mapList = new ArrayList<>();
                    /*获取设备号*/
                    String deviceId_android = DeviceInfoUtil.getDeviceId();
                    HashMap<String, Object> tmp;
                    if(!StringUtils.isBlank(deviceId_android)){
                        tmp = new HashMap<String, Object>();
                        tmp.put("key", DESHelper.encrypt(deviceId_android,"CHANGEME"));
                        tmp.put("keyType", "0");
                        mapList.add(tmp);
                    }
                    /*获取mac地址*/
                    String macAddress = DeviceInfoUtil.getMacAddress();
                    if(!StringUtils.isBlank(macAddress)){
                        tmp = new HashMap<String, Object>();
                        tmp.put("key", DESHelper.encrypt(macAddress,"CHANGEME"));
                        tmp.put("keyType", "1");
                        mapList.add(tmp);
                    }
                    /*获取Android ID*/
                    String androidId = DeviceInfoUtil.getAndroidId();
                    if (!StringUtils.isBlank(androidId)) {
                        tmp = new HashMap<String, Object>();
                        tmp.put("key", DESHelper.encrypt(androidId, "CHANGEME"));
                        tmp.put("keyType", "2");
                        mapList.add(tmp);
                    }
                    /*获取Sim卡序列号*/
                    String simSerialNumber = DeviceInfoUtil.getSimSerial();
                    if (!StringUtils.isBlank(simSerialNumber)) {
                        tmp = new HashMap<String, Object>();
                        tmp.put("key", DESHelper.encrypt(simSerialNumber, "CHANGEME"));
                        tmp.put("keyType", "3");
                        mapList.add(tmp);
                    }
                    String uuid = DeviceInfoUtil.getUuid();
                    if(!StringUtils.isBlank(uuid)){
                        tmp = new HashMap<>();
                        tmp.put("key", DESHelper.encrypt(uuid,"CHANGEME"));
                        tmp.put("keyType", "-1");
                        mapList.add(tmp);
                    }
                    // The list is sent even when it is empty, for example when every identifier is
                    // blank.
                    map.put("keys", mapList);
                    return map;
                } catch (Exception e) {
                    // An exception while building params is routed through onCustomException,
                    // where the unmatched code shows a toast and counts as a failure. The request
                    // is then cancelled and null is returned in place of the params.
                    Logger.errorException(e);
                    onCustomException("AppCodeException",e.getMessage());
                    cancel();
                    return null;
                }
            }

            @Override
            public void onFailure(HttpException cause) {
                anonyFailure();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                    // Codes 00003 and 00002 set the count to 3, so the ++ in anonyFailure makes it
                    // 4 and the dialog shows at once instead of retrying.
                    if(StringUtils.equalsNullSafe("00003", errorCode)) {
                        showToast(R.string.str_device_failure);
                        mAnonyFailureCount = 3;
                    }else if(StringUtils.equalsNullSafe("00002", errorCode)) {
                        // With 00002, a user who is already stored needs no error handling, so the
                        // method returns without counting a failure.
                        if(UserInfoController.getAnonymousUserId()!=-1){
                            return;
                        }
                        showToast(R.string.str_device_no_network);
                        mAnonyFailureCount = 3;
                    } else {
                        showToast(StringUtils.toStringOrEmpty(errorMessage)+"\r\n" +
                                getString(R.string.str_anony_failure));
                    }

                anonyFailure();
            }

            @Override
            public boolean onAsyncIsNetWork() {
                return false;
            }

            @Override
            public MHRAnonyUserBean onAsyncPreRequest(){
                // Supplies the stored anonymous user from UserInfoController.
                return UserInfoController.loadAnonyUser();
            }

            @Override
            public void onAsyncPreSuccess(MHRAnonyUserBean t) {
                if(t == null) {
                    return;
                } else {
                    // A non-null user is saved again and the AppLovin config is refreshed with it.
                    UserInfoController.saveAnonyUser(t);
                    AdUtil.initApplovinConfig();
                }
            }

            @Override
            public void onSuccess(MHRAnonyUserBean t, boolean isLastCache) {
                if(t == null) {
                    return;
                } else {
                    //保存用户信息
                    if(UserInfoController.getUserId()!=-1){
                        loadIsComplete = true;
                        anonySuccess();
                        return;
                    }
                    // A response id of -1 falls through to anonyFailure, as does a save that still
                    // leaves no anonymous id. A null response returns without counting a failure.
                    if (t.getUserId() != -1) {
                        UserInfoController.saveAnonyUser(t);
                        if (UserInfoController.getAnonymousUserId()!=-1) {
                            loadIsComplete = true;
                            anonySuccess();
                            return;
                        }
                    }
                }
                anonyFailure();
            }

        });
    }

    private void getRegistrationRule(){
        // Only the async pre-success hook acts: it copies four rule values into shared
        // preferences. The result, failure and error callbacks are empty, so a failed fetch leaves
        // the previously stored values unchanged.
        MHRApiClient.getRegistrationRule(new MHRCallbackListener<RegistrationRuleBean>(){

            @Override
            public void onAsyncPreSuccess(RegistrationRuleBean t) {
                if(t != null) {
                    SaveSharedPerencesController.putInt("register_mode", t.getDefaultmode());
                    SaveSharedPerencesController.putInt("register_rule", t.getPhoneCodeVerify());
                    SaveSharedPerencesController.putInt("register_controll_mode", t.getRegisterControllMode());
                    SaveSharedPerencesController.putInt("close_phone_code_login", t.getClosePhoneCodeLogin());
                }
            }

            @Override
            public void onSuccess(RegistrationRuleBean t) {

            }

            @Override
            public void onFailure(HttpException cause) {

            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {}

        });
    }



    //请求广告，异步请求，超时
    private Request getHttpStartPageAds(){
        final int platformType = 1;
        final int isGetGooadForWebp = 1;
		Request request = MHRApiClient.getStartPageAds(ManhuarenApplication.getWidth(), ManhuarenApplication.getHeight(),
                platformType,
                isGetGooadForWebp,
				new MHRCallbackListener<GetStartPageAdsBean>() {
			// Filled from the cached ad set in onAsyncPreRequest and posted back by
			// onAsyncPrePostParams, so the server gets the versions the client already holds.
			String version = "";
			String refreshVersion = "";

			@Override
			public Map<String, Object> onAsyncPrePostParams() {
				Map<String, Object> map = super.onAsyncPrePostParams();
				map.put("version", version);
				map.put("refreshVersion", refreshVersion);
				return map;
			}

			@Override
			public GetStartPageAdsBean onAsyncPreRequest() {
				// Only reads the cached versions; it always returns null.
				GetStartPageAdsBean obj = SaveObjectController.getStartPageAds();
				if(obj!=null){
					version = StringUtils.toStringOrEmpty(obj.getVersion());
					refreshVersion = StringUtils.toStringOrEmpty(obj.getRefreshVersion());
				}
				return null;
			}

			@Override
			public void onAsyncPreSuccess(GetStartPageAdsBean t) {
                StartPageAdsUtil.mergeAds(t);
			}

			@Override
			public void onSuccess(GetStartPageAdsBean t) {
				// isRequestAds is a one-shot flag shared with the HANDLER_REQUEST_ADS_WHAT
				// timeout. Whichever of the response and the timeout comes first clears it and
				// shows local ads; the later one does nothing.
				if(isRequestAds){
					isRequestAds = false;
					getLoaclStartPageAds();
				}
			}
			@Override
			public void onFailure(HttpException cause) {
			}
			@Override
			public void onCustomException(String errorCode, String errorMessage) {}
		});
		return request;
	}
    /**
     * Chooses today's ad from the merged local data and dispatches it by type. Each ad's
     * completion callback clears isLoaddingAd, then either finishes via anonySuccess, if
     * popCachedAd reports true, or calls this method again to pick another ad. A missing ad set or
     * no pick goes straight to anonySuccess without arming the show timeout.
     */
    private void getLoaclStartPageAds(){
        //广告展示逻辑
        GetStartPageAdsBean getStartPageAdsBean = StartPageAdsUtil.getTodayAds();
        if (getStartPageAdsBean == null) {
            anonySuccess();
            return;
        }

        Logger.debug("getStartPageAdsBean:" + getStartPageAdsBean.toString());

        //选取广告
        GetStartPageAdsBean.Ads selectedAd = StartPageAdsUtil.pickWeightedAd(getStartPageAdsBean);
        if (selectedAd == null) {
            anonySuccess();
            return;
        }
        //根据选取的广告，请求对应的数据源
        if(selectedAd.getIsIntergrated()==1) {
            /**多平台开屏广告*/
            mBaseAd = new ManyPlatformAd(this, actionUrl, animIsComplete, new BaseAd.Callback() {
                @Override
                public void onAdCompleted() {
                    isLoaddingAd = false;
                    // Same completion rule as the other ad types: finish if popCachedAd reports
                    // true, otherwise pick again.
                    if (StartPageAdsUtil.popCachedAd()) {
                        anonySuccess();
                    } else {
                        getLoaclStartPageAds();
                    }
                }
            });
            isLoaddingAd = true;
            mBaseAd.loadAd(getStartPageAdsBean, selectedAd);
        } else if(selectedAd.getVendor() == 76) {
            // Vendor 76 builds an ApplovinMaxOpenAd, marked as loading before the SDK init so that
            // anonySuccess waits for it.
            mBaseAd = new ApplovinMaxOpenAd(LogoActivity.this, actionUrl, animIsComplete, () -> {
                isLoaddingAd = false;
                if (StartPageAdsUtil.popCachedAd()) {
                    anonySuccess();
                } else {
                    getLoaclStartPageAds();
                }
            });
            ((ApplovinMaxOpenAd) mBaseAd).setLoading(true);
            isLoaddingAd = true;
            Logger.debug("Start init applovin sdk.");
            // Loading is deferred until the SDK init callback, and skipped if the activity is no
            // longer alive by then; initAppOpenAdManager runs either way.
            ApplovinConfig.initWithCallback(LogoActivity.this, () -> {
                Logger.info("Init applovin sdk success.");
                AdUtil.initApplovinConfig();
                if(AppExtKt.isAlive(LogoActivity.this)) {
                    Logger.info("Start load ad, current page is active.");
                    mBaseAd.loadAd(getStartPageAdsBean, selectedAd);
                } else {
                    Logger.warn("Because the page has been recycled, not attempt to load ad.");
                }
                ManhuarenApplication.getInstance().initAppOpenAdManager();
                return null;
            });
        }else if(selectedAd.getVendor() == 15
                || selectedAd.getVendor() == 24
                || selectedAd.getVendor() == 60
                || selectedAd.getVendor() == 70){
        }else if(selectedAd.getVendor() == 53
                || selectedAd.getVendor() == 46
                || selectedAd.getVendor() == 74){
        }else if(selectedAd.getVendor() == 72){
            ToastUtils.showAppToast("GC_MED_SDK");
        }else{
            //表示主站头图
            final String imageUrl = selectedAd.getAdsImageUrl();
            Logger.warn("imageUrl==="+imageUrl);
            mBaseAd = new CustomAd(this, actionUrl, animIsComplete, new BaseAd.Callback() {
                @Override
                public void onAdCompleted() {
                    isLoaddingAd = false;
                    if(StartPageAdsUtil.popCachedAd()){
                        anonySuccess();
                    }else{
                        getLoaclStartPageAds();
                    }
                }
            });
            //广告是否可以展示
            if(!StringUtils.isBlank(imageUrl)) {
                // isLoaddingAd is set only when there is an image URL, so an ad with no image does
                // not hold back navigation; loadAd is still called.
                isLoaddingAd = true;
            }
            mBaseAd.loadAd(getStartPageAdsBean, selectedAd);
        }
        // Removing first keeps only one pending show timeout when this method is called again for
        // a new ad. After 8 s MyHandler calls resumeAd on the current mBaseAd.
        handler.removeMessages(HANDLER_LOGO_SHOW_TIMEOUT_WHAT);
        handler.sendEmptyMessageDelayed(HANDLER_LOGO_SHOW_TIMEOUT_WHAT, LOGO_SHOW_TIMEOUT_TIMEOUT);
    }



    //闪屏动画是否结束
    public void animComplete(){
        // Navigation needs both the animation and registration; whichever finishes last triggers
        // anonySuccess.
        if(loadIsComplete){
            anonySuccess();
        }
    }

    //匿名注册失败，重试或提示
    public void anonyFailure(){
        // Pre-increment: the first two failures (count 1, 2) retry and the third (count 3) shows
        // the dialog. The count is never reset, so a retry from the dialog that fails goes
        // straight back to the dialog.
        if(++mAnonyFailureCount<3){
            getAnonyUser();
        }else{
            showAnonyFailDialog();
        }
    }

    //登陆结束
    public void anonySuccess(){
        // Checks the finishing state and the animation here; registration completion is checked by
        // callers such as animComplete and the success callback.
        if (isFinishing()) {
            return;
        }
        if(!animIsComplete) {
            return;
        }
        // First use always goes to the intro, even while an ad is loading, because getStartPageAds
        // loads no ads on first use.
        boolean isFirst = SaveSharedPerencesController.getBooleanOrDefault("firstuse_intro", true);
        if (isFirst) {
            Intent intent = new Intent(LogoActivity.this, IntroActivity.class);
            startActivitySafely(this, intent);
            finish();
            return;
        }

        // A loading ad blocks navigation; its completion callback calls back into this method.
        if(isLoaddingAd){
            return;
        }
        // If the external link opened from the intent is handled, this activity leaves navigation
        // to LogoAtyUtil.
        if (LogoAtyUtil.handleDeepLink(this, actionUrl)) {
            return;
        }
        Intent intent = new Intent(LogoActivity.this,HomeActivity.class);
        intent.putExtra("str_fromType", 1);
        startActivitySafely(this, intent);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mBaseAd != null) {
            mBaseAd.onStop();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mBaseAd != null) {
            mBaseAd.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mBaseAd != null) {
            mBaseAd.onResume();
        }

        // If the condition below is false, permissions were just requested and onCreateLogo runs
        // later from onRequestPermissionsResult.
        if (isCreate) {
            isCreate = false;
            //是否同意了隐私
            boolean isAgreePrivate = SharedPreferencesController.getBooleanWithDefault("web_user_privacy",false);
            // Without consent, isHasReadPhone is not evaluated and the flow starts at once; with
            // consent, it starts now only if no permission request was issued.
            if (!(isAgreePrivate && isHasReadPhone())) {
                onCreateLogo();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if(mBaseAd != null){
            mBaseAd.onDestroy();
        }
        if(handler!=null){
            handler.removeMessages(HANDLER_REQUEST_ADS_WHAT);
            handler.removeMessages(HANDLER_LOGO_SHOW_TIMEOUT_WHAT);
        }
        super.onDestroy();
        // Only a request that is still live and not cache-enabled is cancelled; the reference is
        // cleared in every case.
        if(anonyRequest!=null&&!anonyRequest.isCancelled()&&!anonyRequest.isCacheEnabled()){
            anonyRequest.cancel();
        }
        anonyRequest = null;
    }

    private boolean isHasReadPhone() {
        // Checks only when AppUtil.needRequestPermissions is true; otherwise it returns false and
        // the flow starts without initDeviceInfo here.
        if(AppUtil.needRequestPermissions()) {
            List<String> permissionList = new ArrayList<>();
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (permissionList.size() > 0) {
                String[] permissions = new String[permissionList.size()];
                permissionList.toArray(permissions);
                // Returns true so onResume waits; device info is read only after the user answers.
                requestPermissions(permissions, GDT_PERMISSIONS);
                return true;
            } else {
                UserInfoController.initDeviceInfo();
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_READ_PHONE_STATE:{
                // For code 1 the flow continues only if grant results are present.
                if(grantResults.length>0){
                    UserInfoController.initDeviceInfo();
                    onCreateLogo();
                }
                break;
            }
            case GDT_PERMISSIONS: {
                // The flow continues whether or not the permissions were granted.
                UserInfoController.initDeviceInfo();
                onCreateLogo();
                break;
            }
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void onCreateLogo(){
        // From API 24 the background work runs as a scheduled job; on older versions HttpService
        // is started directly. Registration starts in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0
            removeJob();
            JobSchedulerUtil.scheduleJobNow(this);
        }else{
            startService(new Intent(this, HttpService.class));
        }
        initAnonyUser();
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private void removeJob() {
        JobScheduler mJobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
        if (mJobScheduler!=null) {
            // Any earlier jobs under ids 4 and 1 are dropped before JobSchedulerUtil schedules one
            // now.
            mJobScheduler.cancel(4);
            mJobScheduler.cancel(1);
        }
    }

    //初始化匿名用户
    private void initAnonyUser() {
        getAnonyUser();

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            // actionUrl is read before getStartPageAds, because the ad objects receive it at
            // construction.
            if (Intent.ACTION_VIEW.equals(action)) {
                actionUrl = StringUtils.toStringOrEmpty(intent.getData());
            }
        }
        //请求广告
        getStartPageAds();
    }

    private void getStartPageAds(){
        if (AppUtil.isAdEnabled(LogoActivity.this)) {
            // On first use no ads load at all, since anonySuccess sends the user to the intro.
            boolean isFirst = SaveSharedPerencesController.getBooleanOrDefault("firstuse_intro", true);
            if (isFirst) {
                return;
            }
            /**是否及时加载闪屏*/
            GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
            // Only isTimelyLoadStartAd == 1 asks the server first, with a 3.5 s limit; otherwise
            // the cached ads are used at once.
            if(globalConfigBean!=null&&globalConfigBean.getAdConfig()!=null
                    &&globalConfigBean.getAdConfig().getIsTimelyLoadStartAd()==1){
                isRequestAds = true;
            }
            if(isRequestAds) {
                requestAds = getHttpStartPageAds();
                handler.sendEmptyMessageDelayed(HANDLER_REQUEST_ADS_WHAT,AD_REQUEST_TIMEOUT);
            } else {
                getLoaclStartPageAds();
            }
        }
    }

    private void showAnonyFailDialog(){
        // The dialog is built once and reused. Cancel closes the screen; retry calls getAnonyUser
        // again without resetting the failure count.
        if(mDialog==null){
            mDialog = new SimpleDialog(this);
            mDialog.setMessageText(getResources().getString(R.string.str_load_fail_try_again));
            mDialog.setLeftButtonDefaultColor(getResources().getString(R.string.str_cancel), v -> {
                mDialog.dismiss();
                finish();
            });
            mDialog.setRightButtonDefaultColor(getResources().getString(R.string.str_again), v -> {
                mDialog.dismiss();
                getAnonyUser();
            });
        }
        mDialog.show();
    }

    public static void startActivitySafely(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // Logs a trace line first; a null intent is ignored instead of being passed to
        // startActivity.
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    static class MyHandler extends Handler {
        /**
         * Weak so a pending message does not keep a finished activity alive.
         */
        WeakReference<LogoActivity> activityRef;
        MyHandler(LogoActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        private LogoActivity getActivity(){
            if(activityRef!=null){
                return activityRef.get();
            }
            return null;
        }
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            LogoActivity activity = getActivity();
            // The activity may have been collected before a delayed message runs; then the message
            // is dropped.
            if(activity == null){
                return;
            }
            switch(msg.what){
                /***
                 *  处理请求超时的逻辑
                 */
                case HANDLER_REQUEST_ADS_WHAT:{
                    // Fires only if the ad response has not arrived yet: it cancels the request
                    // and falls back to local ads.
                    if(activity.isRequestAds){
                        activity.isRequestAds  = false;
                        if(activity.requestAds!=null){
                            activity.requestAds.cancel();
                        }
                        activity.getLoaclStartPageAds();
                    }

                    break;
                }
                case HANDLER_LOGO_SHOW_TIMEOUT_WHAT:{
                    // When the show timeout expires, the current ad is given the activity through
                    // resumeAd to continue from there.
                    if(activity.mBaseAd!=null) {
                        activity.mBaseAd.resumeAd(activity);
                    }
                    break;
                }
            }
        }
    }
}
