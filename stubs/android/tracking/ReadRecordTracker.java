/*
 * Stand-in for tracking.ReadRecordTracker, a renamed class of the original build that no library
 * or own class supplies. recordRead reports that a chapter was first shown in the chapter list,
 * with its source and chapter name, as a Umeng event (event id "read_record").
 */
package tracking;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public final class ReadRecordTracker {
    private static final String EVENT_ID = "read_record";

    private ReadRecordTracker() {
    }

    public static void recordRead(Context context, String sourceName, String sectionName) {
        if (context == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("source", sourceName == null ? "" : sourceName);
        map.put("section", sectionName == null ? "" : sectionName);
        try {
            MobclickAgent.onEvent(context, EVENT_ID, map);
        } catch (RuntimeException ignored) {
            // analytics must never break the list
        }
    }
}
