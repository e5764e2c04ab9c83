/*
 * Callback that receives the parsed content entity when its span is clicked.
 */
package com.soltetia.cartoon.common.impl;

import com.soltetia.cartoon.entity.ContentParserEntity;

/**
 * 内容解析Span点击事件
 */
public interface IContentSpanOnClickListener {

    void onSpanClick(ContentParserEntity parser);
}
