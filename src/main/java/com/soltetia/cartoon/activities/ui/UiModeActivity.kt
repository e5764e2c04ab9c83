/*
 * Lets the user choose the app's light or dark mode, either by following the system default or by
 * picking one of two list entries. mUiModeState holds the choice and is read from UiModeHelper
 * when the activity is built. The follow-system toggle and the list click handler both update it,
 * push it into the adapter's mModeState, redraw the list and then pass it to
 * UiModeHelper.setUiMode, so the toggle, the list and the helper show the same value.
 */
package com.soltetia.cartoon.activities.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.user.UiModeEntity
import com.soltetia.cartoon.adapter.user.UiModeSettingAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.common.utils.UiModeHelper
import com.soltetia.cartoon.databinding.ActivityUiModeBinding

class UiModeActivity : BaseVMActivity() {
    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityUiModeBinding.inflate(layoutInflater) }
    override val viewModel by viewModels<BaseViewModel>()
    /**
     * Read once when the activity object is created; after that it changes only in the two click
     * handlers below.
     */
    private var mUiModeState = UiModeHelper.instance.uiMode
    private var mModeAdapter: UiModeSettingAdapter? = null

    override fun init(savedInstanceState: Bundle?) {}

    override fun initListener() {}

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        val backgroundColor = ContextCompat.getColor(this, R.color.color_ffffff_333333)
        viewBinding.includeTitle.apply {
            this.ivLeft.setOnClickListener { onBackPressed() }
            this.tvTitle.setText(R.string.ui_mode_dark)
            this.rlIncludeTitle.setBackgroundColor(backgroundColor)
            this.rlTitleGap.setBackgroundColor(backgroundColor)
        }
        val sdkVersion = Build.VERSION.SDK_INT
        run {
            viewBinding.groupSystem.visibility = View.VISIBLE
            // API 29 and above get the follow-system description, and older versions get the
            // battery-saver one.
            val resIde =
                if (sdkVersion >= 29) R.string.title_follow_system_desc else R.string.title_auto_battery_desc
            viewBinding.tvSystemSupportDesc.setText(resIde)

            viewBinding.ivFollowSystemMode.apply {
                // The toggle starts on only when the stored mode equals the helper's default mode.
                isSelected = mUiModeState == UiModeHelper.instance.defaultUiMode
                setOnClickListener {
                    isSelected = !isSelected
                    mUiModeState =
                        if (isSelected) UiModeHelper.instance.defaultUiMode else 1
                    mModeAdapter?.let {
                        it.mModeState = mUiModeState
                        it.notifyDataSetChanged()
                    }
                    UiModeHelper.instance.setUiMode(mUiModeState)
                }
            }
        }
        val modeAdapter = UiModeSettingAdapter(mUiModeState)
        val itemList = mutableListOf<UiModeEntity>().also {
            // The second argument is the modeValue that is compared against mModeState and passed
            // to setUiMode when this row is tapped.
            it.add(UiModeEntity(resources.getString(R.string.ui_mode_light), 1))
            it.add(UiModeEntity(resources.getString(R.string.ui_mode_dark), 2))
        }
        modeAdapter.setList(itemList)
        modeAdapter.setOnItemClickListener { adapter, _, position ->
            viewBinding.ivFollowSystemMode.isSelected = false
            val item = (adapter as UiModeSettingAdapter).getItem(position)
            mUiModeState = item.modeValue
            kotlin.run {
                modeAdapter.mModeState = item.modeValue
                modeAdapter.notifyDataSetChanged()
                UiModeHelper.instance.setUiMode(mUiModeState)
            }
        }
        mModeAdapter = modeAdapter
        viewBinding.modeList.adapter = mModeAdapter
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UiModeActivity::class.java))
        }
    }
}
