/*
 * Inline helpers read item counts, view types and grid span data, falling back to 0 or -1 when no
 * adapter is set.
 */
@file:JvmName("ExtentionsKt")

package com.zyyoona7.itemdecoration.ext

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

inline fun RecyclerView.itemCount() = this.adapter?.itemCount ?: 0

inline fun RecyclerView.itemType(position: Int) = this.adapter?.getItemViewType(position) ?: -1

/**
 * 获取item在span中的索引
 */
inline fun GridLayoutManager.spanIndex(position: Int) =
    this.spanSizeLookup.getSpanIndex(position, this.spanCount)

inline fun GridLayoutManager.spanSize(position: Int) = this.spanSizeLookup.getSpanSize(position)
