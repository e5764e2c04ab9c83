/*
 * Shows one tab's episode grid inside a ShortVideoProgramsFragment and turns a tap into playback
 * or a purchase. The tab index comes from arguments in init, and loadData uses it to pick that
 * group's programs from the ShortVideoProgramViewModel, which is shared through the parent
 * fragment. A tap writes into the activity-scoped ShortVideoDetailViewModel and then closes the
 * parent. When the user is not logged in, the parent is closed later by the login-success event
 * instead.
 */
package com.soltetia.cartoon.fragments.video

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.soltetia.cartoon.activities.LoginRegisterActivity
import com.soltetia.cartoon.adapter.decoration.GridItemDecoration
import com.soltetia.cartoon.adapter.video.ShortVideoProgramAdapter
import com.soltetia.cartoon.base.BaseVmFragment
import com.soltetia.cartoon.bean.video.needPay
import com.soltetia.cartoon.common.ext.dp
import com.soltetia.cartoon.databinding.LayoutRecyclerViewBinding
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.viewmodel.ShortVideoDetailViewModel
import com.soltetia.cartoon.viewmodel.ShortVideoProgramViewModel

/**
 * 剧集选择 —— 单个 Tab 的剧集网格 Fragment。
 *
 * 整体流程：
 *   用户点击某一集 → 判断是否需要付费
 *   → 无需付费：关闭父容器，通知 ShortVideoDetailViewModel 切换到该集播放
 *   → 需要付费：记录待购买集，跳支付弹窗，并关闭父容器
 *   → 未登录：跳登录页，登录成功事件触发后 dismissParent
 */
class ShortVideoProgramItemFragment :
    BaseVmFragment<LayoutRecyclerViewBinding>() {

    companion object {
        const val KEY_POSITION = "key_position"

        /**
         * The tab index is kept in the arguments Bundle so the framework restores it when the
         * fragment is recreated; init reads it back into position.
         */
        fun newInstance(position: Int): ShortVideoProgramItemFragment {
            return ShortVideoProgramItemFragment().apply {
                arguments = Bundle().apply { putInt(KEY_POSITION, position) }
            }
        }
    }

    // ShortVideoProgramViewModel：parentFragment 维度
    override val viewModel: ShortVideoProgramViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    // ShortVideoDetailViewModel：Activity 维度，提供切集/付费状态写入能力
    private val activityViewModel: ShortVideoDetailViewModel by activityViewModels()

    /** 当前 Tab 对应的 groupListData 里的下标，由 arguments 传入 */
    private var position = 0
    private var mAdapter: ShortVideoProgramAdapter? = null

    /**
     * Calls the generated static inflate(LayoutInflater) through reflection, which is why the
     * receiver passed to invoke is null.
     */
    override fun createViewBinding(): LayoutRecyclerViewBinding =
        LayoutRecyclerViewBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as LayoutRecyclerViewBinding

    /**
     * Subscribes this fragment to the login-success event whose payload onReceiveEvent checks.
     */
    override fun onRegisterEvent(): String = "event_login_success"

    /** 登录成功事件触发，关闭父容器（ProgramsFragment） */
    override fun onReceiveEvent(message: Any?) {
        // Only a payload of exactly Boolean true closes the parent; null or any other value is
        // ignored.
        if (message as? Boolean == true) dismissParent()
    }

    override fun init() {
        // A missing key falls back to 0, so the fragment then shows the first group.
        arguments?.getInt(KEY_POSITION, 0)?.also {
            position = it
        }
    }

    override fun initListeners() {}

    override fun initView(view: View) {
        binding.recyclerView.run {
            setPadding(16.dp, 16.dp, 16.dp, 16.dp)
            // Five episodes per row.
            layoutManager = GridLayoutManager(activity, 5)
            mAdapter = ShortVideoProgramAdapter(viewModel.getVideoId())
            adapter = mAdapter

            GridItemDecoration.Builder()
                .setVerticalSpacing(7.dp)
                .setHorizontalSpacing(12.dp)
                .includeEdge()
                .build()
                .addTo(this)
        }

        mAdapter?.setOnItemClickListener { _, itemView, pos ->
            val item = mAdapter?.getItem(pos)

            when {
                // ===== 需要付费 =====
                // 流程：登录保护 → 记录待购买集 → 跳支付弹窗 → 关闭父容器
                item != null && item.needPay() -> {
                    if (UserInfoController.isNotLogin()) {
                        // 未登录：保存待播集 ID，登录成功后由事件触发 dismissParent
                        activityViewModel.setFirstToPlayProgramId(item.programId)
                        // The return skips the purchase bookkeeping and leaves the panel open
                        // until the login event arrives.
                        itemView.context.startActivity(
                            Intent(itemView.context, LoginRegisterActivity::class.java)
                        )
                        return@setOnItemClickListener
                    }
                    // 记录待购买集信息
                    activityViewModel.purchasePosition =
                        activityViewModel.findProgramPosition(item.programId)
                    // The pending program is read from the activity list at the looked-up
                    // position. If listData has no value yet, it becomes null.
                    activityViewModel.pendingPurchaseProgram =
                        activityViewModel.listData.value?.get(
                            activityViewModel.purchasePosition
                        )?.programBean
                    // 跳支付弹窗
                    ShortVideoPayFragment.newInstance(
                        activity, viewModel.getVideoId(),
                        intArrayOf(item.programId), item.programName
                    )
                    // The pay dialog is requested before the parent closes, using the fragment's
                    // activity.
                    dismissParent()
                }
                // ===== 无需付费，关闭面板并直接切换播放 =====
                else -> {
                    // The panel closes even when the item is null. Only a non-null item switches
                    // playback.
                    dismissParent()
                    if (item != null) {
                        activityViewModel.playProgramById(item.programId)
                    }
                }
            }
        }
    }

    override fun loadData(isMore: Boolean) {
        // If the group data has not loaded yet, setList receives null.
        val groupBean = viewModel.getGroupListData().value?.get(position)
        mAdapter?.setList(groupBean?.programs)
    }

    /** 关闭父容器（ProgramsFragment） */
    private fun dismissParent() {
        (parentFragment as? ShortVideoProgramsFragment)?.dismiss()
    }
}
