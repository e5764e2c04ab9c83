/*
 * Persists the state of one video download into m3u8_video_table, with the url as the row key.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;

import com.soltetia.cartoon.bean.video.DownLoadInfo;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.UserInfoController;

public class M3u8CacheModel extends BaseModel {

    /**
     * Updates the row for the url first and inserts only when no row was updated, so a url that
     * already has a row does not get a second one. Returns false for a null info or when that
     * fallback insert reports a row id of 0 or less; otherwise returns true.
     */
    public static boolean saveDownLoadInfo(DownLoadInfo info) {
        if (info == null) {
            return false;
        }
        String whereClause = "url = ?";
        String whereArgs[] = {String.valueOf(info.getUrl())};
        ContentValues values = new ContentValues();
        values.put("complete_progress", info.getComplete_progress());
        values.put("download_path", info.getDownLoadPath());
        values.put("download_size", StringUtils.toStringOrEmpty(info.getDownLoadSize()));
        values.put("is_show", StringUtils.toStringOrEmpty(info.getIsShow()));
        values.put("native_url", StringUtils.toStringOrEmpty(info.getNativeUrl()));
        values.put("speed", StringUtils.toStringOrEmpty(info.getSpeed()));
        values.put("state", info.getState());
        values.put("total_size", info.getTotalSize());
        values.put("url", info.getUrl());
        int ret = updateRows("m3u8_video_table", values, whereClause, whereArgs);
        if (ret <= 0) {
            if (insertRow("m3u8_video_table", null, values) <= 0L) {
                return false;
            }
        }
        return true;
    }
}
