/*
 * Launches the camera to write a JPEG into a new file under the app cache's camera folder, shared
 * through a FileProvider Uri. createIntent remembers that Uri, and parseResult pairs it with
 * whether the result code was RESULT_OK, so callers get the Uri back even when capture did not
 * succeed.
 */
package com.soltetia.cartoon.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.FileProvider
import java.io.File

/**
 * 拍照：在缓存目录建好目标文件，经 FileProvider 交给相机；结果为 (是否拍摄成功, 目标 Uri)。
 */
class TakePhotoContract : ActivityResultContract<Unit?, Pair<Boolean, Uri?>>() {

    /**
     * Set in createIntent and read in parseResult, so the Uri reported is always the one from the
     * most recent launch of this instance.
     */
    private var targetUri: Uri? = null

    override fun createIntent(context: Context, input: Unit?): Intent {
        val dir = File(context.cacheDir, "camera").apply { mkdirs() }
        // The millisecond timestamp gives each launch its own file name.
        val file = File(dir, "photo_${System.currentTimeMillis()}.jpg")
        val uri = FileProvider.getUriForFile(context, getFileProviderAuthority(), file)
        targetUri = uri
        // The read/write grant lets the camera app write the photo through the content Uri.
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Pair<Boolean, Uri?> =
        Pair(resultCode == Activity.RESULT_OK, targetUri)
}
