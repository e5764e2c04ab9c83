/*
 * Holds static flags and page caches that the classification screen and the code that edits it
 * share. Nothing here resets them, so callers must clear the flags and maps themselves.
 */
package com.soltetia.cartoon.module.manga;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 分类页的共享状态：编辑分类后是否需要刷新、要跳转到的页，以及各页的 Fragment 和请求位置缓存
 */
public class ClassificationController {

    /** 分类被编辑过，返回分类页时需要重建 */
    public static boolean isNeedRefresh = false;

    /** 返回分类页时需要切换到 refreshPage */
    public static boolean isRefreshPage = false;

    public static int refreshPage = 0;

    /** 页下标 -> 该页的 Fragment */
    public static final Map<Integer, Fragment> fragmentMap = new HashMap<>();

    /** 页下标 -> 该页已请求到的位置 */
    public static final Map<Integer, Integer> requestPosMap = new HashMap<>();
}
