/*
 * Lets the user pick a reason for deleting their account, submit it, and then opens the result
 * screen. initData asks the view model for reasons, and the reasonResultData observer fills the
 * adapter with them. Picking a row selects it and enables confirm, and confirm sends the selected
 * category to unregisterAccount. A result whose isSuccess is 1 triggers logout with the current
 * user id, and the logoutFlag emission starts UnregisterResultActivity.
 */
package com.soltetia.cartoon.activities.user

import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.user.UnregisterReasonAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.ext.getDimen
import com.soltetia.cartoon.common.utils.setRoundCorners
import com.soltetia.cartoon.databinding.ActivityUnregisterReasonBinding
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.viewmodel.AccountUnregisterViewModel
import com.zyyoona7.itemdecoration.RecyclerViewDivider
import com.zyyoona7.itemdecoration.provider.LinearItemDecoration

class UnregisterReasonActivity : BaseVMActivity() {
    /**
     * Created in initView, so initView must run before initListener or initObserver use it, or the
     * lateinit access throws.
     */
    private lateinit var reasonAdapter: UnregisterReasonAdapter

    /**
     * NONE skips locking, which is fine only while the binding is read on the UI thread alone.
     */
    private val viewBindingLazy: ActivityUnregisterReasonBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUnregisterReasonBinding.inflate(layoutInflater)
    }

    private val viewModelLazy by viewModels<AccountUnregisterViewModel>()

    override val viewBinding: ActivityUnregisterReasonBinding
        get() = viewBindingLazy

    override val viewModel: AccountUnregisterViewModel
        get() = viewModelLazy

    override fun initData() {
        viewModel.getUnregisterAccountReasonData()
    }

    override fun initListener() {
        // p is the clicked adapter position. Confirm is enabled only here and never disabled
        // again, so submitting needs at least one pick.
        reasonAdapter.setOnItemClickListener { _, _, p ->
            reasonAdapter.updatePosition(p)
            viewBinding.btnConfirm.isEnabled = true
        }

        viewBinding.btnConfirm.setOnClickListener {
            // The category is read when the button is clicked, so it reflects the latest pick.
            viewModel.unregisterAccount(reasonAdapter.selectReasonCategory)
        }
    }

    override fun initObserver() {
        viewModel.apply {
            reasonResultData.observe(this@UnregisterReasonActivity) {
                // it is null-checked with ?., so a null result passes null reasons to setList.
                reasonAdapter.setList(it?.reasons)
            }
            unregisterResultData.observe(this@UnregisterReasonActivity) {
                // Only isSuccess exactly 1 counts. A null result or any other value leaves the
                // user logged in on this screen.
                if (it != null && it.isSuccess == 1) {
                    viewModel.logout(UserInfoController.getUserId())
                }
            }
            // after logout, show the unregister result page
            logoutFlag.observe(this@UnregisterReasonActivity) {
                // Runs on any emission, whatever its value. This screen does not finish itself;
                // backToHome in the result screen closes it by class.
                startActivity(
                    Intent(
                        this@UnregisterReasonActivity,
                        UnregisterResultActivity::class.java
                    )
                )
            }

        }
    }

    override fun initView() {
        viewBinding.apply {
            icTitle.apply {
                tvTitle.visibility = View.VISIBLE
                tvTitle.setText(R.string.account_unregister_title)
                ivLeft.setImageResource(R.drawable.icon_goback)
                ivLeft.setOnClickListener {
                    onBackPressed()
                }
            }
            val recyclerView = recyclerView
            reasonAdapter = UnregisterReasonAdapter()
            recyclerView.adapter = reasonAdapter
            recyclerView.setRoundCorners(10)
            // Spacing between rows is the space_17 dimension, with no space after the last row.
            val itemDecoration: LinearItemDecoration =
                RecyclerViewDivider.linear()
                    .asSpace()
                    .dividerSize(getDimen(R.dimen.space_17).toInt())
                    .hideLastDivider()
                    .build()
            itemDecoration.addTo(recyclerView)
        }
    }
}
