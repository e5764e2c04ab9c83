/*
 * Shows a menu of permissions and account actions fed by AccountAuthorityViewModel. initObserver
 * pushes each emitted menu list into the adapter, and initListener routes taps. The item with
 * menuId 4 opens the unregister screen, permission rows open this app's system settings page, and
 * other rows do nothing. onResume redraws the rows each time the user comes back.
 */
package com.soltetia.cartoon.activities.user

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.soltetia.cartoon.R
import com.soltetia.cartoon.adapter.user.AccountAuthorityAdapter
import com.soltetia.cartoon.base.BaseVMActivity
import com.soltetia.cartoon.databinding.ActivityAccountAuthorityBinding
import com.soltetia.cartoon.entity.user.AuthorityMenuEntity
import com.soltetia.cartoon.viewmodel.AccountAuthorityViewModel

/**
 * 账号与权限：列出应用用到的系统权限及其授权状态，点选后去系统设置；末项为注销账号。
 */
class AccountAuthorityActivity : BaseVMActivity() {

    /**
     * Created on first access without locking, which fits views being touched only on the main
     * thread.
     */
    override val viewBinding: ActivityAccountAuthorityBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityAccountAuthorityBinding.inflate(LayoutInflater.from(this))
    }

    override val viewModel: AccountAuthorityViewModel by viewModels()

    private val authorityAdapter = AccountAuthorityAdapter()

    override fun initView() {
        viewBinding.icTitle.run {
            tvTitle.isVisible = true
            tvTitle.setText(R.string.account_authority_title)
            ivLeft.isVisible = true
            ivLeft.setImageResource(R.drawable.icon_goback)
            ivLeft.setOnClickListener { onBackPressed() }
        }
        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@AccountAuthorityActivity)
            adapter = authorityAdapter
        }
    }

    override fun initObserver() {
        // Observes with the activity as lifecycle owner, so updates stop once it is destroyed, and
        // each new list replaces the adapter's rows.
        viewModel.menuData.observe(this) {
            authorityAdapter.setList(it)
        }
    }

    override fun initListener() {
        authorityAdapter.setOnItemClickListener { _, _, position ->
            val item = authorityAdapter.getItem(position) as AuthorityMenuEntity
            // Order matters: the menuId check runs first, so menuId 4 opens the unregister screen
            // whatever its item type.
            when {
                // 注销账号
                item.menuId == 4 -> startActivity(Intent(this, AccountUnregisterActivity::class.java))
                // 权限项：打开本应用的系统设置页
                item.itemType == AccountAuthorityAdapter.LAYOUT_ITEM -> startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 从系统设置返回后刷新授权状态
        authorityAdapter.notifyDataSetChanged()
    }
}
