/*
 * Gathers short synonyms over resource, toast, logging, loading and adapter helpers from this
 * package, so several names lead to the same call and behave identically. It also holds a few
 * self-contained pieces: read-only LiveData views, density-based dp and sp conversion, a coroutine
 * launcher that drives loading state, and a reflective lookup of a ViewModel class. Receiver forms
 * carry @JvmName where the extension and a top-level function of the same name would otherwise
 * compile to the same static Java method.
 */
@file:JvmName("AppExtKt")

package com.soltetia.cartoon.common.ext

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.base.ManhuarenApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.ParameterizedType

/*
 * App 通用扩展：LiveData 只读视图、尺寸/颜色/字符串资源、日志与 Toast 的简写。
 * 资源、日志与 Toast 的实现都在 CommonExt / LogExt / LoadingDialogExt 里，这里只是调用入口。
 */

/* ──────────────────────────── LiveData ──────────────────────────── */

/** 对外只暴露 LiveData，内部仍用同一个 MutableLiveData 发值 */
fun <T> asLiveData(data: MutableLiveData<T>): LiveData<T> = data

/**
 * Renamed because the top-level asLiveData already compiles to a static method taking one
 * MutableLiveData.
 */
@JvmName("asLiveDataOf")
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this

/**
 * Each of these returns the same instance upcast, so observers still see every value set on the
 * mutable source.
 */
fun <T> MutableLiveData<T>.asReadOnly(): LiveData<T> = this

fun <T> MutableLiveData<T>.toLiveData(): LiveData<T> = this

fun <T> MutableLiveData<T>.toReadOnly(): LiveData<T> = this

/* ──────────────────────────── Activity ──────────────────────────── */

/** Activity 仍可用：未 finishing 且未销毁 */
fun isAlive(activity: Activity?): Boolean =
    activity != null && !activity.isFinishing && !activity.isDestroyed

/* ──────────────────────────── dp / sp ──────────────────────────── */

private val density: Float
    get() = ManhuarenApplication.getInstance().resources.displayMetrics.density

/**
 * Adds 0.5 before truncating, which rounds to the nearest pixel. At density 2.625, 10 dp gives
 * 26.75, which becomes 26, and 11 dp gives 29.375, which becomes 29.
 */
fun dpToPx(dp: Int): Int = (dp * density + 0.5f).toInt()

/**
 * The Float form keeps the fraction and does not round.
 */
fun dpToPx(dp: Float): Float = dp * density

/**
 * Without this name the extension would compile to the same static dpToPx(int) as the top-level
 * function.
 */
@JvmName("intDpToPx")
fun Int.dpToPx(): Int = dpToPx(this)

fun Float.dpToPxF(): Float = dpToPx(this)

fun dpToPxFloat(dp: Float): Float = dpToPx(dp)

fun dpToPxInt(dp: Int): Int = dpToPx(dp)

fun dp2px(dp: Int): Int = dpToPx(dp)

val Int.dp2px: Int
    get() = dpToPx(this)

/**
 * Renamed to avoid the top-level dp2px(int). The property above needs no rename because its getter
 * compiles to getDp2px.
 */
@JvmName("intDp2px")
fun Int.dp2px(): Int = dpToPx(this)

val Int.dp: Int
    get() = dpToPx(this)

fun Int.dp(): Int = dpToPx(this)

/**
 * Uses the platform conversion, so the result follows the user's font scale as well as the screen
 * density.
 */
fun sp2px(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ManhuarenApplication.getInstance().resources.displayMetrics)

fun screenHeight(): Int = getScreenHeight()

fun getScreenSize(): Pair<Int, Int> = getHorizontalScreenSize()

fun getSizePair(): Pair<Int, Int> = getHorizontalScreenSize()

/* ──────────────────────────── dimen ──────────────────────────── */

fun getDimen(res: Int): Float = ManhuarenApplication.getInstance().resources.getDimension(res)

fun getDimenPixelSize(res: Int): Int = getDimensionPixelSize(res)

fun getDimenPx(res: Int): Int = getDimensionPixelSize(res)

fun getDimenSize(res: Int): Int = getDimensionPixelSize(res)

fun Int.toDimenPx(): Int = getDimensionPixelSize(this)

/* ──────────────────────────── color ──────────────────────────── */

fun colorOf(res: Int, context: Context): Int = getColorCompat(res, context)

fun getColorRes(res: Int, context: Context): Int = getColorCompat(res, context)

fun getColorValue(res: Int, context: Context): Int = getColorCompat(res, context)

@JvmName("intGetColorValue")
fun Int.getColorValue(context: Context): Int = getColorCompat(this, context)

fun getCompatColor(res: Int, context: Context): Int = getColorCompat(res, context)

fun resColor(res: Int, context: Context): Int = getColorCompat(res, context)

fun resolveColor(res: Int, context: Context): Int = getColorCompat(res, context)

@JvmName("intResolveColor")
fun Int.resolveColor(context: Context): Int = getColorCompat(this, context)

fun Int.toColor(context: Context): Int = getColorCompat(this, context)

/** Receiver form of getColorCompat: `R.color.x.getColorCompat(context)`. */
@JvmName("colorCompatOf")
fun Int.getColorCompat(context: Context): Int = getColorCompat(this, context)

fun Int.toResColor(context: Context): Int = getColorCompat(this, context)

/* ──────────────────────────── string ──────────────────────────── */

fun getResString(id: Int): String = getStringFromRes(id)

fun getStringRes(id: Int): String = getStringFromRes(id)

fun stringOf(id: Int): String = getStringFromRes(id)

fun resString(id: Int): String = getStringFromRes(id)

@JvmName("intResString")
fun Int.resString(): String = getStringFromRes(this)

fun Int.toResString(): String = getStringFromRes(this)

fun Int.getStringCompat(): String = getStringFromRes(this)

fun formatResString(id: Int, vararg args: Any): String = getFormattedString(id, *args)

fun formatText(id: Int, vararg args: Any): String = getFormattedString(id, *args)

fun CharSequence?.isNotNullOrEmpty(): Boolean = !this.isNullOrEmpty()

/**
 * The getter is renamed because it would otherwise compile to the same Java method as the function
 * above.
 */
@get:JvmName("isNotNullOrEmptyProperty")
val CharSequence?.isNotNullOrEmpty: Boolean
    get() = !this.isNullOrEmpty()

/* ──────────────────────────── toast ──────────────────────────── */

fun showToast(message: String?) = message.showToastText()

fun showToast(res: Int) = res.showToastResId()

/**
 * Renamed because the top-level showToast(Int) already takes that static signature. The same holds
 * for the other renamed string receiver forms below.
 */
@JvmName("showToastOf")
fun Int.showToast() = showToastResId()

fun showMessage(message: String?) = message.showToastText()

fun Int.showToastRes() = showToastResId()

fun toast(message: String?) = message.showToastText()

@JvmName("stringToast")
fun String?.toast() = showToastText()

fun toastRes(res: Int) = res.showToastResId(Toast.LENGTH_SHORT)

/* ──────────────────────────── log ──────────────────────────── */

fun log(message: String) = message.logDebug()

@JvmName("stringLog")
fun String.log() = logDebug()

fun logD(message: String) = message.logDebug()

@JvmName("stringLogD")
fun String.logD() = logDebug()

fun logE(message: String) = message.logError()

fun logI(message: String) = message.logInfo()

fun logV(message: String) = message.logVerbose()

@JvmName("stringLogV")
fun String.logV() = logVerbose()

fun String.logMessage() = logDebug()

fun logTrace(message: String) = message.logVerbose()

fun logWarn(message: String) = message.logWarning()

fun printLog(message: String) = message.logDebug()

@JvmName("stringPrintLog")
fun String.printLog() = logDebug()

fun logDebug(message: String) = message.logDebug()

fun logError(message: String) = message.logError()

fun logInfo(message: String) = message.logInfo()

/* ──────────────────────────── loading ──────────────────────────── */

fun hideLoading() = dismissLoading()

fun Context.setLoading(loading: Boolean) = setCircularProgressVisible(loading)

/**
 * 在 IO 线程执行 [block]，执行期间通过 loadingChange 显示加载框，结束后关闭；出错交给 [onError]。
 */
fun BaseViewModel.launchWithLoading(
    block: suspend CoroutineScope.() -> Unit,
    onError: (Throwable) -> Unit = { it.toString().logError() },
    loadingMessage: String = "加载中，请稍候..."
) {
    // Set with value on the calling thread, so the caller must be on the main thread. This happens
    // before the coroutine starts.
    loadingChange.toastData.value = loadingMessage
    // The block runs on an IO thread and is cancelled when the ViewModel's scope is cleared.
    viewModelScope.launch(Dispatchers.IO) {
        try {
            block()
        } catch (e: Throwable) {
            // onError also runs on the IO thread, so it must not touch views directly. The default
            // handler only logs.
            onError(e)
        } finally {
            loadingChange.loadingStateData.postValue(true)
        }
    }
}

/* ──────────────────────────── view / adapter ──────────────────────────── */

fun View.marginLayoutParams(): ViewGroup.MarginLayoutParams? = layoutParams as? ViewGroup.MarginLayoutParams

/**
 * Returns null instead of throwing when the view has no layout params or they are of another type.
 */
inline fun <reified T : ViewGroup.LayoutParams> View.marginParams(): T? = layoutParams as? T

fun RecyclerView.Adapter<*>.notifyAllChanged() = notifyAdapterDataSetChanged()

/**
 * The nullable receiver lets callers ask for a count without first checking that the adapter
 * exists.
 */
fun BaseQuickAdapter<*, *>?.dataCount(): Int = getAdapterDataSize()

fun BaseQuickAdapter<*, *>?.dataSize(): Int = getAdapterDataSize()

/* ──────────────────────────── ViewModel ──────────────────────────── */

/**
 * 取 [obj] 的泛型父类中第一个 ViewModel 类型参数（如 BaseDialogFragment<VM, VB> 中的 VM）。
 */
@Suppress("UNCHECKED_CAST")
fun <VM> getViewModelClass(obj: Any): Class<VM> {
    // Starts at the object's own class and moves up the superclass chain. At each level the type
    // arguments are tried in declaration order, so the nearest declaring class wins.
    var type: Class<*>? = obj.javaClass
    while (type != null) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            // Only concrete classes count. A type variable or a parameterized type argument is
            // skipped, so a base class that is still generic in its ViewModel defers to the next
            // level up.
            generic.actualTypeArguments.forEach { arg ->
                if (arg is Class<*> && ViewModel::class.java.isAssignableFrom(arg)) return arg as Class<VM>
            }
        }
        type = type.superclass
    }
    // Falls back to BaseViewModel when no level names a concrete ViewModel subclass.
    return BaseViewModel::class.java as Class<VM>
}
