/*
 * Copies downloaded data from a given directory into AppConfig.downloadPath on a background
 * thread. Percent progress goes both to the page_migrate_dialog LiveEventBus channel and to a
 * silent progress notification. onCreate creates the notification channel and posts 0%. Each
 * onStartCommand starts a thread running migrate, which sets isMigrated during the copy, updates
 * stored download paths and then calls stopSelf. onDestroy removes the notification and marks the
 * migration done.
 */
package com.soltetia.cartoon.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.soltetia.cartoon.activities.HomeActivity
import com.soltetia.cartoon.common.ext.logDebug
import com.soltetia.cartoon.common.ext.logInfo
import com.soltetia.cartoon.common.utils.copyDirectory
import com.soltetia.cartoon.common.utils.markMigrationDone
import com.soltetia.cartoon.common.utils.isMigrated
import com.soltetia.cartoon.config.AppConfig
import com.soltetia.cartoon.module.manga.MangaFile
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class MigrateService : Service() {
    companion object {
        /**
         * Every notify and the cancel in onDestroy use this single id, so each progress update
         * replaces the previous notification.
         */
        const val notificationId = 1
        const val keyPath = "key_path"
        const val keySize = "key_size"
    }

    // channelId 不要随意变动
    private val channelId = "migrate_service"
    private val channelName = "default_channel"
    /**
     * Running sum of the sizes reported by copyDirectory. It is never reset, so a second start
     * within the same service instance adds onto the first run's total.
     */
    private var progress: Long = 0L
    private val notificationManager: NotificationManagerCompat by lazy {
        createNotificationManager()
    }

    private fun createNotificationManager(): NotificationManagerCompat {
        return NotificationManagerCompat.from(this)
    }

    override fun onCreate() {
        super.onCreate()
        logDebug("MigrateService onCreate executed")

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        showProgressNotification(0)
    }

    //执行多次start()方法的时候，服务还初始化一次(初始化唯一一次)，但是onStartCommand调用多次
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        logDebug("MigrateService onStartCommand executed")

        val path = intent.getStringExtra(keyPath)
        val size = intent.getSerializableExtra(keySize)
        // The size arrives as a Serializable. Anything that is not a Long, including a missing
        // extra or an Int, becomes 0, and migrate then skips the copy and path update.
        val totalSize = if (size is Long) size else 0L
        thread {
            migrate(totalSize, path)
        }

        // START_NOT_STICKY means the system will not recreate the service to rerun a migration it
        // killed.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        notificationManager.cancel(notificationId)

        // This runs on every destroy, so the migration is recorded as done even when totalSize was
        // 0 and nothing was copied.
        markMigrationDone(true)

        logDebug("MigrateService onDestroy executed")
        super.onDestroy()
    }

    private fun migrate(totalSize: Long, path: String?) {
        // 启动 迁移开始
        isMigrated = true

        logInfo("---迁移数据---start---")
        val startTime = System.nanoTime()

        if (totalSize > 0) {
            val downloadPath = AppConfig.downloadPath
            copyDirectory(path, downloadPath) { size ->
                progress += size

                // The 1F forces float math so small ratios don't truncate to 0. For example,
                // progress 250 of totalSize 1000 gives 0.25 × 100 = 25.
                val process = progress * 1F / totalSize * 100
                logDebug("file size : $size , has migrated total file size : $progress, progress : ${process.toInt()}")
                LiveEventBus.get<Int>("page_migrate_dialog").post(process.toInt())
                showProgressNotification(process.toInt())
            }

            // 更新已下载数据的下载目录值
            val newPath = downloadPath!!.substring(
                0,
                downloadPath.lastIndexOf(File.separatorChar)
            )

            // newPath is downloadPath with its last separator segment removed, so /a/b/manga
            // becomes /a/b. The `!!` throws if downloadPath is null.
            MangaFile.updateDownloadPath(newPath)
            logDebug("---更新已下载数据的下载目录值---updatePath: $newPath")
        }

        val ns = System.nanoTime() - startTime
        val ms = TimeUnit.NANOSECONDS.toMillis(ns)
        logInfo("---迁移数据---end---duration: $ms ms , ${ms / 1000} s")

        // 迁移结束
        isMigrated = false

        stopSelf()
    }

    /**
     * Nothing is posted when the user has disabled notifications. setSilent keeps repeated updates
     * from making sound, and p is shown as a percentage of 100.
     */
    fun showProgressNotification(p: Int) {
        if (notificationManager.areNotificationsEnabled()) {
            val launchIntent = Intent(this, HomeActivity::class.java)
            // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and above. Tapping the
            // notification opens HomeActivity.
            val contentIntent = PendingIntent.getActivity(
                this@MigrateService,
                0,
                launchIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
            val builder = NotificationCompat.Builder(this, channelId)
                //此处为通知栏标题
                .setContentTitle("数据迁移")
                // 此处为通知栏内小字
                .setContentText("迁移中，请不要关闭应用")
                .setSilent(true)
                .setSmallIcon(com.soltetia.cartoon.R.mipmap.ic_notification)
                .setLargeIcon(BitmapFactory.decodeResource(resources, com.soltetia.cartoon.R.mipmap.ic_launcher))
                // 设置点击通知后的行为
                .setContentIntent(contentIntent)
                .setProgress(100, p, false)
            val notification: Notification = builder.build()

            notificationManager.notify(notificationId, notification)
        }
    }
}
