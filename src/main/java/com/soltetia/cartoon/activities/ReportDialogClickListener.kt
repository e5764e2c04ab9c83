/*
 * Handles the report and share actions of ReportDialog for DetailActivity. Each action dismisses
 * the dialog first and then acts only when the activity's mDetailEntity is loaded. Report hands
 * the manga id and name to ReportUtil.reportContent. Share sends plain text through a system
 * chooser.
 */
package com.soltetia.cartoon.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import com.soltetia.cartoon.common.dialog.ReportDialog
import com.soltetia.cartoon.common.report.ReportUtil
import com.soltetia.cartoon.common.third.ClickRecordUtil
import com.soltetia.cartoon.common.utils.StringUtils

class ReportDialogClickListener(
    private val dialog: ReportDialog,
    private val activity: DetailActivity,
) : ReportDialog.IReportClickListener {

    override fun onReportClick(view: View) {
        dialog.dismiss()
        activity.mDetailEntity?.let {
            ReportUtil.reportContent(activity, 0, activity.mMangaId, -1L, it.mangaName, "")
        }
    }

    override fun onShareClick(view: View) {
        dialog.dismiss()
        activity.mDetailEntity?.let {
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_SUBJECT, it.mangaName ?: "")
            // The shared text is shareContent and shareUrl on two lines, each passed through
            // StringUtils.toStringOrEmpty.
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "${StringUtils.toStringOrEmpty(it.shareContent)}\n${
                    StringUtils.toStringOrEmpty(it.shareUrl)
                }"
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "text/plain"
            // If no activity can handle the chooser, a toast is shown instead of crashing.
            try {
                activity.startActivity(
                    Intent.createChooser(intent, "分享到")
                )
            } catch (e: ActivityNotFoundException) {
                activity.showToast("找不到该分享应用组件")
            }
            // The share is recorded whether or not the chooser started, because this call is
            // outside the try block.
            ClickRecordUtil.recordShare(activity)
        }
    }
}
