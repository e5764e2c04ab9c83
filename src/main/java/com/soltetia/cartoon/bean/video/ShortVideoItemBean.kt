/*
 * Holds one short video's listing, pay and playback fields, and gives it a section heading for
 * SectionItemDecoration by sorting it into today, yesterday or earlier based on when its played
 * episode was watched.
 */
package com.soltetia.cartoon.bean.video

import android.text.format.DateUtils

import com.soltetia.cartoon.adapter.decoration.SectionItemDecoration

data class ShortVideoItemBean(
    var videoId: Int = 0,
    var videoName: String? = null,
    var videoImg: String? = null,
    var videoIsOver: Int = 0,
    var videoProgramCount: Int = 0,//总集数
    var videoIsPay: Int = 0,
    var videoIsUpdate: Int = 0,
    var videoStatus: Int = 0,
    var videoStatusDesc: String? = null,//状态描述
    var videoIsCollect: Int = 0,
    var playProgram: ShortVideoProgramBean? = null,//播放的集数信息
    var firstProgram: ShortVideoProgramBean? = null,//第一集信息
    var videoDesc: String? = null,
    var videoPayStrategy: String? = null,
    var videoIsNoVip: Int = 0,
    var customSelectType: Int = 0,
) : SectionItemDecoration.SectionTitle {
    override fun getGhostTitle(): String {
        // With no play program, the timestamp falls back to 0 (the epoch), so the item always
        // lands in the earlier bucket.
        val playProgramTimestamp = playProgram?.playProgramTimestamp ?: 0L
        // Adding one day turns the yesterday check into a today check: a timestamp from yesterday
        // afternoon plus 24 hours falls today.
        return if (DateUtils.isToday(playProgramTimestamp)) {
            "今天"
        } else if (DateUtils.isToday(playProgramTimestamp + DateUtils.DAY_IN_MILLIS)) {
            "昨天"
        } else {
            "更早"
        }
    }
}
