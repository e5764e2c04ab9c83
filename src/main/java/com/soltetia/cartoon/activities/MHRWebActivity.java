package com.soltetia.cartoon.activities;

import android.content.Context;
import android.content.Intent;
import android.net.MailTo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetShareDetailBean;
import com.soltetia.cartoon.bean.GlobalConfigBean;
import com.soltetia.cartoon.bean.MangaPlatformAdBean;
import com.soltetia.cartoon.bean.SaveSomanReadBean;
import com.soltetia.cartoon.bean.SaveSomanReadQue;
import com.soltetia.cartoon.bean.event.ActivityEventBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.impl.IMHRJavascriptInterface;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.DeviceInfoUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.NetworkDetectionUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.HttpParamsUtils;
import com.soltetia.cartoon.module.http.util.ParamsUtils;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.util.FastJsonTools;
import com.netease.LDNetDiagnoService.LDNetDiagnoListener;

import java.io.UnsupportedEncodingException;
import java.net.HttpCookie;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MHRWebActivity extends BaseActivity {
    private WebView mReadWebWv;
    private ImageView mLeftIv,mleftIv2;
    private TextView mTitleTv;
    private ImageView mRightIv;
    public String title;// 阅读历史上报所需要的title
    private ArrayList<SaveSomanReadQue> mSomanList;// 保存恩曼未阅读页面
    // 记录网页中历史记录返回标识
    private String goBackTag = BACK_TAG;
    /**
     * Values of the webType extra that notifyDataSetChanged switches on. FEED_BACK is rewritten to
     * NOTITLE after loading, so every title the page reports then replaces the header text.
     */
    public static final int URL_NOT_HEAD = -1, USER_MANUAL = 1, THIRD_READ = 2, AD = 3, USER_CLAUSE = 4,
            POST_REPORT = 5, SYSTEM_MESSAGE = 6, FEED_BACK = 7, NOTITLE = 8, SIGN_RULE = 9, ABOUT_US = 0;
    /**
     * Link prefixes caught in shouldOverrideUrlLoading. skipClass and skipMethod also use their
     * lengths to strip the prefix before parsing.
     */
    public static final String BACK_TAG = "goBack", METHOD = "method://", CLASS = "class://";
    private int type = URL_NOT_HEAD;
    /**
     * Only read in onResume. While it is false, a game package that is still not installed makes
     * the page's installFail function run.
     */
    private boolean isResumeRun = false;
    // 是否是通过网页返回
    private boolean isGoBack = true;
    /**
     * Copied from intent extras by notifyDataSetChanged. reportData tracks only eventType 134. All
     * three values go to RechargeController when a class link names RechargeActivity.
     */
    public int eventType, activityEnterType;
    public String activityId;

    private ScrollView mHttpDetectionSv;
    private TextView mHttpDetectionTv;
    /**
     * The current soman record. It comes from the web_soman extra when an AD launch has no URL, or
     * from the JavaScript interface later. Once it is non-null, every recorded navigation copies
     * it.
     */
    private SaveSomanReadQue mSomanReadQue;
    /**
     * Created lazily on the first exit prompt and reused after that, so repeated back presses
     * cannot stack dialogs.
     */
    private SimpleDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Binds the header views, registers the bridge, configures the WebView and finally loads the
     * page. The bridge must exist before notifyDataSetChanged runs, because the AD case passes the
     * activity type to it.
     */
    @Override
    protected void initView() {
        mHttpDetectionSv = findViewById(R.id.sv_http_detection);
        mHttpDetectionTv = findViewById(R.id.tv_http_detection);
        mleftIv2 = findViewById(R.id.iv_left2);
        mleftIv2.setVisibility(View.INVISIBLE);
        mleftIv2.setImageResource(R.mipmap.icon_web_close);
        mLeftIv = findViewById(R.id.iv_left);
        mTitleTv = findViewById(R.id.tv_title);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.app_name));
        mLeftIv.setVisibility(View.VISIBLE);
        mLeftIv.setImageResource(R.drawable.icon_goback);
        mReadWebWv = findViewById(R.id.wv_readweb);
        mRightIv = findViewById(R.id.iv_right);
        mRightIv.setImageResource(R.mipmap.btn_black_share);
        mRightIv.setVisibility(View.GONE);
        mReadWebWv.setTag(true);
        mReadWebWv.requestFocus();
        imhrJavascriptInterface = new IMHRJavascriptInterface(this);
        // Page script reaches the activity through the object exposed under the name mhr.
        // onDestroy removes it before the WebView is destroyed.
        mReadWebWv.addJavascriptInterface(imhrJavascriptInterface, "mhr");
        // Web视图
        mReadWebWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        // Gesture zoom is on while the on-screen zoom buttons are hidden. The wide viewport
        // together with overview mode fits the page width to the screen.
        WebSettings setting = mReadWebWv.getSettings();
        setting.setSupportZoom(true);
        setting.setBuiltInZoomControls(true);
        setting.setJavaScriptEnabled(true);
        // 开启dom storage api功能
        setting.setDomStorageEnabled(true);
        // 开启Database storage API功能
        setting.setDatabaseEnabled(true);
        setting.setDisplayZoomControls(false);
        // Offline, cached content is used first so pages visited before can still render. The mode
        // is picked once here and is not updated when connectivity changes.
        if (AppUtil.isNetworkAvailable(this)) {
            setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            setting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        setting.setAllowFileAccess(true);
        setting.setDomStorageEnabled(true);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);

        // The diagnosis panel stays hidden until the right button starts a run.
        goneHttpDetection();

        notifyDataSetChanged();
    }

    /**
     * Reads webType from the current intent and returns without loading or reporting when that
     * extra is missing. The gsn signature is computed from the parameters present at that moment,
     * which are only the common ones. Per-type values added later are appended by splitWebStr
     * without being signed.
     */
    private void notifyDataSetChanged() {
        Intent intent = getIntent();
        type = intent.getIntExtra("webType", URL_NOT_HEAD);
        if (type == URL_NOT_HEAD) {
            return;
        }
        eventType = intent.getIntExtra("INT_EVENT_TYPE", -1);
        activityId = intent.getStringExtra("STR_ACTIVITY_ID");
        activityEnterType = intent.getIntExtra("INT_ACTIVITY_ENTER_TYPE", -1);
        AjaxParams params = new AjaxParams();
        HttpParamsUtils.addCommonParams(params);
        params.putExtra("gsn", ParamsUtils.getSign(params.getUrlParams()));
        // 网址中 # 之后的锚点部分
        String anchor = "";
        switch (type) {
            case URL_NOT_HEAD: {
                String webAdUrl = intent.getStringExtra("webAdUrl");
                mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.app_name)));
                loadUrl(mReadWebWv, webAdUrl, null);
                break;
            }
            case ABOUT_US: {
                mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_web_about_us)));
                params.put("k", DeviceInfoUtil.getDeviceInfo());
                params.put("v", ManhuarenApplication.APP_VERSION);
                params.put("gpakt", ManhuarenApplication.getInstance().getAppPackageName());
                String url = splitWebStr(params, "https://www.comicbook.example/gypage/?");
                loadUrl(mReadWebWv, url, HttpHeadUtils.getHeaders());
                Logger.error("关于我们--->>" + url);
                break;
            }
            case THIRD_READ: {
                mTitleTv.setText(StringUtils.toStringOrDefault(intent.getStringExtra("webTitle"),
                        getString(R.string.app_name)));
                String url = splitWebStr(params, intent.getStringExtra("webUrl"));
                loadUrl(mReadWebWv, url, HttpHeadUtils.getHeaders());
                break;
            }
            case AD: {
                String webAdUrl = intent.getStringExtra("webAdUrl");
                int activityType = intent.getIntExtra("web_activity_type", 0);
                if (imhrJavascriptInterface != null) {
                    imhrJavascriptInterface.setActivityType(activityType);
                }
                // With no URL passed, the serialized soman record supplies both the base page
                // (mUrl) and the section URL to open, so this launch resumes a stored reading
                // position.
                if (StringUtils.isBlank(webAdUrl)) {
                    mSomanReadQue = (SaveSomanReadQue) getIntent().getExtras().getSerializable("web_soman");
                    mUrl = mSomanReadQue.getSomanUrl();
                    webAdUrl = mSomanReadQue.getSomanSectionUrl();
                } else {
                    mUrl = webAdUrl;
                }
                // For comicapp URLs the fragment is cut off so the query string goes before it,
                // and the anchor is added back afterwards. For example, page#p3 becomes
                // page?params#p3 rather than page#p3?params.
                if (!StringUtils.isBlank(webAdUrl) && webAdUrl.contains("comicapp")) {
                    int pos = webAdUrl.indexOf("#");
                    if (StringUtils.isIndexInRange(pos, webAdUrl.length())) {
                        anchor = webAdUrl.substring(pos);
                        webAdUrl = webAdUrl.substring(0, pos);
                    }
                }
                title = intent.getStringExtra("webTitle");
                try {
                    mTitleTv.setText(StringUtils.toStringOrEmpty(title));
                } catch (Exception e) {
                    Logger.errorException(e);
                }
                // Pages whose mUrl contains the soman host marker load unchanged. All other pages
                // get the signed parameters followed by any anchor removed above.
                String url = !mUrl.contains("soman.com") ? splitWebStr(params, webAdUrl) + anchor : webAdUrl;
                // The reward-video manager is kept as a WebView tag so onDestroy can release it.
                // When a video finishes, the page's completeAdEvent function is called, provided
                // the WebView still exists.
                RewardVideoManager rewardVideoManager = new RewardVideoManager(this);
                rewardVideoManager.setRewardCallback(new RewardVideoManager.RewardVideoCallback() {
                    @Override
                    public void onVideoComplete() {
                        if (mReadWebWv != null) {
                            mReadWebWv.loadUrl("javascript:completeAdEvent()");
                        }
                    }
                });
                mReadWebWv.setTag(R.id.web_reward_ad_id, rewardVideoManager);
                loadUrl(mReadWebWv, StringUtils.toStringOrEmpty(url), HttpHeadUtils.getHeaders());
                break;
            }
            case USER_CLAUSE: {
                mTitleTv.setText(StringUtils.toStringOrDefault(intent.getStringExtra("webTitle"),
                        getString(R.string.str_web_user_clause)));
                // The member-terms page also receives the device info, app version and package
                // name, just like the about page.
                params.put("k", DeviceInfoUtil.getDeviceInfo());
                params.put("v", ManhuarenApplication.APP_VERSION);
                params.put("gpakt", ManhuarenApplication.getInstance().getAppPackageName());
                String url = splitWebStr(params, "https://www.comicbook.example/yhxz/?");
                loadUrl(mReadWebWv, url, HttpHeadUtils.getHeaders());
                Logger.error("会员制度--->>" + url);
                break;
            }
            case POST_REPORT: {
                mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_report)));
                int userId = getIntent().getIntExtra("topicDetailPostNameId", -1);
                String nickname = getIntent().getStringExtra("topicDetailPostName") != null
                        ? getIntent().getStringExtra("topicDetailPostName") : "";
                String content;
                if (getIntent().getStringExtra("topicDetailPostContent") != null) {
                    content = getIntent().getStringExtra("topicDetailPostContent");
                    // Post text is shortened only when it is longer than 22 characters, and then
                    // cut to 20 plus an ellipsis. For example, 30 characters become 23, while
                    // texts of 21 or 22 characters are kept whole.
                    if (!StringUtils.isBlank(content) && content.length() > 22) {
                        content = content.substring(0, 20) + "...";
                    }
                } else {
                    content = "";
                }
                String postId = getIntent().getStringExtra("topicDetailPostId") != null
                        ? getIntent().getStringExtra("topicDetailPostId") : "";
                // The user id defaults to -1 when the extra is absent and is sent as text. The
                // post type and os values are sent as fixed 1s.
                params.put("uid", "" + userId);
                params.put("nickname", nickname);
                params.put("content", content);
                params.put("posttype", 1 + "");
                params.put("os", 1 + "");
                params.put("pid", "" + postId);
                String url = splitWebStr(params, "https://www.comicbook.example/report/?");
                Logger.error("举报url--->>" + url);
                loadUrl(mReadWebWv, url, HttpHeadUtils.getHeaders());
                break;
            }
            case SYSTEM_MESSAGE: {
                mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.str_feedback_reply)));
                String url = splitWebStr(params, intent.getStringExtra("webAdUrl"));
                Logger.error("系统消息--->>" + url);
                loadUrl(mReadWebWv, url, HttpHeadUtils.getHeaders());
                break;
            }
            case FEED_BACK: {
                // Switching to NOTITLE makes onReceivedTitle always replace the header with the
                // page title. The right button turns into the network diagnosis trigger.
                type = NOTITLE;
                params.putExtra("deviceModel", StringUtils.toStringOrEmpty(Build.MODEL));
                String webAdUrl = intent.getStringExtra("webAdUrl");
                Logger.error("意见反馈--->>" + webAdUrl);
                String url = splitWebStr(params, webAdUrl);
                mRightIv.setImageResource(R.mipmap.btn_http_detection);
                mRightIv.setVisibility(View.VISIBLE);
                loadUrl(mReadWebWv, url, HttpHeadUtils.getHeaders());
                break;
            }
            // The sign-rule page opens with no parameters, headers or title change.
            case SIGN_RULE:
                loadUrl(mReadWebWv, "https://www.comicbook.example/qdsm/", null);
                break;
            default: {
                mTitleTv.setText(StringUtils.toStringOrEmpty(getString(R.string.app_name)));
                String url = splitWebStr(params, intent.getStringExtra("webAdUrl"));
                loadUrl(mReadWebWv, url, HttpHeadUtils.getHeaders());
                break;
            }
        }
        // Runs after the load has started. It does nothing unless the intent carried event type
        // 134.
        reportData();
    }

    /**
     * Replaces the stored intent before reloading so notifyDataSetChanged reads the new extras.
     * The same WebView and its history are reused.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        notifyDataSetChanged();
    }

    public WebView getReadWebWv() {
        return mReadWebWv;
    }

    /**
     * Looks up a public static field of AppConfig.IntentKey by name through reflection and returns
     * its value as a String. An unknown or inaccessible field gives null.
     */
    public String getIntentKeyType(String key) {
        try {
            return (String) AppConfig.IntentKey.class.getField(key).get(AppConfig.IntentKey.class);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Opens with NOTITLE, so the header follows the loaded page's title.
     */
    public static void openActivity(Context context, String webAdUrl) {
        openActivity(context,webAdUrl,NOTITLE);
    }

    /**
     * Does nothing for a null or empty URL. The URL travels in webAdUrl, the extra that most types
     * read.
     */
    public static void openActivity(Context context, String webAdUrl, int webType) {
        if (!TextUtils.isEmpty(webAdUrl)) {
            Intent intent = new Intent(context, MHRWebActivity.class);
            intent.putExtra("webType", webType);
            intent.putExtra("webAdUrl", webAdUrl);

            context.startActivity(intent);
        }
    }

    /**
     * Wires the header buttons and a chrome client for file upload, progress and titles. It adds a
     * download listener unless the base URL is excluded, installs the navigation client only when
     * is_external is 0, and sets up back-key handling.
     */
    @Override
    protected void initListener() {
        mRightIv.setOnClickListener(btnOnClickListener());
        mleftIv2.setOnClickListener(btnOnClickListener());
        mLeftIv.setOnClickListener(btnOnClickListener());
        mReadWebWv.setWebChromeClient(new WebChromeClient() {
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                openFileChooser(uploadMsg, "");
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg, acceptType);
            }

            // Only one legacy upload callback is held. A second request while one is pending is
            // ignored until onActivityResult clears the first.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                // 弹出图片
                if (mUploadMessage != null)
                    return;
                mUploadMessage = uploadMsg;
                selectImage(RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP);
            }

            // Returning true tells WebView the app will answer filePathCallback. onActivityResult
            // does so with the picked URI, or with null on cancel.
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             WebChromeClient.FileChooserParams fileChooserParams) {
                // 弹出图片
                mUploadCallbackAboveL = filePathCallback;
                selectImage(RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP);
                return true;
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            // The spinner shown by loadUrl is dismissed when progress reaches 100.
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress == 100) {
                    dismissCircularProgress();
                }
                super.onProgressChanged(view, progress);
            }

            // A received title fills the header only when the header is blank. For NOTITLE pages
            // it always replaces the header.
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (StringUtils.isBlankObject(mTitleTv.getText())) {
                    mTitleTv.setText(StringUtils.toStringOrEmpty(title));
                }
                if (type == NOTITLE) {
                    mTitleTv.setText(StringUtils.toStringOrEmpty(title));
                }
            }
        });
        Logger.error("initListener = " + MangaPlatformAdBean.is_external);
        if (!isSkipDown(mUrl)) {
            mReadWebWv.setDownloadListener(new MyWebViewDownLoadListener());
            // 监听下载功能，当用户点击下载链接的时候，直接调用系统的浏览器来下载
        }
        // Link interception, soman recording and class/method routing depend on this client, so
        // they only happen when is_external is 0. When is_external is 1, onStop finishes the
        // activity instead.
        if (MangaPlatformAdBean.is_external == 0) {
            mReadWebWv.setWebViewClient(new WebConnectListener());
        }
        goBackListener();
    }

    /**
     * Labelled ping targets, each written as a label, a space and an address. The diagnosis pings
     * the part after the space and writes the whole entry into the report.
     */
    private String[] host = {"扬州 203.0.113.1", "香港 203.0.113.2", "美国 203.0.113.3", "湖州 203.0.113.4",
            "新加坡 203.0.113.5"};
    /**
     * Index of the next host to ping. It advances after each ping and goes back to 0 when the
     * final upload stage starts.
     */
    private int indexHost = 0;

    /**
     * Shows the spinner and makes the WebView visible again, since onReceivedError hides it, then
     * loads. Extra headers are sent only when the URL's host is in MANHUAREN_DOMAINS, so other
     * sites get a plain request.
     */
    @JavascriptInterface
    public void loadUrl(WebView webView, String url, Map<String, String> extraHeaders) {
        Logger.error("loadUrl " + url);

        showCircularProgress();
        webView.setVisibility(View.VISIBLE);
        if (extraHeaders != null && isManhuaren(url)) {
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * The back button first tries a page-level or history step through isGoBack(). If nothing is
     * left to go back to, it enters the save-soman exit flow; otherwise it shows the close button.
     * The close button always enters the exit flow.
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        if (!isGoBack()) {
                            showSaveSomanDialog();
                        } else {
                            mleftIv2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case R.id.iv_left2:
                        showSaveSomanDialog();
                        break;

                    case R.id.iv_right:
                        // The click starts a diagnosis unless share() has tagged the button with
                        // share details. With such a tag, this click does nothing here.
                        if (v.getTag() == null || !(v.getTag() instanceof GetShareDetailBean)) {
                            visibleHttpDetection();
                            mHttpDetectionTv.setText("");
                            //用户当前ip网络信息
                            httpDetection = "";
                            httpDetection += "用户ip信息:\n";
                            mHttpDetectionTv.setText(httpDetection);
                            // Starts the chain. The empty result is reported to
                            // ldNetDiagnoListener, and its stage 0 begins the pings.
                            NetworkDetectionUtil.reportEmptyResult(ldNetDiagnoListener);
                        }
                        break;
                }
            }
        };
    }

    /**
     * Collects the full diagnosis report that is uploaded at the end. The visible text view only
     * gets a shorter or masked copy of it.
     */
    private String httpDetection = "";

    private void visibleHttpDetection() {
        mHttpDetectionSv.setVisibility(View.VISIBLE);
        mHttpDetectionTv.setVisibility(View.VISIBLE);
    }

    private void goneHttpDetection() {
        mHttpDetectionSv.setVisibility(View.GONE);
        mHttpDetectionTv.setVisibility(View.GONE);
    }

    /**
     * Diagnosis stage. 0 is before the first ping, 1 is during the reference ping, 2 is while the
     * listed hosts are pinged, and 3 is the final API diagnosis and upload. It returns to 0 when
     * that last diagnosis finishes.
     */
    private int httpDetectionState = 0;

    /**
     * Each finished step starts the next one from inside this callback, so the steps run strictly
     * in sequence. With the five hosts, stage 1 pings host 0, and stage 2 pings hosts 1 to 4. The
     * fifth finish in stage 2 sees indexHost 5 and moves on to stage 3.
     */
    LDNetDiagnoListener ldNetDiagnoListener = new LDNetDiagnoListener() {

        @Override
        public void OnNetDiagnoFinished(final String log) {
            // Callbacks can arrive after the activity has closed. They are dropped so no view is
            // touched and no further ping is started.
            if (isFinishing() || isDestroyed()) {
                Logger.warn("Web activity is finishing or is destroyed");
                return;
            }

            if (httpDetectionState == 0) {
                //ping苹果服务器
                httpDetection += "\n用户网速测试:\nping: 苹果服务器 www.apple.com\n";
                setHttpDetection("\n用户网速测试:\nping: 苹果服务器 www.apple.com\n");
                httpDetectionState = 1;
                NetworkDetectionUtil.pingHost("www.apple.com", ldNetDiagnoListener);
            } else if (httpDetectionState == 1) {
                httpDetectionState = 2;
                if (indexHost == 0) {
                    //所有服务器ping
                    httpDetection += "\n所有服务器ping:\n\n";
                    setHttpDetection("\n所有服务器ping:\n\n");
                }

                // Range check on the host index. At stage 1, indexHost is 0 after a reset, so the
                // first host is pinged here.
                if (StringUtils.isIndexInRange(indexHost, host.length)) {
                    httpDetection += "ping: " + host[indexHost] + " ...\n";
                    setHttpDetection("ping 机房" + (indexHost + 1) + " ...\n\n");
                    NetworkDetectionUtil.pingHost(host[indexHost].split(" ")[1], ldNetDiagnoListener);
                    indexHost++;
                }
            } else if (httpDetectionState == 2) {
                if (indexHost == 0) {
                    //所有服务器ping
                    httpDetection += "所有服务器ping:\n";
                }

                if (StringUtils.isIndexInRange(indexHost, host.length)) {
                    httpDetection += "ping: " + host[indexHost] + " ...\n";
                    setHttpDetection("ping 机房" + (indexHost + 1) + " ...\n\n");
                    NetworkDetectionUtil.pingHost(host[indexHost].split(" ")[1], ldNetDiagnoListener);
                    indexHost++;
                } else {
                    // All hosts are done. The report gains every stored cookie and the user-agent
                    // data, and it moves into stage 3 only when the cookie store can be read.
                    httpDetectionState = 3;
                    httpDetection += "用户cookie:\n";
                    if (ManhuarenApplication.getInstance().getmCookieManager() != null && ManhuarenApplication.getInstance().getmCookieManager().getCookieStore() != null &&
                            ManhuarenApplication.getInstance().getmCookieManager().getCookieStore().getCookies() != null) {
                        String cookieString = "";
                        List<HttpCookie> cookieList = ManhuarenApplication.getInstance().getmCookieManager().getCookieStore().getCookies();
                        // Each cookie is written as a braced block of its discard flag, domain,
                        // name, path and value, one field per line.
                        for (HttpCookie aCookieList : cookieList) {
                            cookieString += "{";
                            cookieString += "\n";
                            cookieString += "\t\tDiscard = " + aCookieList.getDiscard() + ";";
                            cookieString += "\n";
                            cookieString += "\t\tDomain = " + aCookieList.getDomain() + ";";
                            cookieString += "\n";
                            cookieString += "\t\tName = " + aCookieList.getName() + ";";
                            cookieString += "\n";
                            cookieString += "\t\tPath = " + aCookieList.getPath() + ";";
                            cookieString += "\n";
                            cookieString += "\t\tValue = " + aCookieList.getValue() + ";";
                            cookieString += "\n";
                            cookieString += "}";
                            cookieString += "\n";
                        }
                        httpDetection += cookieString;
                        httpDetection += "用户请求头信息:\n";
                        httpDetection += ManhuarenApplication.getInstance().getYqUserAgentBean() + "\n";
                        // Calling directly with an empty log runs the stage 3 branch at once,
                        // without waiting for another network callback.
                        OnNetDiagnoFinished("");
                    }
                }
            } else if (httpDetectionState == 3) {
                // The full diagnosis of the API host is started on the UI thread. Its progress
                // lines go to both the report and the view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NetworkDetectionUtil.toggleDiagnosis("mangaapi.comicapp.example", new LDNetDiagnoListener() {
                            @Override
                            public void OnNetDiagnoFinished(String log) {
                                // Resetting the running flag, index and stage before the upload
                                // lets a new diagnosis start from scratch afterwards.
                                NetworkDetectionUtil.isRunning = false;
                                indexHost = 0;
                                httpDetectionState = 0;
                                showCircularProgress();
                                MHRApiClient.getUserNetworkStatus(httpDetection, new MHRCallbackListener<HashMap<String, String>>() {
                                    @Override
                                    public void onSuccess(HashMap<String, String> resultBean) {
                                        dismissCircularProgress();
                                        goneHttpDetection();
                                        // Success needs an isSuccess entry that parses to 1. Any
                                        // other value, or a null map, shows the failure toast.
                                        if (resultBean != null && StringUtils.parseIntSafe(resultBean.get("isSuccess")) == 1)
                                            showToast("提交成功");
                                        else
                                            showToast("提交失败");
                                    }

                                    @Override
                                    public void onFailure(HttpException error) {
                                        showToast("提交出错啦");
                                        goneHttpDetection();
                                        dismissCircularProgress();
                                    }

                                    @Override
                                    public void onCustomException(String code, String error) {
                                        showToast(StringUtils.toStringOrEmpty(error));
                                        goneHttpDetection();
                                        dismissCircularProgress();
                                    }
                                });
                            }

                            @Override
                            public void OnNetDiagnoUpdated(String log) {
                                httpDetection += log;
                                setHttpDetection(log);
                            }
                        });

                    }
                });
            }
        }

        // Every log line is added to the report. The view shows the line itself only in stages 0
        // and 1, and shows a placeholder line during the host pings.
        @Override
        public void OnNetDiagnoUpdated(String log) {
            httpDetection += log;
            if (httpDetectionState == 0 || httpDetectionState == 1) {
                setHttpDetection(log);
            } else {
                setHttpDetection("****\n");
            }
        }
    };

    /**
     * Appends through post so callbacks from the diagnosis thread update the text view on the UI
     * thread.
     */
    private void setHttpDetection(final String log) {
        mHttpDetectionTv.post(new Runnable() {
            @Override
            public void run() {
                mHttpDetectionTv.append(log);

            }
        });
    }

    /**
     * Returns true when the back action was handled. A custom tag is handled first, by the page's
     * goBackCtrl function, with the tag inserted as a quoted string. Otherwise WebView history is
     * used. Clearing isGoBack keeps the next intercepted navigation from being recorded as a soman
     * position.
     */
    private boolean isGoBack() {
        if (!BACK_TAG.equals(goBackTag)) {
            mReadWebWv.loadUrl("javascript:goBackCtrl('" + goBackTag + "')");
            return true;
        }
        if (mReadWebWv.canGoBack()) {
            mReadWebWv.goBack();
            isGoBack = false;
            return true;
        }
        return false;
    }

    /**
     * Passing BACK_TAG restores plain history navigation. Any other value sends back presses to
     * goBackCtrl.
     */
    public void setGoBackTag(String goBackTag) {
        this.goBackTag = goBackTag;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * The null check covers calls made before initView has bound the header.
     */
    public void setTitle(String title) {
        if (mTitleTv != null)
            mTitleTv.setText(title);
    }

    private void skipClass(String s) {
        try {
            s = URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // A link made of the prefix alone has nothing to parse and is ignored.
        if (s.length() > CLASS.length()) {
            String className = s.substring(CLASS.length());
            String L_className = null;
            String parameter = null;
            int pos = className.indexOf("/");
            if (pos > -1) {
                L_className = className.substring(0, pos);
                parameter = className.substring(pos + 1);
            } else {
                L_className = className;
            }
            if (!StringUtils.isBlank(L_className)) {
                if (RechargeActivity.class.getName().equals(L_className)) {
                    RechargeController.startRecharge(this, null, eventType, activityId, title, activityEnterType);
                } else {
                    Intent intent = new Intent();
                    // setClassName with this context resolves the class name inside this app's
                    // package.
                    intent.setClassName(this, L_className);

                    if (!StringUtils.isBlank(parameter))
                        RouterUtil.putParameters(intent, parameter);

                    this.startActivity(intent);
                }

            }
        }
    }

    //进入应用市场
    public void enterMarket(String url) {
        // Opens the URL with ACTION_VIEW. If starting it throws, a chooser for the same intent is
        // shown instead.
        try {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse(url));
            MHRWebActivity.this.startActivity(marketIntent);
        } catch (Exception e) {
            // 处理如果手机没有安装应用市场
            Intent mintent = new Intent(Intent.ACTION_VIEW);
            mintent.setData(Uri.parse(url));

            MHRWebActivity.this.startActivity(Intent.createChooser(mintent, "请选择要查看的市场软件"));
        }
    }

    private void skipMethod(String s) {
        try {
            s = URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        if (s.length() > METHOD.length()) {
            String className = s.substring(METHOD.length());
            String L_className = null;
            String parameter = "";
            int pos = className.indexOf("/");
            if (pos > -1) {
                L_className = className.substring(0, pos);
                parameter = className.substring(pos + 1);
            } else {
                L_className = className;
            }
            if (!StringUtils.isBlank(L_className)) {
                Intent intent = new Intent();
                intent.setClassName(this, L_className);
                String methodName = null;
                pos = parameter.indexOf("/");
                if (pos > -1) {
                    methodName = parameter.substring(0, pos);
                    parameter = parameter.substring(pos + 1);
                } else {
                    methodName = parameter;
                    parameter = null;
                }

                // Parameters are only attached when a method name is present.
                if (!StringUtils.isBlank(methodName)) {
                    intent.putExtra("methodName", methodName);

                    if (!StringUtils.isBlank(parameter))
                        RouterUtil.putParameters(intent, parameter);
                }

                this.startActivity(intent);
            }
        }
    }

    /**
     * Resumes JavaScript timers and the WebView, then checks the game package tag. If that package
     * is now installed, the page's installComplete function gets the game id and the stored
     * download record is marked installed. Otherwise installFail runs, unless the download tag
     * equals 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mReadWebWv != null) {
            // 恢复pauseTimers 状态
            mReadWebWv.resumeTimers();
            mReadWebWv.onResume();
            if (mReadWebWv.getTag(R.id.web_game_package_name) != null) {
                //web初始化安装
                if (AppUtil.isAppInstalled(this, mReadWebWv.getTag(R.id.web_game_package_name).toString())) {
                    if (mReadWebWv.getTag(R.id.web_game_id) != null) {
                        String gameId = mReadWebWv.getTag(R.id.web_game_id).toString();
                        mReadWebWv.loadUrl("javascript:installComplete('" + gameId + "')");

                        GameDownloadEntity gameDownloadEntity = new GameDownloadEntity();
                        gameDownloadEntity.setGameId(gameId);
                        gameDownloadEntity.setIsDownload(false);
                        gameDownloadEntity.setIsInstalledRefresh(true);
                        gameDownloadEntity.setApkIsInstalled("0");
                        // The last download progress is copied from the shared factory map when
                        // present. The stored value must be a numeric String for the cast and
                        // parseInt to succeed.
                        if (GameDownloadFactory.getDataMap().get("progress_tag") != null) {
                            gameDownloadEntity.setDownloadProgress(Integer.parseInt(((String) GameDownloadFactory.getDataMap().get("progress_tag")).toString()));
                        }
                        GameDownloadController.updateGameDownload(GameDownloadController.toGameDownloadBean(gameDownloadEntity));
                    }
                } else {
                    if (!isResumeRun) {
                        //安装失败
                        if (mReadWebWv.getTag(R.id.web_game_package_download) != null) {
                            if (!mReadWebWv.getTag(R.id.web_game_package_download).toString().equals("1")) {
                                mReadWebWv.loadUrl("javascript:installFail()");
                            }
                        } else {
                            mReadWebWv.loadUrl("javascript:installFail()");
                        }

                    }

                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mReadWebWv != null) {
            mReadWebWv.onPause();
        }
    }

    /**
     * Tells the page through mhr_resume each time the activity comes back from the stopped state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mReadWebWv != null) {
            mReadWebWv.loadUrl("javascript:mhr_resume()");
        }
    }

    /**
     * External pages close the activity as soon as it stops being visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (MangaPlatformAdBean.is_external == 1) {
            finish();
        }
    }


    /**
     * For AD pages, releases the reward-video manager, then removes both bridge names and destroys
     * the WebView before clearing the field. Any Exception is swallowed so super.onDestroy still
     * runs.
     */
    @Override
    protected void onDestroy() {
        try{
            if (type == AD) {
                Object obj = mReadWebWv.getTag(R.id.web_reward_ad_id);
                if (obj instanceof RewardVideoManager) {
                    RewardVideoManager adRewardVideoManager = (RewardVideoManager) obj;
                    adRewardVideoManager.onDestroy();
                }
            }

            mReadWebWv.removeJavascriptInterface("mhr");
            mReadWebWv.removeJavascriptInterface("mhrapp");
            mReadWebWv.removeAllViews();
            mReadWebWv.destroy();
            mReadWebWv = null;
            if (imhrJavascriptInterface != null) {
                // 避免内存泄露
                imhrJavascriptInterface.removeObserver();
            }
        }catch (Exception ex){

        }
        super.onDestroy();
    }

    /**
     * True when the URL contains any key from the global config's noSkipKeys list; a missing
     * config or an empty list gives false. The download listener then ignores the URL, and for
     * .apk links shouldOverrideUrlLoading returns this value, so a match stops the WebView from
     * loading it.
     */
    private boolean isSkipUrl(String url) {
        Logger.debug("isSkipUrl url " + url);
        GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if (globalConfigBean != null && globalConfigBean.getGlobalConfig() != null) {
            if (!StringUtils.isListEmpty(globalConfigBean.getGlobalConfig().getNoSkipKeys())) {
                List<String> keysList = globalConfigBean.getGlobalConfig().getNoSkipKeys();
                for (String str : keysList) {
                    Logger.debug("isSkipUrl str " + str);
                    if (url.contains(str)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Gives false when no base mUrl was set. Otherwise it is true when the given URL contains any
     * entry of the configured noDownloadDomains list.
     */
    private boolean isSkipDown(String url) {
        Logger.debug("isSkipDown url " + url);
        if (StringUtils.isBlank(mUrl)) {
            return false;
        }
        GlobalConfigBean globalConfigBean = (GlobalConfigBean) SaveObjectController.getGlobalConfig();
        if (globalConfigBean != null && globalConfigBean.getGlobalConfig() != null) {
            if (!StringUtils.isListEmpty(globalConfigBean.getGlobalConfig().getNoDownloadDomains())) {
                List<String> keysList = globalConfigBean.getGlobalConfig().getNoDownloadDomains();
                for (String str : keysList) {
                    Logger.debug("isSkipDown str " + str);
                    if (url.contains(str)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Only event type 134 is tracked. The enter type fills three slots of the event bean, and the
     * last two slots are left null.
     */
    private void reportData() {
        if (eventType != 134) {
            return;
        }
        ActivityEventBean activityEventBean = new ActivityEventBean(activityId, title, activityEnterType,
                activityEnterType, activityEnterType, null, null);
        HttpAgent.trackEvent(134, activityEventBean);
    }

    /********
     * 保存恩曼的
     *******/
    private void saveSoman(String url) {
        // Records a navigation when a soman record already exists. It also records one when the
        // page leaves a base whose mUrl has the soman host marker for a URL without it, fetching
        // the record from the JavaScript interface first.
        if (mSomanReadQue != null) {
            addSoman(url);
        } else if (((!url.contains("soman.com")) && mUrl.contains("soman.com")) || mSomanReadQue != null) {
            mSomanReadQue = imhrJavascriptInterface.getSomanRead();
            addSoman(url);
        }
    }

    /**
     * Adds a copy of the current record with the new section URL and a GMT timestamp taken from
     * synced time. Once the user has agreed to saving, the list is uploaded right away and
     * cleared. Otherwise it waits for the exit dialog.
     */
    private void addSoman(String url) {
        if (StringUtils.isListEmpty(mSomanList)) {
            mSomanList = new ArrayList<>();
        }

        if (mSomanReadQue != null) {
            SaveSomanReadQue saveSomanReadQue = getSoman(mSomanReadQue);
            saveSomanReadQue.setSomanSectionUrl(url);
            String timestamp = TimerUtil.formatMillisAsGmt(SyncTimeUtil.getSyncedTimeDefault());
            saveSomanReadQue.setLastUpdateTimestamp(timestamp);

            mSomanList.add(saveSomanReadQue);

            if (SharedPreferencesController.getBooleanWithDefault("web_save_soman", false)) {
                queSaveSoman(mSomanList);
                mSomanList.clear(); // 上传后就清除
            }
        }
    }

    /**
     * Copies the record so the entries in mSomanList do not share one object that later edits
     * would change. The copy's updateType is reset to 0.
     */
    private SaveSomanReadQue getSoman(SaveSomanReadQue que) {
        SaveSomanReadQue saveSomanReadQue = new SaveSomanReadQue();
        saveSomanReadQue.setSomanSectionUrl(que.getSomanSectionUrl());
        saveSomanReadQue.setLastUpdateTimestamp(que.getLastUpdateTimestamp());
        saveSomanReadQue.setUpdateType(0);
        saveSomanReadQue.setSomanUrl(que.getSomanUrl());
        saveSomanReadQue.setSomanId(que.getSomanId());

        return saveSomanReadQue;
    }

    /**
     * Exit path. With nothing recorded it just finishes. If the user agreed before, it uploads and
     * finishes without asking. Otherwise a dialog offers Save, which remembers the choice, uploads
     * and finishes, and Cancel, which finishes without uploading.
     */
    public void showSaveSomanDialog() {
        boolean isSave = SharedPreferencesController.getBooleanWithDefault("web_save_soman", false);// 标记是否提示过一次
        if (StringUtils.isListEmpty(mSomanList)) {
            finish();
            return;
        }
        if (isSave) {
            queSaveSoman(mSomanList);
            finish();
            return;
        }

        if (mDialog == null) {
            mDialog = new SimpleDialog(this);
            mDialog.setShowTitleLine(false);
        }

        // Keeps a second prompt from opening when back is pressed while the dialog is already
        // showing.
        if (mDialog.isShowing()) {
            return;
        }
        mDialog.setTitleText(getString(R.string.str_save_soman_title));
        mDialog.setMessageText(getString(R.string.str_save_soman_content));

        mDialog.setLeftButtonDefaultColor(getString(R.string.str_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
            }
        });
        mDialog.setRightButtonDefaultColor(getString(R.string.str_save), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // 标记已经点过一次
                SharedPreferencesController.putBoolean("web_save_soman", true);
                queSaveSoman(mSomanList);
                finish();
            }
        });
        mDialog.show();
    }

    /**
     * Uploads only the newest entry of the list; for example, three recorded pages send just the
     * third. The outcome is only logged when the request fails.
     */
    private void queSaveSoman(final ArrayList<SaveSomanReadQue> list) {
        if (StringUtils.isListEmpty(list)) {
            return;
        }
        int size = list.size();
        ArrayList<SaveSomanReadQue> mList = new ArrayList<>();
        mList.add(list.get(size - 1));
        MHRApiClient.saveSomanReadHistory(mList, new MHRCallbackListener<SaveSomanReadBean>() {
            @Override
            public void onSuccess(SaveSomanReadBean resultBean) {
                super.onSuccess(resultBean);
            }

            @Override
            public void onFailure(HttpException error) {
                Logger.errorException(error);
            }

            @Override
            public void onCustomException(String code, String error) {
            }
        });
    }

    /**
     * Request codes that tell onActivityResult which pending callback, single-URI or URI-array,
     * the picked image belongs to.
     */
    private final int RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP = 1, RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP = 2;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private String mUrl;
    private IMHRJavascriptInterface imhrJavascriptInterface;
    private String downloadUrl;

    /**
     * Hands each download URL to the system as an ACTION_VIEW intent unless isSkipUrl matches it.
     * If no app can start, a toast is shown instead.
     */
    private class MyWebViewDownLoadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                    long contentLength) {
            if (isSkipUrl(url)) {
                return;
            }
            try {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                MHRWebActivity.this.startActivity(intent);
            } catch (Exception e) {
                showToast("找不到下载工具");
            }
        }
    }

    /**
     * Starts a chooser for an openable image. The request code passed in decides which pending
     * callback onActivityResult answers.
     */
    private void selectImage(int fromAlbum) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        MHRWebActivity.this.startActivityForResult(Intent.createChooser(intent, "File Chooser"), fromAlbum);
    }

    /**
     * Returns early when no upload callback is pending. Each branch clears its callback after
     * answering so the next chooser request is accepted. A cancelled pick yields null, which is
     * passed on as is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (mUploadMessage == null && mUploadCallbackAboveL == null)
            return;
        Uri uri;
        switch (requestCode) {
            case RESULT_CODE_PICK_FROM_ALBUM_BELLOW_LOLLILOP:
                uri = afterChosePic(intent);
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(uri);
                    mUploadMessage = null;
                }
                break;
            case RESULT_CODE_PICK_FROM_ALBUM_ABOVE_LOLLILOP:
                uri = afterChosePic(intent);
                if (mUploadCallbackAboveL != null) {
                    if (uri != null) {
                        Logger.debug("uri: " + uri);
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{uri});
                    } else {
                        mUploadCallbackAboveL.onReceiveValue(null);
                    }
                    mUploadCallbackAboveL = null;
                }
                break;
        }
    }

    private Uri afterChosePic(Intent intent) {
        // A null result intent, as on cancel, gives a null URI.
        if (intent == null)
            return null;
        Uri uri = intent.getData();
        return uri;
    }

    /**
     * Hosts that receive the app's extra headers and whose pages may use class and method links.
     * Subdomains match as well.
     */
    private static final String[] MANHUAREN_DOMAINS = {"comicbook.example", "comicapp.example", "cdn-a.example",
            "cdn-b.example", "cdn-c.example", "comic-c.example", "comic-d.example", "comic-e.example",
            "cdn-d.example", "comic-f.example"};

    /**
     * Matches the URL's host exactly or as a subdomain. For example, host img.D matches domain D
     * through the leading dot, while imgD does not. A URL with no host gives false.
     */
    private boolean isManhuaren(String url) {
        String host = Uri.parse(url).getHost();
        for (String domain : MANHUAREN_DOMAINS) {
            if (host != null && (host.equals(domain) || host.endsWith("." + domain))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stricter check used for custom links. The page must use http or https, and its host is
     * lower-cased before the same exact-or-subdomain match. Blank or hostless URLs give false.
     */
    private boolean isManhuarenPage(String pageUrl) {
        if (StringUtils.isBlank(pageUrl)) {
            return false;
        }
        Uri uri = Uri.parse(pageUrl);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        for (String domain : MANHUAREN_DOMAINS) {
            if (host.equals(domain) || host.endsWith("." + domain)) {
                return true;
            }
        }
        return false;
    }

    private class WebConnectListener extends WebViewClient {
        /**
         * Called for navigations the page starts. It first records soman progress, which is
         * skipped once after a history step, and shows the close button when there is history. It
         * then routes by scheme: custom links are always consumed and run only from listed pages,
         * .apk links are consumed when isSkipUrl matches, and http(s) loads in place. tel, mailto
         * and market open system apps, and other schemes launch when some app resolves them.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            dismissCircularProgress();

            boolean ret = isSkipUrl(url);
            Logger.error("shouldOverrideUrlLoading " + url);
            if (isGoBack && (!StringUtils.isBlank(mUrl))) {
                saveSoman(url);
            }
            isGoBack = true; // 必须正确恢复状态

            if (mReadWebWv.canGoBack()) {
                mleftIv2.setVisibility(View.VISIBLE);
            }

            if (url.startsWith(CLASS)) {
                if (isManhuarenPage(view.getUrl())) {
                    // Routing errors are swallowed so a malformed custom link does not crash the
                    // page.
                    try {
                        skipClass(url);
                    } catch (Exception e) {
                    }
                }
                return true;
            } else if (url.startsWith(METHOD)) {
                if (isManhuarenPage(view.getUrl())) {
                    try {
                        skipMethod(url);
                    } catch (Exception e) {
                    }
                }
                return true;
            }

            // APK单独处理
            if (url.endsWith(".apk")) {
                return ret;
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            } else if (url.startsWith("tel:")) { // 拨打电话
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("mailto:")) { // 发送邮件
                // The mail fields are split out of the mailto URL and sent as a send intent.
                MailTo mailTo = MailTo.parse(url);
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("application/octet-stream");
                intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{mailTo.getTo()});
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, mailTo.getSubject());
                intent.putExtra(android.content.Intent.EXTRA_TEXT, mailTo.getBody());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
                return true;
            } else if (url.startsWith("market://")) {
                enterMarket(url);
                return true;
            } else { // 其他App应用软件
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (AppUtil.canResolveIntent(MHRWebActivity.this, intent)) {
                        // CLEAR_TASK together with NEW_TASK starts the target app in a fresh task.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                } catch (Exception ex) {
                }
                return true;
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Logger.error("onPageFinished " + url);
            dismissCircularProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Logger.error("onReceivedError");
            dismissCircularProgress();
            view.setVisibility(View.GONE);
            view.stopLoading();
            view.clearView();
            if (!AppUtil.isNetworkAvailable(MHRWebActivity.this)) {
                showToast(StringUtils.toStringOrEmpty(getString(R.string.str_nonetworker)));
            }
        }
    }

    /**
     * A back key-down is consumed only when isGoBack() handled it. Otherwise false lets the key
     * pass on to the activity.
     */
    private void goBackListener() {
        mReadWebWv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return isGoBack();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Adds the parameter string with & when the URL already contains ?, otherwise with ?. For
     * example, page?a=1 becomes page?a=1&params, and page becomes page?params.
     */
    public static String splitWebStr(AjaxParams params, String url) {
        String paramStr = params.getParamString();
        if (!StringUtils.isBlank(url) && url.contains("?")) {
            url += "&" + paramStr;
        } else {
            url += "?" + paramStr;
        }
        return url;
    }

    // 分享
    public void share(final String str) {
        // Parses the share details on the UI thread and stores them as the right button's tag,
        // which moves its click away from the diagnosis. The button is left invisible here.
        if (StringUtils.isBlank(str)) {
            return;
        }
        runOnUiThread(new Runnable() {
            public void run() {
                mRightIv.setVisibility(View.INVISIBLE);
                mRightIv.setImageResource(R.mipmap.btn_black_share);
                GetShareDetailBean sdb = FastJsonTools.parseObject(str, GetShareDetailBean.class);
                mRightIv.setTag(sdb);
            }
        });
    }


}
