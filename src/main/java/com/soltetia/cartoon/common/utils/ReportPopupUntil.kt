/*
 * Shows a popup with three actions for a given user: report content, block user and report user.
 * Every action first dismisses the popup. Blocking calls the API, keeps a loading state on the
 * context until the callback arrives, and runs blockSuccessBlock only on a confirmed success. In a
 * BaseActivity the popup is pinned to the decor view's top end at the anchor's height; any other
 * context gets a drop-down under the anchor.
 */
package com.soltetia.cartoon.common.utils

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseActivity
import com.soltetia.cartoon.bean.user.BlockUserResultBean
import com.soltetia.cartoon.common.ext.getDimenPixelSize
import com.soltetia.cartoon.common.ext.setLoading
import com.soltetia.cartoon.common.report.ReportUtil
import com.soltetia.cartoon.databinding.PopupReportBinding
import com.soltetia.cartoon.module.http.MHRApiClient
import com.soltetia.cartoon.module.http.callback.HttpCallback
import kotlin.jvm.JvmStatic

class ReportPopupUntil {

    companion object {

        @JvmStatic
        fun showReportWindow(
            context: Context, anchor: View, userId: String, reportContentBlock: () -> Unit = { },
            blockSuccessBlock: () -> Unit = { }
        ) {
            val binding: PopupReportBinding = PopupReportBinding.inflate(
                LayoutInflater.from(context)
            )
            val removePopup = PopupWindow(context)
            removePopup.contentView = binding.root
            removePopup.width = ViewGroup.LayoutParams.WRAP_CONTENT
            removePopup.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The background drawable is set together with isOutsideTouchable so that taps outside
            // close the popup.
            removePopup.setBackgroundDrawable(ColorDrawable())
            removePopup.isOutsideTouchable = true
            removePopup.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
            binding.tvReportContent.setOnClickListener {
                removePopup.dismiss()
                reportContentBlock.invoke()
            }
            binding.tvBlockUser.setOnClickListener {
                removePopup.dismiss()
                context.setLoading(true)
                MHRApiClient.updateBlackUser(userId, 1, object : HttpCallback<BlockUserResultBean>() {
                    override fun onFailure(code: String?, message: String?) {
                        context.setLoading(false)
                        ToastUtils.showResourceToast(R.string.block_failed)
                    }

                    override fun onSuccess(bean: BlockUserResultBean?) {
                        context.setLoading(false)
                        // A null bean or any isSuccess other than 1 only clears loading, with no
                        // toast and no callback.
                        if (bean != null && bean.isSuccess == 1) {
                            ToastUtils.showResourceToast(R.string.block_success)
                            blockSuccessBlock.invoke()
                        }
                    }
                })
            }
            binding.tvReportUser.setOnClickListener {
                removePopup.dismiss()
                ReportUtil.reportUser(context, userId)
            }
            if (context is BaseActivity) {
                val location = IntArray(2)
                anchor.getLocationInWindow(location)
                // yOffset is the anchor's top in window pixels plus the space_18 dimension. For
                // example, an anchor at y 300 and a dimension of 54px give 354. x stays 0, so TOP
                // or END keeps the popup flush with the right edge.
                val yOffset = getDimenPixelSize(R.dimen.space_18) + location.last()
                Logger.debug("location, x: ${location.first()}, y: ${location.last()}, yOffset: $yOffset")
                // show from top of the decorView
                removePopup.showAtLocation(
                    context.window.decorView,
                    Gravity.TOP or Gravity.END,
                    0, yOffset
                )
            } else {
                // No decor view is available from a plain Context, so the popup drops down from
                // the anchor itself.
                removePopup.showAsDropDown(anchor)
            }
        }

    }


}
