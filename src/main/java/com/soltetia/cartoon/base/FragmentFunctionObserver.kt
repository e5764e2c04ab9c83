/*
 * Wraps a lambda as a LiveData Observer that forwards each value to it. Equality and hashing
 * follow the wrapped function, so wrappers around the same function instance are treated as one
 * observer.
 */
package com.soltetia.cartoon.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FragmentFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    @Suppress("Deprecation")
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        val thisFun = getFunctionDelegate()
        return other is Observer<*> &&
                other is FunctionAdapter &&
                thisFun == other.functionDelegate
    }

    override fun hashCode(): Int = this.getFunctionDelegate().hashCode()
}
