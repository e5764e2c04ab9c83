/*
 * Pairs an optional name with an integer type, which default to null and zero.
 */
package com.soltetia.cartoon.entity

data class SiftTitleEntity(
        var name: String? = null,
        var type: Int = 0
)
