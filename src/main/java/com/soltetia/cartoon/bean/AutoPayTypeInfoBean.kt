package com.soltetia.cartoon.bean

import java.io.Serializable

/****
 * 自动购买条件bean
 */
class AutoPayTypeInfoBean(
    var payType: Int = 0,

    var desc: String? = null
)  : Serializable
