/*
 * Only the first eight methods are abstract; every default method forwards another name to one of
 * them, so an implementer overrides just those eight and all callers reach the same handlers, e.g.
 * onAutoPause(true) ends in onAutoViewVisibilityChanged(true).
 */
package com.soltetia.cartoon.module.txtread.readview;

import com.soltetia.cartoon.module.txtread.bean.PageInfoBean;

/**
 * 小说阅读控件的状态回调（由阅读页实现）：加载上一章/下一章、翻页、点击中间区域、页码变化、自动阅读面板显隐、章节加载失败。
 * 各阅读控件调用的其余方法名都落到这几个回调上。
 */
public interface OnReadStateChangeListener {

    /**
     * PageFactory sends the current page's nextId, once per id until a chapter is opened or
     * appended.
     */
    void onNextSection(long nextId);

    void onPreSection(long previousId);

    /** 发生翻页（用于收起菜单等面板） */
    void onFlip();

    void onCenterClick();

    void onPageChanged(PageInfoBean curPage);

    void onAutoViewVisibilityChanged(boolean isShow);

    void onChapterLoadFailure(int errorCode);

    void onChapterPagesChanged(int totalPagesCount, int curPage);

    default void onLoadNextSection(long nextId) {
        onNextSection(nextId);
    }

    default void onLoadPreSection(long previousId) {
        onPreSection(previousId);
    }

    default void onLoadFailed(int errorCode) {
        onChapterLoadFailure(errorCode);
    }

    /**
     * Forwards whatever code it receives to the failure callback.
     */
    default void onLoadResult(int errorCode) {
        onChapterLoadFailure(errorCode);
    }

    default void onHideMenu() {
        onFlip();
    }

    default void onPageTouchDown() {
        onFlip();
    }

    default void onAutoPause(boolean show) {
        onAutoViewVisibilityChanged(show);
    }

    default void onAutoPauseChanged(boolean show) {
        onAutoViewVisibilityChanged(show);
    }

    default void onAutoStopChanged(boolean show) {
        onAutoViewVisibilityChanged(show);
    }
}
