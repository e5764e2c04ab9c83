/*
 * Returned by PageFactory.nextPage and prePage; only LOAD_SUCCESS means the index moved.
 */
package com.soltetia.cartoon.module.txtread.readview;

/**
 * 翻页结果：翻页成功，或需要先加载下一章/上一章
 */
public enum BookStatus {
    LOAD_SUCCESS,
    LOADING_NEXT_PAGE,
    LOADING_PRE_PAGE
}
