/*
 * Collects device, display and app attributes and turns them into ad request parameters:
 * buildParams calls the individual getters and stores each result, mostly as strings, in a
 * HashMap. The user agent is cached in a static field that only a WebView created on the main
 * thread can fill; getDeviceType reads that cache, so it returns "-1" until getUserAgent or
 * initUserAgent has loaded it. Getters that can fail return a fallback such as "" instead of
 * throwing; only the file readers throw.
 */
package com.soltetia.cartoon.module.xfad;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;

import java.io.FileReader;
import java.io.Reader;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 获取设备信息的工具类，避免每次获取都要处理异常。
 */
public class DeviceInfoUtil {
	
	private static String userAgent;

	static void initUserAgent() {
		loadUserAgent();
	}

	public static boolean isLargeScreen() {
		// Masks out the size bits of screenLayout; LARGE and XLARGE both pass the >= test, NORMAL
		// and SMALL do not.
		int layout = ManhuarenApplication.getInstance().getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		return layout >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/**
	 * 获取应用名称
	 * 
	 * @return 应用名称，获取失败，返回""
	 */
	public static String getAppName() {
		try {
			PackageManager packageManager = ManhuarenApplication.getInstance().getPackageManager();
			ApplicationInfo applicationInfo = packageManager.getApplicationInfo(
					ManhuarenApplication.getInstance().getPackageName(), 0);
			// loadLabel resolves the label resource to text; a NameNotFoundException is printed
			// and "" returned.
			String applicationName = applicationInfo.loadLabel(packageManager).toString();
			return applicationName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 像素密度
	 */
	public static String getDensityDpi() {
		DisplayMetrics dm;
		dm = ManhuarenApplication.getInstance().getResources().getDisplayMetrics();
		return String.valueOf(dm.densityDpi);
	}

	/**
	 * 构建向服务器请求数据时使用的参数
	 * 
	 * @param adWidth
	 *            广告位宽度
	 * @param adHeight
	 *            广告位高度
	 * @param isBoot
	 *            是否首次启动
	 * @param batchCnt
	 *            单次请求广告条数
	 */
	public static HashMap<String, Object> buildParams(int adWidth, int adHeight, int isBoot, int batchCnt) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Any exception stops filling at that key and the partial map is still returned, so
		// callers cannot rely on every key being present.
		try {

			// ua is put before deviceType: on the main thread this loads the cache that
			// getDeviceType then reads; off the main thread the load is only scheduled, so ua may
			// be null and deviceType "-1".
			params.put("ua", getUserAgent());
			params.put("deviceType", getDeviceType());
			params.put("os", "Android");
			params.put("osVersion", getOsVersion());
			params.put("androidId", com.soltetia.cartoon.common.utils.DeviceInfoUtil.getAndroidId());
			params.put("imei", StringUtils.valueOrDefault(com.soltetia.cartoon.common.utils.DeviceInfoUtil.getDeviceId(), ""));
			params.put("mac", com.soltetia.cartoon.common.utils.DeviceInfoUtil.getMacAddress());
			params.put("appname", getAppName());
			params.put("pkgname", getPackageName());
			params.put("operator", StringUtils.valueOrDefault(getOperator(), "46000"));
			params.put("net", getNetType());
			params.put("ip", getIp());
			params.put("dvWidth", String.valueOf(getScreenWidth()));
			params.put("dvHeight", String.valueOf(getScreenHeight()));
			params.put("density", getDensityDpi());
			params.put("orientation", getOrientation());
			params.put("vendor", getVendor());
			params.put("model", getModel());
			params.put("language", getLanguage());
			params.put("adWidth", String.valueOf(adWidth));
			params.put("adHeight", String.valueOf(adHeight));
			params.put("isboot", String.valueOf(isBoot));
			params.put("batch_cnt", String.valueOf(batchCnt));

		} catch (Exception e) {
			e.printStackTrace();
		}

		return params;
	}

	/**
	 * 获取设备类型
	 * 
	 * @return 0:手机；1:平板 -1未知
	 */
	public static String getDeviceType() {
		// Worked cases: a user agent containing both "Mobile" and "Android" gives "0"; "Android"
		// without "Mobile" lets isLargeScreen choose "1" or "0"; anything without "Android", or no
		// cached agent, gives "-1".
		if(StringUtils.isNullOrEmpty(userAgent)){
			return "-1";
		}
		if (userAgent.contains("Mobile") && userAgent.contains("Android")) {
			return "0";
		} else if (userAgent.contains("Android")) {
			// 通过屏幕尺寸来判断，0是手机，1是平板
			if (isLargeScreen()) {
				return "1";
			} else {
				return "0";
			}
		} else {
			return "-1";
		}
	}

	/**
	 * 设备的屏幕高度 单位 px
	 */
	public static int getScreenHeight() {
		DisplayMetrics dm = ManhuarenApplication.getInstance().getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 设备的屏幕宽度 单位 px
	 */
	public static int getScreenWidth() {
		DisplayMetrics dm = ManhuarenApplication.getInstance().getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 获取ip
	 * 
	 * @return 固定返回"1"
	 */
	public static String getIp() {
		return "1";
	}

	/**
	 * 获取语言
	 * 
	 * @return 获取失败，返回""
	 */
	public static String getLanguage() {
		String lang=AppUtilsKt.getLanguageTag(true);
		return lang==null? "": lang;
	}

	public static String getModel() {
		return Build.MODEL; // 手机型号
	}

	/**
	 * 联网方式
	 */
	public static String getNetType() {
		// Maps AppConfig.launchCount to a code: 1 to "2", 2 to "4", 3 to "5", 4 to "6", and -1 or
		// any other value to "0".
		int appNet = AppConfig.launchCount;
		if(appNet == 2) {
			return "4";
		} else if(appNet == 3) {
			return "5";
		} else if(appNet == 4) {
			return "6";
		} else if(appNet == -1) {
			return "0";
		} else if(appNet == 1) {
			return "2";
		}
		return "0";
	}

	/**
	 * 运营商标识
	 */
	public static String getOperator() {
		// Two permission gates run before TelephonyManager is touched; either failing returns ""
		// without throwing.
		if(!PermissionUtil.isPermissionGranted(Manifest.permission.READ_PHONE_STATE)){
			return "";
		}
		if(AppUtil.needsRuntimePermission()){//用动态权限
			if(ContextCompat.checkSelfPermission(ManhuarenApplication.getInstance(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
				return "";
			}
		}
		try {
			TelephonyManager tm = (TelephonyManager) ManhuarenApplication.getInstance()
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				return "";
			}
			// When the SIM operator is null or empty the subscriber ID is returned instead, and
			// that may itself be null.
			String operator = tm.getSimOperator();
			if(StringUtils.isNullOrEmpty(operator)){
				operator = tm.getSubscriberId();
			}
			return operator;
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * 设备横竖屏状态 0：竖屏；1：横屏；　　默认0；
	 */
	public static String getOrientation() {
		return "0";
	}

	/**
	 * Android版本
	 */
	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取包名
	 */
	public static String getPackageName() {
		return ManhuarenApplication.getInstance().getPackageName();
	}

	/**
	 * 获取userAgent，非主线程调用时切到主线程加载
	 */
	public static String getUserAgent() {
		if(StringUtils.isNullOrEmpty(userAgent)){
			// Off the main thread the load is posted to it and this call returns the current,
			// possibly null, value without waiting; a second caller before the post runs schedules
			// another load.
			if (Looper.myLooper() != Looper.getMainLooper()) {
				Observable.create(new Observable.OnSubscribe<String>() {
					@Override
					public void call(Subscriber<? super String> subscriber) {
						initUserAgent();
					}
				}).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
			} else {
				loadUserAgent();
			}
		}
		return userAgent;
	}

	private static void loadUserAgent() {
		// A WebView must be built on the main thread, which is why getUserAgent routes here
		// through the main looper; the agent is also copied into the JVM-wide http.agent property.
		WebView webView = new WebView(ManhuarenApplication.getInstance());
		userAgent = webView.getSettings().getUserAgentString();
		System.setProperty("http.agent", userAgent);
	}

	/**
	 * 获取设备厂商，如Xiaomi
	 */
	public static String getVendor() {
		return Build.MANUFACTURER;
	}
	
	/**
	 * 读文件
	 * 
	 * @param txt 文件路径
	 * @throws Exception
	 */
	public static String readFile(String txt) throws Exception {

		// Throws if the path cannot be opened; FileReader decodes with the platform default
		// charset.
		FileReader reader = new FileReader(txt);
		String fileContent = readStream(reader);
		reader.close();
		return fileContent;
	}
	
	public static String readStream(Reader instr) throws Exception{
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        
        // Reads in 4096-char chunks until read returns -1; empty input yields "".
        int len = instr.read(buf);
        while(len >= 0){
            sb.append(buf, 0, len);
            len = instr.read(buf);
        }
        return sb.toString();
    }

}
