/*
 * Keeps a clock offset between the server and this device, and derives server-aligned times from
 * that offset. syncServerTime parses a server time string as GMT and subtracts the current GMT
 * time in whole seconds. storeSyncTime then stores the result with the time zone, updating the
 * static cachedBean and persisting it through SaveObjectController. The getters load cachedBean
 * from storage while it is null, and return 0 when nothing has been saved. Every synced-time
 * method adds getOffset to getLocalGmtTime; getSyncedTimeMillis also adds the stored zone hours.
 */
package com.soltetia.cartoon.module.sync;

import android.text.TextUtils;

import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.module.save.SaveObjectController;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SyncTimeUtil {
    private static SyncTimeBean     cachedBean;

    /**
     * 获取与服务器同步后的时间，并格式化为CST时间字符串(24小时制)
     */
    public static String formatSyncedNowCst() {
        // Example: with offset 2000 and a local GMT time of 10:00:00, the instant is 10:00:02 GMT,
        // which prints as 18:00:02 in GMT+8.
        long millis = getLocalGmtTime(0) + getOffset();
        Date data = new Date(millis);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return sdf.format(data);
    }

    /**
     * 获取按服务器时区偏移后与服务器同步的时间毫秒数
     */
    public static long getSyncedTimeMillis() {
        // Adds the stored zone in hours, so stz 8 adds 28,800,000 ms and gives a server wall-clock
        // value, not a plain epoch time.
        return getLocalGmtTime(getTimeZone()) + getOffset();
    }

    /**
     * 将gmt0时区的时间转化为毫秒,不含本地时区偏移。
     */
    private static long parseGmtTime(String time) {
        long ret = 0;
        try {
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = sdf.parse(time);
            ret = date.getTime();
        } catch (ParseException e) {
            // 0 is the failure value; syncServerTime checks for it.
            ret = 0;
        }
        return ret;
    }


    /**
     * 获取与服务器同步后的时间，并格式化为UTC时间字符串
     */
    public static String formatSyncedNowGmt() {
        long millis = getLocalGmtTime(0) + getOffset();
        Date data = new Date(millis);
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(data);
    }

    /**
     * 获取与服务器同步后的时间，并格式化为gmt0时区的毫秒
     */
    public static long getSyncedTimeDefault() {
        return getSyncedTimeParsed("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 获取与服务器同步后的时间，并格式化为gmt0时区的毫秒
     */
    public static long getSyncedTimeParsed(String pattern) {
        long millis = getLocalGmtTime(0) + getOffset();
        Date data = new Date(millis);
        DateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // Formatting with pattern and parsing the text back drops every field the pattern leaves
        // out. For example, "yyyy-MM-dd" yields midnight GMT of the synced day.
        String dateString = sdf.format(data);
        try {
            Date date = sdf.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // 0 is returned when the text formatted with pattern cannot be parsed back with the
            // same pattern.
            return 0;
        }
    }

    /**
     * 获取与服务器同步后的时间，并按指定格式格式化为gmt0时区的时间字符串
     */
    public static String formatSyncedTime(String pattern) {
        long millis = getLocalGmtTime(0) + getOffset();
        Date data = new Date(millis);
        DateFormat sdf = new SimpleDateFormat(pattern, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(data);
    }

    public static long getOffset() {
        // While nothing is saved, a load leaves cachedBean null, so each call reads storage again.
        if(null == cachedBean) {
            loadCachedBean();
        }
        long ret = 0;
        if(null != cachedBean) {
            ret = cachedBean.getOffset();
        }
        return ret;
    }

    public static long getServerTimeMillis() {
        if(null == cachedBean) {
            loadCachedBean();
        }
        long ret = 0;
        if(null != cachedBean) {
            // An empty stored string gives 0 without a parse attempt.
            if (!TextUtils.isEmpty(cachedBean.getStutc())) {
                ret = parseGmtTime(cachedBean.getStutc());
            }
        }
        return ret;
    }


    public static int getTimeZone() {
        if(null == cachedBean) {
            loadCachedBean();
        }
        int ret = 0;
        if(null != cachedBean) {
            ret = cachedBean.getStz();
        }
        return ret;
    }


    /**
     * 获取与服务器同步后的时间，并格式化为gmt0时区的毫秒
     */
    public static long getSyncedNowMillis() {
        return getLocalGmtTime(0) + getOffset();
    }

    /**
     * 获取当前gmt0时区的时间，再加上指定的小时数。
     */
    public static long getLocalGmtTime(int hours3600000) {
        long ret = 0;
        Date date = new Date(System.currentTimeMillis());
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The format and parse round trip truncates the current time to whole seconds, so
        // 10:00:00.750 becomes 10:00:00.000.
        String dateString = sdf.format(date);
        try {
            ret = sdf.parse(dateString).getTime();
        } catch (ParseException e) {
            Logger.debugException(e);
            return 0;
        }
        // The argument is in hours, so 8 adds 28,800,000 ms and 0 adds nothing.
        return ret + hours3600000*3600*1000;
    }

    private static void loadCachedBean() {
        // Leaves cachedBean null when nothing has been saved yet.
        cachedBean = SaveObjectController.getSyncTime();
    }

    private static void storeSyncTime(String serverTime, int timeZone, long offset){
        SyncTimeBean bean = new SyncTimeBean();
        bean.setOffset(offset);
        bean.setStutc(serverTime);
        bean.setStz(timeZone);
        // The cache is set before saving, so the getters see the new values without reading
        // storage.
        cachedBean = bean;
        SaveObjectController.saveSyncTime(bean);
    }

    public static void syncServerTime(String serverTime, int timeZone) {
        if(TextUtils.isEmpty(serverTime)) {
            return;
        }
        long srvTime = parseGmtTime( serverTime);
        // 0 means parseGmtTime could not read the string, so nothing is stored.
        if(srvTime == 0 ) {
            return;
        }
        // Example: a server time of 10:00:05 against a local 10:00:00 gives an offset of 5000.
        long offset = srvTime - getLocalGmtTime(0);
        // A stored offset of 0 counts as never synced, so any new offset replaces it.
        if(getOffset() == 0) {
            storeSyncTime( serverTime,  timeZone,  offset);
        } else if(offset-getOffset() > 3000 || offset-getOffset() < -3000) {//与已保存的偏差超过3秒时重新保存
            storeSyncTime( serverTime,  timeZone,  offset);
        }
    }
}
