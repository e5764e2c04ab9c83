/*
 * Pairs an integer report flag with a nullable mutable reason list.
 */
package com.soltetia.cartoon.bean.video

data class ShortVideoReportBean(
    var isReport: Int = 0,
    var reasons: MutableList<ShortVideoReasonBean>? = null
) {
    fun setIsReport(isReport: Int) {
        this.isReport = isReport
    }
}
