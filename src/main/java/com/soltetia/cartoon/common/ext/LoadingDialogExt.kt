/*
 * Keeps one MaterialDialog loading spinner in a file-level variable that the activity and fragment
 * show functions share and that dismissLoading clears. A new dialog is built only when the stored
 * one belongs to a different window context. Otherwise the existing dialog is shown again
 * unchanged, and the new message is ignored. dismissLoading has to run to release the stored
 * reference.
 */
package com.soltetia.cartoon.common.ext

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.lifecycle.lifecycleOwner
import com.soltetia.cartoon.R

/**
 * Loading dialog 拓展
 *
 * 防止重复加载Loading：已创建的Loading不再重新创建
 */
@SuppressLint("StaticFieldLeak")
private var currentDialog: MaterialDialog? = null

/**
 * One dialog is shared by every screen. While it exists for the same activity, later calls only show
 * it again, and the new message and owner are ignored.
 */
fun AppCompatActivity.showLoading(message: String = "加载中，请稍候...") {
    // Builds a new dialog when none is stored or the stored one was made for another activity. The
    // old dialog is dismissed first so two spinners never stack.
    if (currentDialog?.windowContext != this) {
        currentDialog?.dismiss()
        currentDialog = MaterialDialog(this).run {
            // The back button can cancel the dialog, but a touch outside it cannot.
            cancelable(true)
            cancelOnTouchOutside(false)
            cornerRadius(12F)
            maxWidth(R.dimen.space_180)
            customView(R.layout.dialog_progress_loading)
            // Ties the dialog to the activity lifecycle, yet currentDialog keeps its reference
            // until dismissLoading clears it.
            lifecycleOwner(this@showLoading)
        }
        currentDialog?.getCustomView()?.let { it.findViewById<TextView>(R.id.loading_tips).text = message }
    }
    if (isAlive(this)) {
        currentDialog?.show()
    }
}

fun Fragment.showLoadingForFragment(message: String = "加载中，请稍候...") {
    // A fragment that is not attached to an activity shows nothing.
    this.activity?.run activity@ {
        // The check compares against the host activity, so a fragment reuses a dialog its activity
        // already created.
        if (currentDialog?.windowContext != this) {
            currentDialog?.dismiss()
            currentDialog = MaterialDialog(this).run {
                cancelable(true)
                cancelOnTouchOutside(false)
                cornerRadius(12F)
                maxWidth(R.dimen.space_180)
                customView(R.layout.dialog_progress_loading)
                // Here the dialog follows the fragment's lifecycle rather than the activity's.
                lifecycleOwner(this@showLoadingForFragment)
            }
            currentDialog?.getCustomView()?.let { it.findViewById<TextView>(R.id.loading_tips).text = message }
        }
        if (isAlive(this@activity)) {
            currentDialog?.show()
        }
    }
}

fun dismissLoading() {
    // Clearing the reference makes the next show call build a fresh dialog, which uses its new
    // message.
    currentDialog?.dismiss()
    currentDialog = null
}
