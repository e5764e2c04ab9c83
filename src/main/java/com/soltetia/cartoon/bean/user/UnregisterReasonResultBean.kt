package com.soltetia.cartoon.bean.user

/**
 * 注销原因
 */
 data class UnregisterReasonResultBean(
    var reasons: List<UnregisterReasonBean>? = null) {

}
