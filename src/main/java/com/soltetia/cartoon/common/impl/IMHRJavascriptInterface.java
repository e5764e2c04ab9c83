/*
 * Bridges a game-center web page and the app. The page calls the annotated methods to start, pause
 * and query APK downloads, copy and read the clipboard, open other apps or chat links, report
 * activity events and trigger reward ads. Download progress flows back from the file manager
 * through the registered watcher, which pushes it into the page with javascript: URLs. The watcher
 * also records progress in the shared tag map of GameDownloadFactory and stores per-game state
 * strings in the game download table. apkIsInstalled later reads that state back to tell the page
 * which button to show.
 */
package com.soltetia.cartoon.common.impl;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import bolts.Task;

import com.basis.common.util.GsonUtil;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GameDownloadNotificationBean;
import com.soltetia.cartoon.bean.SaveSomanReadQue;
import com.soltetia.cartoon.bean.WebActivityBean;
import com.soltetia.cartoon.bean.ad.GetIncentiveVideoAdBean;
import com.soltetia.cartoon.bean.event.ActivityCostEventBean;
import com.soltetia.cartoon.common.factory.GameDownloadFactory;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.FusedLocationUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.SearchAdWebView;
import com.soltetia.cartoon.config.RewardVideoManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileChanger;
import com.soltetia.cartoon.module.download.MHRDownloadFileManager;
import com.soltetia.cartoon.module.download.MHRDownloadFileWatcher;
import com.soltetia.cartoon.module.http.util.HttpHeadUtils;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.recharge.RechargeController;
import com.soltetia.cartoon.module.save.GameDownloadController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.soltetia.cartoon.module.statistics.HttpAgent;
import com.soltetia.cartoon.services.MHRDownloadService;
import com.brinotor.http.util.FastJsonTools;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 动漫绘-游戏中心本地跟网页互调接口：和h5互调接口
 */
public class IMHRJavascriptInterface {

	private WebActivityBean webActivityBean;
    private WebView webView;
	private SearchAdWebView searchAdWebView;
	private View adView;
	private SaveSomanReadQue somanReadQue;
	private MHRWebActivity webActivity;
	/**
	 * Game the page last queried in apkIsInstalled; while set, the watcher forwards progress only
	 * for this id, and while blank it forwards every download.
	 */
	private String currentGameId;

	/**
	 * Keys into the shared map from GameDownloadFactory.getDownloadTags(), written by the watcher
	 * and read back when building download records and answering apkIsInstalled.
	 */
	public static final String PROGRESS_TAG = "progress_tag";

	public static final String STOP_TAG = "stop_tag";

	public static final String GAME_ID = "game_id";

	/**
	 * Status codes returned to the page by apkIsInstalled: "0" installed, "1" ready to download,
	 * "2" downloading, "3" paused.
	 */
	private final String statusIdle = "0";

	private final String statusReady = "1";

	private final String statusPending = "2";

	private final String statusPaused = "3";

    private File tempFile;

	/**
	 * Set through setActivityType; only the value 1 makes jsPopToRootController return to
	 * HomeActivity instead of finishing the page.
	 */
	private int activityType = -1;

	/**
	 * Reward-ad beans keyed by their ad page type; showAdEvent fills it and its delayed task reads
	 * key 1 before key 2.
	 */
	private HashMap<Integer, Object> adBeans;

	/**
	 * 广告是否第一次
	 */
	private boolean isReward = true;

	/**
	 * Constructor for a full web activity: takes its WebView and registers the download watcher,
	 * so removeObserver must be called when the page goes away.
	 */
	public IMHRJavascriptInterface(MHRWebActivity activity) {
		webActivity = activity;
		webView = activity.getReadWebWv();
		// Field initializers run before the constructor body, so downloadWatcher is already built
		// here and the check passes.
		if (null != downloadWatcher) {
			MHRDownloadFileManager.getInstance(activity).addWatcher(downloadWatcher);
		}
	}

	/**
	 * Constructor for the embedded search ad; it leaves webActivity and webView null and registers
	 * no watcher, so adShown and adClosed are the methods written for this pair.
	 */
	public IMHRJavascriptInterface(SearchAdWebView adWebView, View view) {
		searchAdWebView = adWebView;
		adView = view;
	}

	/**
	 * Counterpart to the registration in the activity constructor and detectionInstall; it does
	 * nothing for the ad-view constructor, whose webActivity is null.
	 */
	public void removeObserver()
	{
		if(null!=webActivity && null!= downloadWatcher) {
			MHRDownloadFileManager.getInstance(webActivity).removeWatcher(downloadWatcher);
		}
	}

	/**
	 * Receives events from MHRDownloadFileManager and turns them into JavaScript calls on the page
	 * plus updates to the shared tags and the stored download record.
	 */
	private MHRDownloadFileWatcher downloadWatcher = new MHRDownloadFileWatcher() {

		@Override
		public void onIdChanged(String packageN) {
			// The package argument is not used; the game comes from the last id the watcher stored
			// under the "game_id" tag, and nothing happens if that tag is blank.
			String tag = StringUtils.toStringOrEmpty(GameDownloadFactory.getDownloadTags().get("game_id"));
			if (!StringUtils.isBlank(tag)) {
				webView.loadUrl( "javascript:" + "installComplete" + "('" + tag + "')");
				GameDownloadFactory.onInstallComplete(webActivity,null);
				GameDownloadBean gameDownloadBean = GameDownloadController.getGameDownloadById(tag);
				if (null != gameDownloadBean) {
					// State "0" marks the game as installed, which apkIsInstalled reports back as
					// the idle status.
					gameDownloadBean.setApkIsInstalled("0");
					GameDownloadController.updateGameDownload(gameDownloadBean);
				}
			}
		}

		@Override
		public void onInfoChanged(MHRDownloadFileChanger.DownFileInfo info) {
			// A null info, or one for a game other than currentGameId, is dropped; if no game has
			// been queried yet, every game passes.
			if (null!= info && (StringUtils.isBlank(currentGameId) || currentGameId.equals(info.getId()))) {
				int p = info.getPercent();
				// A zero percent is not sent to the page, but it is still stored in the tags
				// below.
				if(p > 0) {
					webView.loadUrl( "javascript:" + "downLoadProcess" + "('" + info.getId() + "','" + p + "')");
				}
				// Each event resets the stop tag to null, so only a paused event leaves it at "0"
				// afterwards.
				GameDownloadFactory.getDownloadTags().put(PROGRESS_TAG, p+"");
				GameDownloadFactory.getDownloadTags().put(STOP_TAG, null);
				GameDownloadFactory.getDownloadTags().put(GAME_ID, info.getId());
				// On completion the record is saved with state "6", so a later apkIsInstalled
				// returns the file path when the APK still exists on disk.
				if (info.getDownloadState() == MHRDownloadService.STATE_DONE) {       //下载完成状态
					webView.setTag(R.id.web_game_package_download, "0");
					webView.setTag(R.id.web_game_id, info.getId());
					webView.setTag(R.id.web_game_url, info.getUrl());
					GameDownloadBean gameAppBean = buildGameDownloadBean(info.getUrl(), info.getId(), "6");
					GameDownloadController.updateGameDownload(gameAppBean);
				} else if (info.getDownloadState() == MHRDownloadService.STATE_PAUSED) {
					GameDownloadFactory.getDownloadTags().put(STOP_TAG,"0");
				} else if (info.getDownloadState() == MHRDownloadService.STATE_FAILED) {
					webView.loadUrl( "javascript:" +"downloadFail()");
				} else if (info.getDownloadState() == MHRDownloadService.STATE_INSTALL) {
					webView.loadUrl( "javascript:" + "downLoadComplete" + "('" + info.getId() + "')");
				}
			}
		}

	};

	/**
	 * 将游戏中心点击下载的游戏信息，拷贝到数据库中
	 *
	 * @param id : 游戏id
	 * @param url     : 游戏下载url
	 * @return
	 */
	@NonNull
	private GameDownloadBean buildGameDownloadBean(String url, String id, String state) {
		// Reuses the stored record for this id or creates a new one with id and URL; the caller
		// must persist the returned bean with updateGameDownload.
		GameDownloadBean gameDownloadBean = GameDownloadController.getGameDownloadById(id);
		if (null == gameDownloadBean) {
			gameDownloadBean = new GameDownloadBean();
			gameDownloadBean.setGameId(id);
			gameDownloadBean.setDownloadUrl(url);
		}
		// State "6" means finished, so both flags are cleared; every other state, including "4"
		// from downloadApk, sets the stop flag.
		if (state.equals("6")) {
			gameDownloadBean.setIsDownload(false);
			gameDownloadBean.setIsDownloadStop(false);
		} else {
			gameDownloadBean.setIsDownloadStop(true);
		}
		// Progress comes from the shared tag only when it parses to a positive int: "45" sets 45,
		// while "0" or a missing tag keeps the stored value, and a parse error is logged and
		// skipped.
		try {
			if (null != GameDownloadFactory.getDownloadTags().get(PROGRESS_TAG)
					&& Integer.parseInt((String) GameDownloadFactory.getDownloadTags().get(PROGRESS_TAG)) > 0) {
				gameDownloadBean.setProgress(Integer.parseInt((String) GameDownloadFactory.getDownloadTags().get(PROGRESS_TAG)));
			}
		} catch (Exception e) {
			Logger.errorException(e);
		}
		gameDownloadBean.setApkIsInstalled(state);
		return gameDownloadBean;
	}


    /**
     * 退出页面
     */
    @JavascriptInterface
    public void goBack() {
        webActivity.finish();
    }

    /**
     * 给H5提供配置信息
     */
    @JavascriptInterface
    public String getConfig() {
        // Config is returned only when the WebView's plain tag parses as true; otherwise the page
        // gets an empty string.
        if(null != webView && StringUtils.parseBooleanWithDefault(webView.getTag(),false)) {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            jsonObject.put("os", "android");
            jsonObject.put("appkey", "YOUR_APP_KEY");
            jsonObject.put("secret", "YOUR_SECRET");

            // A negative app user id counts as not logged in, and the client-side user id is sent
            // instead.
            if (UserInfoController.getUserId()<0) {
                jsonObject.put("userID", UserInfoController.getClientUserId()); // 使用客户端的用户id
            } else {
                jsonObject.put("userID", UserInfoController.getUserId()); // 使用动漫人的用户id
            }
            jsonObject.put("clubApiServer", URLs.emptyHost);
            jsonObject.put("mangaApiServer", URLs.mangaBaseUrl);

            // Starts from the normal HTTP headers and adds the user-agent JSON and location, so
            // the page can call the API servers with the same headers the app sends.
            Map headMap = new HashMap();
            headMap.putAll(HttpHeadUtils.getHeaders());

            headMap.put("X-Yq-Yqci", com.alibaba.fastjson.JSON.toJSONString(ManhuarenApplication.getInstance().getYqUserAgent()));
            headMap.put("X-Yq-Yqpp", FusedLocationUtil.getLocation());

            jsonObject.put("head", headMap);
            return jsonObject.toString();
        }
        return "";
    }

    /**
     * 压测设备应用包是否安装成功
     * 
     * @param packageName :游戏包名
     * @param gameID：游戏id
     * @param url:下载地址
     */
    @JavascriptInterface
    public String apkIsInstalled(String packageName, final String gameID, final String url) {
        // Also stores the id used by the watcher filter, and the package name and URL as view
        // tags, before mapping the stored state to a status code.
        currentGameId = gameID;
        webView.setTag(R.id.web_game_package_name, packageName);
        webView.setTag(R.id.web_game_url, url);
        final String progress = (String) GameDownloadFactory.getDownloadTags().get(PROGRESS_TAG);
        final GameDownloadBean gameDownloadBean = GameDownloadController.getGameDownloadById(gameID);
        if (null != gameDownloadBean) {
            String tag = StringUtils.toStringOrEmpty(gameDownloadBean.getApkIsInstalled());

            // Stored "4" means a download was started: the page gets "2", and the last shared
            // progress is replayed on the UI thread if one exists.
            if (tag.equals("4")) {
                if (!StringUtils.isBlank(progress)) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:" + "downLoadProcess" + "('" + gameID + "','" + progress + "')");
                        }
                    });
                }
                return statusPending;
            } else if (tag.equals("3")){
                // Paused downloads replay the progress stored in the record, for example
                // "('12','60')" for game 12 at 60 percent, and report "3".
                webView.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript:" + "downLoadProcess" + "('" + gameID + "','" + gameDownloadBean.getProgress() + "')");
                    }
                });
                return statusPaused;
            } else if (tag.equals("6")) {                                                       //下载完成，返回文件实际地址交给H5进行安装
                // For a finished download the page gets the APK's absolute path so it can install
                // it; if the file has gone, it gets "1" and can download again.
                String apkPath=MHRDownloadFileManager.getInstance(webActivity).getApkPath(url);
                File tempFile=new File(apkPath);
                if(tempFile.exists()) {
                    return tempFile.getPath();
                } else {
                    return statusReady;
                }
            } else if (tag.equals("0") || AppUtil.isAppInstalled(webActivity, packageName)) {
                // Reached for state "0", or for any other stored state when the package is found
                // on the device.
                return statusIdle;
            }
        }
        // Also returned when no record exists, even if the app is installed.
        return statusReady;
    }

	/**
	 * 设置返回键控制标记
	 */
	@JavascriptInterface
	public void backCtrl(String jsonStr) {
		webActivity.setGoBackTag(jsonStr);
	}

	/**
	 * 开始加载广告层
	 */
	@JavascriptInterface
	public String adShown(){
		// Resizing is posted to the UI thread through the Bolts executor, because bridge methods
		// are called off the main thread.
		Task.call(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchAdWebView.getLayoutParams();
				if (null != layoutParams) {
					layoutParams.width = ManhuarenApplication.getScreenWidth();
					layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
					searchAdWebView.setLayoutParams(layoutParams);
				}
				return null;
			}
		},Task.UI_THREAD_EXECUTOR);
		// The size is read at once, before the posted resize has run, so the page gets the ad
		// view's current dimensions.
		return adView.getWidth()+","+adView.getHeight();
	}

	/**
	 * 关闭广告层
	 */
	@JavascriptInterface
	public void adClosed() {
		Task.call(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) searchAdWebView.getLayoutParams();
				if (null != layoutParams) {
					layoutParams.width = ManhuarenApplication.getScreenWidth();
					// Collapses the ad back to a strip about a sixth as tall as it is wide: on a
					// 1080 px wide screen the height is 1080/6.666 = 162 px.
					layoutParams.height = (int) (ManhuarenApplication.getScreenWidth()/6.666);
					searchAdWebView.setLayoutParams(layoutParams);
				}
				return null;
			}
		},Task.UI_THREAD_EXECUTOR);
	}

	/**
	 * 加入QQ群
	 * 
	 * @param groupKey：群标识参数
	 */
	@JavascriptInterface
	public boolean joinQQGroup(String groupKey) {
		// Returns true only if starting the deep-link intent does not throw; a missing handler app
		// surfaces as the caught exception.
		boolean canJumpQQ = false;
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + groupKey));
		try {
			startActivitySafely(webActivity, intent);
			canJumpQQ = true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
		}
		return canJumpQQ;
	}

	/**
	 * 获取剪切板中的文字内容
	 */
	@JavascriptInterface
	public String getClipboard() {
		// Without an activity there is no context for the clipboard service, so the page gets an
		// empty string.
		if (null == webActivity) {
			return "";
		}
		return readClipboardText();
	}

	private final String clipboardLabel = "text";

	/**
	 * 复制文字到剪切板
	 * 
	 * @param text
	 */
	@JavascriptInterface
	public boolean clipboardCopySrt(String text) {
		// Returns false only when there is no activity; otherwise it reports true even if the
		// clipboard service was unavailable.
		if (null == webActivity) {
			return false;
		}
		copyToClipboard(text);
		return true;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void copyToClipboard(String text) {
		if (null != webActivity) {
			 ClipboardManager clipboard = (ClipboardManager)
			 webActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			 // The clip is labelled "text", and a null clipboard service is skipped without error.
			 ClipData clip = ClipData.newPlainText(clipboardLabel, text);
			 if (null != clipboard) {
				 clipboard.setPrimaryClip(clip);
			 }
		}
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private String readClipboardText() {
		ClipboardManager clipboard = (ClipboardManager) webActivity.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard != null) {
			ClipData clip = clipboard.getPrimaryClip();
			// Only the first item's text is read; an empty or missing clip gives an empty string.
			if (clip != null && clip.getItemCount() > 0) {
				return StringUtils.toStringOrEmpty(clip.getItemAt(0).getText());
			}
		}
		return "";
	}

	/**
	 * 游戏下载
	 * 
	 * @param url
	 *            gId
	 */
	@JavascriptInterface
	public void downloadApk(String url, String gId) {
        // A blank URL is ignored; otherwise the record is saved as state "4" before the download
        // starts, so apkIsInstalled already reports it as downloading.
        if (StringUtils.isBlank(url)) {
            return;
        }
		webView.setTag(R.id.web_game_id, gId);
		webView.setTag(R.id.web_game_package_download, "1");
		GameDownloadBean bean = buildGameDownloadBean(url, gId, "4");
		GameDownloadController.updateGameDownload(bean);
		GameDownloadNotificationBean gdNBean = new GameDownloadNotificationBean();
		gdNBean.setNotificationContent(StringUtils.toStringOrEmpty(bean.getGameName()));
		// The notification text uses the stored game name, or an empty string for a new record.
		GameDownloadFactory.startDownload(webActivity,gId, url, gdNBean);
	}

	/**
	 * 暂停下载
	 * 
	 * @param url
	 *            gId
	 */
	@JavascriptInterface
	public void pauseDownload(String url, String gId) {
		// Saves the record as state "3" with the latest shared progress, then pauses the download.
		GameDownloadBean bean = buildGameDownloadBean(url, gId, "3");
		GameDownloadController.updateGameDownload(bean);
		GameDownloadNotificationBean gdNBean = new GameDownloadNotificationBean();
		gdNBean.setNotificationTitle(StringUtils.toStringOrEmpty(bean.getGameName()));
		// The download is paused by URL when the manager knows that URL, and by game id otherwise.
		if (MHRDownloadFileManager.getInstance(webActivity).hasDownFileInfo(url)) {
			GameDownloadFactory.pauseDownload(webActivity,url, gdNBean);
		} else {
			GameDownloadFactory.pauseDownload(webActivity,gId, gdNBean);
		}
	}

	/**
	 * 出发开始检测是否安装事件
	 * 
	 * @param packageName
	 * @param gId
	 */
	@JavascriptInterface
	public void detectionInstall(String packageName, String gId) {
		// Removes the watcher before adding it again, so repeated calls leave a single
		// registration.
		webView.setTag(R.id.web_game_id, gId);
		detachDownloadWatcher(webActivity, packageName, gId);
		if (null != downloadWatcher) {
			MHRDownloadFileManager.getInstance(webActivity).addWatcher(downloadWatcher);
		}
	}

	private void detachDownloadWatcher(Context context, String packageName, String gId) {
		if (null != downloadWatcher) {
			MHRDownloadFileManager.getInstance(webActivity).removeWatcher(downloadWatcher);
		}
	}

	public void setActivityType(int type) {
		activityType = type;
	}

	/**
	 * 游戏试玩页（‘玩游戏赚金币’悬浮按钮回游戏中心首页） 根据处理逻辑：
	 * 直接回到游戏中心‘玩游戏赚金币’显示位置（即游戏中心第二ivf），并停留在该位置；
	 * 
	 * 如试玩页的父层非游戏中心，则直接关闭试玩页
	 */
	@JavascriptInterface
	public void jsPopToRootController() {
		if (null != webActivity) {
			// The activity is cleared back to HomeActivity with a marker extra of 1; any other
			// activity type just closes the page.
			if (activityType == 1) {
				Intent intent = new Intent(webActivity, HomeActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("str_fromType", 1);
				startActivitySafely(webActivity, intent);
			} else {
				webActivity.finish();
			}
		}
	}

	/**
	 * 打开第三方应用
	 * 
	 * @param pkgName
	 *            : 包名
	 * @return
	 */
	@JavascriptInterface
	public boolean openApp(String pkgName) {
		boolean canOpenApp = false;
		webView.setTag(R.id.web_game_package_name, pkgName);
		// A package with no launch intent yields null, which startActivitySafely ignores, so the
		// method returns false without an exception.
		Intent intent = webActivity.getPackageManager().getLaunchIntentForPackage(pkgName);
		try {
			startActivitySafely(webActivity, intent);
			// Runs only if starting the activity did not throw.
			canOpenApp = null != intent;
		} catch (Exception e) {
		}
		return canOpenApp;
	}

	/**
	 * 打开QQ聊天窗口
	 * 
	 * @param itemKey
	 *            : 个人号码
	 * @return
	 */
	@JavascriptInterface
	public boolean openQQChat(final String itemKey) {
		boolean canJumpQQ = false;
		// The given number goes into the chat deep link unchanged; the result is true when no
		// exception is thrown.
		String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + itemKey; // uin是发送过去的qq号码
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			startActivitySafely(webActivity, intent);
			canJumpQQ = true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
		}
		return canJumpQQ;
	}

	/**
	 * 分享，这个分享方法要遵循分享数据格式
	 * 
	 * @param jsonStr
	 */
	@JavascriptInterface
	public void share(String jsonStr) {
		if (null != webActivity) {
			webActivity.share(jsonStr);
		}
	}

	/**
	 * 跳转充值中心，充值成功后回调mhr_jsRechargeSuccess
	 */
	@JavascriptInterface
	public void gotoRechargePage(final String json) {
		// The json argument is not used; the recharge carries the activity's event type, activity
		// id, title and entry type, which ayRecharge and ayVip may have replaced.
		RechargeController.gotoRecharge(webActivity, new RechargeController.IRechargeBuyListener() {

			@Override
			public void onSuccess() {
				// The controller is released on both outcomes; only success notifies the page.
				RechargeController.release();
				webView.loadUrl("javascript:" + "mhr_jsRechargeSuccess()");
			}

			@Override
			public void onFail() {
				RechargeController.release();
			}

		}, webActivity.eventType, webActivity.activityId, webActivity.title, webActivity.activityEnterType);
	}

	/**
	 * 广场action路由
	 */
	@JavascriptInterface
	public void skipRoute(String url, String param) {
		if (webActivity != null && !StringUtils.isBlank(url)) {
			RouterUtil.skipRoute(webActivity, url, param);
		}
	}

	/**
	 * 动漫人统计活动-消费
	 */
	@JavascriptInterface
	public void ayConsume(String info) {
		// Parses the page's JSON and sends statistics event 135 with the order, manga id, coin
		// amounts and activity id and name; invalid JSON that yields null sends nothing.
		webActivityBean = GsonUtil.fromJson(info, WebActivityBean.class);
		//用动漫人的金额发消息
		if (webActivityBean !=null) {
      		HttpAgent.trackBean(135, new ActivityCostEventBean(webActivityBean.getOrderId(), StringUtils.parseIntSafe(webActivityBean.getMangaId()), 1, webActivityBean.getPayMangaCoinAmount(), webActivityBean.getPayGiftCoinAmount(), 1, webActivityBean.getAyId(), webActivityBean.getAyName(), webActivity.activityEnterType,webActivity.activityEnterType, webActivity.activityEnterType, 2, null),true);
		}
	}

	/**
	 * 动摇人统计活动-充值
	 */
	@JavascriptInterface
	public void ayRecharge(String info) {
		// Copies a non-empty activity id and name from the page into the activity, where
		// gotoRechargePage later reads them.
		webActivityBean = GsonUtil.fromJson(info, WebActivityBean.class);
		if (webActivityBean != null) {
			if (!TextUtils.isEmpty(webActivityBean.getAyId())) {
				webActivity.activityId=webActivityBean.getAyId();
			}
			if (!TextUtils.isEmpty(webActivityBean.getAyName())) {
				webActivity.title=webActivityBean.getAyName();
			}
		}
	}

	/**
	 * 动漫人统计活动
	 */
	@JavascriptInterface
	public void ayVip(String info) {
		// Same copying as ayRecharge for the VIP flow; empty fields keep the activity's current
		// values.
		webActivityBean = GsonUtil.fromJson(info, WebActivityBean.class);
		if (webActivityBean != null) {
			if (!TextUtils.isEmpty(webActivityBean.getAyId())) {
				webActivity.activityId=webActivityBean.getAyId();
			}
			if (!TextUtils.isEmpty(webActivityBean.getAyName())) {
				webActivity.title=webActivityBean.getAyName();
			}
		}
	}

	/**
	 * 客户端签到之后调用，重置倒计的的时间天数
	 * @param info
	 */
	@JavascriptInterface
	public void clientSigned(String info) {
		// The info argument is not used; the reminder is rescheduled from the activity.
		TimerUtil.scheduleSignReminder(webActivity);
	}

	/**
	 *
	 * @param time 签到的提示时间如：(09:30)
	 * @param info 签到的签到开关 如： 1：开启 0：关闭
	 */
	@JavascriptInterface
	public void clientLocaPushSign(String time,String info) {
		// Only "1" enables the reminder and saves both settings; any other value, including null,
		// cancels the alarm without changing the saved config.
		if(StringUtils.equalsNullSafe("1",info))
		{
			SaveSharedPerencesController.putString("client_sign_remind_config",info);
			SaveSharedPerencesController.putString("client_sign_time_config",time);
			if(!StringUtils.isBlankObject(time)) {
				// "09:30" gives hour 9 and minute 30, and a part that does not parse falls back to
				// 9 or 30, so "21:xx" gives 21:30; a time without a colon saves the config but
				// sets no alarm.
				String[] times = time.split(":");
				if (null != times && times.length >= 2) {
					int hour = StringUtils.parseIntWithDefault(times[0], 9);
					int minutes = StringUtils.parseIntWithDefault(times[1], 30);
					TimerUtil.setSignAlarm(webActivity, hour, minutes, true);
				}
			}
		}else
		{
			TimerUtil.cancelSignAlarm(webActivity);
		}
	}


	/**
	 * 申请授权之后回调授权接口
	 */
	@JavascriptInterface
	public void somanAuthorize() {
		// Records that the page's authorization was granted; somanGetAuthorization reads the same
		// key, with false when it was never set.
		SaveSharedPerencesController.putBoolean("web_soman_authorize", true);
	}

	/**
	 * 获取授权状态的接口
	 * @return
	 */
	@JavascriptInterface
	public boolean somanGetAuthorization() {
		return SaveSharedPerencesController.getBooleanOrDefault("web_soman_authorize", false);
	}

	public SaveSomanReadQue getSomanRead() {
		return somanReadQue;
	}

	/**
	 * 客户端阅读之后调用，发送阅读时间以及有效性
	 * @param timeBean
	 */
	@JavascriptInterface
	public void somanRead(String timeBean) {
		// Keeps only the latest parsed reading report, which the activity fetches through
		// getSomanRead.
		somanReadQue = FastJsonTools.parseObject(timeBean, SaveSomanReadQue.class);
	}

	/**
	 * 让h5设置标题栏
	 * @param title
	 */
	@JavascriptInterface
	public void somanSetTitle(final String title) {
		if (!StringUtils.isBlank(title)) {
			// The title is set on the main thread, and a blank title is ignored.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					webActivity.setTitle(title);
				}
			});
		}
	}

	/**
	 * 手Q联系登录游戏客服
	 **/
	@JavascriptInterface
	public boolean gotoQQ(String qqNumber) {
		if (null == webActivity) {
			return false;
		}
		// Same chat deep link as openQQChat, but it returns false at once when there is no
		// activity.
		String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNumber;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			startActivitySafely(webActivity, intent);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * 活动跑马灯点击item
	 *
	 * @param type
	 */
	@JavascriptInterface
	public void clickAdSignEvent(int type) {
		if (null == webActivity)
			return;
		// Works only when the WebView carries a RewardVideoManager under the reward-ad tag;
		// otherwise the click is ignored.
		Object tag = webView.getTag(R.id.web_reward_ad_id);
		if (tag instanceof RewardVideoManager) {
			Logger.error("RewardVideoManager clickAdSignEvent type " + type);
			((RewardVideoManager) tag).reportAdAction(0, type);
		}
	}

	/**
	 * 点击广告
	 *
	 * @param adJson
	 */
	@JavascriptInterface
	public void clickAdEvent(final String adJson) {
		if (null == webActivity || StringUtils.isBlank(adJson)) {
			return;
		}
		final Object tag = webView.getTag(R.id.web_reward_ad_id);
		if (tag instanceof RewardVideoManager) {
			// The JSON is parsed on the main thread only for logging; playback itself uses the
			// manager's own state.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					GetIncentiveVideoAdBean getIncentiveVideoAdBean = FastJsonTools.parseObject(adJson, GetIncentiveVideoAdBean.class);
					Logger.error("RewardVideoManager clickAdEvent " + getIncentiveVideoAdBean.toString());
					((RewardVideoManager) tag).playRewardVideo();
				}
			});
		}

	}

	/**
	 * 播放成功
	 *
	 * @param adJson
	 */
	@JavascriptInterface
	public void showAdEvent(final String adJson) {
		if (null == webActivity)
			return;
		final Object tag = webView.getTag(R.id.web_reward_ad_id);
		if (tag instanceof RewardVideoManager) {
			// Every call stores its bean by page type, but only the first call on this instance
			// schedules a load, because nothing in this class sets isReward back to true.
			final GetIncentiveVideoAdBean getIncentiveVideoAdBean = FastJsonTools.parseObject(adJson, GetIncentiveVideoAdBean.class);
			Logger.error("RewardVideoManager isReward " + isReward + " showAdEvent " + getIncentiveVideoAdBean.toString());
			int adPageType = getIncentiveVideoAdBean.getAdPageType();
			if (null == adBeans) {
				adBeans = new HashMap<>();
			}
			adBeans.put(adPageType, getIncentiveVideoAdBean);
			if (isReward) {
				isReward = false;
				Logger.error("RewardVideoManager isReward " + isReward);
				// The 1.5 s delay lets beans from both page types arrive, so the delayed task can
				// pick the check-in ad (type 1) and fall back to the pop-up ad (type 2).
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
					@Override
					public void run() {
						// Reads the map when the task runs, not when it was posted, so beans
						// stored during the delay are also considered.
						GetIncentiveVideoAdBean beans = null;
						// 签到页的广告优先，其次为弹窗广告
						if (adBeans.containsKey(1)) {
							beans = (GetIncentiveVideoAdBean) adBeans.get(1);
							Logger.error("RewardVideoManager addCheckInEvent");
						} else {
							beans = (GetIncentiveVideoAdBean) adBeans.get(2);
						}
						if (null != beans) {
							Logger.error("RewardVideoManager isReward " + isReward + " showAdEvent " + beans.toString());
							((RewardVideoManager) tag).loadWebRewardAd(beans);
						}
					}
				}, 1500L);

			}

		}

	}

	/**
	 * 启动Activity，intent为空时直接返回
	 */
	public static void startActivitySafely(Context context, Intent intent) {
		com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		// A null intent is skipped, but failures from startActivity are passed on, which is why
		// callers wrap it in try/catch.
		if (intent == null) {
			return;
		}
		context.startActivity(intent);
	}

}
