/*
 * Pairs an integer isOk status with a nullable message string.
 */
package com.soltetia.cartoon.bean.video

data class ShortVideoReportResult(
    var isOk: Int = 0,
    var message: String? = null
) {
    fun setIsOk(isOk: Int) {
        this.isOk = isOk
    }
}
