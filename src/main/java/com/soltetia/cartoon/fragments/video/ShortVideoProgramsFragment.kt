/*
 * Shows a video's program groups as tabbed pages inside a bottom sheet. showPrograms puts the
 * video id, finished flag and program count into the arguments, turning nulls into 0. initArgument
 * copies those values into the view model, and initView attaches the pager adapter. initData fills
 * the header and asks the view model for programs. The observers then push the loaded groups into
 * the adapter and tab strip, and move the pager to the selected group. A group-list update that
 * arrives before initView has created the adapter is skipped, because the update goes through
 * fragmentAdapter?.apply.
 */
package com.soltetia.cartoon.fragments.video

import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.video.ShortVideoProgramsAdapter
import com.soltetia.cartoon.base.BaseBottomSheetFragment
import com.soltetia.cartoon.common.ext.formatResString
import com.soltetia.cartoon.common.ext.getResString
import com.soltetia.cartoon.common.ext.notifyAllChanged
import com.soltetia.cartoon.databinding.DialogVideoProgramsBinding
import com.soltetia.cartoon.viewmodel.ShortVideoProgramViewModel

class ShortVideoProgramsFragment :
    BaseBottomSheetFragment<ShortVideoProgramViewModel, DialogVideoProgramsBinding>() {
    companion object {
        private const val KEY_ID = "key_id"
        private const val KEY_UPDATE = "key_update"
        private const val KEY_COUNT = "key_count"
        fun showPrograms(
            activity: FragmentActivity,
            videoId: Int?,
            videoIsOver: Int?,
            programCount: Int?,
        ) = ShortVideoProgramsFragment().also {
            it.arguments = Bundle().apply {
                // A missing id, flag or count is stored as 0, so initArgument always reads a
                // number.
                putInt(KEY_ID, videoId ?: 0)
                putInt(KEY_UPDATE, videoIsOver ?: 0)
                putInt(KEY_COUNT, programCount ?: 0)
            }
            it.show(activity.supportFragmentManager)
        }
    }

    private var fragmentAdapter: ShortVideoProgramsAdapter? = null

    override fun createObserver() {
        viewModel.groupListData.observe(this) { list ->
            val groupNames = list.map { it.groupName ?: "" }
            fragmentAdapter?.apply {
                this.list = list
                notifyAllChanged()
                // Setting the page limit to the group count keeps every group page created while
                // the user switches tabs.
                viewBinding?.viewPager?.offscreenPageLimit = groupNames.size
                // Tab titles follow the list order, and a group with no name gets an empty title,
                // so three groups always give three tabs.
                viewBinding?.tabLayout?.setViewPager(viewBinding?.viewPager, groupNames.toTypedArray())
            }
        }
        viewModel.currentGroupIndex.observe(this) { index ->
            viewBinding?.viewPager?.currentItem = index
        }
    }

    override fun initArgument(bundle: Bundle?) {
        // The fallback 0 covers a fragment created without going through showPrograms, where
        // arguments is null.
        viewModel.videoId = arguments?.getInt(KEY_ID, 0) ?: 0
        viewModel.videoIsOver = arguments?.getInt(KEY_UPDATE, 0) ?: 0
        viewModel.programCount = arguments?.getInt(KEY_COUNT, 0) ?: 0
    }

    override fun initData() {
        // Only a value of exactly 1 shows the finished text; 0 (also the value for a null input)
        // and any other value show the updating text.
        val updateRes = if (viewModel.videoIsOver == 1) R.string.sift_finished else R.string.updating
        viewBinding?.apply {
            tvUpdate.setText(updateRes)
            tvProgramCount.text = formatResString(R.string.video_program_count, viewModel.programCount)
        }

        viewModel.getPrograms()
    }

    override fun initView(bundle: Bundle?) {
        fragmentAdapter = ShortVideoProgramsAdapter(this)
        binding.viewPager.adapter = fragmentAdapter
    }

    // 反射调用生成的 inflate(LayoutInflater) 创建绑定
    override fun createViewBinding(): DialogVideoProgramsBinding =
        DialogVideoProgramsBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogVideoProgramsBinding

    override fun getIsSkipCollapsed(): Boolean = true
}
