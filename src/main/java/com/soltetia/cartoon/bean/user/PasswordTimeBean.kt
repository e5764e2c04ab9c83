/*
 * Pairs an integer needPasswordType, default zero, with optional description text.
 */
package com.soltetia.cartoon.bean.user

data class PasswordTimeBean (
    var needPasswordType: Int = 0,
    var description: String? = null
)
