package com.soltetia.cartoon.common.image;

import android.graphics.Bitmap;

import com.soltetia.cartoon.bean.ReadLocationType;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.manga.MangaLookup;

import java.util.List;

import uk.co.senab.photoview.PhotoView;

/**
 * 阅读页图片：确定页面图片的地址（优先用已下载的本地文件），以及按页面位置（左半/右半/切片）裁剪位图
 */
public class ReadLoadImageUtil {

    /**
     * 页面图片地址：本地文件（已下载时）或 图片服务器 + 图片路径 + 查询参数
     */
    public static String getImageUrl(ReadMangaEntity entity) {
        // Passes preferLocal as true, so a downloaded copy is preferred over the network address.
        return getImageUrl(entity, true);
    }

    /**
     * @param preferLocal 为 true 时若已下载则返回 file:// 地址
     */
    public static String getImageUrl(ReadMangaEntity entity, boolean preferLocal) {
        // A null entity returns an empty string instead of throwing.
        if (entity == null) return "";
        if (preferLocal) {
            String base = StringUtils.toStringOrEmpty(entity.getReadLocalBase());
            // The two base-directory candidates are tried only when a local base is set; the
            // cached path below is checked either way.
            if (!base.isEmpty()) {
                String local = base + StringUtils.toStringOrEmpty(entity.getReadLocalPic());
                if (MangaLookup.fileExists(local)) {
                    return "file://" + local;
                }
                // Second candidate: the name stored as readOldLocalPic in the same base directory,
                // tried only when the primary file is absent.
                String old = base + StringUtils.toStringOrEmpty(entity.getReadOldLocalPic());
                if (MangaLookup.fileExists(old)) {
                    return "file://" + old;
                }
            }
            // Third candidate, built by MangaLookup from the section id and the remote picture
            // path; it is reached whenever the base-directory files were missing or no base was
            // set.
            String cached = MangaLookup.getLocalPicPath(entity.getSectionId(), entity.getReadPic());
            if (MangaLookup.fileExists(cached)) {
                return "file://" + cached;
            }
        }
        List<String> hosts = entity.getHostList();
        String host = "";
        if (hosts != null && !hosts.isEmpty()) {
            // Picks a host by hostCurCount, with negative counts clamped to 0. With 3 hosts, a
            // count of 4 picks index 1 and a count of -2 picks index 0.
            int index = Math.max(0, entity.getHostCurCount()) % hosts.size();
            host = StringUtils.toStringOrEmpty(hosts.get(index));
        }
        // With no host list the result is just the picture path plus the query, with no host in
        // front.
        return host + StringUtils.toStringOrEmpty(entity.getReadPic()) + StringUtils.toStringOrEmpty(entity.getQuery());
    }

    /**
     * Gives the same result as getImageUrl(entity, preferLocal) and adds nothing of its own.
     */
    public static String getReadPicUrl(ReadMangaEntity entity, boolean preferLocal) {
        return getImageUrl(entity, preferLocal);
    }

    /**
     * 按页面位置裁剪位图后显示在 photoView 上：LEFT/RIGHT 取左/右半，TOP 取 [topY, bottomY) 的横条，其余为整图
     */
    public static void loadBitmap(PhotoView photoView, Bitmap source, ReadLocationType location, int topY, int bottomY,
                                  ILoadImageListener listener) {
        // A missing or recycled source fails at once: the listener gets onFailure and then
        // onCompleted, and the PhotoView keeps what it showed before.
        if (source == null || source.isRecycled()) {
            if (listener != null) {
                listener.onFailure(new IllegalArgumentException("bitmap is null or recycled"));
                listener.onCompleted();
            }
            return;
        }
        Bitmap result;
        try {
            int w = source.getWidth();
            int h = source.getHeight();
            if (location == ReadLocationType.LEFT) {
                // The left half is w/2 columns, rounded down and at least 1 wide; for w = 1001
                // that is columns 0..499.
                result = Bitmap.createBitmap(source, 0, 0, Math.max(1, w / 2), h);
            } else if (location == ReadLocationType.RIGHT) {
                // The right half starts at w/2 and takes the remaining w - w/2 columns: for w =
                // 1001 it covers 500..1000, so the two halves span every column. For w = 1 both
                // halves are the single column 0.
                result = Bitmap.createBitmap(source, w / 2, 0, Math.max(1, w - w / 2), h);
            } else if (location == ReadLocationType.TOP) {
                // The strip is clamped into the bitmap and kept at least one row tall. With h =
                // 1000, topY = -20 and bottomY = 5000 it becomes rows 0..999; with topY = 300 and
                // bottomY = 100 it shrinks to the single row 300.
                int top = Math.max(0, Math.min(topY, h - 1));
                int bottom = Math.max(top + 1, Math.min(bottomY, h));
                result = Bitmap.createBitmap(source, 0, top, w, bottom - top);
            } else {
                // Any other location, null included, shows the source bitmap itself without
                // cropping.
                result = source;
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onFailure(e);
                listener.onCompleted();
            }
            return;
        }
        if (photoView != null) {
            photoView.setImageBitmap(result);
        }
        if (listener != null) {
            // The listener receives the same bitmap that was given to the view.
            listener.onImageLoaded(result);
            listener.onCompleted();
        }
    }
}
