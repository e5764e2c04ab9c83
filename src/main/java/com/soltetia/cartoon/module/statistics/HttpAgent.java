/*
 * Collects analytics events as maps in a shared buffer and hands them to LogRecord for upload.
 * Each event starts from buildEventMap, which gathers user, VIP, device, location, carrier and
 * network fields; trackBean lays these common fields over a business bean's own fields. init must
 * run before start. start queues a launch event, flushes it on a short-lived thread and keeps a
 * background loop that adds a heartbeat and flushes every minute while running is true. stop
 * clears running, queues a close event and flushes. Every access to the buffer is synchronized on
 * the class.
 */
package com.soltetia.cartoon.module.statistics;

import android.app.Application;
import android.os.Build;

import com.basis.common.bean.YqEventAgentBean;
import com.basis.common.util.BeanUtil;
import com.basis.common.util.LogRecord;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.VipBean;
import com.soltetia.cartoon.bean.YqUserAgentBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.save.data.SharedPreferencesController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.soltetia.cartoon.module.txtread.utils.ScreenUtils;
import com.soltetia.cartoon.module.xfad.DeviceInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HttpAgent {

    /**
     * Created lazily by addRecord. uploadAndClearLogs empties it after each send.
     */
    private static List<Map<String, Object>> pendingLogs;               // 存储临时日志的数组
    /**
     * Loaded from UserInfoController on first use and then kept.
     */
    private static VipBean vipBean;
    private static long launchTimestamp;                                // 客户端启动时间
    /**
     * Attached only to event type 1, and only when non-zero.
     */
    private static long lastLaunchTimestamp;

    /**
     * This thread is never started itself. start replaces any thread that is not alive, and this
     * one never is.
     */
    private static Thread uploadThread = new Thread(new UpAgentLog());        // 上传数据的线程
    /**
     * Set by start and stop. The upload loop checks it before and after each sleep.
     */
    private static boolean running;                                     // 是否正在上报

    static boolean isRunning() {
        return running;
    }
    //--------------------------------------私有成员方法-----------------------------------------//
    private static void addElementRecord(int eventType, int timeUsed) {
        addRecord(eventType, 0, timeUsed);
    }

    private static synchronized void addRecord(int eventType, int elementID, int timeUsed) {
        if (pendingLogs == null) {
            pendingLogs = new ArrayList<>();
        }
        Map<String, Object> tmp = buildEventMap(eventType, elementID, timeUsed);
        pendingLogs.add(tmp);
    }

    /**
     * 旨在增加记录
     *
     * @param eventType
     * @param timeUsed  为0，表示无用; 非0时作为用户已看的漫画页面数上报
     * @return 构建的Map
     */
    private static Map<String, Object> buildEventMap(int eventType, int elementID, int timeUsed) {
        // The VIP flag is "1" only when vipStatus is 0 and isVip is 1. For example, isVip 1 with
        // vipStatus 2 gives "0", and so does a null bean.
        if (vipBean == null) {
            vipBean = UserInfoController.getVipInfo();
        }
        // 获取用户的vip状态
        String loginAndVipState = (vipBean != null && vipBean.getVipStatus() == 0 && vipBean.getIsVip() == 1) ? "1" : "0";
        long userId = UserInfoController.getUserId();
        String userName = UserInfoController.getUserName();
        String userNickname = UserInfoController.getUserNickname();
        YqEventAgentBean bean = new YqEventAgentBean();
        bean.setAppKey("mangaman");
        bean.setVersion("7.4.5");
        bean.setEventType(eventType);
        //是否登录用户
        if (userId > -1) {
            bean.setUserId(userId);
        }
        bean.setUserName(userName);
        bean.setUserNickname(userNickname);
        // A userId above -1 marks a logged-in user (type 1). Otherwise the type is 0, and the
        // anonymous id is added if it is above -1.
        bean.setUserType(userId > -1 ? 1 : 0);
        if (bean.getUserType() == 0) {
            long anonymousUserId = UserInfoController.getAnonymousUserId();
            if (anonymousUserId > -1) {
                bean.setAnonymousUserId(anonymousUserId);
            }
        }
        bean.setIsVip(loginAndVipState);
        // Zero means "not given" for both elementID and timeUsed, so a real value of 0 is never
        // sent for either.
        if (elementID != 0) {
            bean.setElementType(elementID);
        }
        //传进来的参数非0时作为已看页面数
        if (timeUsed != 0) {
            bean.setVisitPageCount(timeUsed);
        }
        bean.setLaunchTimestamp(launchTimestamp);
        //启动事件附带上一次启动时间
        if (eventType == 1) {
            // Only the launch event (type 1) carries the previous launch time.
            if (lastLaunchTimestamp != 0) {
                bean.setLastLaunchTimestamp(lastLaunchTimestamp);
            }
        }
        bean.setTimestamp(SyncTimeUtil.getSyncedNowMillis());
        bean.setDeviceNo(UserInfoController.getDeviceNo());
        bean.setDeviceType(1);
        bean.setAppStore(ManhuarenApplication.UMENG_CHANNEL);
        bean.setChannel(ManhuarenApplication.UMENG_CHANNEL);
        bean.setPackageName("com.mhr.mangamini");
        bean.setDeviceVersion(StringUtils.toStringOrEmpty(android.os.Build.MODEL));
        bean.setOperation(android.os.Build.BRAND);
        bean.setOperationVers(android.os.Build.VERSION.RELEASE);
        bean.setResolution(ScreenUtils.getScreenWidth() + "x" + ScreenUtils.getScreenHeight());
        String longi = ManhuarenApplication.getInstance().getLongitude();
        String lati = ManhuarenApplication.getInstance().getLatitude();
        // Coordinates are parsed as floats only when their strings are non-blank; otherwise lon
        // and lat stay unset.
        if (!StringUtils.isBlank(longi)) {
            bean.setLon(Float.valueOf(longi));
        }
        if (!StringUtils.isBlank(lati)) {
            bean.setLat(Float.valueOf(lati));
        }
        // When the user-agent bean is absent, the vest-bag type stays 0, and country and language
        // stay empty and are skipped below.
        YqUserAgentBean yqUserAgentBean = ManhuarenApplication.getInstance().getYqUserAgent();
        int vestBagType = 0;
        if (yqUserAgentBean != null) {
            vestBagType = yqUserAgentBean.getSt();
        }
        String countryCode = "";
        String languageCode = "";
        if (yqUserAgentBean != null) {
            languageCode = yqUserAgentBean.getLe();        //获取语言编码
            countryCode = yqUserAgentBean.getCy();          //获取国家编码
        }
        bean.setVestBagType(vestBagType);
        String carrier = getCarrierName();
        if (!StringUtils.isBlank(carrier)) {
            bean.setCarrier(carrier);
        }
        // This is the network code that ApplicationObserver writes into AppConfig.launchCount.
        bean.setNetwork(AppConfig.launchCount);
        if (!StringUtils.isBlank(countryCode)) {
            bean.setCountry(countryCode);
        }
        if (!StringUtils.isBlank(languageCode)) {
            bean.setLanguage(languageCode);
        }
        // Returned as a map so that trackBean can merge it with business fields.
        return BeanUtil.toMap(bean);
    }

    /**
     * Stored launch time becomes lastLaunchTimestamp (0 if none), and the current time is stored
     * for the next run. This must run before start so the start event carries both values.
     */
    public static void init(Application context, String url) {
        HashMap properties = new HashMap<>();
        // LogRecord receives the upload url and an empty property map.
        LogRecord.getInstance().init(context, url, properties);
        lastLaunchTimestamp = SharedPreferencesController.getLongWithDefault("launch_big_data", 0L);
        launchTimestamp = SyncTimeUtil.getSyncedNowMillis();
        SharedPreferencesController.putLong("launch_big_data", launchTimestamp);
    }

    //获取运营商名称
    private static String getCarrierName() {
        // Operator codes other than the three listed give an empty name, which buildEventMap then
        // omits.
        String string = DeviceInfoUtil.getOperator();
        String carrierName = "";
        if (StringUtils.equalsNullSafe(string, "46000")) {
            carrierName = "中国移动";
        } else if (StringUtils.equalsNullSafe(string, "46001")) {
            carrierName = "中国联通";
        } else if (StringUtils.equalsNullSafe(string, "46003")) {
            carrierName = "中国电信";
        }
        return carrierName;
    }

    /**
     * Send and clear run under the class lock, so an event added during a send waits and is not
     * wiped by the clear.
     */
    private static synchronized void uploadAndClearLogs() {
        sendLogs(pendingLogs);
        // 清空上传的记录
        pendingLogs.clear();
    }

    public static class UpAgentLog implements Runnable {
        @Override
        public void run() {
            // 上报开启时，每分钟记录一次并上传
            while (isRunning()) {
                try {
                    // The sleep comes first, so the first heartbeat arrives a minute after start.
                    // An interrupt only cuts the wait short.
                    Thread.sleep(60 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Re-checked after the sleep so that a stop during the wait adds no heartbeat; the
                // loop then ends.
                if (!isRunning()) {
                    continue;
                }
                // Event type 3 is the periodic heartbeat, sent with no page count.
                recordElement(3, 0);
                flush();
            }
        }
    }

    //--------------------------------------public成员变量---------------------------------------//
    static void recordElement(int eventType, int timeUsed) {
        addElementRecord(eventType, timeUsed);
    }

    static void flush() {
        uploadAndClearLogs();
    }

    //--------------------------------------public成员方法--------------------------------------//

    /***
     *  记录元素事件（eventType 7）
     */
    public static void recordClick(int elementID) {
        // An elementID of 0 leaves the element type unset.
        addRecord(7, elementID, 0);
    }

    /**
     * 启动上报
     */
    public static void start() {
        // 1 代表启动
        addElementRecord(1, 0);
        // The launch event is queued and handed to a separate flush thread before running is set.
        flushAsync();
        running = true;
        // A loop thread still sleeping after a recent stop sees running as true again and carries
        // on, so no second loop starts.
        if (uploadThread == null || !uploadThread.isAlive()) {
            uploadThread = new Thread(new UpAgentLog());
            uploadThread.start();
        }

    }

    /**
     * 关闭上报
     */
    public static void stop(int launchcount) {
        running = false;
        // On a later start in the same process, where init does not run again, the launch event
        // carries this stop time as its last launch time.
        lastLaunchTimestamp = SyncTimeUtil.getSyncedNowMillis();
        //记录app关闭
        //同时上报客户端已看的漫画页数
        addElementRecord(2, launchcount);
        // launchcount becomes the visit page count of the type 2 event and is left unset when it
        // is 0.
        flushAsync();
    }

    /**
     * 个性化打点，存储在pendingLogs中等待上传
     *
     * @param eventType
     * @param obj
     */
    public static void trackEvent(int eventType, Object obj) {
        trackBean(eventType, obj, false);
    }

    /**
     * @param eventType
     * @param obj
     * @param isUpload  为true时直接发送 false时存储在pendingLogs中
     */
    public static void trackBean(int eventType, Object obj, boolean isUpload) {
        // Bean fields go in first and the common fields are put over them, so on a shared key the
        // common value wins.
        Map<String, Object> map = BeanUtil.toMap(obj);
        Logger.info("trackEvent: 业务参数---: " + map.toString());
        map.putAll(buildEventMap(eventType, 0, 0));
        Logger.info("trackEvent: 整体参数---: " + map.toString());
        List<Map<String, Object>> modelList = new ArrayList<>();
        modelList.add(map);
        // Queued events are kept only if the buffer exists. Before the first addRecord call, the
        // map is not stored.
        if (isUpload != true) {
            synchronized (HttpAgent.class) {
                if (pendingLogs != null) {
                    pendingLogs.add(map);
                }
            }
        } else {
            // Immediate sends skip the buffer but still pass through the network gate in sendLogs.
            sendLogs(modelList);
        }
    }

    //--------------------------------------多线程方法-----------------------------------------//
    private static void sendLogs(List<Map<String, Object>> modelList) {
        LogRecord.getInstance().addLogs(modelList);
        LogRecord.getInstance().setUser(UserInfoController.getUserKey(), UserInfoController.getUserId(), UserInfoController.getAnonymousUserId());
        // Logs are always handed to LogRecord with the current user, but upload is requested only
        // when the network code is above 0, that is Wi-Fi or a 2G to 4G connection.
        if (AppConfig.launchCount > 0) {
            LogRecord.getInstance().upload();
        }
    }

    private static void flushAsync() {
        // The flush runs on a new thread so the lifecycle caller does not wait for the send.
        new Thread(() -> {
            uploadAndClearLogs();
        }).start();
    }
}
