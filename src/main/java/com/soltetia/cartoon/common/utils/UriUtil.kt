/*
 * Deletes the content behind a Uri through the ContentResolver. It does nothing for null and logs
 * any exception instead of throwing.
 */
package com.soltetia.cartoon.common.utils

import android.content.Context
import android.net.Uri

/**
 * 删除 [uri] 指向的内容（如拍照失败时预先创建的文件），失败时只记录日志。
 */
fun deleteUri(context: Context, uri: Uri?) {
    if (uri == null) return
    try {
        context.contentResolver.delete(uri, null, null)
    } catch (e: Exception) {
        Logger.error("deleteUri failed: $uri, $e")
    }
}
