/*
 * Pairs one unregister reason's numeric category with its optional description text.
 */
package com.soltetia.cartoon.bean.user

 data class UnregisterReasonBean(
    /**
     * 原因ID
     */
    var reasonCategory: Int = 0,

    /**
     * 原因信息描述
     */
    var reasonDescription: String? = null) {

}
