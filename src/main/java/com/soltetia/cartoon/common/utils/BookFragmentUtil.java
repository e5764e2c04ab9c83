/*
 * Copies the half-open range [start, end) of a bookshelf list into a new ArrayList, so later
 * changes to the source list do not reach the slice.
 */
package com.soltetia.cartoon.common.utils;

import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架分批请求详情时，取列表中 [start, end) 的一段
 */
public class BookFragmentUtil {

    /**
     * 收藏列表的一段；越界时抛出 IndexOutOfBoundsException
     */
    public static ArrayList<ChangedCollectEntity> subCollectList(ArrayList<ChangedCollectEntity> list, int start, int end) {
        // Unlike the two methods below, this one does not clamp: a negative start, an end past the
        // size, or start > end throws.
        if (list == null) return new ArrayList<>();
        return new ArrayList<>(list.subList(start, end));
    }

    public static ArrayList<ChangedReadhistoryEntity> subHistoryList(ArrayList<ChangedReadhistoryEntity> list, int start, int end) {
        return clampSub(list, start, end);
    }

    public static ArrayList<MangaDownloadBean> subDownloadList(ArrayList<MangaDownloadBean> list, int start, int end) {
        return clampSub(list, start, end);
    }

    /**
     * Clamps to the list bounds; e.g. size 5, start 3, end 10 gives indices 3 and 4, and start 6
     * gives an empty list.
     */
    private static <T> ArrayList<T> clampSub(List<T> list, int start, int end) {
        if (list == null) return new ArrayList<>();
        int s = Math.max(0, start);
        int e = Math.min(list.size(), end);
        if (s >= e) return new ArrayList<>();
        return new ArrayList<>(list.subList(s, e));
    }
}
