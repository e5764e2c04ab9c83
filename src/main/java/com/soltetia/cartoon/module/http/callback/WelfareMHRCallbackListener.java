package com.soltetia.cartoon.module.http.callback;

/**
 * 福利任务回调：与标准回调相同（信封解析、公共参数、签名、令牌恢复）
 * Listener for the welfare task requests. It behaves like MHRCallbackListener; the response
 * type comes from the type argument of the anonymous subclass.
 */
public abstract class WelfareMHRCallbackListener<T> extends MHRCallbackListener<T> {
}
