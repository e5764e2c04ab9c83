/*
 * Shows a bottom sheet explaining why one short video cannot be opened, with a list of other
 * videos below it. The video id travels from show() through the fragment arguments into the view
 * model in initArgument, and initData then asks the view model to load. The observer fills the
 * header views and the adapter from each detailData value. Tapping a listed video opens its detail
 * screen and closes the sheet, as does the confirm button.
 */
package com.soltetia.cartoon.fragments.video

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.soltetia.cartoon.activities.video.ShortVideoDetailListActivity
import com.soltetia.cartoon.adapter.video.ShortVideoInaccessibleAdapter
import com.soltetia.cartoon.base.BaseBottomSheetFragment
import com.soltetia.cartoon.bean.video.ShortVideoItemBean
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.databinding.DialogVideoInaccessibleBinding
import com.soltetia.cartoon.viewmodel.ShortVideoInaccessibleViewModel
import com.zyyoona7.itemdecoration.RecyclerViewDivider

class ShortVideoInaccessibleFragment :
    BaseBottomSheetFragment<ShortVideoInaccessibleViewModel, DialogVideoInaccessibleBinding>() {
    /**
     * Stays null until initView runs, so the observer and click handler use safe calls and skip
     * the adapter until then.
     */
    private var recommendAdapter: ShortVideoInaccessibleAdapter? = null

    override fun getIsSkipCollapsed(): Boolean = true

    companion object {
        private const val KEY_ID = "key_id"

        /**
         * The id goes into the arguments bundle before the sheet is shown, so it is still there if
         * the fragment is recreated.
         */
        fun show(activity: FragmentActivity, videoId: Int): ShortVideoInaccessibleFragment {
            val fragment = ShortVideoInaccessibleFragment()
            val arguments = Bundle()
            arguments.putInt(KEY_ID, videoId)
            fragment.arguments = arguments
            fragment.show(activity.supportFragmentManager)
            return fragment
        }
    }

    override fun createViewBinding(): DialogVideoInaccessibleBinding {
        return DialogVideoInaccessibleBinding.inflate(layoutInflater)
    }

    override fun createObserver() {
        viewModel.detailData.observe(this) { data ->
            val icon = data.videoImg
            // The image load is issued even when the binding is already gone
            loadImage(icon, viewBinding?.ivImage, 4)
            viewBinding?.apply {
                tvName.text = data.videoName
                tvStatusTitle.text = data.videoStatusTitle
                tvStatusDesc.text = data.videoStatusDesc
            }
            // Replaces the whole list with the videos from the latest detail value.
            recommendAdapter?.setList(data.videos)
        }
    }

    override fun initArgument(savedInstanceState: Bundle?) {
        // getInt gives 0 when the key is absent, and the elvis gives 0 when there are no
        // arguments, so the view model gets 0 in both cases.
        viewModel.videoId =
            arguments?.getInt(KEY_ID) ?: 0
    }

    override fun initData() {
        viewModel.getInaccessibleData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val recyclerView = binding.recyclerView
        recommendAdapter = ShortVideoInaccessibleAdapter(this)
        recyclerView.adapter = recommendAdapter
        RecyclerViewDivider.linear()
            .dividerSize(8.dpToPx())
            .asSpace()
            .build()
            .addTo(recyclerView)
        // The item is cast as nullable, so a null id can reach startDetailActivity; the sheet is
        // dismissed after the activity is started.
        recommendAdapter?.setOnItemClickListener { _, view, position ->
            val thisVideoId =
                (recommendAdapter?.getItem(position) as ShortVideoItemBean?)?.videoId
            ShortVideoDetailListActivity.startDetailActivity(view.context, thisVideoId)
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            dismiss()
        }
    }
}
