/*
 * Holds an unregister outcome as an integer code, defaulting to 0.
 */
package com.soltetia.cartoon.bean.user

 data class UnregisterResultBean(
    var isSuccess: Int = 0) {

    fun setIsSuccess(isSuccess: Int) {
        this.isSuccess = isSuccess
    }

}
