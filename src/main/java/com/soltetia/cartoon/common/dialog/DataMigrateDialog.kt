/*
 * Shows a dialog that moves previously stored data, choosing a path from the size DataMigrateVM
 * reports. initData asks for the size, and the size observer then either migrates directly with a
 * progress bar, offers the user a choice, or closes. Choosing to migrate starts MigrateService
 * with the old path and the size. Progress then arrives as events under this dialog's event key.
 * Every exit goes through finishMigrate, which records the migration as done and dismisses.
 */
package com.soltetia.cartoon.common.dialog

import android.content.Intent
import android.view.View
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.showMessage
import com.soltetia.cartoon.common.utils.markMigrationDone
import com.soltetia.cartoon.databinding.DialogDataMigrateBinding
import com.soltetia.cartoon.services.MigrateService
import com.soltetia.cartoon.viewmodel.DataMigrateVM

class DataMigrateDialog : BaseDialogFragment<DataMigrateVM, DialogDataMigrateBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): DataMigrateDialog {
            return DataMigrateDialog()
        }
    }

    override fun onRegisterEvent(): String {
        // The base class subscribes to this key; values posted under it reach onReceiveEvent.
        return "page_migrate_dialog"
    }

    override fun createViewBinding(): DialogDataMigrateBinding {
        return bindingView();
    }

    override fun initView(root: View) {
        super.initView(root)
        // Back press and outside touches cannot close the dialog, so it closes only through
        // dismiss in finishMigrate.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false);
    }

    override fun initData() {
        viewModel.computeMigrateDataSize()
    }

    override fun createObserver() {
        super.createObserver()
        viewModel.migrateDataSize.observe(this) { migrateSize ->
            viewBinding?.apply {
                pbLoading.visibility = View.GONE
                tvLoading.visibility = View.GONE
            }
            // 100MB 以内直接迁移，超过时由用户选择
            when (migrateSize!!) {
                in 1L..104857600L -> {
                    viewBinding?.apply {
                        tvTitle.text = getString(R.string.title_data_migrate)
                        progressBar.visibility = View.VISIBLE
                    }
                    viewModel.migrateData()
                }
                in 104857601L..Long.MAX_VALUE -> {
                    viewBinding?.apply {
                        tvTitle.text = getString(R.string.title_migrate_desc)
                        btnGiveUp.visibility = View.VISIBLE
                        btnMigrate.visibility = View.VISIBLE
                    }
                }
                else -> {
                    finishMigrate(false)
                }
            }
        }

        viewModel.migrateProgress.observe(this) {
            viewBinding?.progressBar?.progress = it!!
        }


        viewModel.migrateFlag.observe(this) {
            // The flag is passed as the success result.
            finishMigrate(it!!)
        }
    }

    private fun finishMigrate(success: Boolean) {
        // 记录迁移结果并关闭弹窗
        markMigrationDone(showToast = success)
        dismiss()
    }

    override fun initListener() {
        super.initListener()
        viewBinding?.let { binding ->
            binding.btnMinimize.setOnClickListener {
                showMessage("数据迁移将在后台中进行")
                finishMigrate(false)
            }

            binding.btnGiveUp.setOnClickListener {
                finishMigrate(false)
            }

            binding.btnMigrate.setOnClickListener {
                binding.tvTitle.text = getString(R.string.title_data_migrate)
                binding.btnGiveUp.visibility = View.GONE
                binding.btnMigrate.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                binding.btnMinimize.visibility = View.VISIBLE

                // The size comes from the LiveData's current value, which is set before the
                // migrate button is shown.
                val intent = Intent(mActivity, MigrateService::class.java)
                intent.putExtra("key_path", viewModel.oldDownloadPath)
                intent.putExtra("key_size", viewModel.migrateDataSize.value)
                mActivity?.startService(intent)
            }
        }
    }

    override fun onReceiveEvent(data: Any?) {
        // Any non-Int event counts as 0; a value of 100 or more finishes as a success, anything
        // lower only moves the bar.
        val progress = data as? Int ?: 0
        if (progress >= 100) {
            // 数据迁移完毕
            finishMigrate(true)
        } else {
            viewBinding?.progressBar?.progress = progress
        }
    }
}
