/*
 * Reports clicks on the recommendation page as a ClickType plus an item position.
 */
package com.soltetia.cartoon.common.impl;

/**
 * 阅读页推荐页各view点击事件监听
 */
public interface IReadRecommendListener {

    void onRecommendClick(ClickType clickType, int position);

    enum ClickType {
        BACK, COLLECT, COMMENT, SHARE, MANGA, RESET
    }
}
