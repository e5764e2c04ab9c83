package com.soltetia.cartoon.module.txtread.readview;

/**
 * 章节加载类型（以 ordinal 作为 loadType 传递）：无、加载上一章、加载下一章、翻页时预加载下一章
 */
public enum HttpReadStatus {
    NOTHING,
    PRE_SECTION_LOADING,
    NEXT_SECTION_LOADING,
    PRE_NEXT_SECTION_LOADING
}
