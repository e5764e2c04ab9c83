/*
 * Connects HTTP request lifecycle callbacks to a BaseViewModel's LiveData. Before a request runs,
 * it posts a loading toast text. On failure or completion, it sets loadingStateData to true when
 * needLoading is set.
 */
package com.soltetia.cartoon.module.http.callback

import com.soltetia.cartoon.base.BaseViewModel
import com.soltetia.cartoon.common.ext.logError
import com.brinotor.http.exception.HttpException

open class HttpCallback<T> @JvmOverloads constructor(
    private var viewModel: BaseViewModel? = null,
    private var needLoading: Boolean = true,
    private var customMessage: Any? = null
) : MHRCallbackListener<T>() {

    override fun onPreExecute() {
        super.onPreExecute()

        if (needLoading) {
            viewModel?.loadingChange?.toastData?.value = "加载中，请稍候..."
        }
    }


    override fun onCustomException(code: String?, message: String?) {
        onFailure(code, message)
    }

    override fun onFailure(exception: HttpException?) {
        onFailure(exception?.errorCode, exception?.errorMessage)
    }

    /**
     * HttpException failures and custom exceptions both end up here. The view model gets
     * customMessage if one was given, otherwise the server message; code and message are always
     * logged.
     */
    open fun onFailure(code: String?, message: String?) {
        if (needLoading) {
            viewModel?.loadingChange?.loadingStateData?.value = true
        }
        viewModel?.messageData?.value = customMessage ?: message
        logError("onFailure, code: $code, message: $message")
    }


    override fun onOver() {
        super.onOver()

        if (needLoading) {
            viewModel?.loadingChange?.loadingStateData?.value = true
        }
    }

}
