/*
 * Adapts a Kotlin lambda to a LiveData Observer and forwards each value to it. Equality and hash
 * code come from the wrapped function, so two wrappers around one function instance count as the
 * same observer.
 */
package com.soltetia.cartoon.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ActivityFunctionObserver<T>(private val function: (T) -> Unit) :
    Observer<T>,
    FunctionAdapter {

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
