/*
 * Opens the novel screens from ids, names and banner data by calling each target activity's
 * intoActivity helper. openTxtTarget is the banner dispatcher. It prefers a router host and path,
 * and otherwise picks a list screen, an in-app web page or an external link from the banner type.
 * Intents built here pass through startActivitySafely, which starts them on the caller's context.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.txt.TxtAllClassifyActivity;
import com.soltetia.cartoon.activities.txt.TxtClassifyActivity;
import com.soltetia.cartoon.activities.txt.TxtDetailActivity;
import com.soltetia.cartoon.activities.txt.TxtLimitedTimeFreeActivity;
import com.soltetia.cartoon.activities.txt.TxtOverActivity;
import com.soltetia.cartoon.activities.txt.TxtPreferenceGenderSettingActivity;
import com.soltetia.cartoon.activities.txt.TxtRankingListActivity;
import com.soltetia.cartoon.activities.txt.TxtSearchActivity;
import com.soltetia.cartoon.activities.txt.TxtSectionBookListActivity;
import com.soltetia.cartoon.activities.txt.TxtTodayRecommendActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class TxtSkipUtil {

    public static void openTxtDetail(Context context, int id) {
        TxtDetailActivity.intoActivity(context, id);
    }

    public static void openTxtByType(Context context, int type, String name, int chapterID) {
        // Only types 0 to 3 open a screen; chapterID is used by type 0 alone, and any other type
        // returns without doing anything.
        switch (type) {
            case 0:
                TxtSectionBookListActivity.intoActivity(context, name, chapterID);
                break;
            case 1:
                TxtTodayRecommendActivity.intoActivity(context, name);
                break;
            case 2:
                TxtLimitedTimeFreeActivity.intoActivity(context, name);
                break;
            case 3:
                TxtOverActivity.intoActivity(context, name);
                break;
        }
    }

    /**
     * 按类型跳转，router参数齐全时优先通过router跳转
     *
     * @param bannerType 1站内网页，2外部链接，3分类，4排行榜，5限免，6完结
     */
    public static void openTxtTarget(Context context, int bannerType, String openUrl, String bookId, String routerHost, String routerPath) {
        // Both router fields must be non-blank for the router to win, and then bannerType, openUrl
        // and bookId are ignored; if either is blank, the switch below runs.
        if (!StringUtils.isBlack(routerHost) && !StringUtils.isBlack(routerPath)) {
            RouterUtil.openRouter(context, routerHost, routerPath);
            return;
        }
        switch (bannerType) {
            // Type 0 and any type outside 1 to 6 open nothing.
            case 0:
                break;
            case 1://站内网页
                // The intent is built against the application instance but started from the
                // caller's context; bookId is sent as the page title and webType is fixed at 3.
                Intent intentWeb = new Intent(ManhuarenApplication.getInstance(), MHRWebActivity.class);
                intentWeb.putExtra("webType", 3);
                intentWeb.putExtra("webAdUrl", StringUtils.toStringOrEmpty(openUrl));
                intentWeb.putExtra("webTitle", StringUtils.toStringOrEmpty(bookId));
                startActivitySafely(context, intentWeb);
                break;
            case 2://外部链接
                // Blank URLs stop here; otherwise the system picks an app that can view the parsed
                // Uri.
                if (StringUtils.isBlack(openUrl)) {
                    break;
                }
                Uri uri = Uri.parse(StringUtils.toStringOrEmpty(openUrl));
                Intent intentUrl = new Intent();
                intentUrl.setAction(Intent.ACTION_VIEW);
                intentUrl.setData(uri);
                startActivitySafely(context, intentUrl);
                break;
            case 3://分类
                // Cases 3 to 6 pass bookId, a string, to the list screens as their argument.
                TxtClassifyActivity.intoActivity(context, bookId);
                break;
            case 4://排行榜
                TxtRankingListActivity.intoActivity(context, bookId);
                break;
            case 5://限免
                TxtLimitedTimeFreeActivity.intoActivity(context, bookId);
                break;
            case 6://完结
                TxtOverActivity.intoActivity(context, bookId);
                break;
            default:
                break;
        }
    }

    public static void openTxtRanking(Context context) {
        TxtRankingListActivity.intoActivity(context);
    }

    public static void openTxtAllClassify(Context context, int bookTypeId) {
        TxtAllClassifyActivity.intoActivity(context, bookTypeId);
    }

    /**
     * 跳转小说全部分类页
     */
    public static void openTxtAllClassifyFiltered(Context context, String bookTypeNameList, int orderBy, int limit) {
        TxtAllClassifyActivity.intoActivity(context, bookTypeNameList, orderBy, limit);
    }

    public static void openTxtDetailById(Context context, int bookId) {
        TxtDetailActivity.intoActivity(context, bookId);
    }

    public static void openTxtGenderSettings(Context context) {
        TxtPreferenceGenderSettingActivity.intoActivity(context);
    }

    public static void openTxtSearch(Context context) {
        TxtSearchActivity.intoActivity(context);
    }

    /**
     * 通过router跳转
     */
    public static void openRouterLink(Context context, String host, String path) {
        RouterUtil.openRouter(context, host, path);
    }

    /**
     * Logs a debug line first, then skips a null intent; a non-null one is started directly on the
     * given context with no flags added here.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
