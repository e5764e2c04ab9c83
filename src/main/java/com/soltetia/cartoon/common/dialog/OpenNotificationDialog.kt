/*
 * Offers a full-width prompt that leads to the system notification settings. show stores the
 * caller's flag in the fragment arguments, and initData reads it back to choose the description
 * text. Both the close icon and the confirm action dismiss the dialog; confirm first calls
 * AppUtil.openNotificationSetting.
 */
package com.soltetia.cartoon.common.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.common.utils.AppUtil
import com.soltetia.cartoon.databinding.DialogOpenNotificationBinding

/**
 * Description: 开启通知弹框
 */
class OpenNotificationDialog :
    BaseDialogFragment<BaseViewModel, DialogOpenNotificationBinding>() {

    companion object {
        const val KEY_COLLECT_SUCCESS = "key_collect_success"

        @JvmStatic
        fun show(fm: FragmentManager, collectSuccess: Boolean = true) {
            OpenNotificationDialog()
                .apply {
                    arguments = Bundle().apply {
                        putBoolean(KEY_COLLECT_SUCCESS, collectSuccess)
                    }
                }
                .show(fm, OpenNotificationDialog::class.java.simpleName)
        }
    }

    override fun getWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun initData() {
        // Example: show(fm) stores true, so open_notification_desc1 is shown; show(fm, false)
        // selects open_notification_desc.
        val collectSuccess = arguments?.getBoolean(KEY_COLLECT_SUCCESS, false) ?: false
        binding.tvOpenNotificationDesc1.setText(
            if (collectSuccess) R.string.open_notification_desc1 else R.string.open_notification_desc
        )
    }

    override fun initView(view: View) {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.tvOpenNotification.setOnClickListener {
            // The context comes from the clicked view, and dismiss runs right after the settings
            // request.
            AppUtil.openNotificationSetting(it.context)
            dismiss()
        }
    }

    override fun createViewBinding(): DialogOpenNotificationBinding {
        // Reflective call to the static inflate method with a null receiver. The cast fails if the
        // result is another binding type.
        return DialogOpenNotificationBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogOpenNotificationBinding
    }
}
