/*
 * Immutable menu row with an optional title and integer type and status, both defaulting to zero.
 */
package com.soltetia.cartoon.adapter

/**
 * 隐私设置 menu entity
  */
data class PrivacyMenuEntity(val title: String? = null, val type: Int = 0, val status: Int = 0) {
    companion object {
        const val VALUE_1 = 1
        const val VALUE_2 = 2
        const val VALUE_3 = 3
        const val VALUE_4 = 4
    }
}
