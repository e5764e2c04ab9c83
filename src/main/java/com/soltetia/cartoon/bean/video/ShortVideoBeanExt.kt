/*
 * Top-level helpers turn int flags on short-video beans into a boolean or a label, treating only
 * the value 1 as set.
 */
package com.soltetia.cartoon.bean.video

/*
 * 短剧数据的派生状态：某一集是否需要付费、剧集的更新状态文字。
 */

/**
 * 该集为付费集且当前用户尚未购买
 */
fun needPay(bean: ShortVideoProgramBean?): Boolean =
    bean != null && bean.programIsPay == 1 && bean.programHasPay != 1

/**
 * JvmName keeps this extension from clashing on the JVM with the needPay above, which would
 * otherwise have the same static signature.
 */
@JvmName("programNeedPay")
fun ShortVideoProgramBean?.needPay(): Boolean = needPay(this)

/**
 * 已完结显示"已完结"，有更新显示"有更新"，否则为空
 */
fun ShortVideoItemBean.getUpdateDesc(): String = when {
    // This case is tested first, so a series with both flags at 1 shows 已完结.
    videoIsOver == 1 -> "已完结"
    videoIsUpdate == 1 -> "有更新"
    else -> ""
}
