/*
 * buildVideoKey joins two ids with "_", e.g. buildVideoKey(12, 34) gives "12_34". parseFirstId
 * reads up to the first separator and parseLastId after the last one, so "1_2_3" gives 1 and 3,
 * and a null key or one without a separator gives 0. Playback goes through one function with
 * extension aliases, and showResultToast maps a result to toast text.
 */
package com.soltetia.cartoon.common.utils

import android.content.Context
import com.soltetia.cartoon.activities.video.ShortVideoDetailListActivity
import com.soltetia.cartoon.bean.user.ResultBean
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.ext.showToastText

/*
 * 短剧相关的工具：打开播放页、两个 id 拼成的 key、操作结果提示、默认样式的确认框。
 */

private const val KEY_SEPARATOR = "_"

/** 把两个 id 拼成 "first_last" */
fun buildVideoKey(first: Int, last: Int): String = "$first$KEY_SEPARATOR$last"

/** key 中的第一个 id，解析不到时为 0 */
fun parseFirstId(key: String?): Int =
    key?.substringBefore(KEY_SEPARATOR, "")?.toIntOrNull() ?: 0

/** key 中的最后一个 id，解析不到时为 0 */
fun parseLastId(key: String?): Int =
    key?.substringAfterLast(KEY_SEPARATOR, "")?.toIntOrNull() ?: 0

/**
 * 打开短剧播放页：有观看记录时从记录的那一集开始
 */
fun openShortVideo(context: Context, bean: ShortVideoItemBean?) {
    if (bean == null) return
    // A null playProgram passes null as the program id.
    ShortVideoDetailListActivity.start(context, bean.videoId, bean.playProgram?.programId)
}

/**
 * Without the rename, this extension and the top-level function of the same name compile to the
 * same static signature (Context, ShortVideoItemBean) and clash on the JVM.
 */
@JvmName("contextOpenShortVideo")
fun Context.openShortVideo(bean: ShortVideoItemBean?) = openShortVideo(this, bean)

fun Context.startShortVideoPlay(bean: ShortVideoItemBean?) = openShortVideo(this, bean)

/**
 * 追剧操作的结果提示：type 0 为追剧，1 为取消追剧
 */
fun showResultToast(bean: ResultBean, type: Int) {
    val text = if (bean.isSucceed) {
        if (type == 0) "追剧成功" else "已取消追剧"
    } else {
        // On failure the server message is shown when present, otherwise a generic text; type is
        // not used in that case.
        bean.message ?: "操作失败，请稍后重试"
    }
    text.showToastText()
}

/**
 * Same signature clash as above, here with (ResultBean, int).
 */
@JvmName("resultShowResultToast")
fun ResultBean.showResultToast(type: Int) = showResultToast(this, type)

