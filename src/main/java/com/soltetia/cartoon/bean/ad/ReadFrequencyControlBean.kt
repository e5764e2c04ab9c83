package com.soltetia.cartoon.bean.ad

import java.io.Serializable

/**
 * 阅读频次控制配置
 */
class ReadFrequencyControlBean(
    var enableReadDuration: Int = 0,
    var dayFirstReadDuration: Int = 0,
    var readDurationRules: ArrayList<ReadDurationRuleBean>? = null,
    var enableReadChapter: Int = 0,
    var readDuration: Int = 0,
    var dayFirstReadNum: Int = 0,
    var readChapterRules: ArrayList<ReadChapterRuleBean>? = null
) : Serializable {
}
