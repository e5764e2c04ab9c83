/*
 * Shows the signed-in user's name and avatar above a list of account-state entries, and lets the
 * user go on to UnregisterReasonActivity. initView creates the list adapter, and initData fills
 * the profile and asks the view model for the state data. The stateResultData observer then hands
 * the statusIndexs to the adapter and enables the confirm button.
 */
package com.soltetia.cartoon.activities.user

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.user.AccountStateAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.common.ext.toDimenPx
import com.soltetia.cartoon.common.image.loadImage
import com.soltetia.cartoon.common.utils.setRoundCorners
import com.soltetia.cartoon.databinding.ActivityUnregisterStateBinding
import com.soltetia.cartoon.module.save.UserInfoController
import com.soltetia.cartoon.viewmodel.AccountUnregisterViewModel
import com.zyyoona7.itemdecoration.RecyclerViewDivider

class AccountStateActivity : BaseVMActivity() {

    // Inflated through the binding's generated static inflate(LayoutInflater)
    override val viewBinding: ActivityUnregisterStateBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityUnregisterStateBinding::class.java
            .getDeclaredMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as ActivityUnregisterStateBinding
    }

    override val viewModel: AccountUnregisterViewModel by viewModels()

    /**
     * Assigned in initView, but read by the stateResultData observer, so initView must run before
     * the first value is delivered or access throws UninitializedPropertyAccessException.
     */
    private lateinit var accountStateAdapter: AccountStateAdapter

    private fun initUserInfoData() {
        // When no user info is stored, the name stays blank and loadImage receives a null URL
        // along with the default-avatar placeholder.
        val userInfoEntity = UserInfoController.getUserInfo()
        viewBinding.tvName.text = userInfoEntity?.nickName
        loadImage(
            this,
            userInfoEntity?.userHeadimageUrl,
            viewBinding.ivAvatar,
            1,
            placeholder = R.drawable.icon_user_default
        )
    }

    override fun initView() {
        viewBinding.icTitle.run {
            tvTitle.isVisible = true
            tvTitle.setText(R.string.account_unregister_title)
            ivLeft.setImageResource(R.drawable.icon_goback)
            ivLeft.setOnClickListener { onBackPressed() }
        }
        viewBinding.recyclerView.run {
            accountStateAdapter = AccountStateAdapter()
            adapter = accountStateAdapter
            setRoundCorners(10)
            // Adds space_17-sized gaps between rows, with no gap after the last row.
            RecyclerViewDivider.linear().asSpace()
                .dividerSize(R.dimen.space_17.toDimenPx()).hideLastDivider().build().addTo(this)
        }
    }

    override fun initObserver() {
        viewModel.stateResultData.observe(this) {
            accountStateAdapter.setList(it?.statusIndexs)
            // Runs on every delivery, even when the delivered value or its statusIndexs is null.
            viewBinding.btnConfirm.isEnabled = true
        }
    }

    override fun initData() {
        initUserInfoData()
        viewModel.getUserAccountStateData()
    }

    override fun initListener() {
        viewBinding.btnConfirm.setOnClickListener {
            startActivity(Intent(this, UnregisterReasonActivity::class.java))
        }
    }
}
