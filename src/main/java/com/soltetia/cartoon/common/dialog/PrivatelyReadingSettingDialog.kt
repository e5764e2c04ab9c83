/*
 * A bottom sheet for private-reading settings. It requests the setting data once on init, then
 * reacts to three observed values: it fills the list of password-time options, shows or hides the
 * auto-privately group, and switches the toggle image. Taps on the toggle and on list rows only
 * call the view model, and the screen changes when its observed values emit again. The observers
 * read mAdapter, so initView has to assign it before any of them fires.
 */
package com.soltetia.cartoon.common.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.user.PrivatelyTimeAdapter
import com.soltetia.cartoon.base.BaseBottomSheetFragment
import com.soltetia.cartoon.bean.user.PasswordTimeBean
import com.soltetia.cartoon.common.ext.toColor
import com.soltetia.cartoon.common.ext.toDimenPx
import com.soltetia.cartoon.databinding.DialogPrivatelyReadingSettingBinding
import com.soltetia.cartoon.viewmodel.PrivatelyReadingViewModel
import com.zyyoona7.itemdecoration.RecyclerViewDivider

class PrivatelyReadingSettingDialog :
    BaseBottomSheetFragment<PrivatelyReadingViewModel, DialogPrivatelyReadingSettingBinding>() {

    /**
     * Lateinit, so reading it before initView assigns it throws.
     */
    private lateinit var mAdapter: PrivatelyTimeAdapter

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        viewModel.settingData.observe(this) {
            // Null setting data passes null to setList.
            mAdapter.setList(it?.needPasswordItems)
            // The group is visible only for the value 1. Any other value, or null data, hides it.
            binding.groupAutoFunction.visibility =
                if (it?.enableAutoPrivateReadFunction == 1) View.VISIBLE else View.GONE
        }
        viewModel.modifyTypeFlag.observe(this) {
            // A null type is stored as -1. All rows are then redrawn, because the selected type
            // can affect any of them.
            mAdapter.pwdTimeType = it ?: -1
            mAdapter.notifyDataSetChanged()
        }
        viewModel.autoPrivatelyFlag.observe(this) {
            binding.ivAutoPrivatelyReading.setImageResource(if (it) R.drawable.switch_open_2 else R.drawable.switch_close_2)
        }
    }

    override fun initData() {
        super.initData()
        // Results arrive through the settingData observer, not as a return value.
        viewModel.getPrivateReadSettingData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        binding.apply {
            ivAutoPrivatelyReading.setOnClickListener {
                viewModel.modifyAutoPrivateReading()
            }
            ivDismiss.setOnClickListener {
                dismiss()
            }
            val mRecyclerView = recyclerView

            //适配器设置给RecycleView
            val mRecyclerViewAdapter = PrivatelyTimeAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    val data = (getItem(position) as PasswordTimeBean)
                    // Only sends the tapped row's type. The highlight changes when modifyTypeFlag
                    // emits.
                    viewModel.modifyNeedPasswordType(data.needPasswordType)
                }
            }
            mAdapter = mRecyclerViewAdapter
            mRecyclerView.adapter = mAdapter

            //使用拓展包添加分隔线Item
            RecyclerViewDivider.linear()
                .color(R.color.color_eeeeee_787878.toColor(mRecyclerView.context))
                .dividerSize(R.dimen.space_05.toDimenPx())
                .build().addTo(mRecyclerView)
        }
    }

    override fun createViewBinding(): DialogPrivatelyReadingSettingBinding {
        // Inflate through the binding's static inflate(LayoutInflater) looked up by reflection
        return DialogPrivatelyReadingSettingBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogPrivatelyReadingSettingBinding
    }

    override fun createViewModel(): PrivatelyReadingViewModel {
        // Activity scope shares this instance with other fragments of the same activity.
        return ViewModelProvider(requireActivity())[PrivatelyReadingViewModel::class.java]
    }

}
