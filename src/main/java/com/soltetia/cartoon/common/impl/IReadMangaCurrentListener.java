/*
 * Reader callbacks for switching the current manga, finishing loading the manga list, an
 * interstitial becoming visible with a continuous-reading flag, a page-only change, and page
 * loading.
 */
package com.soltetia.cartoon.common.impl;

import com.soltetia.cartoon.bean.InterstitialMangaBean;
import com.soltetia.cartoon.entity.ReadMangaEntity;

import java.util.List;

public interface IReadMangaCurrentListener {

    void onCurrentMangaChanged(ReadMangaEntity manga);// 切换Manga

    void onMangaListLoaded(List<ReadMangaEntity> list);// Manga列表加载完成

    void onInterstitialShown(InterstitialMangaBean interstitialMangaBean, boolean isContinuousReading);// 插页可见

    void onMangaPageSelected(ReadMangaEntity manga);// 只切换页

    void onMangaLoaded(ReadMangaEntity manga);// 只加载页相关
}
