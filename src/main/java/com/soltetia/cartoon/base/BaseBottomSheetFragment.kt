/*
 * Base for bottom-sheet fragments that can cover the sheet's window with a full-size loading
 * overlay. showLoading attaches a lazily inflated loading layout to the dialog's decor view, and
 * dismissLoading detaches it. Both run on the UI thread and do nothing without an activity. The
 * back key first removes a visible overlay, and otherwise closes the dialog. The setup hooks are
 * left empty for subclasses.
 */
package com.soltetia.cartoon.base

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.soltetia.cartoon.databinding.DialogProgressLoading2Binding

abstract class BaseBottomSheetFragment<VM : BaseViewModel, VB : ViewBinding> :
    BaseBottomSheetVmFragment<VM, VB>() {
    // Inflated through the binding's static inflate(LayoutInflater) method
    private val loadBinding by lazy {
        // The inflation is lazy, so layoutInflater is first read when loading is shown or checked.
        DialogProgressLoading2Binding::class.java.getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogProgressLoading2Binding
    }

    override fun showLoading(message: String) {
        activity?.runOnUiThread {
            loadBinding?.let {
                it.tvLoading.text = message
                // A clickable root consumes touches, so the sheet beneath cannot be used while
                // loading.
                it.root.isClickable = true
                // The view is detached from any earlier parent first, because addView rejects a
                // child that already has one.
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                (it.root.parent as? ViewGroup)?.removeView(it.root)
                (dialog?.window?.decorView as? ViewGroup)?.addView(it.root, params)
            }
        }
    }


    override fun dismissLoading() {
        activity?.runOnUiThread {
            (dialog?.window?.decorView as? ViewGroup)?.removeView(loadBinding?.root)
        }
    }

    override fun createObserver() {

    }

    override fun initArgument(savedInstanceState: Bundle?) {

    }

    override fun initData() {

    }

    open override fun initView(savedInstanceState: Bundle?) {
        dialog?.setOnKeyListener { dialog, keyCode, event ->
            //监听返回键
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && event.repeatCount == 0) {
                // A non-null parent means the overlay is currently attached.
                if (loadBinding?.root?.parent != null) {
                    dismissLoading()
                } else {
                    dialog.dismiss()
                }
                // Returning true consumes the back release so the dialog's default handling does
                // not also run.
                return@setOnKeyListener true
            }
            false
        }
    }

    override fun onDestroyView() {
        // Removes the overlay from the window before the view is torn down.
        dismissLoading()
        super.onDestroyView()

    }
}
