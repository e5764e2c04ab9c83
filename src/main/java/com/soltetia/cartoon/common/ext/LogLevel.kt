package com.soltetia.cartoon.common.ext

/**
 * LogExt 的日志级别，对应 Log.v / d / i / w / e
 */
enum class LEVEL {
    V, D, I, W, E
}
