package com.soltetia.cartoon.common.ext

import android.content.Intent
import android.os.Build
import android.os.Parcelable

/**
 * 根据不同版本 分情况获取数据
 *
 * versionCode >= 33(TIRAMISU) safer way 放心使用
 * or
 * versionCode < 33(TIRAMISU) unsafe way 不安全的方式使用 忽略
 *
 */
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key : String) : T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    // From API 33 the typed overload checks the class. Before that, the safe cast turns a value of
    // another type into null.
    getParcelableExtra(key, T::class.java)
} else {
    getParcelableExtra<Parcelable>(key) as? T
}
