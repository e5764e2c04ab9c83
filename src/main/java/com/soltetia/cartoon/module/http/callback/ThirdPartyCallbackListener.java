/*
 * This callback is for third-party endpoints and leaves out what MHRCallbackListener adds: there
 * is no network check, no common parameters or signing, no header handling and no envelope.
 * onAsyncParsing maps the whole body directly onto the subclass's generic type. If mapping fails,
 * it hands back the raw text whenever T is String or could not be resolved. The other hooks are
 * no-ops or return null or false, and cancellation uses the same flag-and-type-5 scheme as
 * MHRCallbackListener.
 */
package com.soltetia.cartoon.module.http.callback;

import com.brinotor.http.Request;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.ICallBackListener;
import com.brinotor.http.util.FastJsonTools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

import org.apache.http.Header;

/**
 * 第三方接口回调
 */
public class ThirdPartyCallbackListener<T> implements ICallBackListener<T> {
    protected AjaxParams params;
    private boolean isCancelled = false;

    @Override
    public void cancel() {
        isCancelled = true;
    }

    @Override
    public boolean isCancel() {
        return isCancelled;
    }

    @Override
    public void checkIfCancelled() throws HttpException {
        if (isCancelled) {
            // As in MHRCallbackListener, exception type 5 marks cancellation.
            throw new HttpException(5, "request has been cancelled");
        }
    }

    @Override
    public void onProgressUpdate(int count, int current) {

    }

    @Override
    public void onParams(AjaxParams params) {

    }


    @Override
    public void onPreExecute() {
    }

    @Override
    public void onOver() {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onFailure(HttpException t) {

    }

    @Override
    public void onFailureLog(Request request, HttpException e) {

    }

    @Override
    public void onCustomException(String errorCode, String errorMessage) {

    }

    @Override
    public void onSuccess(T t) {

    }

    @Override
    public void onSuccess(T t, boolean isCache) {

    }

    @Override
    public void onAsyncPreOriginal(String result) {

    }

    @Override
    public void onAsyncPreSuccess(T t) {

    }

    @Override
    public Map<String, Object> onAsyncPrePostParams() {
        // This returns null, where MHRCallbackListener returns an empty map.
        return null;
    }

    @Override
    public Map<String, Object> onAsyncPreParams() {
        return null;
    }

    @Override
    public void onAsyncFirstSuccess(String strData) {

    }

    @Override
    public void onAsyncAllHeaders(Header[] headers) {

    }

    @Override
    public void onAsyncLastParams(AjaxParams params) throws HttpException {

    }

    @Override
    public boolean onAsyncIsNetWork() {
        // This returns false, where MHRCallbackListener returns true.
        return false;
    }


    @Override
    public void onCustomData(Object object, boolean isCache) {

    }

    @Override
    public Object onAsyncCustomData(T t, boolean isCache) {
        return null;
    }

    @Override
    public T onAsyncPreRequest() {
        return null;
    }

    @Override
    public T onAsyncParsing(String result) throws HttpException {
        // myType is declared outside the try block so that the catch can tell whether type
        // resolution itself failed.
        Type myType = null;
        try {
            // T is resolved from the direct generic superclass; a raw or indirect subclass throws
            // ClassCastException here and leaves myType null.
            myType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            return FastJsonTools.parseObjectWithType(result, myType);
        } catch (RuntimeException r) {
            // The exception is rethrown only when T was resolved to something other than String.
            // For example, with T as String and a body of plain text that fails JSON parsing, the
            // text itself is returned. When resolution failed, the raw string is returned through
            // an unchecked cast that is not verified here.
            if (myType != null && myType != String.class) {
                throw r;
            }
            //万一解析错误且T不是其他类型,那么直接将原数据赋值给T
            return (T) result.toString();
        }
    }
}
