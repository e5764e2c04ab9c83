package com.soltetia.cartoon.common.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.soltetia.cartoon.broadcast.SignAlarmReceiver;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimerUtil {

    public final static String HOUR_FORMAT = "yyyy-MM-dd HH";
    public final static String DATE_FORMAT = "yyyy-MM-dd";

    public static final long MINUTE_MILLIS = 1000L * 60L;
    public static final long HOUR_MILLIS = 1000L * 3600L;
    public static final long DAY_MILLIS = 1000L * 3600L * 24L;


    /**
     * 正则 邮箱
     */
    private static final Pattern PATTERN_EMAIL = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * Formats the device clock in the default time zone and locale.
     */
    public static String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT);
        Date date = new Date();
        return formatter.format(date);
    }

    public static String getEmptyString() {
        return "";
    }

    public static String getCurrentDateTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return formatter.format(date);
    }

    /**
     * Counts calendar-day boundaries crossed, not elapsed 24-hour spans, because only year and
     * DAY_OF_YEAR are read and the time of day is dropped. For example, 23:00 on one day and 01:00
     * on the next day give 1.
     */
    public static int getDaysBetween(String dateTime1, String dateTime2) {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = format.parse(dateTime1);
            Date date2 = format.parse(dateTime2);

            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date1);
            int startDay = calendar.get(Calendar.DAY_OF_YEAR);
            int startYear = calendar.get(Calendar.YEAR);

            calendar.setTime(date2);
            int endDay = calendar.get(Calendar.DAY_OF_YEAR);
            int endYear = calendar.get(Calendar.YEAR);

            // When the first value lies in a later year, the method recurses with the arguments
            // swapped and negates the result, so the loop below only ever walks forward.
            if (startYear > endYear) {
                return -getDaysBetween(dateTime2, dateTime1);
            }
            if (startYear == endYear) {
                return endDay - startDay;
            } else {
                int days = 0;
                // Adds the full length of every year from startYear up to but not including
                // endYear, using the Gregorian leap rule. Example: day 360 of a 365-day year to
                // day 5 of the next year gives 365 + (5 - 360) = 10.
                for (int year = startYear; year < endYear; year++) {
                    if ((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                        days += 366;
                    } else {
                        days += 365;
                    }
                }
                return days + (endDay - startDay);
            }
        } catch (Exception e) {
            // Any parse failure gives -1.
            return -1;
        }
    }


    public static void scheduleSignReminder(Context context){

        // The remind flag defaults to "0" and the time to "9:30" when nothing is stored.
        String strClientRemindCfg = SaveSharedPerencesController.getStringOrDefault("client_sign_remind_config","0");
        String strClientTimeCfg = SaveSharedPerencesController.getStringOrDefault("client_sign_time_config","9:30");
        // The reminder counts as enabled only when the flag parses to 1; a blank or any other
        // value cancels the alarm and stops here.
        if(StringUtils.isBlankObject(strClientRemindCfg) || StringUtils.parseIntWithDefault(strClientRemindCfg,0) != 1){
            //取消定时任务
            cancelSignAlarm(context);
            return;
        }

        //解析时间
        if (!StringUtils.isBlankObject(strClientTimeCfg)) {
            // Splits "H:mm" on the colon. If the time text is blank or has no colon, nothing is
            // scheduled and nothing is cancelled, so any earlier alarm stays as it was.
            String[] timeParts = strClientTimeCfg.split(":");
            if (timeParts.length >= 2) {
                // Passes ignoreToday as true, so the first reminder fires tomorrow even when
                // today's time is still ahead. 9 and 30 are passed as the fallbacks for unparsable
                // parts.
                setSignAlarm(context, StringUtils.parseIntWithDefault(timeParts[0], 9), StringUtils.parseIntWithDefault(timeParts[1], 30), true);
            }
        }
    }

    /**
     * Schedules the daily sign reminder at a given hour and minute
     */
    public static void setSignAlarm(Context context, int hour, int minute, boolean ignoreToday) {
        // A null context returns before any alarm work.
        if (context == null) {
            return;
        }

        // Request code 1 with an intent for the same receiver must match cancelSignAlarm;
        // otherwise the cancel would not find this alarm.
        int alarmId = 1;
        Intent intent = new Intent(context, SignAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent,
                PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Today's date is kept and only the clock fields are replaced below, which gives today's
        // trigger slot.
        long currentTime = System.currentTimeMillis();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long signTime = calendar.getTimeInMillis();
        // Example with hour 9 and minute 30: at 08:00 with ignoreToday false the first trigger is
        // 09:30 today; at 10:00, or at any time with ignoreToday true, it moves to 09:30 tomorrow.
        if (currentTime > signTime || ignoreToday) {// 如果当前时间大于闹钟时间，则第二天触发
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // RTC_WAKEUP uses wall-clock time and can wake the device. After the first trigger the
        // alarm repeats every 86,400,000 ms.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000 * 60 * 60 * 24, pendingIntent);
    }


    /**
     * Parses in the default time zone with an English locale. Blank or unparsable text gives 0,
     * and text after the seconds field is not read.
     */
    public static long parseToMillis(String timeStr) {
        if(StringUtils.isBlank(timeStr)){
            return 0;
        }
        try {
            // 指定日期格式
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // 解析日期字符串为 Date 对象
            Date date = dateFormat.parse(timeStr);
            // 将 Date 对象转换为时间戳（毫秒数）并返回
            return date.getTime();
        } catch (ParseException e) {
            // 解析失败返回 0
            return 0;
        }
    }

    /**
     * Reads the text as GMT and writes it in the device's default zone. For example, "...
     * 00:00:00" becomes "... 08:00:00" on a device set to UTC+8. Blank or unparsable input gives
     * "".
     */
    public static String formatGmtDateTime(String gmtDateStr) {
        if(StringUtils.isBlank(gmtDateStr)){
            return "";
        }
        // 定义输入的日期格式
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        inputFormat.setTimeZone(TimeZone.getTimeZone("GMT")); // 设置时区为 GMT
        // 定义输出的日期格式
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // 解析 GMT 日期字符串
            Date date = inputFormat.parse(gmtDateStr);
            // 将解析后的日期格式化为本地时区的目标格式
            return outputFormat.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Parsing and reformatting with the same pattern normalizes the text. Single-digit month or
     * day fields come back zero-padded, and anything after the day is dropped; failure gives "".
     */
    public static String formatDate(String gmtDateStr) {
        if(StringUtils.isBlank(gmtDateStr)){
            return "";
        }
        // 定义输入的日期格式
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        // 定义输出的日期格式
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // 解析日期字符串
            Date date = inputFormat.parse(gmtDateStr);
            // 将解析后的日期格式化为目标格式
            return outputFormat.format(date);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * @return 距目标时间剩余时长的中文描述
     */
    public static String formatRemainingTime(long remainMillis) {
        // Despite its name, remainMillis is a target timestamp; the gap is measured from the value
        // that SyncTimeUtil.getLocalGmtTime(0) returns.
        long current = SyncTimeUtil.getLocalGmtTime(0);
        long diff = remainMillis - current;
        // A target that is already reached or past still shows as one minute.
        if (diff <= 0) {
            return "1分钟";
        }

        // Splits the gap into whole days, then the leftover into hours, then minutes, with each
        // step truncating.
        long days = diff / (1000L * 60 * 60 * 24);
        diff -= days * (1000L * 60 * 60 * 24);
        long hours = diff / (1000L * 60 * 60);
        diff -= hours * (1000L * 60 * 60);
        long minutes = diff / (1000L * 60);

        String result = "";
        // Only the largest nonzero unit is shown, rounded down. A gap of 1 day 3 hours gives "1天",
        // and a gap of 2 hours 59 minutes gives "2小时".
        if (days > 0) {
            result = days + "天";
        } else if (hours > 0) {
            result = hours + "小时";
        } else if (minutes > 0 && days <= 0) {
            result = minutes + "分钟";
        }
        // A gap under one minute leaves the result empty, which becomes "1分钟".
        return StringUtils.isBlank(result) ? "1分钟" : result;
    }

    /**
     * The string must be a plain decimal long. Text that Long.valueOf rejects, or null, gives "".
     */
    public static String formatRemainingTimeFromString(String remainMillisStr) {
        try {
            long remainMillis = Long.valueOf(remainMillisStr);
            return formatRemainingTime(remainMillis);
        } catch (Exception e) {
            return "";
        }
    }



    /**
     * Reads only up to the minute, so the output always ends in ":00". Input with a trailing "Z"
     * is handled because the parser stops after the minute field and the " UTC" suffix is never
     * read; the value is taken in the default zone.
     */
    public static String formatUtcDateTime(String timestampU) {
        String dateStr = timestampU;
        if (dateStr.contains("Z")) {
            dateStr = dateStr.replace("Z", " UTC");
        }

        DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date from = null;
        try {
            from = fromFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparsable input gives "" after the stack trace is printed.
            return "";
        }

        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String res = targetFormat.format(from);
        return res;
    }


    /**
     * Treats the text as epoch milliseconds and formats the day in the default zone with an
     * English locale.
     */
    public static String formatTimestampToDate(String timestamp) {
        if (StringUtils.isBlank(timestamp)) {
            return "";
        }
        long time = StringUtils.parseLongSafe(timestamp);
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return format.format(date).trim();
    }


    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case; null and every other
     * string give false.
     */
    public static boolean parseBooleanSafe(String str) {
        try {
            return Boolean.parseBoolean(str);
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * SimpleDateFormat keeps mutable parse state, so each thread gets its own instance instead of
     * sharing one.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> MINUTE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    };

    private static final ThreadLocal<SimpleDateFormat> DAY_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Uses the calling thread's DATE_TIME_FORMAT and returns null for text it cannot parse;
     * formatTimeAgo relies on that null.
     */
    public static Date parseDateTime(String dateTimeStr) {
        try {
            return DATE_TIME_FORMAT.get().parse(dateTimeStr);
        } catch (ParseException e) {
            return null;
        }

    }

    /**
     * Goes through toString, so an Integer 5 gives 5, while a Double 3.0 becomes "3.0", fails to
     * parse and gives 0.
     */
    public static int toIntSafe(Object str) {
        return str == null ? 0 : parseIntOrDefault(str.toString(), 0);
    }

    /**
     * Integer.parseInt throws NumberFormatException for null, blank or out-of-range text, and each
     * of these returns defaultValue.
     */
    public static int parseIntOrDefault(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Gives 0 for null or for any text Long.parseLong rejects.
     */
    public static long parseLongOrDefault(String str) {
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whole minutes are truncated: 59 gives "59秒", and 125 gives "2分".
     */
    public static String formatSecondsOrMinutes(long seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        } else {
            return (seconds / 60) + "分";
        }
    }

    /**
     * Keeps the leftover seconds: 125 gives "2分5秒", while 120 gives "2分" with no seconds part.
     */
    public static String formatDuration(long seconds) {
        if (seconds < 60) {
            return seconds + "秒";
        } else {
            long minutes = seconds / 60;
            long remainingSeconds = seconds % 60;
            if (remainingSeconds > 0) {
                return minutes + "分" + remainingSeconds + "秒";
            } else {
                return minutes + "分";
            }
        }
    }


    /**
     * Parses and writes back the same four fields, so only the separators change to 月 and 日.
     * Unparsable input gives "".
     */
    public static String formatChineseMonthDay(String timestamp) {

        Date inDate = null;

        try {
            inDate = new SimpleDateFormat("MM-dd mm:ss").parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        SimpleDateFormat outdate = new SimpleDateFormat("MM月dd日 mm:ss");
        String s = outdate.format(inDate);
        return s;
    }

    /**
     * Builds the same PendingIntent as setSignAlarm: request code 1 and an intent for
     * SignAlarmReceiver. AlarmManager.cancel then removes the alarm that matches it.
     */
    public static void cancelSignAlarm(Context context) {
        if (null == context) {
            return;
        }

        int alarmId = 1;
        Intent intent = new Intent(context, SignAlarmReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);

    }

    /**
     * A blank value sorts before a non-blank one. When both are blank they reach the parser, fail,
     * and give -2.
     */
    public static int compareDateTimes(String dateTime1, String dateTime2) {

        if (StringUtils.isBlank(dateTime1) && !StringUtils.isBlank(dateTime2)) {
            return -1;
        }
        if (!StringUtils.isBlank(dateTime1) && StringUtils.isBlank(dateTime2)) {
            return 1;
        }

        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = format.parse(dateTime1);
            Date date2 = format.parse(dateTime2);
            // Date.compareTo gives -1, 0 or 1, so -2 is kept for a parse failure.
            return date1.compareTo(date2);
        } catch (Exception e) {
            return -2;
        }

    }

    /**
     * Reads the minute-precision text as GMT and passes the instant to formatRemainingTime;
     * unparsable text gives "".
     */
    public static String formatRemainingMinute(String dateTime) {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = format.parse(dateTime);
            return TimerUtil.formatRemainingTime(date.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Same as formatRemainingMinute but expects seconds in the text.
     */
    public static String formatRemainingSecond(String dateTime) {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date date = format.parse(dateTime);
            return TimerUtil.formatRemainingTime(date.getTime());
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Formats in the default zone; HH is the 24-hour clock.
     */
    public static String formatMonthDayTime(Date demoDate) {
        return new SimpleDateFormat("MM-dd HH:mm").format(demoDate);
    }

    public static String formatHourMinute(Date date) {
        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * Now is formatted and then reparsed through the same pattern as the end time, so both sides
     * go through identical parsing before they are subtracted.
     */
    public static String formatCountdown(String endTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
        Date date = new Date(System.currentTimeMillis());
        String nowTime = dateFormat.format(date);

        try {
            long diff = dateFormat.parse(endTime).getTime() - dateFormat.parse(nowTime).getTime();//计算差值

            // Breaks the gap down by subtracting larger units. A gap of 26 hours 5 minutes 7
            // seconds gives day 1, hour 2, min 5, s 7.
            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);


            // With at least a day left, only days and hours are shown ("1天2时"). Under a day,
            // minutes are added, and under an hour, seconds are added too.
            if (day >= 1) {
                return day + "天" + hour + "时";
            } else {
                if (hour >= 1) {
                    return day + "天" + hour + "时" + min + "分";
                } else {
                    // For a past end time every unit is zero or negative, and s is never positive,
                    // so the text "显示即将到期" is returned.
                    if (s >= 1) {
                        return day + "天" + hour + "时" + min + "分" + s + "秒";
                    } else {
                        return "显示即将到期";
                    }
                }
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Unparsable end time gives null.
        return null;
    }

    public static String formatCountdownToServer(String endTime) {
        // The end time first goes through formatUtcDateTime, which drops its seconds. Now comes
        // from SyncTimeUtil.formatSyncedNowCst, not the device clock.
        endTime = formatUtcDateTime(endTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:sss");
        String nowTime = SyncTimeUtil.formatSyncedNowCst();

        try {
            long diff = dateFormat.parse(endTime).getTime() - dateFormat.parse(nowTime).getTime();//计算差值

            // An end time that is reached or past shows as "0:0:0".
            if (diff <= 0) {
                return "0:0:0";
            }

            long day = diff / (24 * 60 * 60 * 1000);
            long hour = (diff / (60 * 60 * 1000) - day * 24);
            long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
            long s = (diff / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60);


            // Days are folded into hours and nothing is zero-padded. A gap of 1 day 2 hours 5
            // minutes 7 seconds gives "26:5:7".
            if (day >= 1) {
                return hour + day * 24 + ":" + min + ":" + s;
            } else {
                return hour + ":" + min + ":" + s;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // An end time that cannot be parsed, including the "" that formatUtcDateTime gives for bad
        // input, gives null.
        return null;
    }

    /**
     * Like formatUtcDateTime but reads through seconds and shows only month, day, hour and minute,
     * in the default zone.
     */
    public static String formatUtcShortDateTime(String timestampU) {
        String dateStr = timestampU;
        if (dateStr.contains("Z")) {
            dateStr = dateStr.replace("Z", " UTC");
        }

        DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date from = null;
        try {
            from = fromFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

        DateFormat targetFormat = new SimpleDateFormat("MM-dd HH:mm");
        String res = targetFormat.format(from);
        return res;
    }

    /**
     * Unlike most methods here, an unparsable value is returned unchanged instead of as "".
     */
    public static String toDateOnly(String dateTimeStr) {
        if (StringUtils.isBlank(dateTimeStr))
            return "";

        String result = dateTimeStr;

        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        DateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = format.parse(dateTimeStr);
            result = targetFormat.format(date);
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 生成指定格式的相对时间
     */
    public static String formatRelativeTime(String strTime) {
        // Reads the target as GMT and measures against SyncTimeUtil.getLocalGmtTime(0). A target
        // in the future counts as "刚刚".
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date targetDate = simpleDateFormat.parse(strTime);
            long localNow = SyncTimeUtil.getLocalGmtTime(0);
            long diffLong = localNow - targetDate.getTime();
            if (diffLong < 0) {
                return "刚刚";
            }
            // isDay means less than 24 hours have passed. In that case diffLong stays in
            // milliseconds for the branch below.
            boolean isDay = diffLong / (60 * 60 * 1000 * 24) == 0;
            boolean isWithinMonth = false;
            boolean isThisYear = false;
            if (!isDay) {
                // Past one day diffLong is switched to seconds. Both the 30-day test and the day
                // count below rely on this unit.
                diffLong = diffLong / 1000;
                // "Within a month" means fewer than 30 × 86,400 seconds, not a calendar month.
                isWithinMonth = (diffLong / (30 * 24 * 60 * 60)) == 0;
                if (!isWithinMonth) {
                    try {
                        //与当前年份比较，相同则为当年时间
                        SimpleDateFormat simpleDateFormatYear = new SimpleDateFormat("yyyy", Locale.ENGLISH);
                        // The target's year is read in the default zone and compared with the
                        // device clock's year. If that fails, isThisYear stays false and the full
                        // date is shown.
                        simpleDateFormatYear.setTimeZone(TimeZone.getDefault());
                        int year = Integer.valueOf(simpleDateFormatYear.format(targetDate.getTime()));
                        Calendar calendar = Calendar.getInstance();
                        isThisYear = (year == calendar.get(Calendar.YEAR)) ? true : false;
                    } catch (Exception e) {

                    }
                }
            }
            // Under a minute, or under 3 minutes, gives "刚刚". 5 minutes gives "5分钟前", and
            // 18,000,000 ms gives "5小时前".
            if (isDay) {
                if (diffLong < 60 * 1000) {
                    return "刚刚";
                } else if (diffLong >= (60 * 60 * 1000)) {
                    diffLong = diffLong / (60 * 60 * 1000);
                    return diffLong + "小时前";
                } else {
                    diffLong = diffLong / (60 * 1000);
                    if (diffLong >= 3) {
                        return (int) diffLong + "分钟前";
                    } else {
                        return "刚刚";
                    }
                }
            } else if (isWithinMonth) {
                // Whole days from seconds: 3 days 20 hours gives "3天前".
                diffLong = (diffLong / (24 * 60 * 60));
                return diffLong + "天前";
            } else {
                // From 30 days on, the same year shows "MM-dd HH:mm" and an earlier year shows
                // "yyyy-MM-dd".
                if (isThisYear) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.ENGLISH);
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    return dateFormat.format(targetDate.getTime());
                } else {
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                    simpleDateFormat1.setTimeZone(TimeZone.getDefault());
                    return simpleDateFormat1.format(targetDate.getTime());
                }
            }
        } catch (ParseException e) {
        }
        // Unparsable text is returned as it came in.
        return strTime;
    }

    /**
     * Formats in the default zone. SimpleDateFormat rejects an invalid pattern with
     * IllegalArgumentException, which propagates to the caller.
     */
    public static String formatWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * 生成相对时间（今天/昨天/前天/x天前，跨月或跨年显示日期）
     */
    public static String formatRelativeDay(String strTime) {
        // Parses in the default zone and compares calendar year, month and day of month against
        // the device clock.
        try {
            DateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            Date targetDate = simpleDateFormat.parse(strTime);


            //目标时间
            Calendar targetCalendar = Calendar.getInstance();
            targetCalendar.setTime(targetDate);
            int targetCalendarYear = targetCalendar.get(Calendar.YEAR);
            int targetCalendarMonth = targetCalendar.get(Calendar.MONTH) + 1;
            int targetDay = targetCalendar.get(Calendar.DAY_OF_MONTH);

            //当前时间
            Calendar currentCalendar = Calendar.getInstance();
            int currentYear = currentCalendar.get(Calendar.YEAR);
            int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
            int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

            // A target in a later year counts as today; one in an earlier year shows the full
            // date.
            if (targetCalendarYear > currentYear) {
                return "今天";
            } else if (targetCalendarYear < currentYear) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getDefault());
                return dateFormat.format(targetDate.getTime());
            } else {
                // Any change of month shows "MM-dd", so a target on the last day of the previous
                // month is never labelled 昨天.
                if (targetCalendarMonth != currentMonth) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.ENGLISH);
                    dateFormat.setTimeZone(TimeZone.getDefault());
                    return dateFormat.format(targetDate.getTime());
                } else {
                    // Within one month, a target on day 3 with today on day 10 gives "7天前". A gap
                    // of zero or less, meaning today or a later day this month, gives "今天".
                    int gapDay = currentDay - targetDay;
                    if (gapDay <= 0) {
                        return "今天";
                    } else if (gapDay == 1) {
                        return "昨天";
                    } else if (gapDay == 2) {
                        return "前天";
                    } else {
                        return gapDay + "天前";
                    }
                }
            }
        } catch (ParseException e) {
        }
        // Unparsable text is returned unchanged.
        return strTime;
    }


    /**
     * 输入时间小于当前时间 x天前 或者 今天
     */
    public static String formatTimeAgo(String oldTime) {

        // Returns "Unknown" for anything that parseDateTime cannot read.
        Date parse = parseDateTime(oldTime);
        if (parse == null) {
            return "Unknown";
        } else {
            Calendar calendar = Calendar.getInstance();
            //按 yyyy-MM-dd 比较是否同一天
            if (DAY_FORMAT.get().format(calendar.getTime()).equals(DAY_FORMAT.get().format(parse))) {
                // Whole hours elapsed. Under one hour it switches to minutes with a floor of 1, so
                // 20 seconds ago gives "1分钟前".
                int h = (int) ((calendar.getTimeInMillis() - parse.getTime()) / (1000 * 60 * 60));
                if (h == 0) {
                    long m = (calendar.getTimeInMillis() - parse.getTime()) / (1000 * 60);
                    return Math.max(m, 1) + "分钟前";
                }
                return h + "小时前";
            }

            // Dividing epoch milliseconds by 86,400,000 counts days on UTC day boundaries, not
            // local ones. qs is the difference in those day numbers.
            int watchs = (int) ((parse.getTime() / (1000 * 60 * 60 * 24)));
            int nows = (int) (calendar.getTimeInMillis() / (1000 * 60 * 60 * 24));
            int qs = nows - watchs;
            // Reached when the local days differ but the UTC day numbers are equal; it uses the
            // same hour and minute wording as above.
            if (qs == 0) {
                //今天之内
                int h = (int) ((calendar.getTimeInMillis() - parse.getTime()) / (1000 * 60 * 60));
                if (h == 0) {
                    long m = (calendar.getTimeInMillis() - parse.getTime()) / (1000 * 60);
                    return Math.max(m, 1) + "分钟前";
                }
                return h + "小时前";

            } else if (qs == 1) {
                return "昨天";
            } else if (qs == 2) {
                return "前天";
            } else if (qs > 2 && qs <= 10) {
                return qs + "天前";
            } else if (qs > 10) {
                return DAY_FORMAT.get().format(parse);
            }
            // A negative qs, meaning the target lies in a later UTC day, gives "".
            return "";
        }
    }


    /**
     * 距离目标时间还有多少小时
     */
    public static int hoursUntil(String strDate) {
        // 定义时间格式
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Parses in the default zone and compares with the device clock.
        try {
            // 解析时间
            Date date = format.parse(strDate);
            Date now = new Date(); // 当前时间
            // 计算时间差（毫秒）
            long diffInMilliseconds = date.getTime() - now.getTime();
            // Only future targets give a count, rounded down: 90 minutes ahead gives 1, and 30
            // minutes ahead gives 0.
            if (diffInMilliseconds > 0) {
                // 将毫秒转换为小时
                return (int) (diffInMilliseconds / (1000 * 60 * 60));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        // A target that is now or already past gives -1, the same value as a parse failure.
        return -1; // 目标时间已过去
    }
    /**
     * 目标时间与当前时间相差多少小时
     */
    public static int hoursBetween( String strDate) {
        // 定义时间格式
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Gives the absolute gap in whole hours in either direction, so 3.5 hours before or after
        // now both give 3.
        try {
            // 解析时间
            Date date = format.parse(strDate);
            Date now = new Date(); // 当前时间
            // 计算时间差（毫秒）
            long diffInMilliseconds = date.getTime() - now.getTime();
            if (Math.abs(diffInMilliseconds)>0) {
                // 将毫秒转换为小时
                return (int) (Math.abs(diffInMilliseconds) / (1000 * 60 * 60));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return -1;
        }
        // An exact zero gap, like a parse failure, gives -1.
        return -1; // 与当前时间相同
    }


    /**
     * 获取友好时间显示
     *
     * @param timeStamp 时间戳（毫秒）
     * @return 友好时间字符串
     */
    public static String formatFriendlyTime(Long timeStamp) {
        // Zero or negative timestamps give "".
        if (timeStamp <= 0) {
            return "";
        }

        try {
            Date date = new Date(timeStamp);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);

            Calendar today = Calendar.getInstance();
            // Today comes from SyncTimeUtil.getSyncedNowMillis, while the target's day is taken in
            // the default zone. Only DAY_OF_YEAR is compared.
            today.setTimeInMillis(SyncTimeUtil.getSyncedNowMillis());
            int todayDay = today.get(Calendar.DAY_OF_YEAR);

            int day = calendar.get(Calendar.DAY_OF_YEAR);

            SimpleDateFormat format = new SimpleDateFormat("HH:mm");
            StringBuilder sb = new StringBuilder();
            // Same day of year gives "今天 HH:mm", and one day earlier gives "昨天 HH:mm".
            if (day == todayDay) {// 今天
                sb.append("今天 ").append(format.format(date));
            } else if (todayDay - day == 1) {// 昨天
                sb.append("昨天 ").append(format.format(date));
            } else {// 其他日期
                // Every other gap falls back to the full "yyyy-MM-dd HH:mm" form.
                sb.append(formatDateTimeMinute(timeStamp));
            }

            return sb.toString();
        } catch (Exception e) {
            Logger.errorException(e);
        }

        return "";
    }

    /**
     * 时间戳转：yyyy-MM-dd HH:mm
     */
    public static String formatDateTimeMinute(long timeStamp) {
        // Formats epoch milliseconds in the default zone down to the minute.
        try {
            Date date = new Date(timeStamp);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            return format.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 判断是否邮箱
     */
    public static boolean isEmail(String str) {
        // Null, empty or whitespace-only input is rejected before the regex runs.
        if (str == null || str.trim().length() == 0) {
            return false;
        }

        // matches() requires the whole string to fit the pattern: word segments joined by -, + or
        // ., then @, then a domain with at least one dot.
        Matcher matcher = PATTERN_EMAIL.matcher(str);
        return matcher.matches();
    }

    /**
     * 时间1在时间2之后，end为空则返回true
     *
     * @return endTime不为空，startTime在endTime之后才返回true，否则返回false
     */
    public static boolean isAfter(String startTime, String endTime) {
        // A blank end always counts as "after", and a blank start with a non-blank end never does.
        if (StringUtils.isBlank(endTime)) {
            return true;
        }
        if (StringUtils.isBlank(startTime)) {
            return false;
        }
        // Equal lengths are treated as two numeric timestamps. Otherwise startTime is parsed as
        // yyyy-MM-dd HH:mm:ss and compared with endTime read as a number.
        if (startTime.length() == endTime.length()) {
            //视为时间戳比较
            return StringUtils.parseLongSafe(startTime) > StringUtils.parseLongSafe(endTime);
        } else {
            // For example, a start of "yyyy-MM-dd HH:mm:ss" text is turned into epoch milliseconds
            // and compared with a 13-digit millisecond endTime.
            return TimerUtil.parseToMillis(startTime) > StringUtils.parseLongSafe(endTime);
        }
    }

    /**
     * 时间在这个区间之内
     *
     * @return 在区间返回true，不在返回false
     */
    public static boolean isWithinPeriod(String minTime, String maxTime) {
        // Checks "now" against bounds parsed at minute precision in the default zone. A blank
        // minimum always gives false.
        if (StringUtils.isBlank(minTime)) {
            return false;
        }
        boolean result = false;
        Date nowTime = new Date();
        try {
            // Now must be strictly after the minimum. An unparsable minimum leaves result false.
            result = nowTime.after(MINUTE_FORMAT.get().parse(minTime));
        } catch (Exception ignored) {
        }
        // A blank maximum makes the range open-ended. An unparsable maximum keeps the true result
        // from the minimum check.
        if (result && !StringUtils.isBlank(maxTime)) {
            try {
                result = nowTime.before(MINUTE_FORMAT.get().parse(maxTime));

            } catch (ParseException ignored) {
            }
        }
        return result;
    }

    /**
     * 判断是不是今天
     *
     * @param day yyyy-MM-dd 格式
     */
    public static boolean isToday(String day) {
        // The same GMT formatter parses the input and formats both dates, so the check compares
        // GMT calendar days, not local ones.
        Date watchTime = null;
        SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            dayFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            watchTime = dayFormat.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date nowTime = new Date();
        // Unparsable input leaves watchTime null and gives false.
        if (watchTime != null && (dayFormat.format(nowTime).equals(dayFormat.format(watchTime)))) {
            return true;
        }
        return false;
    }

    /**
     * 将时间戳转换为GMT格式的日期时间字符串，格式为 yyyy-MM-dd HH:mm:ss
     *
     * @param timestamp 时间戳（毫秒）
     * @return 格式化后的GMT日期时间字符串
     */
    public static String formatMillisAsGmt(long timestamp) {
        // Formats epoch milliseconds as GMT with seconds.
        try {
            // 创建一个Date对象，传入时间戳（毫秒）
            Date date = new Date(timestamp);
            // 定义日期格式
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // 设置时区为GMT
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            // 返回格式化后的日期字符串
            return format.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 将时间戳（毫秒数）转换为 yyyy-MM-dd 格式的日期字符串（基于 GMT 时区）。
     *
     * @param millis 时间戳（毫秒数）
     * @return 格式为 yyyy-MM-dd 的日期字符串
     */
    public static String formatMillisAsGmtDate(long millis) {
        // Formats epoch milliseconds as a GMT calendar day.
        try {
            // 创建一个Date对象，传入时间戳（毫秒）
            Date date = new Date(millis);
            // 定义日期格式
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // 设置时区为GMT
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            // 返回格式化后的日期字符串
            return format.format(date);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Empty or null input gives "" at once, and the suffix is added only when a label was built.
     */
    public static String formatRecentDateTime(String timestampU, String append) {
        if (TextUtils.isEmpty(timestampU))
            return "";

        String result = "";
        try {
            DateFormat fromFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date from = fromFormat.parse(timestampU);

            if (from != null) {
                Calendar originalCalendar = Calendar.getInstance();
                originalCalendar.setTime(from);

                Calendar currentCalendar = Calendar.getInstance();
                // "Now" comes from SyncTimeUtil.getSyncedNowMillis, while the input is parsed in
                // the default zone.
                currentCalendar.setTimeInMillis(SyncTimeUtil.getSyncedNowMillis());
                int currentYearNum = currentCalendar.get(Calendar.YEAR);


                int originalYearNum = originalCalendar.get(Calendar.YEAR);
                // An earlier year shows the full "yyyy年MM月dd日" date without the time.
                if (originalYearNum < currentYearNum) {
                    SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
                    result = fullDateFormat.format(from);
                } else {
                    // The current or a later year is compared by DAY_OF_YEAR alone.
                    int currentDayOfYed = currentCalendar.get(Calendar.DAY_OF_YEAR);
                    int originalDayOfYed = originalCalendar.get(Calendar.DAY_OF_YEAR);

                    //当日判定
                    if (originalDayOfYed == currentDayOfYed) {
                        SimpleDateFormat todayDateFormat = new SimpleDateFormat("HH:mm");
                        result = "今天" + todayDateFormat.format(from);
                    } else {
                        //昨日判定
                        int dayGap = currentDayOfYed - originalDayOfYed;
                        // One day back gives "昨天HH:mm". Any other day, including a later one,
                        // shows "MM月dd日".
                        if (dayGap == 1) {
                            SimpleDateFormat todayDateFormat = new SimpleDateFormat("HH:mm");
                            result = "昨天" + todayDateFormat.format(from);
                        } else {
                            SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM月dd日");
                            result = monthDayFormat.format(from);
                        }
                    }
                }

                // append is added only on this success path.
                return result + append;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A parse failure leaves result empty, so "" is returned without the suffix.
        return result;
    }
}
