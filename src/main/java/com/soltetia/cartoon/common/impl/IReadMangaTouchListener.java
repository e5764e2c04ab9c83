/*
 * Reader touch callbacks: taps report a ReadMangaTouch region, and long presses report the touched
 * ReadMangaEntity.
 */
package com.soltetia.cartoon.common.impl;

import com.soltetia.cartoon.entity.ReadMangaEntity;

/**
 * 阅读页触摸事件
 */
public interface IReadMangaTouchListener {

    void onTouch(ReadMangaTouch direction);

    /**
     * Same event as onTouch; the left-right reader and the volume keys report taps under this
     * name.
     */
    default void onMangaTouch(ReadMangaTouch direction) {
        onTouch(direction);
    }

    void onScrawlRequested(ReadMangaEntity entity);

    enum ReadMangaTouch {
        TOUCH,TOUCH_LEFT,TOUCH_RIGHT,TOUCH_CENTER,TOUCH_LONG
    }
}
