/*
 * Holds an integer isSuccess, default zero; setIsSuccess only assigns it.
 */
package com.soltetia.cartoon.bean.user

data class BlockUserResultBean (var isSuccess: Int = 0) {
    fun setIsSuccess(isSuccess: Int){
        this.isSuccess = isSuccess
    }
}
