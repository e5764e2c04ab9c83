/*
 * Carries an operation's integer outcome code and an optional message.
 */
package com.soltetia.cartoon.bean.user

 data class ResultBean(
    /**
     * 操作结果，SUCCESS 为成功
     */
    var isSuccess: Int = 0,

    var message: String? = null) {

    /**
     * True only when the code is 1 (SUCCESS); FAILURE or any other code reads as false.
     */
    val isSucceed: Boolean
        get() = isSuccess == 1

    fun setIsSuccess(isSuccess: Int) {
        this.isSuccess = isSuccess
    }

    companion object {
        const val SUCCESS = 1
        const val FAILURE = 0
    }
}
