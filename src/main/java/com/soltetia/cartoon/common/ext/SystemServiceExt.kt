/*
 * Extension functions on Context that look up platform system services by class through
 * ContextCompat.getSystemService, so callers get a typed manager without casting or naming a
 * service constant. Each function returns a nullable result. Null means no service of that class
 * was found for this context on the running device or API level, and callers must handle it. The
 * generic getSystemServiceByType covers any class that has no dedicated function here.
 */
package com.soltetia.cartoon.common.ext

import android.app.ActivityManager
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.job.JobScheduler
import android.content.ClipboardManager
import android.content.Context
import android.hardware.SensorManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaRouter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.PowerManager
import android.os.Vibrator
import android.os.storage.StorageManager
import android.telephony.CarrierConfigManager
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.WindowManager
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat

/**
 * @Description 系统服务拓展
 */
fun Context.getWindowManager(): WindowManager? = ContextCompat.getSystemService(this, WindowManager::class.java)

fun Context.getAccessibilityManager(): AccessibilityManager? =
    ContextCompat.getSystemService(this, AccessibilityManager::class.java)

/**
 * None of these functions keeps its own reference to the manager, so each call repeats the lookup;
 * a caller that uses a manager often can hold on to the result.
 */
fun Context.getActivityManager(): ActivityManager? = ContextCompat.getSystemService(this, ActivityManager::class.java)
fun Context.getAlarmManager(): AlarmManager? = ContextCompat.getSystemService(this, AlarmManager::class.java)
fun Context.getAudioManager(): AudioManager? = ContextCompat.getSystemService(this, AudioManager::class.java)
fun Context.getBatteryManager(): BatteryManager? = ContextCompat.getSystemService(this, BatteryManager::class.java)
/**
 * Some of these managers do not exist on every API level, so a null result is an expected outcome
 * here, not only an error case.
 */
fun Context.getCarrierConfigManager(): CarrierConfigManager? = ContextCompat.getSystemService(this, CarrierConfigManager::class.java)
fun Context.getClipboardManager(): ClipboardManager? = ContextCompat.getSystemService(this, ClipboardManager::class.java)
fun Context.getConnectivityManager(): ConnectivityManager? = ContextCompat.getSystemService(this, ConnectivityManager::class.java)
fun Context.getDownloadManager(): DownloadManager? = ContextCompat.getSystemService(this, DownloadManager::class.java)
fun Context.getInputMethodManager(): InputMethodManager? = ContextCompat.getSystemService(this, InputMethodManager::class.java)
fun Context.getJobScheduler(): JobScheduler? = ContextCompat.getSystemService(this, JobScheduler::class.java)
fun Context.getKeyguardManager(): KeyguardManager? = ContextCompat.getSystemService(this, KeyguardManager::class.java)
/**
 * The inflater is looked up from the receiver context, so the receiver matters: an Activity and
 * the application context can give inflaters that apply different themes.
 */
fun Context.getLayoutInflater(): LayoutInflater? = ContextCompat.getSystemService(this, LayoutInflater::class.java)
fun Context.getLocationManager(): LocationManager? = ContextCompat.getSystemService(this, LocationManager::class.java)
fun Context.getMediaRouter(): MediaRouter? = ContextCompat.getSystemService(this, MediaRouter::class.java)
fun Context.getNotificationManager(): NotificationManager? = ContextCompat.getSystemService(this, NotificationManager::class.java)
fun Context.getPowerManager(): PowerManager? = ContextCompat.getSystemService(this, PowerManager::class.java)
fun Context.getSearchManager(): SearchManager? = ContextCompat.getSystemService(this, SearchManager::class.java)
fun Context.getSensorManager(): SensorManager? = ContextCompat.getSystemService(this, SensorManager::class.java)
fun Context.getStorageManager(): StorageManager? = ContextCompat.getSystemService(this, StorageManager::class.java)
fun Context.getSubscriptionManager(): SubscriptionManager? = ContextCompat.getSystemService(this, SubscriptionManager::class.java)
/**
 * Because the function is inline with a reified type parameter, T::class.java is resolved at each
 * call site; for example, getSystemServiceByType<Vibrator>() does the same lookup as
 * getVibrator().
 */
inline fun <reified T : Any> Context.getSystemServiceByType(): T? = ContextCompat.getSystemService(this, T::class.java)
fun Context.getTelephonyManager(): TelephonyManager? = ContextCompat.getSystemService(this, TelephonyManager::class.java)
fun Context.getUiModeManager(): UiModeManager? = ContextCompat.getSystemService(this, UiModeManager::class.java)
fun Context.getVibrator(): Vibrator? = ContextCompat.getSystemService(this, Vibrator::class.java)
fun Context.getWifiManager(): WifiManager? = ContextCompat.getSystemService(this, WifiManager::class.java)
