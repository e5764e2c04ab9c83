/*
 * Generic wrapper pairing a payload with an optional ErrorResponse, null by default.
 */
package com.soltetia.cartoon.bean

class BaseResponse <T>(
    var response : T,

    var errorResponse : ErrorResponse? = null)
