/*
 * Error details: a numeric code defaulting to 0, plus a nullable subCode and message.
 */
package com.soltetia.cartoon.bean

class ErrorResponse(
    var code: Int = 0,

    val subCode: String? = null,

    val message: String? = null)
