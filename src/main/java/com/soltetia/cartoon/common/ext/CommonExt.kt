/*
 * Shared top-level helpers for toasts, resource strings, HTML parsing, screen sizes, the
 * clipboard, accessibility checks, RecyclerView counts and system-bar visibility. Helpers that
 * take no Context read resources and services from ManhuarenApplication.getInstance(), so the
 * application must exist before they are called. Nullable receivers fall back to a default value
 * (0 or -1) or do nothing rather than throwing. The screen-size helpers also write a log line
 * through logWarning or logDebug.
 */
package com.soltetia.cartoon.common.ext

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetia.cartoon.base.BaseActivity
import com.soltetia.cartoon.base.ManhuarenApplication
import kotlin.math.max
import kotlin.math.min

/**
 * Toast扩展
 */
fun String?.showToastText(duration: Int = Toast.LENGTH_SHORT) {
    // A null receiver shows nothing. The toast always uses the application context, so it does not
    // depend on any activity still being alive.
    this?.let { Toast.makeText(ManhuarenApplication.getInstance(), it, duration).show() }
}

fun Int.showToastResId(duration: Int = Toast.LENGTH_SHORT) {
    // The receiver is treated as a string resource id, which the Int overload of makeText
    // resolves.
    Toast.makeText(ManhuarenApplication.getInstance(), this, duration).show()
}

/**
 * 格式化字符串
 */
fun getFormattedString(id: Int, vararg args: Any): String {
    // args fill the format placeholders of the resource string in order; for example, a resource
    // "%1$d pages" with args 5 gives "5 pages".
    return ManhuarenApplication.getInstance().resources.getString(id, *args)
}

/**
 * 兼容[@RequiresApi(Build.VERSION_CODES.N)]
 */
fun String.fromHtmlCompat(flags: Int = Html.FROM_HTML_MODE_LEGACY): Spanned {
    // From API 24 the flags choose the parsing mode. On older versions the flags are ignored and
    // the deprecated single-argument call is used.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, flags)
    } else {
        Html.fromHtml(this)
    }
}

/**
 * dialog显示 全局
 */
fun Context.setCircularProgressVisible(visible: Boolean) {
    // Only a BaseActivity hosts the progress indicator, so any other Context, such as the
    // application, makes this call do nothing.
    if (this is BaseActivity) {
        if (visible) {
            showCircularProgress()
        } else {
            dismissCircularProgress()
        }
    }
}

/**
 * 数值 全局
 */
fun Int?.intOrDefault(default: Int = 0): Int = if (this != null) this else default

/**
 * This resolves against the application's resources rather than an activity's. It gives the same
 * result as getStringFromResId.
 */
fun getStringFromRes(id: Int): String {
    return ManhuarenApplication.getInstance().resources.getString(id)
}

fun getStringFromResId(resId: Int): String {
    return ManhuarenApplication.getInstance().resources.getString(resId)
}

/**
 * 获取界面的宽度和高度
 * @return PAIR：第一个参数为宽，第二个参数为高
 */
inline fun getHorizontalScreenSize(): Pair<Int, Int> {
    val widthPx = getScreenWidth()
    val heightPx = getScreenHeight()
    // Orders the two sides so the width is always the longer one, whatever the current rotation.
    // For example, a portrait 1080x2400 screen gives width 2400 and height 1080.
    val width = max(widthPx, heightPx)
    val height = min(widthPx, heightPx)
    "getHorizontalScreenParams: widthPx: $widthPx, heightPx: $heightPx, width: $width, height: $height".logWarning()
    return width to height
}

/**
 * 取得屏幕的高(px)
 * @return 高
 */
fun getScreenHeight() = ManhuarenApplication.getScreenHeight()

/**
 * 获取屏幕的高度
 */
fun Context.getDisplayHeight(): Int = resources.displayMetrics.heightPixels

/**
 * 取得屏幕的宽(px)
 * @return 宽
 */
fun getScreenWidth() = ManhuarenApplication.getScreenWidth()

/**
 * 获取屏幕的宽度
 */
fun Context.getDisplayWidth(): Int = resources.displayMetrics.widthPixels

/**
 * 获取dimension资源存储的值
 */
inline fun getDimensionPixelSize(@Px res: Int) = ManhuarenApplication.getInstance().resources.getDimensionPixelSize(res)

/**
 *  Whether accessibility service is enabled or not.
 *  @param serviceName  compared against each entry of the enabled accessibility services.
 */
fun Context.isAccessibilityServiceEnabled(serviceName: String): Boolean {
    // The setting holds the enabled services as one colon-separated string and may be null.
    val enabledServicesSetting = Settings.Secure.getString(
        applicationContext.contentResolver,
        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
    )
    val colonSplitter = TextUtils.SimpleStringSplitter(':')
    if (enabledServicesSetting != null) {
        colonSplitter.setString(enabledServicesSetting)
    }
    while (colonSplitter.hasNext()) {
        // serviceName must equal a whole entry, ignoring case; a partial name or prefix does not
        // match.
        if (colonSplitter.next().equals(serviceName, ignoreCase = true)) {
            return true
        }
    }
    return false
}

/**
 * 复制到剪贴板。
 *
 * @param text  要复制的文本。
 * @param label 文本的用户可见标签（随数据一起复制），不显示。
 */
fun Context.copyToClipboard(text: String, label: String = "JetpackMvvm") {
    val clip = ClipData.newPlainText(label, text)
    // If no clipboard manager is returned, the copy is silently skipped.
    getClipboardManager()?.setPrimaryClip(clip)
}

/**
 * 根据资源ID获取颜色
 *
 * @param res 资源ID
 */
fun getColorCompat(@ColorInt res: Int, context: Context): Int = ContextCompat.getColor(context, res)

fun View.getConstraintLayoutParams(): ConstraintLayout.LayoutParams? {
    // Returns null both when the view has no layout params and when they belong to another layout
    // type, so callers cannot tell the two cases apart.
    return when (val params = layoutParams) {
        is ConstraintLayout.LayoutParams -> {
            params
        }

        else -> null
    }
}

/**
 * A RecyclerView with no adapter attached counts as having 0 items.
 */
fun RecyclerView.getItemCount(): Int = adapter?.itemCount ?: 0

/**
 * -1 signals that no adapter is attached; position is passed through without a range check.
 */
fun RecyclerView.getItemViewType(position: Int): Int = adapter?.getItemViewType(position) ?: -1

fun BaseQuickAdapter<*, *>?.getAdapterDataSize(): Int {
    // A null adapter counts as 0 items.
    return this?.data?.size ?: 0
}

/**
 * 隐藏虚拟按键栏
 */
fun Window.hideNavigationBars() {
    // Only the navigation bars are hidden; the status bar keeps its current state.
    val windowInsetsCompat = WindowCompat.getInsetsController(this, this.decorView)
    windowInsetsCompat.hide(WindowInsetsCompat.Type.navigationBars()) //隐藏虚拟按键

}

/**
 * 隐藏状态栏
 */
fun Window.hideStatusBars() {
    val windowInsetsCompat = WindowCompat.getInsetsController(this, this.decorView)
    windowInsetsCompat.hide(WindowInsetsCompat.Type.statusBars()) //隐藏状态栏
}

/**
 * 隐藏状态栏和虚拟按键栏
 */
fun Window?.hideSystemBars() {
    // A null window makes this call do nothing.
    this?: return
    val windowInsetsCompat = WindowCompat.getInsetsController(this, this.decorView)
    windowInsetsCompat.hide(WindowInsetsCompat.Type.systemBars()) //隐藏状态栏和虚拟按键栏
}

fun Window?.showSystemBars() {
    this?: return
    val windowInsetsCompat = WindowCompat.getInsetsController(this, this.decorView)
    // Undoes hideSystemBars by showing the status and navigation bars together.
    windowInsetsCompat.show(WindowInsetsCompat.Type.systemBars())
}

fun <T> T?.notNull(notNullAction: (T) -> Unit, nullAction: () -> Unit = {}) {
    // Exactly one of the two lambdas runs; nullAction does nothing by default.
    if (this != null) notNullAction(this)
    else nullAction()
}

/**
 * Wraps the full-refresh notify so callers need not suppress the lint warning themselves; every
 * bound item is rebound.
 */
@SuppressLint("NotifyDataSetChanged")
fun RecyclerView.Adapter<*>.notifyAdapterDataSetChanged() = notifyDataSetChanged()

/**
 * 取得真实屏幕高度（如果有状态栏或者虚拟按键栏则包括以上的高度）
 */
inline fun getRealScreenHeight(): Int {
    // Unlike getDisplayHeight, which reads display metrics, getRealSize includes the area taken by
    // system bars, so this value can be larger.
    val windowManager = ManhuarenApplication.getInstance().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display: Display = windowManager.defaultDisplay
    val realDisplayMetrics = Point()
    //用于获取屏幕的真实尺寸，不管有没有包含状态栏/虚拟按键栏
    display.getRealSize(realDisplayMetrics)
    val realScreenWidth = realDisplayMetrics.x
    val realScreenHeight = realDisplayMetrics.y
    "realScreenWidth: $realScreenWidth, realScreenHeight: $realScreenHeight".logDebug()
    // Only the height is returned; the width is read just for the log line.
    return realScreenHeight
}
