package com.soltetia.cartoon.module.http.callback;

/**
 * 广告消耗上报回调：第三方地址，没有信封、公共参数与签名；返回内容按泛型解析，失败时给原文
 * Listener for ad consume / tracking URLs on other hosts: no envelope, no common params, no
 * signature. The body is parsed into T, or handed over as the raw text.
 */
public class XFCallbackListener<T> extends ThirdPartyCallbackListener<T> {
}
