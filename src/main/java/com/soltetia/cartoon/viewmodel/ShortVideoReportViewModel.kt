/*
 * Loads report reasons for a video and submits a report, refusing to send another when the server
 * says it was already reported. videoId must be set before either call, and reportType before
 * submitting. getReportReasons fills reportState, and submitReport reads it.
 */
package com.soltetia.cartoon.viewmodel

import androidx.lifecycle.MutableLiveData
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.bean.video.ShortVideoReasonBean
import com.soltetia.cartoon.bean.video.ShortVideoReportBean
import com.soltetia.cartoon.bean.video.ShortVideoReportResult
import com.soltetia.cartoon.common.ext.toLiveData
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback

class ShortVideoReportViewModel : BaseViewModel() {

    var videoId: Int = 0
    var reportType: Int = 0
    private val _reportData = MutableLiveData<List<ShortVideoReasonBean>>()
    val reportData = _reportData.toLiveData()
    private val _reportState = MutableLiveData(false)
    val reportState = _reportState.toLiveData()
    private val _reportResult = MutableLiveData(false)
    val reportResult = _reportResult.toLiveData()

    fun getReportReasons() {
        MHRApiClient.getShortVideoReportReasons(videoId, object : HttpCallback<ShortVideoReportBean>(this) {
            override fun onSuccess(bean: ShortVideoReportBean?) {
                super.onSuccess(bean)
                _reportData.value = bean?.reasons
                // Only isReport equal to 1 marks the video as reported; a null bean or any other
                // value leaves reporting open.
                _reportState.value = bean?.isReport == 1
            }
        })
    }

    fun submitReport()  {
        // If reasons have not loaded yet, reportState is still false and the report is sent.
        if (_reportState.value == true) {
            messageData.value = "您已举报，请勿重复举报"
            return
        }
        MHRApiClient.reportShortVideo(videoId, reportType, object : HttpCallback<ShortVideoReportResult>(this) {
            override fun onSuccess(result: ShortVideoReportResult?) {
                super.onSuccess(result)
                messageData.value = result?.message
                // isOk must be exactly 1; null counts as failure.
                _reportResult.value = result?.isOk == 1
            }
        })
    }
}
