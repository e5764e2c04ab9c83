/*
 * Keeps a marker in shared preferences that records whether the official install flag has been
 * saved. The marker holds either the fixed value or an empty string. officialFlag reads it lazily
 * once per process. saveOfficialFlag writes it on a new thread, so a save after the first read of
 * officialFlag is not seen until the next process.
 */
package com.soltetia.cartoon.common.utils

import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.ext.logInfo
import com.soltetia.cartoon.module.save.SaveSharedPerencesController
import kotlin.concurrent.thread
import kotlin.jvm.JvmStatic

/**
 * @description: 安装标识管理器
 */
object InstallFlagManager {

    /** 使用官方包标识 */
    private const val officialInstallKey = "key_official_install"
    private const val officialFlagValue = "dm5"

    /**
     * - 为 "dm5" 表示使用官方包
     * - 为 "" 表示使用非官方包
     */
    @JvmStatic
    val officialFlag: String by lazy {
        // Evaluated on first access only; later saves do not change the cached value.
        readOfficialFlag()
    }

    /**
     * 读取官方安装标识
     */
    @JvmStatic
    fun readOfficialFlag(): String {
        logInfo("read official install flag")
        // An empty string is returned when the key was never written.
        return SaveSharedPerencesController.getStringOrDefault(officialInstallKey, "")
    }

    /**
     * 在子线程保存官方安装标识
     */
    @JvmStatic
    fun saveOfficialFlag() {
        logDebug("save official install flag")
        // The write runs off the calling thread, so an immediate readOfficialFlag may still return
        // the old value.
        thread {
            SaveSharedPerencesController.putString(officialInstallKey, officialFlagValue)
        }
    }

    /** 仅为触发静态方法 */
    @JvmStatic
    fun init() {
    }

}
