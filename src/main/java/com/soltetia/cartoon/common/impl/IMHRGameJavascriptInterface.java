/*
 * JavaScript bridge for a game-center WebView. Page scripts call its annotated methods to read
 * config, open native screens, copy text, launch apps, and start, pause, query or install game
 * downloads. Download progress flows the other way: a watcher pushes each change into the page
 * through gameStatusUpdate and mirrors it into the stored GameDownloadBean records. When built
 * from a GameWebActivity, it registers that watcher and every method can act. When built from a
 * bare context and WebView, only getConfig, gotoRechargePage and skipRoute do anything, because
 * the others return early when there is no activity.
 */
package com.soltetia.cartoon.common.impl;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.activities.game.GameDetailActivity;
import com.soltetia.cartoon.activities.game.GameWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameCommonItemBean;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.soltetia.cartoon.services.MHRDownloadService;
import com.brinotor.http.util.FastJsonTools;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMHRGameJavascriptInterface {
    /**
     * Set once in a constructor. activity stays null in the context-plus-WebView constructor, and
     * that null is what the early returns below test for.
     */
    private WebView webView = null;
    private Context context = null;
    private GameWebActivity activity = null;
    /**
     * Label given to the plain-text clip that copyToClipboard creates.
     */
    private final String clipLabel = "text";//clipboard's label
    /**
     * Turns each download-manager change into an updateGameStatus call. Only the activity
     * constructor registers it with the manager.
     */
    private MHRDownloadFileWatcher downloadWatcher = new MHRDownloadFileWatcher() {
        @Override
        public void onInfoChanged(MHRDownloadFileChanger.DownFileInfo info) {
            if (info != null) {
                int percent = info.getPercent();
                String id = info.getId();
                // The install state is reported and stored as status "2". Any other state is
                // passed through as its number in text form.
                if (info.getDownloadState() == MHRDownloadService.STATE_INSTALL) {
                    updateGameStatus(id, "", percent, "2", info.getCurrent(), info.getCount());
                } else {
                    updateGameStatus(id, "", percent, info.getDownloadState() + "", info.getCurrent(), info.getCount());
                }
                // The failure toast is posted through runOnUiThread so it shows on the activity's
                // main thread, whichever thread delivered the change.
                if (activity != null && info.getDownloadState() == MHRDownloadService.STATE_FAILED) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showAppToast(StringUtils.toStringOrEmpty(activity.getResources().getString(R.string.str_g_download_error)));
                        }
                    });
                }
            }
        }

        @Override
        public void onIdChanged(String packageName) {
            // A package-name change is reported as status "0" at 100 percent with no id.
            // updateGameStatus then finds the record by package and shows an install notification.
            updateGameStatus("", packageName, 100, "0", 0, 0);
        }
    };//游戏下载的监听

    /**
     * No activity is kept and the watcher is not registered here, so no download status is ever
     * pushed into this webView.
     */
    public IMHRGameJavascriptInterface(Context context, WebView webView) {
        this.webView = webView;
        this.context = context;
    }

    /**
     * Takes the WebView from the activity and registers the watcher with the download manager, so
     * progress reaches the page from construction onward.
     */
    public IMHRGameJavascriptInterface(GameWebActivity activity) {
        this.activity = activity;
        this.context = activity;
        this.webView = activity.getGameWebView().getView();
        if (downloadWatcher != null) {
            MHRDownloadFileManager.getInstance(activity).addWatcher(downloadWatcher);//注册游戏下载监听
        }
    }

    /**
     * 更新下载状态
     */
    private void updateGameStatus(String gameId, String gamePackage, int progress, String gameDownloadStatus, long current, long count) {
        // JSON handed to the page's gameStatusUpdate function. progress is sent as text, so 42
        // becomes "42".
        JSONObject params = new JSONObject();
        params.put("gameId", gameId);
        params.put("gamePackage", gamePackage);
        params.put("progress", progress + "");
        params.put("gameDownloadStatus", gameDownloadStatus);
        if (webView != null) {
            webView.loadUrl("javascript:gameStatusUpdate('" + params.toString() + "')");
        }
        // Status "4" only updates the page; no database record is read or written for it.
        if (gameDownloadStatus.equals("4")) return;
        GameDownloadBean gameDownload = null;
        // Status "0" arrives with a package name but no id, so the record is found by package.
        // Every other status is looked up by id.
        if (gameDownloadStatus.equals("0")) {
            gameDownload = GameDownloadController.getGameDownloadByPackage(gamePackage);//根据包名去查询
            if (gameDownload != null) {
                GameDownloadFactory.showInstallNotification(context, new GameDownloadNotificationBean(StringUtils.toStringOrEmpty(gameDownload.getGameName())));
            }
        } else {
            gameDownload = GameDownloadController.getGameDownloadById(gameId);//根据id去查询
        }

        if (gameDownload != null) {
            // A blank id or package leaves the stored value unchanged, so a package-only update
            // keeps the record's existing game id.
            if (!StringUtils.isBlank(gameId)) {
                gameDownload.setGameId(gameId);
            }
            if (!StringUtils.isBlank(gamePackage)) {
                gameDownload.setPackName(gamePackage);
            }
            gameDownload.setProgress(progress);
            gameDownload.setApkIsInstalled(gameDownloadStatus);
            // Lengths are written only when a total is known. Example: count 5000, current 2500
            // and progress 50 store 2500 downloaded of 5000. At progress 100, the downloaded
            // length becomes the full 5000.
            if (count > 0) {
                if (progress > 99) { //下载完成后，下载文件大小改为游戏大小
                    gameDownload.setDownloadFileLength(count);//总大小
                } else {
                    gameDownload.setDownloadFileLength(current);//当前完成大小
                }
                gameDownload.setFileLength(count);//总大小
            }
            GameDownloadController.updateGameDownload(gameDownload);
        }
    }

    @JavascriptInterface
    public String getConfig() {

        // Returns a JSON config only when the WebView's tag parses as true; otherwise it returns
        // an empty string.
        if (webView != null && StringUtils.parseBooleanWithDefault(webView.getTag(), false)) {

            JSONObject params = new JSONObject();
            params.put("os", "android");
            params.put("appkey", "YOUR_APP_KEY");
            params.put("secret", "YOUR_SECRET");
            // A negative value from getYqUserId falls back to getUserId. For example, -1 sends the
            // plain user id, while 7 sends 7.
            int yqUserId = UserInfoController.getYqUserId();
            if (yqUserId < 0) {
                params.put("userID", UserInfoController.getUserId());
            } else {
                params.put("userID", UserInfoController.getYqUserId());
            }

            params.put("clubApiServer", URLs.emptyHost);
            params.put("mangaApiServer", URLs.mangaBaseUrl);

            // Copies the shared HTTP headers into a new map before adding the user-agent JSON and
            // location entries, so those two entries are added only to this response.
            Map<String, String> head = new HashMap<>();
            head.putAll(HttpHeadUtils.getHeaders());
            head.put("X-Yq-Yqci", com.alibaba.fastjson.JSON.toJSONString(ManhuarenApplication.getInstance().getYqUserAgent()));
            head.put("X-Yq-Yqpp", FusedLocationUtil.getLocationInfo());//当前位置信息
            params.put("head", head);//请求Head参数
            return params.toString();
        }
        return "";
    }


    /**
     * 替换标题栏标题，游戏中心页显示下载入口
     */
    @JavascriptInterface
    public void replaceGameTitle(final String aTitle) {
        // Needs the activity, a non-blank title and all three title-bar views; if any is missing,
        // the call is ignored.
        if (activity == null) return;
        if (StringUtils.isBlank(aTitle)) return;
        if (activity.getTitleTv() == null || activity.getRightTv() == null || activity.getRedPointTv() == null) {
            return;
        }
        // Bridge methods are invoked off the main thread, so the view changes are posted with
        // runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getTitleTv().setText(aTitle);
                // Only the exact title "游戏中心" shows the right-hand entry and refreshes the
                // download tasks. Any other title hides both that entry and the red dot.
                if (aTitle.equals("游戏中心")) {
                    activity.getRightTv().setVisibility(View.VISIBLE);
                    activity.updateDownloadTasks();
                } else {
                    activity.getRightTv().setVisibility(View.GONE);
                    activity.getRedPointTv().setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * 更新下载显示
     */
    @JavascriptInterface
    public void updateDownloadTasks() {
        if (activity == null) return;
        // Forwards to the activity's own updateDownloadTasks on the main thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.updateDownloadTasks();
            }
        });
    }

    /**
     * 去游戏详情界面
     */
    @JavascriptInterface
    public void gotoGameDetail(String gameId) {
        if (activity == null) return;
        // A blank id shows an error toast instead of opening the screen. The same check guards the
        // post and club screens below, each under its own extra key.
        if (StringUtils.isBlank(gameId)) {
            ToastUtils.showAppToast("数据有误,请稍后重试");
            return;
        }
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra("gameId", gameId);
        activity.startActivity(intent);
    }

    /**
     * 去游戏圈子内容详情界面
     */
    @JavascriptInterface
    public void gotoGamePostDetail(String topicId) {
        if (activity == null) return;
        if (StringUtils.isBlank(topicId)) {
            ToastUtils.showAppToast("数据有误,请稍后重试");
            return;
        }
        Intent intent = new Intent(activity, TopicDetailActivity.class);
        intent.putExtra("topicDetailAtyId", topicId);
        activity.startActivity(intent);
    }

    /**
     * 去游戏圈子界面
     */
    @JavascriptInterface
    public void gotoGameClub(String clubId) {
        if (activity == null) return;
        if (StringUtils.isBlank(clubId)) {
            ToastUtils.showAppToast("数据有误,请稍后重试");
            return;
        }
        Intent intent = new Intent(activity, CircleContentsActivity.class);
        intent.putExtra("clubId", clubId);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void gotoWebView(String url) {
        // Delegates to the activity's loadUrl with this bridge's WebView and a null third
        // argument.
        if (activity != null && webView != null) {
            activity.loadUrl(webView, url, null);
        }
    }

    /**
     * 去漫画界面
     */
    @JavascriptInterface
    public void gotoManhuaDetail(int mangaId) {
        if (activity == null) return;
        // Zero is accepted as an id; only negative ids show the error toast.
        if (mangaId < 0) {
            ToastUtils.showAppToast("数据有误,请稍后重试");
            return;
        }
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("mangaId", mangaId);
        activity.startActivity(intent);
    }

    /**
     * 跳转到充值界面
     */
    @JavascriptInterface
    public void gotoRechargePage(String s) {
        // Both outcomes call finishRecharge. Success also calls the page's mhr_jsRechargeSuccess
        // function through the WebView.
        RechargeController.startRecharge(context, new RechargeController.IRechargeBuyListener() {
            @Override
            public void onCancel() {
                RechargeController.finishRecharge();//取消支付
            }

            @Override
            public void onSuccess() {
                RechargeController.finishRecharge();//支付成功
                webView.loadUrl("javascript:mhr_jsRechargeSuccess()");//支付成功,则执行这个回调
            }
        });
    }

    /**
     * 跳转到其它Activity
     */

    @JavascriptInterface
    public void skipRoute(String id, String params) {
        // Needs a context and a non-blank route id. params is passed to RouterUtil unchanged.
        if (context == null || StringUtils.isBlank(id)) return;
        RouterUtil.route(context, id, params);
    }

    /**
     * 复制文本到剪贴板
     */
    @JavascriptInterface
    public boolean copySrt(String text) {
        // Returns false without copying when there is no activity, and true once the text has been
        // handed to the clipboard.
        if (activity == null) return false;
        copyToClipboard(text);
        return true;
    }

    /**
     * 跳转到QQ群
     */
    @JavascriptInterface
    public boolean gotoGroupQQ(String key) {
        if (activity == null) return false;
        Intent intent = new Intent();
        // The key is appended to the end of the deep link. If no installed app handles it,
        // startActivity throws and the method returns false.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            return false;
        }
    }

    /**
     * 跳转到QQ会话
     */
    @JavascriptInterface
    public boolean gotoQQ(String qq) {
        if (activity == null) return false;
        // The number goes into the uin parameter. As above, a failed start returns false.
        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;//uin是发送过去的qq号码
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 打开已安装的游戏应用
     */
    @JavascriptInterface
    public boolean openApp(String packageName) {
        if (activity == null) return false;
        // Records the package name on the WebView under web_game_package_name before trying to
        // launch the app.
        webView.setTag(R.id.web_game_package_name, packageName);
        // getLaunchIntentForPackage returns null for a package with no launchable activity.
        // Starting that then throws, which is caught and reported as false.
        Intent intent2 = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        try {
            activity.startActivity(intent2);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取状态
     */
    @JavascriptInterface
    public String gameState(String s) {
        if (activity == null) return "";
        // Input is a JSON array of game ids, for example ["12","15"]. If the parsed list is empty,
        // the method returns "".
        List<String> ids = FastJsonTools.parseArray(s, String.class);

        if (StringUtils.isListEmpty(ids)) return "";
        List<GameDownloadBean> allGameDownloads = GameDownloadController.getAllGameDownloads();
        List<GameDownloadBean> gameDownloads = new ArrayList<>();
        // Output follows the order of the requested ids. An id with no stored record is left out,
        // and an id requested twice appears twice.
        for (String id : ids) {
            for (GameDownloadBean bean : allGameDownloads) {
                if (bean != null && !StringUtils.isBlank(bean.getGameId()) && id.equals(bean.getGameId())) {//查找所有的游戏下载项
                    String path = MHRDownloadFileManager.getInstance(activity).getApkPath(bean.getDownloadUrl());
                    File file = new File(path);
                    // An apk already on disk is reported as status "6" in the returned JSON;
                    // otherwise the stored status is kept. Nothing is saved back to the database
                    // here.
                    if (file.exists()) {//判断安装包存不存在
                        bean.setApkIsInstalled("6");
                    } else {
                        bean.setApkIsInstalled(bean.getApkIsInstalled());
                    }
                    gameDownloads.add(bean);//添加到新的集合里，并且调整状态
                }
            }
        }
        return FastJsonTools.toJsonString(gameDownloads);
    }

    /**
     * 下载游戏
     */
    @JavascriptInterface
    public void downloadGame(String s) {
        if (activity == null) return;
        // Parses the page's game JSON; a null result does nothing.
        GameCommonItemBean itemBean = FastJsonTools.parseObject(s, GameCommonItemBean.class);
        if (itemBean != null) {
            // A game with no status is stored as "4". The record is saved before startDownload,
            // since updateGameStatus only changes records it can find by id.
            if (StringUtils.isBlank(itemBean.getApkIsInstalled())) {
                itemBean.setApkIsInstalled("4");
            }
            //保存到数据库中
            GameDownloadController.updateGameDownload(GameDownloadController.toGameDownloadBean(new GameDownloadEntity(itemBean)));
            GameDownloadNotificationBean request = new GameDownloadNotificationBean();
            request.setNotificationContent(StringUtils.toStringOrEmpty(itemBean.getName()));
            GameDownloadFactory.startDownload(activity, itemBean.getId(), itemBean.getDownPath(), request);//下载游戏
        }
    }

    /**
     * 暂停游戏下载
     */
    @JavascriptInterface
    public void pauseDownloadGame(String s) {
        if (activity == null) return;
        GameCommonItemBean itemBean = FastJsonTools.parseObject(s, GameCommonItemBean.class);
        if (itemBean != null) {
            // Status "3" replaces whatever status the page sent, then the record is saved and the
            // download paused.
            itemBean.setApkIsInstalled("3");//暂停中
            //保存到数据库中
            GameDownloadController.updateGameDownload(GameDownloadController.toGameDownloadBean(new GameDownloadEntity(itemBean)));
            GameDownloadNotificationBean request = new GameDownloadNotificationBean();
            request.setNotificationTitle(StringUtils.toStringOrEmpty(itemBean.getName()));
            GameDownloadFactory.pauseDownload(activity, itemBean.getId(), request);//暂停下载
        }
    }

    /**
     * 安装游戏
     */
    @JavascriptInterface
    public boolean apkInstall(String url) {
        if (activity == null) return false;
        // Maps the download URL to its local apk path. The apk is installed only if that file
        // exists; otherwise the method logs and returns false.
        String path = MHRDownloadFileManager.getInstance(activity).getApkPath(url);
        File file = new File(StringUtils.toStringOrEmpty(path));
        if (file.exists()) {//判断安装包存不存在
            MHRDownloadFileManager.getInstance(ManhuarenApplication.getInstance()).installApk(file.getPath());
            return true;
        }
        Logger.debug("file is null!");
        return false;
    }

    /**
     * 判断游戏是否已经下载
     */
    @JavascriptInterface
    public boolean isFileExist(String url) {
        if (activity == null) return false;
        // True only when the apk for this URL is already at its mapped path.
        String path = MHRDownloadFileManager.getInstance(activity).getApkPath(url);
        File f = new File(path);
        if (f.exists()) {//判断安装包存不存在
            return true;
        }
        return false;
    }

    /**
     * 关闭游戏中心
     */
    @JavascriptInterface
    public void closeGameCenter() {
        if (activity == null) return;
        // Finishing the activity closes the game-center page.
        activity.finish();
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void copyToClipboard(String src) {
        // Does nothing without an activity. Otherwise it replaces the current primary clip with
        // the text, labelled by clipLabel.
        if (activity == null) return;
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(clipLabel, src);
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * Returns the same watcher instance that the activity constructor registered with the download
     * manager.
     */
    public MHRDownloadFileWatcher getMhrDownloadFileWatcher() {
        return downloadWatcher;
    }
}
