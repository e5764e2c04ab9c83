/*
 * Shows a reward ad page in a WebView and settles the user's reward once the page reports it. The
 * launcher passes a ReqApiRewardBean in the intent, and its url is called with device, user and
 * request parameters. The RewardBean that comes back supplies the page to load and a rewardUrl.
 * The page calls the TAHandler bridge to set isReward, and on close or back the rewardUrl is
 * queried by reqId, which may lead to a second claim through AdRewardControl. The result code
 * picks a retry dialog, a toast, a reward dialog or a finish, and the two static callbacks are
 * fired along the way.
 */
package com.soltetia.cartoon.activities.web;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.control.AdRewardControl;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.bean.ad.ApiRewardBean;
import com.soltetia.cartoon.bean.ad.GainIncentiveVideoAdRewardBean;
import com.soltetia.cartoon.bean.ad.ReqApiRewardBean;
import com.soltetia.cartoon.bean.ad.RewardBean;
import com.soltetia.cartoon.common.dialog.LoadingCircularDialog;
import com.soltetia.cartoon.common.dialog.RewardAdDialog;
import com.soltetia.cartoon.common.dialog.RewardAdRetryDialog;
import com.soltetia.cartoon.common.impl.TAHandler;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.ManyPlatformUtil;
import com.soltetia.cartoon.common.utils.NotificationUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.manga.MangaSectionClickController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.services.MHRDownloadService;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.Map;

public class RewardWebActivity extends BaseActivity {
    /**
     * Created in initView from the layout and set to null in onDestroy, which is why the lifecycle
     * methods check it before use.
     */
    private WebView mReadWebWv;
    /**
     * The launch request read from the "objRewardWeb" extra in initView; most methods read it
     * without a null check, so they rely on intoActivity having supplied it.
     */
    private ReqApiRewardBean mApiRewardBean;
    /**
     * Static so a caller can register it through setCallBackListener before the activity exists;
     * every instance shares it, and it is not cleared after use.
     */
    private static RewardVideoManager.RewardVideoCallback mCallback;
    private TextView mTitleTv;// 标题
    private ImageView mLeftIv;// 返回
    /**
     * Bridge object exposed to page JavaScript as "TAHandler"; its callbacks set isReward and
     * decide between claiming and finishing.
     */
    private TAHandler mTuiaHandler;
    /**
     * Server reply from notifyDataSetChanged; it holds the page url to load and the rewardUrl that
     * getUserAwards queries, and stays null until that request succeeds.
     */
    private RewardBean mRewardBean;
    public static final String BACK_TAG = "goBack";
    /**
     * When this equals BACK_TAG, back presses walk the WebView history; any other value is handed
     * to the page's goBackCtrl function instead.
     */
    private String goBackTag = BACK_TAG;
    /**
     * Set only by the page through TAHandler.onReward; it decides whether back, the left icon and
     * close try to claim the reward or just leave.
     */
    private boolean isReward = false;
    /**
     * Static payment callback from setPayDialogSuccess; it is set to null right after onPaySuccess
     * so a single registration fires at most once.
     */
    private static MangaSectionClickController.PaySuccessCallback mPaySectionDialog;
    private ScrollView mHttpDetectionSv;// 协议异常的处理
    private TextView mHttpDetectionTv;// 协议异常的处理
    private LoadingCircularDialog mLoadDialog;
    private NotificationUtil notificationUtil;

    /**
     * Handles the second-stage claim that gainIncentiveVideoAdReward starts; the adPageType
     * argument is ignored because the page type is read again from mApiRewardBean.
     */
    private AdRewardControl mReqControl = new AdRewardControl() {
        @Override
        public void onGainSuccess(GainIncentiveVideoAdRewardBean resultObject, int adPageType) {
            getIncentiveVideoAdRewardSuccess(resultObject);
        }

        @Override
        public void onGainFailure(String errorCode) {
            // On a failed claim the spinner is dismissed before the type 1 error dialog is shown.
            RewardWebActivity.this.cancelLoadingDialog();
            RewardWebActivity.this.showRetryDialog();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setSwipeBackEnable(false);
    }

    /**
     * The top-left back icon follows the same rule as the hardware back key in onKeyDown.
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        if (isReward) {
                            getUserAwards();
                            return;
                        }
                        // Type 0 gives the leave-anyway prompt rather than the error dialog.
                        showRetryDialog(0);
                        break;
                }
            }
        };
    }

    @Override
    protected void initListener() {
        mLeftIv.setOnClickListener(btnOnClickListener());
        // Page load progress drives the circular progress shown by loadUrl, and the page title
        // fills the header only when it is empty.
        mReadWebWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // Returning true tells WebView the request is handled here, so no file chooser is
                // opened.
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress reaching 100 is one of three places that hide the spinner;
                // onPageFinished and shouldOverrideUrlLoading also do.
                if (newProgress == 100) {
                    dismissCircularProgress();
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtils.isBlankObject(mTitleTv.getText())) {
                    mTitleTv.setText(StringUtils.toStringOrEmpty(title));
                }
            }
        });
        // Downloads are handed to the app's download manager, and progress is shown as a system
        // notification.
        mReadWebWv.setDownloadListener(
                new DownloadListener() {
                    @Override
                    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                        // The notification helper is created lazily here because the watcher in
                        // startDownload uses it; the channel is set up once, on the first
                        // download.
                        if (null == notificationUtil) {
                            notificationUtil = new NotificationUtil(RewardWebActivity.this);
                            notificationUtil.initNotificationChannel(NotificationUtil.CHANNEL_ID,NotificationUtil.CHANNEL_NAME);
                        }
                        startDownload(RewardWebActivity.this, "", url);
                    }
                }
        );
        mReadWebWv.setWebViewClient(new WebConnectListener());
        goBackListener();
    }

    /**
     * Copies the launch request into the claim call; playTime goes before showTime, matching the
     * order of AdRewardControl's parameters.
     */
    private void gainIncentiveVideoAdReward() {
        int adPageType = mApiRewardBean.getAdPageType();
        int adVendorId = mApiRewardBean.getAdVendorId();
        String url = mApiRewardBean.getUrl();
        int mangaId = mApiRewardBean.getMangaId();
        int mangaSectionId = mApiRewardBean.getMangaSectionId();
        long showTime = mApiRewardBean.getShowTime();
        long playTime = mApiRewardBean.getPlayTime();
        String reqId = mApiRewardBean.getReqId();
        mReqControl.gainIncentiveVideoAdReward(adPageType, adVendorId, url, mangaId, mangaSectionId, playTime, showTime, reqId);
    }

    /**
     * Claims the reward after the page has reported it; it quietly does nothing until
     * notifyDataSetChanged has stored a RewardBean whose rewardUrl is not blank.
     */
    private void getUserAwards() {
        RewardBean rewardBean = mRewardBean;
        if (rewardBean == null) {
            return;
        }
        if (rewardBean.getResultObject() == null) {
            return;
        }
        String rewardUrl = rewardBean.getResultObject().getRewardUrl();
        if (StringUtils.isBlank(rewardUrl)) {
            return;
        }
        // The query sends reqId so the server can match this claim to the original ad request.
        MHRApiClient.queryByReqId(rewardUrl, mApiRewardBean.getReqId(), new MHRCallbackListener<ApiRewardBean>() {
            @Override
            public void onFailure(HttpException e) {
                RewardWebActivity.this.cancelLoadingDialog();
                RewardWebActivity.this.showRetryDialog();
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                RewardWebActivity.this.cancelLoadingDialog();
                RewardWebActivity.this.showRetryDialog();
            }



            @Override
            public void onSuccess(ApiRewardBean rewardBean) {
                // Reply codes: 1 starts the second-stage claim; -1 means failure, shown as a toast
                // for page type 3 or as the retry dialog otherwise; 0 is success, settled here or
                // in getIncentiveVideoAdRewardSuccess. Any other code does nothing.
                super.onSuccess(rewardBean);
                if (null == rewardBean) {
                    showRetryDialog();
                    return;
                }
                int code = rewardBean.getCode();
                GainIncentiveVideoAdRewardBean resultObject = rewardBean.getResultObject();
                if (code == 1) {
                    gainIncentiveVideoAdReward();
                    return;
                }
                if (code == -1) {
                    if (mApiRewardBean.getAdPageType() == 3) {
                        ToastUtils.showLayoutToast(getString(R.string.str_reward_ad_gain_fail),0);
                        return;
                    }
                    showRetryDialog();
                } else if (code == 0) {
                    // A success with no result object is treated like a paid section: the pay
                    // callback fires once, then a toast and finish.
                    if (resultObject == null) {
                        if (null != mPaySectionDialog) {
                            mPaySectionDialog.onPaySuccess();
                            mPaySectionDialog = null;
                        }
                        ToastUtils.showAppToast(getString(R.string.str_reward_ad_gain_success));
                        finish();
                        return;
                    }
                    getIncentiveVideoAdRewardSuccess(resultObject);
                }
            }
        });
    }

    private void goBackListener() {
        // The listener runs only while the WebView has focus, which initView requests; returning
        // true consumes the key, so onKeyDown sees back only when isGoBack returns false.
        mReadWebWv.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    return isGoBack();
                }
                return false;
            }
        });
    }

    private void goneHttpDetection() {
        mHttpDetectionSv.setVisibility(View.GONE);
        mHttpDetectionTv.setVisibility(View.GONE);
    }

    /**
     * Entry point: the request is packed as a Serializable under "objRewardWeb", the key initView
     * reads back.
     */
    public static void intoActivity(Context mContext, ReqApiRewardBean apiRewardBean) {
        Intent intent = new Intent(mContext, RewardWebActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable("objRewardWeb", apiRewardBean);
        intent.putExtras(bd);
        mContext.startActivity(intent);
    }

    /**
     * Numbers are turned into strings by joining them with an empty string; timestamp is the
     * current time in milliseconds and is new on each call.
     */
    private AjaxParams getUrlParams() {
        AjaxParams params = new AjaxParams();
        params.put("reqId", mApiRewardBean.getReqId());
        params.put("adPageType", "" + mApiRewardBean.getAdPageType());
        params.put("mangaId", "" + mApiRewardBean.getMangaId());
        params.put("mangaSectionId", "" + mApiRewardBean.getMangaSectionId());
        params.put("version", mApiRewardBean.getVersion());
        params.put("packageName", mApiRewardBean.getPackageName());
        params.put("userId", mApiRewardBean.getUserId());
        params.put("anonymousUserID", "" + UserInfoController.getAnonymousUserId());
        params.put("auth", mApiRewardBean.getAuth());
        params.put("timestamp", StringUtils.toStringOrEmpty(System.currentTimeMillis()));
        params.put("media", ManyPlatformUtil.createUserAgentParams());
        params.put("device", ManyPlatformUtil.createDeviceParams("0"));
        params.put("network", ManyPlatformUtil.createNetworkParams());
        params.put("geo", ManyPlatformUtil.createLocationParams("0", "0"));
        return params;
    }

    /**
     * For example, a tag of "close" loads javascript:goBackCtrl('close') and consumes the key.
     * With the default tag, a page with history goes back one step; otherwise false lets the
     * activity handle back.
     */
    private boolean isGoBack() {
        if (!BACK_TAG.equals(goBackTag)) {
            mReadWebWv.loadUrl("javascript:" + "goBackCtrl" + "('" + goBackTag + "')");
            return true;
        }
        if (mReadWebWv.canGoBack()) {
            mReadWebWv.goBack();
            return true;
        }
        return false;
    }

    /**
     * Any shown dialog is dismissed first, and the dialog object is created once and reused.
     */
    private void loadingDialog() {
        cancelLoadingDialog();
        if (mLoadDialog == null) {
            mLoadDialog = new LoadingCircularDialog(this);
            mLoadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the spinner calls onDestroy directly rather than finish.
                    onDestroy();
                }
            });
        }
        mLoadDialog.show();
    }

    /**
     * Runs from initView and from onNewIntent. Even without a url the header is reset to the app
     * name, and the page loads only after the reward request returns a non-blank resourceUrl.
     */
    private void notifyDataSetChanged() {
        if (mApiRewardBean == null) {
            return;
        }
        mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.app_name)));
        String url = mApiRewardBean.getUrl();
        if (StringUtils.isBlank(url)) {
            return;
        }
        Logger.warn("RewardVideoManager " + mApiRewardBean.toString() + "\n url" + url);
        AjaxParams params = getUrlParams();
        // Failures are only logged, so on error the WebView stays empty while the header and back
        // handling still work.
        MHRApiClient.sendAbsoluteUrlRequestVoid(url, params, new MHRCallbackListener<RewardBean>() {

            @Override
            public void onFailure(HttpException e) {
                Logger.warn("RewardVideoManager onFailure " + e.getErrorCode() + "  " + e.getErrorMessage());
            }

            @Override
            public void onCustomException(String errorCode, String errorMessage) {
                Logger.warn("RewardVideoManager onCustomException errorCode " + errorCode + " errorMessage " + errorMessage);
            }


            @Override
            public void onSuccess(RewardBean apiRewardBean) {
                super.onSuccess(apiRewardBean);
                if (apiRewardBean == null) {
                    return;
                }
                if (apiRewardBean.getResultObject() == null) {
                    return;
                }
                // Stored before the resourceUrl check, so a reply with a blank page url still
                // enables getUserAwards.
                mRewardBean = apiRewardBean;
                String resourceUrl = mRewardBean.getResultObject().getResourceUrl();
                if (StringUtils.isBlank(resourceUrl)) {
                    return;
                }
                loadUrl(mReadWebWv, resourceUrl);
            }
        });
    }

    /**
     * Must be called before intoActivity so the new instance sees the callback, because the field
     * is static.
     */
    public static void setCallBackListener(RewardVideoManager.RewardVideoCallback callback) {
        mCallback = callback;
    }

    public static void setPayDialogSuccess(MangaSectionClickController.PaySuccessCallback paySectionDialog) {
        mPaySectionDialog = paySectionDialog;
    }

    public static String splitWebStr(AjaxParams params, String currentUrl) {
        String paramsStr = params.getParamString();
        if (!StringUtils.isBlank(currentUrl) && currentUrl.contains("?")) {
            return currentUrl + "&" + paramsStr;
        } else {
            return currentUrl + "?" + paramsStr;
        }
    }

    /**
     * The watcher is registered after startDownload on the shared manager and only reacts to
     * updates whose id equals the one passed here.
     */
    private void startDownload(Context context, final String id, String url) {
        MHRDownloadFileManager.getInstance(context).startDownload(id, url);
        MHRDownloadFileManager.getInstance(context).addWatcher(new MHRDownloadFileWatcher() {
            @Override
            public void onIdChanged(String oldId) {
                // When the manager reports an id change, the watcher unregisters itself and stops
                // notifying.
                MHRDownloadFileManager.getInstance(context).removeWatcher(this);
            }

            @Override
            public void onInfoChanged(MHRDownloadFileChanger.DownFileInfo downFileInfo) {
                if (StringUtils.equalsNullSafe(id, downFileInfo.getId())) {
                    // 6: download finished
                    if (downFileInfo.getDownloadState() == MHRDownloadService.STATE_DONE) {
                        notificationUtil.showNotification(getString(R.string.app_name), "下载完成", NotificationUtil.CHANNEL_ID);
                    } else {
                        // Percent is current times 100 divided by count, cut to an int: 512 of
                        // 2048 bytes gives 25%. A count of zero or less skips the update and
                        // avoids dividing by zero.
                        long count = downFileInfo.getCount();
                        if (count > 0) {
                            String descr = "下载进度" + (int) ((downFileInfo.getCurrent() * 100) / count) + "%";
                            notificationUtil.showNotification(getString(R.string.app_name), descr, NotificationUtil.CHANNEL_ID);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initView() {
        // Throws if the activity is started without extras; intoActivity always adds them.
        mApiRewardBean = (ReqApiRewardBean) getIntent().getExtras().getSerializable("objRewardWeb");
        mHttpDetectionSv = findViewById(R.id.sv_http_detection);
        mHttpDetectionTv = findViewById(R.id.tv_http_detection);

        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.app_name));
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mReadWebWv = findViewById(R.id.wv_readweb);
        mTuiaHandler = new TAHandler();
        // The page drives the reward flow through these two callbacks: onReward marks the reward
        // as earned, and close claims it if it was earned or otherwise just leaves.
        mTuiaHandler.setCallback(new TAHandler.TACallback() {
            @Override
            public void onReward(String s) {
                isReward = true;
            }

            @Override
            public void close() {
                if (isReward) {
                    getUserAwards();
                    return;
                }
                finish();
            }
        });
        mReadWebWv.addJavascriptInterface(mTuiaHandler, "TAHandler");
        // With setTag(true) and requestFocus, the WebView gets key events, so goBackListener can
        // see back presses.
        mReadWebWv.setTag(true);
        mReadWebWv.requestFocus();
        mReadWebWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = mReadWebWv.getSettings();
        webSettings.setSupportZoom(true);//支持页面缩放
        webSettings.setBuiltInZoomControls(true);// 支持页面缩放
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Safe Browsing can only be set from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        webSettings.setDisplayZoomControls(false);
        // When offline, cached pages are used even if they are stale, and the network is tried
        // only when nothing is cached.
        if (AppUtil.isNetworkAvailable(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);

        // The protocol error views are hidden before the first request; notifyDataSetChanged must
        // run last because it reads mApiRewardBean set above.
        goneHttpDetection();
        notifyDataSetChanged();
    }

    public void loadUrl(WebView readWebWv, String url) {
        loadUrl(readWebWv, url, null);
    }

    @JavascriptInterface
    public void loadUrl(WebView readWebWv, String url, Map<String, String> additionalHttpHeaders) {
        if (readWebWv == null) {
            return;
        }
        showCircularProgress();
        readWebWv.setVisibility(View.VISIBLE);
        if (additionalHttpHeaders != null) {
            readWebWv.loadUrl(url, additionalHttpHeaders);
        } else {
            readWebWv.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Errors while tearing down the WebView are ignored so super.onDestroy still runs, for
        // example on a second call from the spinner's cancel listener after mReadWebWv is already
        // null.
        try {
            mReadWebWv.removeAllViews();
            mReadWebWv.destroy();
            mReadWebWv = null;
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here: the activity never closes directly on back, it either
        // claims the reward or asks the user first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isReward) {
                getUserAwards();
            } else {
                showRetryDialog(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Sends the reward request again with mApiRewardBean from initView; the new intent's
        // extras are not read.
        notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReadWebWv != null) {
            mReadWebWv.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mReadWebWv != null) {
            // resumeTimers restarts JavaScript timers for every WebView in the process, not just
            // this one.
            mReadWebWv.resumeTimers();
            mReadWebWv.onResume();
        }
    }

    private void cancelLoadingDialog() {
        if (mLoadDialog != null && mLoadDialog.isShowing())
            mLoadDialog.dismiss();
    }

    /**
     * Settles the claim result. gainRewardStatus 0 shows the retry dialog. Status 1 either
     * completes a paid section for page type 3 or opens the reward dialog. Statuses 2 and 3 show
     * their toast and finish, and other values do nothing beyond the callback.
     */
    public void getIncentiveVideoAdRewardSuccess(GainIncentiveVideoAdRewardBean resultObject) {
        cancelLoadingDialog();
        if (null == resultObject) {
            showRetryDialog();
            return;
        }
        int gainRewardStatus = resultObject.getGainRewardStatus();
        int adPageType = mApiRewardBean.getAdPageType();
        // The completion callback fires for every non-zero status except status 1 on page type 5;
        // for example, status 1 with type 5 skips it here, and showAdDialog fires it when the user
        // confirms.
        if (null != mCallback && gainRewardStatus != 0 && !(gainRewardStatus == 1 && adPageType == 5)) {
            mCallback.onVideoComplete();
        }
        if (gainRewardStatus == 0) {
            showRetryDialog();
        } else if (gainRewardStatus == 1) {
            if (adPageType == 3) {
                if (null != mPaySectionDialog) {
                    mPaySectionDialog.onPaySuccess();
                    mPaySectionDialog = null;
                }
                ToastUtils.showAppToast(getString(R.string.str_reward_ad_gain_success));
                finish();
                return;
            } else {
                showAdDialog(resultObject);
            }
        } else if (gainRewardStatus == 2) {
            ToastUtils.showLayoutToast(getString(R.string.str_reward_ad_load_gain),0);
            finish();
        } else if (gainRewardStatus == 3) {
            ToastUtils.showLayoutToast(getString(R.string.str_reward_ad_load_section),0);
            finish();
        }
    }

    /**
     * If bean is null the dialog is still shown, but without text or callbacks, so it cannot
     * finish the activity.
     */
    public void showAdDialog(GainIncentiveVideoAdRewardBean bean) {
        if (!isFinishing()) {
            int adPageType = mApiRewardBean.getAdPageType();
            RewardAdDialog dialog =new RewardAdDialog(this);
            if (null != bean) {
                dialog.setContentText(bean.getGainRewardDescrition());
                dialog.setValidityText(bean.getGainRewardRemark());
                if (adPageType == 5) {
                    dialog.setConfirmText(getString(R.string.str_vip_limite_dialog_btn));
                    dialog.setIconResource(R.mipmap.read_free_ad);
                }
                dialog.setCallback(new RewardAdDialog.Callback() {
                    @Override
                    public void onConfirm() {
                        // The activity finishes before routing, so the route opens from a
                        // finishing activity; page type 5 instead reports completion through the
                        // static callback.
                        finish();
                        if (adPageType == 5) {
                            if (null != mCallback) {
                                mCallback.onVideoComplete();
                            }
                        } else {
                            RouterUtil.openRoute(RewardWebActivity.this, bean.getRouteUrl(), bean.getRouteParams());
                        }
                    }
                });
                dialog.setCancelCallback(new RewardAdDialog.CancelCallback() {
                    @Override
                    public void cancel() {
                        finish();
                    }
                });
            }
            // Checked again because building the dialog happens after the first check.
            if(!isFinishing()){
                dialog.show();
            }
        }
    }

    public void showRetryDialog() {
        showRetryDialog(1);
    }

    /**
     * Type 1 is the claim error dialog with an OK button; any other value gives the
     * not-yet-claimed prompt with its own colors and a leave button.
     */
    public void showRetryDialog(int type) {
        RewardAdRetryDialog dialog = new RewardAdRetryDialog(this);
        dialog.setCallback(new RewardAdRetryDialog.Callback() {
            // Only confirm leaves; closing or cancelling the dialog keeps the user on the page so
            // the reward can still be earned.
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void close() {
            }

            @Override
            public void cancel() {
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        String title = "", confirmText = "";
        int confirmColor = R.color.color_white, colorFrom = R.color.color_reward_ad_fail_start, colorEnd = R.color.color_reward_ad_fail_end;
        if (type == 1) {
            title = getString(R.string.str_reward_coin_error);
            confirmText = getString(R.string.str_ok);
        } else {
            title = "还没领取奖励哟！";
            confirmText = "残忍离开";
            confirmColor = R.color.color_reward_ad_confirm;
            colorFrom = R.color.color_reward_ad_start;
            colorEnd = R.color.color_reward_ad_end;
        }
        dialog.setTitleText(title);
        dialog.setConfirmText(confirmText);
        dialog.setConfirmTextColor(confirmColor);
        dialog.setConfirmBackground(colorFrom, colorEnd);
        dialog.show();
    }

    /**
     * Keeps http and https inside the WebView, sends other schemes to system apps, and on load
     * errors hides the page.
     */
    private class WebConnectListener extends WebViewClient {

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            dismissCircularProgress();
            // Returning false lets the WebView load the url itself; every other path returns true,
            // so no other scheme ever loads in the page.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            }

            // Otherwise allow the OS to handle it
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("mailto:")) {
                MailTo mailTo = MailTo.parse(url);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("application/octet-stream");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                i.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
                i.putExtra(Intent.EXTRA_TEXT, mailTo.getBody());
                // Setting the type to octet-stream lets any sending app, not only mail apps,
                // accept the intent.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(i);
                return true;
            } else if (url.startsWith("market://")) {
                enterMarket(url);
                return true;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Any other scheme starts only if some app can resolve it, in a new cleared task;
                // errors are swallowed and the url is still consumed.
                if (AppUtil.canResolveIntent(RewardWebActivity.this, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (Exception e) {

            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            dismissCircularProgress();
        }

        // 连接错误的处理
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            dismissCircularProgress();
            // Hiding the view leaves a blank screen until loadUrl makes it visible again, and the
            // no-network toast appears only when there is no connection.
            view.setVisibility(View.GONE);
            view.stopLoading();
            view.clearView();

            if (!AppUtil.isNetworkAvailable(RewardWebActivity.this)) {
                showToast(StringUtils.toStringOrEmpty(getString(R.string.str_nonetworker)));
            }
        }
    }

    /**
     * Opens a market url directly; if that throws, for example because no app handles it, a
     * chooser with the same intent is shown.
     */
    public void enterMarket(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        } catch (Exception e) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(Intent.createChooser(intent, "请选择要查看的市场软件"));
        }
    }
}
