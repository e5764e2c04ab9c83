/*
 * Decides on Android 11 and above whether to offer the data-migration dialog, and records
 * completion in a stored flag that stops later prompts.
 */
package com.soltetia.cartoon.common.utils

import android.app.Activity
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import com.soltetia.cartoon.common.ext.logD
import com.soltetia.cartoon.common.ext.logI
import com.soltetia.cartoon.common.ext.toast
import com.soltetia.cartoon.common.manager.showDataMigrateDialog
import com.soltetia.cartoon.config.AppConfig
import com.soltetia.cartoon.module.cmic.util.SpUtils
import java.io.File

//数据迁移完成标志
const val MIGRATE_DATA = "migrate_data"

@Volatile
var isMigrated = false

//Android 11 及以上且未处于存储兼容模式、尚未迁移时，提示数据迁移
fun promptDataMigration(activity: Activity?) {
    // The dialog is skipped while legacy external storage is in effect or the stored flag is set.
    // Otherwise the download path is reset under the root path before the dialog shows. An
    // activity that is not a FragmentActivity gets no dialog.
    if (isAndroid11OrAbove()) {
        if (Environment.isExternalStorageLegacy()) { //根据存储兼容模式是否生效来判断是否进行迁移
            logI("Environment is external storage legacy")
            return
        }
        if (SpUtils.getBoolean(MIGRATE_DATA)) {
            logI("data has been migrated")
            return
        }
        val currentDownload = AppConfig.MANHUAREN_ROOT_PATH + "download" + File.separatorChar
        if (AppConfig.downloadPath != currentDownload) AppConfig.downloadPath = currentDownload
        logD("download path : ${AppConfig.downloadPath}")
        (activity as? FragmentActivity)?.let { showDataMigrateDialog(it.supportFragmentManager) }
    }
}

//记录数据迁移已完成
fun markMigrationDone(showToast: Boolean) {
    SpUtils.putBoolean(MIGRATE_DATA, true)
    if (showToast) "数据迁移完成".toast()
}
