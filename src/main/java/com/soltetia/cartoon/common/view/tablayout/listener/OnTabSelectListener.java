/*
 * Callback contract with two methods taking a tab position: one for a selection and one for a
 * reselection.
 */
package com.soltetia.cartoon.common.view.tablayout.listener;

/**
 * 标签选中回调
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
