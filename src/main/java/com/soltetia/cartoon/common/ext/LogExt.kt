package com.soltetia.cartoon.common.ext

import android.util.Log

/**
 * This file contains extension functions of `String` type.
 */
const val TAG = "LogExt"

/**
 * Logging is off until setEnabled(true). While false, every write call is dropped.
 */
private var enabled = false

/**
 * Return the caller's tag<br></br>
 * It will be used as a prefix of the specified message.
 * The caller's tag can help developer quickly locate the problem.
 * For example: `Thread-1(25): HomeActivity.kt:30` to indicates
 * that log was invoked at 30 line of HomeActivity.kt which
 * running on `Thread-1` and the thread id is 25.
 *
 * @return Caller's tag prefix. Return Null if got stack trace
 * fails.
 */
private val callerTag: String?
    get() {
        // Walks the frames from the top. The first frame that is not native, not in Thread (the
        // getStackTrace call) and not in a class containing "LogExt" counts as the caller.
        val stackTraceElements = Thread.currentThread().stackTrace
        return stackTraceElements?.run {
            this.forEach {
                if (!it.isNativeMethod && it.className != Thread::class.java.name && !it.className.contains("LogExt")) {
                    // For example: "[main(2): HomeActivity.kt:30]".
                    return "[${Thread.currentThread().name}(${Thread.currentThread().id}): ${it.fileName}:${it.lineNumber}]"
                }
            }
            null
        }
    }

/**
 * If no caller frame is found, the message is logged without a prefix.
 */
private inline val String.withCallerPrefix: String get() = callerTag?.let { "$it -> $this" } ?: this

/**
 * Print debug level log.
 *
 * @param tag Used to identify the source of a log message. Default is [TAG].
 */
fun String.logDebug(tag: String = TAG) = write(LEVEL.D, tag, this)

/**
 * Print error level log.
 *
 * @param tag Used to identify the source of a log message. Default is [TAG].
 */
fun String.logError(tag: String = TAG) = write(LEVEL.E, tag, this)

/**
 * Print information level log.
 *
 * @param tag Used to identify the source of a log message. Default is [TAG].
 */
fun String.logInfo(tag: String = TAG) = write(LEVEL.I, tag, this)

fun String.logVerbose(tag: String = TAG) = write(LEVEL.V, tag, this)

fun String.logWarning(tag: String = TAG) = write(LEVEL.W, tag, this)

fun setEnabled(enable: Boolean) {
    enabled = enable
}

fun isEnabled() = enabled

private fun write(level: LEVEL, tag: String, message: String) {
    if (enabled) {
        // The stack walk runs only when logging is enabled, so disabled logging skips its cost.
        val log = message.withCallerPrefix
        when (level) {
            LEVEL.V -> Log.v(tag, log)
            LEVEL.D -> Log.d(tag, log)
            LEVEL.I -> Log.i(tag, log)
            LEVEL.W -> Log.w(tag, log)
            LEVEL.E -> Log.e(tag, log)
        }
    }
}
