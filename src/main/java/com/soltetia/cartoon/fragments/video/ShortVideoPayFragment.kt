/*
 * Shows a bottom sheet where the user unlocks programs of a video with coins. newInstance puts the
 * video id, program ids and program name in the arguments, and initArgument copies them into this
 * fragment's own view model. initData asks for the account balance. The balance observer sets
 * enoughToPay, and the pay button reads it to choose between buying at once and recharging first.
 * The activity-scoped ShortVideoDetailViewModel supplies the video data and the pending price. It
 * also hides its title layout while the sheet is open, and after a purchase it is given the last
 * program id.
 */
package com.soltetia.cartoon.fragments.video

import android.content.DialogInterface
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.soltetia.cartoon.R
import com.soltetia.cartoon.base.BaseBottomSheetFragment
import com.soltetia.cartoon.common.ext.getFormattedString
import com.soltetia.cartoon.common.ext.isNotNullOrEmpty
import com.soltetia.cartoon.databinding.DialogVideoPayProgramsBinding
import com.soltetia.cartoon.module.recharge.RechargeController
import com.soltetia.cartoon.viewmodel.ShortVideoDetailViewModel
import com.soltetia.cartoon.viewmodel.ShortVideoPayViewModel

class ShortVideoPayFragment : BaseBottomSheetFragment<ShortVideoPayViewModel, DialogVideoPayProgramsBinding>() {
    override var themeResId = R.style.bottomSheetDialogNoAnimation

    companion object {
        fun newInstance(
            activity: FragmentActivity,
            videoId: Int?,
            programIds: IntArray?,
            programName: String?
        ): ShortVideoPayFragment {
            // Sets the arguments and then shows the sheet at once on the activity's
            // supportFragmentManager, so the caller gets back a fragment that is already showing.
            return ShortVideoPayFragment().apply {
                val bundle = Bundle()
                // A null videoId is stored as 0, and initArgument also falls back to 0, so 0 is
                // what "no id" looks like downstream.
                bundle.putInt("key_video_id", videoId ?: 0)
                bundle.putIntArray("key_program_id", programIds)
                bundle.putString("key_program_name", programName)
                arguments = bundle
            }.also { it.show(activity.supportFragmentManager) }
        }
    }

    private val activityViewModel: ShortVideoDetailViewModel by activityViewModels()

    override fun initArgument(bundle: Bundle?) {
        this.viewModel.videoId = arguments?.getInt("key_video_id", 0) ?: 0
        this.viewModel.programIds = arguments?.getIntArray("key_program_id")
        this.viewModel.programName = arguments?.getString("key_program_name")
    }

    override fun initData() {
        this.viewModel.getAccountBalance()
    }

    override fun initView(bundle: Bundle?) {
        // Hides the activity's title while the sheet is up; onDismiss shows it again.
        activityViewModel.showTitleLayout(false)
        binding.apply {
            ivBack.setOnClickListener {
                // Finishes the whole host activity, not just this sheet.
                activity?.finish()
            }
            viewDismiss.setOnClickListener {
                this@ShortVideoPayFragment.dismiss()
            }

            // A null video name or program name prints as the text "null" in this template.
            tvTitle.text = "${activityViewModel.videoData?.videoName} ${viewModel.programName}"

            clVipDiscount.visibility = if (activityViewModel.videoData?.videoIsNoVip == 1) View.VISIBLE else View.GONE
            //付费信息
            tvPayTitle.text = getFormattedString(R.string.video_pay_unlock, viewModel.programName.orEmpty())
            val payInfo = activityViewModel.pendingPurchaseProgram?.payInfo
            tvPayPrice.text = "${payInfo?.price}" + "币"
            // Example: price 30 and originalPrice 50 differ, so "50币" is shown with a
            // strike-through. If both are null they both become 0 and the view keeps its layout
            // visibility.
            if ((payInfo?.price ?: 0) != (payInfo?.originalPrice ?: 0)) {
                tvPayOriginalPrice.apply {
                    visibility = View.VISIBLE
                    text = "${payInfo?.originalPrice}" + "币"
                    //添加删除线
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }
            }

            viewPayBg.setOnClickListener {
                // Until the balance observer has run, this reads the view model's initial value of
                // enoughToPay.
                if (viewModel.enoughToPay) {
                    viewModel.purchaseProgram()
                } else {
                    RechargeController.startRecharge(
                        it.context,
                        0,
                        0,
                        null,
                        object : RechargeController.IRechargeBuyListener {
                            override fun onCancel() {}
                            // After a successful recharge the purchase is sent without checking
                            // the balance again.
                            override fun onSuccess() {
                                viewModel.purchaseProgram()
                            }
                        })
                }
            }
        }
    }

    override fun createObserver() {
        this.viewModel.balanceData.observe(this) {
            viewBinding?.tvBalance?.text = "我的：次元币：${it.remainingMangaCoin}    赠币：${it.remainingGiftCoin}${if (activityViewModel.videoData?.videoPayStrategy.isNotNullOrEmpty()) "（${activityViewModel.videoData?.videoPayStrategy}）" else ""}"
            // Example: 20 manga coins plus 15 gift coins is 35, which is at least a price of 30,
            // so enough. A missing price counts as 0, which always passes.
            val enoughToPay = (it.remainingMangaCoin + it.remainingGiftCoin) >= (activityViewModel.pendingPurchaseProgram?.payInfo?.price ?: 0)
            viewModel.enoughToPay = enoughToPay
            viewBinding?.tvPayCurrent?.setText(if (enoughToPay) R.string.video_pay_current_program else R.string.video_recharge_to_pay_current)
        }

        this.viewModel.purchaseResult.observe(this) {
            // Only a result of 1 counts as success; any other value leaves the sheet open.
            if (it == 1) {
                // An empty or null id array skips the reload but the sheet is still dismissed.
                viewModel.programIds?.lastOrNull()?.let { programId ->
                    activityViewModel.getProgramDataAfterPurchase(programId)
                }
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        activityViewModel.showTitleLayout(true)
    }

    override fun createViewBinding(): DialogVideoPayProgramsBinding {
        // Calls the binding class's static inflate(LayoutInflater) through reflection.
        return DialogVideoPayProgramsBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as DialogVideoPayProgramsBinding
    }

    override fun getIsSkipCollapsed(): Boolean {
        return true
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getBottomSheetCallback(): BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The title group shows only in STATE_EXPANDED; with skip-collapsed and
                // MATCH_PARENT height, that is the sheet's normal open state.
                viewBinding?.groupTitle?.visibility =
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) View.VISIBLE else View.GONE
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
    }
}
