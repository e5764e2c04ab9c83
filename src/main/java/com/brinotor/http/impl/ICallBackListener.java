/*
 * Callback contract for one request, generic in the parsed result type T. Through it a request
 * runner gathers parameters, lets the implementation run or bypass the network call, parses the
 * response body into T, and reports success, failure, progress, cancellation and completion. The
 * same T flows through onAsyncPreRequest, onAsyncParsing, onAsyncPreSuccess, onSuccess and
 * onAsyncCustomData.
 */
package com.brinotor.http.impl;

import com.brinotor.http.Request;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;

import java.util.Map;

import org.apache.http.Header;

/**
 * 回调接口
 */
public interface ICallBackListener<T> {
    /**
     * 获取Post请求集合信息,如果是get请求,这里返回空即可map
     */
    Map<String, Object> onAsyncPrePostParams();

    /**
     * 自定义网络异步请求方式，如果这个返回的不是null，
     * 就用你提供的进行请求不进行内部协议的请求。
     */
    T onAsyncPreRequest();

    /**
     * 网络请求成功后的处理方法
     */
    void onAsyncPreSuccess(T data);

    /**
     * 请求成功，但是返回的响应头是空的调用这个方法
     */
    void onAsyncFirstSuccess(String strResult);

    /**
     * 返回原生的String给调用者
     */
    void onAsyncPreOriginal(String strResult);

    /**
     * 对返回的json进行处理，最后放到泛型T里面返回给调用者进行处理
     */
    T onAsyncParsing(String strResult) throws HttpException;

    /**
     * 自定义回调数据处理
     */
    Object onAsyncCustomData(T data, boolean doExceSuccess);


    /**
     * 开始之前的操作
     */
    void onPreExecute();

    /**
     * 发送请求
     */
    void onAsyncLastParams(AjaxParams params) throws HttpException;


    /**
     * 网络请求成功不是-1 与失败都可以知道
     */
    void onAsyncAllHeaders(Header[] headers);

    /**
     * 获取到参数信息，发送网络请求之后操作
     */
    void onParams(AjaxParams params);

    /**
     * 获取请求参数
     */
    Map<String, Object> onAsyncPreParams();

    /**
     * 在发生任何错误的时候都会有这个 回调
     * 不管是后台的数据或者是前台的处理
     */
    void onFailureLog(Request request, HttpException e);

    /**
     * 返回出错信息
     */
    void onFailure(HttpException e);

    /**
     * 网络请求返回值成功处理方法
     */
    void onSuccess(T data);

    /**
     * Variant of onSuccess that also receives the doExceSuccess flag that onAsyncCustomData and
     * onCustomData take.
     */
    void onSuccess(T data, boolean doExceSuccess);

    /**
     * 异步请求 回调进度
     */
    void onProgressUpdate(int progress, int loading);

    /**
     * 在任何情况下都能回调到
     */
    void onOver();

    /**
     * Polls cancellation without throwing, unlike checkIfCancelled.
     */
    boolean isCancel();

    /**
     * 取消请求的时候调用方法
     */
    void cancel();

    /**
     * 请求被取消的时候调用
     */
    void onCancelled();

    /**
     * 被cancel了就抛出异常
     */
    void checkIfCancelled() throws HttpException;

    /**
     * 检查网络
     */
    boolean onAsyncIsNetWork();

    /**
     * 当有自定义回调的时候
     */
    void onCustomData(Object data, boolean doExceSuccess);

    /**
     * 发生自定义异常
     */
    void onCustomException(String customExceptionName, String message);


}
