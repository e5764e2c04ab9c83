/*
 * Moves downloaded manga from an older storage directory to the app's current download path in two
 * steps. computeMigrateDataSize finds the old path, either the saved setting or a default under
 * external storage, measures it and posts the byte count to migrateDataSize. migrateData must run
 * after that, because it reads both oldDownloadPath and migrateDataSize.value. While copying,
 * per-file byte counts add up in fileSize to post percentage progress; afterwards the stored
 * download path of downloaded items is rewritten and migrateFlag reports whether anything was
 * copied, with the shared isMigrated flag true for the whole run.
 */
package com.soltetia.cartoon.viewmodel

import android.os.Environment

import androidx.lifecycle.MutableLiveData

import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.common.ext.launchWithLoading
import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.ext.logInfo
import com.soltetia.cartoon.common.utils.copyDirectory
import com.soltetia.cartoon.common.utils.getDirectorySize
import com.soltetia.cartoon.common.utils.isMigrated
import com.soltetia.cartoon.config.AppConfig
import com.soltetia.cartoon.module.manga.MangaFile
import com.soltetia.cartoon.module.save.SavePropertiesController

import java.io.File
import java.util.concurrent.TimeUnit

class DataMigrateVM:BaseViewModel() {

    /**
     * Set by computeMigrateDataSize and read by migrateData as the copy source; empty until the
     * size has been computed.
     */
    var oldDownloadPath: String = ""

    /**
     * Running total of bytes copied so far, added to by each copy callback and used as the
     * numerator of the progress percentage.
     */
    var fileSize = 0L
    val migrateDataSize = MutableLiveData<Long>()
    val migrateProgress = MutableLiveData<Int>()
    val migrateFlag = MutableLiveData<Boolean>()

    //计算需要迁移的数据大小
    fun computeMigrateDataSize(){
        launchWithLoading({
            oldDownloadPath = SavePropertiesController.getString("download_path_config")
            // With no saved path, the default directory under external storage is used instead.
            if (oldDownloadPath.isEmpty()){
                oldDownloadPath = "${Environment.getExternalStorageDirectory().path}${File.separatorChar}manhuaren${File.separatorChar}download${File.separatorChar}"
                "---迁移数据---默认的漫画下载存储目录：$oldDownloadPath".logDebug()
            } else{
                "---迁移数据---用户设置的漫画下载存储目录：$oldDownloadPath".logDebug()
            }
            val needMigrateSize = getDirectorySize(File(oldDownloadPath))
            "need migrate file size : $needMigrateSize".logDebug()
            // postValue lets the size be set from whatever thread launchWithLoading runs this
            // block on.
            migrateDataSize.postValue(needMigrateSize)
        })
    }

    fun migrateData(){
        launchWithLoading({
            isMigrated = true
            "---迁移数据---start---".logInfo()
            val startNano = System.nanoTime()
            // If the size was never computed or is 0, the copy is skipped and migrateFlag posts
            // false.
            val totalFileSize = migrateDataSize.value ?: 0L
            if (totalFileSize > 0){
                val newDownloadPath = AppConfig.downloadPath
                copyDirectory(oldDownloadPath,newDownloadPath){
                    fileSize += it.toInt()
                    // Float math keeps fractions: 25,000 copied of 100,000 bytes gives 0.25 × 100
                    // = 25, where integer division would give 0 until the end.
                    val progress = ((fileSize*1F/totalFileSize) * 100).toInt()
                    "file size : ${it.toInt()} , has migrated total file size : $fileSize, progress : $progress".logDebug()
                    migrateProgress.postValue(progress)
                }
                // Drops the last path segment, so "/x/manga/download" becomes "/x/manga", and that
                // parent is what the downloaded items are updated to.
                val updatePath = newDownloadPath!!.substring(0,newDownloadPath.lastIndexOf(File.separatorChar))
                MangaFile.updateDownloadPath(updatePath)
                "---更新已下载数据的下载目录值---updatePath: $updatePath".logDebug()
            }
            val durationMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNano)
            "---迁移数据---end---duration: $durationMs ms , ${durationMs / 1000} s".logInfo()
            isMigrated = false
            migrateFlag.postValue(totalFileSize > 0)
        })
    }
}
