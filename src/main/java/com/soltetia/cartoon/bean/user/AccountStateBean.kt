/*
 * Holds an integer status, zero by default, plus optional description text.
 */
package com.soltetia.cartoon.bean.user

data class AccountStateBean (
    var status: Int = 0,
    var statusDescription: String? = null
)
