/*
 * Stand-in for analytics.ActionTracker, a renamed class of the original build that no library
 * or own class supplies. Each call reports one user action on a personal home page as a Umeng
 * event (event id "other_home_action", attribute "action").
 */
package analytics;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class ActionTracker {
    private static final String EVENT_ID = "other_home_action";

    private ActionTracker() {
    }

    private static void track(Activity activity, String action) {
        if (activity == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("action", action);
        try {
            MobclickAgent.onEvent(activity, EVENT_ID, map);
        } catch (RuntimeException ignored) {
            // analytics must never break the screen
        }
    }

    public static void trackLike(Activity activity) {
        track(activity, "like");
    }

    public static void trackTopicItem(Activity activity) {
        track(activity, "topic_item");
    }

    public static void trackClubItem(Activity activity) {
        track(activity, "club_item");
    }

    public static void trackBack(Activity activity) {
        track(activity, "back");
    }

    public static void trackAttention(Activity activity) {
        track(activity, "attention");
    }

    public static void trackJoinClub(Activity activity) {
        track(activity, "join_club");
    }

    public static void trackCommentary(Activity activity) {
        track(activity, "commentary");
    }

    public static void trackMangaInfo(Activity activity) {
        track(activity, "manga_info");
    }

    public static void trackRead(Activity activity) {
        track(activity, "read");
    }
}
