/*
 * Helpers for window and system brightness, Android version and locale checks, app strings,
 * starting activities, rounded view corners and alert dialogs. Brightness is handled two ways.
 * setWindowBrightness writes a window override and resetWindowBrightness clears it. The other
 * readers take system values from Settings and framework resources, and each returns a fixed
 * fallback when the read fails.
 */
package com.soltetia.cartoon.common.utils

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Outline
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.soltetia.cartoon.base.ManhuarenApplication
import com.soltetia.cartoon.common.ext.dpToPx
import com.soltetia.cartoon.common.ext.logD
import com.soltetia.cartoon.common.ext.logE
import com.soltetia.cartoon.common.ext.logI
import com.soltetia.cartoon.common.ext.logV
import java.util.Locale

/**
 * @param brightness 0~100
 */
fun Activity?.setWindowBrightness(brightness: Int) {
    val activity = this ?: return
    val window = activity.window
    val lp = window.attributes
    // Values above 100 give -1, which leaves the window on the system brightness; 0 or below is
    // raised to 1, so 0 becomes 0.01 and 50 becomes 0.5.
    val preBrightnessRatio = if (brightness > 100) {
        -1F
    } else {
        (if (brightness <= 0) 1 else brightness).toFloat() / 100
    }
    lp.screenBrightness = preBrightnessRatio
    logI("change brightness: $preBrightnessRatio")
    // The attributes must be assigned back for the window to apply the change.
    window.attributes = lp
}

fun getFileProviderAuthority(): String =
    ManhuarenApplication.getInstance().packageName + ".fileprovider"

fun Context.getSystemBrightnessMax(): Int = try {
    // getIdentifier returns 0 when the framework has no such resource, and getInteger then throws,
    // which falls through to 255.
    val resourceId: Int = resources.getIdentifier(
        "config_screenBrightnessSettingMaximum",
        "integer",
        "android"
    )
    val maximum: Int = resources.getInteger(resourceId)
    logD("brightnessSettingMaximum: $maximum")
    maximum
} catch (e: Exception) {
    logE(e.toString())
    255
}

fun Context.getSystemBrightnessMin(): Int = try {
    val resourceId: Int = resources.getIdentifier(
        "config_screenBrightnessSettingMinimum",
        "integer",
        "android"
    )
    val minimum: Int = resources.getInteger(resourceId)
    logD("brightnessSettingMinimum: $minimum")
    minimum
} catch (e: Exception) {
    logE(e.toString())
    6
}

fun Context.getSystemBrightness(): Int = try {
    Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS)
} catch (e: Exception) {
    logE(e.toString())
    125
}

/**
 * [0-1.0]
 */
fun Context.getSystemBrightnessFloat(): Float =
    try {
        var currentActivityBrightness: Float =
            Settings.System.getFloat(contentResolver, "screen_brightness_float", -1F)
        // Anything outside 0 to 1, including the -1 default for a missing setting, is reported as
        // -1.
        if (currentActivityBrightness < 0 || currentActivityBrightness > 1.0) {
            currentActivityBrightness = -1F
        }
        logV("SystemBrightnessRatio: $currentActivityBrightness")
        currentActivityBrightness
    } catch (e: Exception) {
        logE(e.toString())
        -1F
    }

fun isAndroid11OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

fun getLanguageTag(logSwitch: Boolean): String? =
    Locale.getDefault().toLanguageTag().also {
        logD("language: $it")
    }

fun getAppString(@StringRes id: Int): String =
    ManhuarenApplication.getInstance().getString(id)

fun Activity.isActivityFinishingOrDestroyed(): Boolean = isFinishing || isDestroyed

/**
 * The reified type names the activity class for the Intent; config runs on the Intent before it is
 * started, and is noinline because a nullable function parameter cannot be inlined.
 */
inline fun <reified T> startActivityWithConfig(context: Context, noinline config: ((Intent) -> Unit)? = null) {
    context.startActivity(Intent(context, T::class.java).apply { config?.invoke(this) })
}

fun View?.setRoundCorners(radius: Int) {
    if (radius <= 0 || this == null) return
    // The outline reads the view's size each time it is requested, so the corners follow later
    // resizes; clipToOutline is what makes the content clip to it.
    this.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, dpToPx(radius).toFloat())
        }
    }
    this.clipToOutline = true
}

fun Activity?.resetWindowBrightness() {
    val activity = this ?: return
    val window = activity.window
    val lp = window.attributes
    lp.screenBrightness = -1F
    window.attributes = lp
}

@JvmOverloads
fun buildAlertDialog(
    context: Context,
    title: String? = null,
    message: String? = null,
    positiveText: String? = "确定",
    negativeText: String? = null,
    negativeListener: DialogInterface.OnClickListener? = null,
    positiveListener: DialogInterface.OnClickListener? = null,
): AlertDialog {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(title)
    builder.setMessage(message)
    // A null button text leaves that button out, so by default only the positive button shows;
    // show() both builds and displays the dialog.
    builder.setNegativeButton(negativeText, negativeListener)
    builder.setPositiveButton(positiveText, positiveListener)
    return builder.show()
}
