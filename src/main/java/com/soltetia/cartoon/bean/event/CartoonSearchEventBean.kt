/*
 * Event payload carrying one optional search keyword, null by default.
 */
package com.soltetia.cartoon.bean.event

data class CartoonSearchEventBean(
    var searchKeyword: String? = null,
)
