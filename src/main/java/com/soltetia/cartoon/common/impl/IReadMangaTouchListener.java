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

    void onLongTouch(ReadMangaEntity entity);

    enum ReadMangaTouch {
        TOUCH,TOUCH_LEFT,TOUCH_RIGHT,TOUCH_CENTER,TOUCH_LONG
    }
}
