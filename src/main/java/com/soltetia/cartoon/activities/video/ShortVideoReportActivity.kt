/*
 * Runs the screen for reporting a short video. initData takes the video id, cover image and name
 * from the launching intent, shows the cover and name, and asks the view model for report reasons.
 * The reasons fill the adapter, and tapping a row stores its reasonId in the view model. The
 * confirm button calls submitReport, and observers change the button label or close the screen.
 * mAdapter is assigned only in initView, so initView must run before the reasons observer fires.
 */
package com.soltetia.cartoon.activities.video

import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.video.ShortVideoReportAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.ext.dp
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.databinding.ActivityShortVideoReportBinding
import com.soltetia.cartoon.viewmodel.ShortVideoReportViewModel

/**
 * 短视频举报-页面
 */
class ShortVideoReportActivity : BaseVMActivity() {

    override val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityShortVideoReportBinding.inflate(layoutInflater)
    }
    override val viewModel: ShortVideoReportViewModel by viewModels()
    lateinit var mAdapter: ShortVideoReportAdapter
    override fun isDarkFont(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        // If the intent or the extra is missing, videoId stays 0.
        viewModel.videoId = intent?.getIntExtra("key_video_id", 0) ?: 0
        val videoImg = intent?.getStringExtra("key_video_img")
        val videoName = intent?.getStringExtra("key_video_name")
        loadImage(mActivity, videoImg, viewBinding.ivImage, 4, 3.dp())
        viewBinding.tvVideoName.text = videoName
        viewModel.getReportReasons()
    }

    override fun initListener() {
        viewBinding.tvConfirm.setOnClickListener {
            viewModel.submitReport()
        }
    }

    override fun initObserver() {
        super.initObserver()
        viewModel.reportData.observe(this) { list ->
            mAdapter.setList(list)
        }
        // Only the label changes here, so clicks still reach submitReport.
        viewModel.reportState.observe(this) { isRepeat ->
            viewBinding.tvConfirm.text = if (isRepeat) "请勿重复举报" else "举报"
        }
        viewModel.reportResult.observe(this) { isSuccess ->
            if (isSuccess) {
                // A failed result leaves the screen open.
                finish()
            }
        }
    }

    override fun initView() {
        initTitleBar(
            viewBinding.includeTitle,
            R.string.str_txt_read_report,
            null,
            R.color.color_e6cccccc,
            R.drawable.ic_back_gray,
            R.color.color_141824
        )
        viewBinding.recyclerView.adapter = ShortVideoReportAdapter().apply {
            mAdapter = this
            setOnItemClickListener { _, _, position ->
                updatePosition(position)
                // The last row tapped sets the view model's report type.
                viewModel.reportType = getItem(position).reasonId
            }
        }
    }
}
