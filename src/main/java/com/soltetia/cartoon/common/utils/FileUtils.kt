/*
 * Copies single files and whole folder trees byte by byte, measures file and folder sizes, finds
 * the Pictures/漫画人 album folder on external storage, and saves bitmaps to the system gallery
 * through MediaStore. The copy and size helpers log failures and return false, zero or a partial
 * result instead of throwing. Saving starts at saveBitmapToGallery, which fills a ContentValues
 * row. When isAndroid11OrAbove() holds, it sets a relative path and saves at once. Otherwise it
 * asks for the storage write permission, and onStoragePermissionResult adds an absolute DATA path
 * under the folder made by createAlbumDir. saveBitmapToAlbum then inserts the row, writes the
 * bitmap into it and shows a toast on success or failure.
 */
package com.soltetia.cartoon.common.utils

import android.Manifest
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Environment
import android.provider.MediaStore
import androidx.fragment.app.FragmentActivity
import com.soltetia.cartoon.R
import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.ext.logError
import com.soltetia.cartoon.common.ext.logWarn
import com.soltetia.cartoon.common.ext.showToast
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Arrays

/**
 *
 * 文件工具类
 *
 */


/** 应用文件夹名称，在相册中显示的文件夹名称 */
const val appFolderName = "漫画人"

/**
 * 复制单个文件
 *
 * @param oldPath String 原文件路径
 * @param newPath String 复制后路径
 * @return 成功则返回true
 */

fun copyFile(oldPath: String?, newPath: String?): Boolean {
    if (oldPath !== null && newPath != null) {
        try {
            val oldFile = File(oldPath)
            // The three checks return false before any stream opens, so a missing, non-regular or
            // unreadable source never creates or truncates the target.
            if (!oldFile.exists()) {
                logError("copyFile:  oldFile not exist.")
                return false
            } else if (!oldFile.isFile) {
                logError("copyFile:  oldFile is not file.")
                return false
            } else if (!oldFile.canRead()) {
                logError("copyFile:  oldFile cannot read.")
                return false
            }

            val fileInputStream = FileInputStream(oldFile)
            // The target is created or overwritten at newPath; its parent folder must already
            // exist.
            val fileOutputStream = FileOutputStream(newPath)
            val buffer = ByteArray(1024)
            var byteRead: Int
            // read returns the count actually filled, so the final partial chunk is written with
            // only its valid bytes and -1 ends the loop.
            while (-1 != (fileInputStream.read(buffer).also { byteRead = it })) {
                fileOutputStream.write(buffer, 0, byteRead)
            }
            fileInputStream.close()
            fileOutputStream.flush()
            fileOutputStream.close()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    return false
}

/**
 * 复制整个文件夹内容
 * @param oldPath String 原文件路径
 * @param newPath String 复制后路径
 */
fun copyDirectory(
    oldPath: String?,
    newPath: String?,
    callback: (size: Int) -> Unit = {}
) {
    if (oldPath != null && newPath != null) {
        try {
            logDebug("oldPath: $oldPath , newPath: $newPath")
            val newFileCreateSuccess = File(newPath)
            // A failed mkdirs is only logged; the loop still runs, and writes into the missing
            // folder fail on their own.
            if (!newFileCreateSuccess.exists() && !newFileCreateSuccess.mkdirs()) {
                logWarn("cannot create directory : ${newFileCreateSuccess.name}")
            }
            val oldFile = File(oldPath)
            var files: Array<String>
            logDebug("oldFile.list() : ${Arrays.toString(oldFile.list())}")
            val list = oldFile.list()
            // list() gives null when oldPath is missing or not a folder, so that case copies
            // nothing instead of failing.
            if (list == null) {
                files = emptyArray()
            } else {
                files = list
            }
            var tempFile: File
            val readBytes = 1024
            val buffer = ByteArray(readBytes)
            var byteRead: Int
            for (filePath in files) {
                // A separator is inserted only when oldPath lacks one, so "/a" and "/a/" both turn
                // "x.png" into "/a/x.png".
                tempFile =
                    if (oldPath.endsWith(File.separator)) File(oldPath + filePath) else File(oldPath + File.separator + filePath)
                logDebug("tempFile name: ${tempFile.name}, isDirectory: ${tempFile.isDirectory}, exists: ${tempFile.exists()}, isFile: ${tempFile.isFile}, canRead: ${tempFile.canRead()}")
                if (tempFile.isDirectory) {
                    logDebug("copy folder start , folder name: ${tempFile.name}")
                    // Each recursive call has its own try, so an exception inside a subfolder
                    // stops only that subfolder and the outer loop goes on.
                    copyDirectory(tempFile.absolutePath, newPath + filePath + File.separator, callback)
                } else if (tempFile.exists() && tempFile.isFile && tempFile.canRead()) {
                    // newPath is joined with no separator, so it must end with one: newPath "/b/"
                    // and file "x.png" give "/b/x.png". Recursive calls pass a trailing separator
                    // for this reason.
                    val targetPath = newPath + tempFile.name
                    logDebug("copy file start , file name: ${tempFile.name} , targetPath: $targetPath")
                    val fileInputStream = FileInputStream(tempFile)
                    // 增加进度
                    callback.invoke(fileInputStream.available())
                    val fileOutputStream = FileOutputStream(targetPath)
                    while (-1 != (fileInputStream.read(buffer).also { byteRead = it })) {
                        fileOutputStream.write(buffer, 0, byteRead)
                    }
                    fileInputStream.close()
                    fileOutputStream.flush()
                    fileOutputStream.close()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * 创建文件夹
 */
private fun createFolder(path: String){
    // mkdir creates only the last level; if a parent is missing it returns false, and that is only
    // logged.
    val file = File(path)
    if (!file.exists()) {
        logDebug("createFolder: $path, action: ${file.mkdir()}")
    } else {
        logDebug("createFolder: $path exists")
    }
}

/**
 * 相册文件夹的完整路径
 */
val ablumPath: String
    get() = getExternalStoragePath() + "/" + getAlbumRelativePath()

/**
 * 相册图片的相对地址
 */
fun getAlbumRelativePath(): String {
    return Environment.DIRECTORY_PICTURES + "/" + appFolderName
}

/**
 * 获取文件大小，单位为字节
 *
 * @return 文件大小 如果文件不存在或不可读，返回0
 */
@Throws(Exception::class)
fun getFileSize(file: File): Long {
    // A missing, non-regular or unreadable file counts as 0 bytes, so callers cannot tell it apart
    // from an empty file.
    if (file.exists() && file.isFile && file.canRead()) {
        FileInputStream(file).use {
            return it.available().toLong()
        }
    } else {
        logWarn("文件不存在: ${file.absolutePath}")
    }
    return 0
}

/**
 * 获得当前文件夹大小
 */
fun getDirectorySize(file: File): Long {
    var size: Long = 0
    try {
        // listFiles() is null for a non-folder or on an I/O error, and both cases give 0.
        val files = file.listFiles()
        if (files.isNullOrEmpty()) {
            return 0
        }
        for (subFile in files) {
            // Subfolders are summed recursively. An exception stops the loop, and the bytes
            // counted so far are returned.
            size += if (subFile.isDirectory) {
                getDirectorySize(subFile)
            } else {
                getFileSize(subFile)
            }
        }
    } catch (e: Throwable) {
        // 记录异常信息，返回已统计的大小
        e.message?.let { logError(it) }
    }
    return size
}

/**
 * 创建相册文件夹
 */
fun createAlbumDir(): String {
    val path = getExternalStoragePath() + "/" + getAlbumRelativePath()
    createFolder(path)
    return path
}

/**
 * 获取外部存储路径
 */
fun getExternalStoragePath(): String {
    val path = Environment.getExternalStorageDirectory().path
    return path
}

fun saveBitmapToAlbum(
    context: FragmentActivity,
    bitmap: Bitmap,
    format: Bitmap.CompressFormat,
    values: ContentValues,
    path: String?
) {
    runCatching {
        // The inserted row is built from values, so the file's name, type and location come from
        // the ContentValues prepared by the caller.
        val uri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        logDebug("uri : $uri, path : $path")
        // No row, no stream or a failed compress saves nothing and goes to the failure toast.
        check(uri != null)
        val outputStream = context.contentResolver.openOutputStream(uri)
        check(outputStream?.use {
            // Quality 100 is passed. use closes the stream whether compress succeeds or throws.
            bitmap.compress(format, 100, it)
        } == true)
    }.onSuccess {
        logDebug("saveBitmapToAlbum success")
        // path is formatted into the success message: the relative album path on the first branch,
        // or the full file path after a permission grant.
        showToast(context.getString(R.string.save_image_success, path))
    }.onFailure { e ->
        showToast("保存出错了，请重新保存")
        e.message?.let { logError(it) }
    }
}

/** 外部存储是否可读 */
fun isExternalStorageReadable(): Boolean {
    val state = Environment.getExternalStorageState()
    // A read-only mount counts as readable but not as writable; see isExternalStorageWritable
    // below.
    return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
}

/** 外部存储是否可写 */
fun isExternalStorageWritable(): Boolean {
    return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}

/** 保存图片到系统相册 */
fun saveBitmapToGallery(
    context: FragmentActivity,
    bitmap: Bitmap,
    displayName: String,
    mimeType: String,
    format: Bitmap.CompressFormat
) {
    val values = ContentValues()
    values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
    values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
    // On this branch no permission is requested. MediaStore places the row under Pictures/漫画人
    // through RELATIVE_PATH.
    if (isAndroid11OrAbove()) {
        val rootPath = getAlbumRelativePath()
        values.put(MediaStore.Images.Media.RELATIVE_PATH, rootPath)
        saveBitmapToAlbum(context, bitmap, format, values, rootPath)
    } else {
        // The permission is requested only while storage is mounted writable; otherwise only a tip
        // toast is shown and nothing is saved.
        if (isExternalStorageWritable()) {
            val needPermissions: List<String> = listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissions(
                context, needPermissions, needPermissions,
                message = "需要您同意存储权限，才能保存图片"
            ) { allGranted: Boolean, grantedList: List<String>, deniedList: List<String> ->
                onStoragePermissionResult(
                    displayName,
                    values,
                    context,
                    bitmap,
                    format,
                    allGranted,
                    grantedList,
                    deniedList
                )
            }
        } else {
            showToast(R.string.str_s_select_outside_tip)
        }
    }
}

private fun onStoragePermissionResult(
    displayName: String,
    values: ContentValues,
    activity: FragmentActivity,
    bitmap: Bitmap,
    format: Bitmap.CompressFormat,
    allGranted: Boolean,
    grantedList: List<String>,
    deniedList: List<String>
) {
    logDebug("allGranted: $allGranted, grantedList: $grantedList, deniedList: $deniedList")
    // A denial does nothing here. With displayName "a.png" a grant writes to external root +
    // "/Pictures/漫画人/a.png", after createAlbumDir makes sure the folder exists.
    if (allGranted) {
        val path: String = createAlbumDir() + "/" + displayName
        values.put(MediaStore.Images.Media.DATA, path)
        saveBitmapToAlbum(activity, bitmap, format, values, path)
    }
}
