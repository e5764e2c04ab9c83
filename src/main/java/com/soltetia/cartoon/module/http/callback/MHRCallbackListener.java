/*
 * This base callback serves the app's own API through the brinotor http library. It checks the
 * network before a request, adds common parameters and a "gsn" signature to every request, records
 * server time from response headers, and parses the MHRResult envelope into the subclass's generic
 * type T. An error envelope becomes HttpException type 7 carrying a code and a message; codes
 * 40009 to 40012 also start token recovery on the main thread. Failures of the ads endpoint are
 * recorded in AdsErrorLog. Many hooks are empty for subclasses to override, and T is read from the
 * direct generic superclass, so a subclass must supply the type argument itself.
 */
package com.soltetia.cartoon.module.http.callback;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.MHRResult;
import com.soltetia.cartoon.broadcast.RealNameBroadcast;
import com.soltetia.cartoon.common.utils.AppUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.http.util.HttpParamsUtils;
import com.soltetia.cartoon.module.http.util.ParamsUtils;
import com.soltetia.cartoon.module.log.AdsErrorLog;
import com.soltetia.cartoon.module.save.SavePropertiesController;
import com.soltetia.cartoon.module.save.TokenController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.brinotor.http.Request;
import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.ICallBackListener;
import com.brinotor.http.util.FastJsonTools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpStatus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 标准回调接口
 */
public abstract class MHRCallbackListener<T> implements ICallBackListener<T> {
    /**
     * 数据解析的状态
     */
    private final static int STATUS_SUCCESS = 1,STATUS_FAILURE = 0;
    /**
     * CODE_NO_NETWORK goes to onCustomException when there is no network. CODE_SERVER is the
     * fallback error code and is used when the body is null or cannot be parsed. CODE_APP marks a
     * failure to resolve or parse T.
     */
    public static final String CODE_ERR = "00001";
    public static final String CODE_NO_NETWORK = "00002";
    public static final String CODE_NO_DEVICE = "00003";
    public static final String CODE_APP = "AppCodeException";
    public static final String CODE_SERVER = "ServerCodeException";
    public static final String CODE_NO_FAILURE = "50000";
    /**
     * When the server's subCode equals this value, it replaces the numeric error code in the
     * thrown exception.
     */
    public static final String SUB_CODE_SERVER_INVALIDKEY = "user.createAnonyUser.invalidKey";

    /**
     * This flag holds the result of the last onPreExecute network check.
     */
    private boolean isNetwork = true;

    protected AjaxParams params;
    private boolean isCancelled = false;
    private boolean isLog = false;
    private String resultCache = null;

    public AjaxParams getParams() {
        return params;
    }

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
        // Exception type 5 marks cancellation, and onFailureLog skips recording type 5 failures.
        if (isCancelled) {
            throw new HttpException(5, "request has been cancelled");
        }
    }

    @Override
    public void onPreExecute() {
        // 网络检查
        if (AppUtil.isNetworkAvailable(ManhuarenApplication.getInstance())) {
            isNetwork = true;
            Logger.debug("网络正常" + Thread.currentThread().getId() + "==" + Thread.currentThread().getName());
        } else {
            isNetwork = false;
            onCustomException(CODE_NO_NETWORK, ManhuarenApplication.getInstance().getString(R.string.str_nonetworker));
            Logger.debug("没有网络" + Thread.currentThread().getId() + "==" + Thread.currentThread().getName());
        }
    }

    @Override
    public void onParams(AjaxParams params) {
        // The params are kept so that onFailureLog can attach them to an ads error record.
        this.params = params;
    }

    @Override
    public void onOver() {
    }

    @Override
    public void onFailure(HttpException t) {
    }

    @Override
    public void onCustomException(String code, String message) {
    }

    @Override
    public void onSuccess(T t) {
    }


    @Override
    public void onSuccess(T t, boolean isFromCache) {
    }

    @Override
    public void onAsyncPreOriginal(String result) {

    }

    @Override
    public void onAsyncPreSuccess(T t) {
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public Map<String, Object> onAsyncPrePostParams() {
        // This returns an empty mutable map, where ThirdPartyCallbackListener returns null.
        return new HashMap<String, Object>();
    }

    @Override
    public Map<String, Object> onAsyncPreParams() {
        return new HashMap<String, Object>();
    }

    @Override
    public void onAsyncFirstSuccess(String strData) {

    }

    @Override
    public void onAsyncLastParams(AjaxParams params) throws HttpException {
        // Common parameters go in first because the signature is computed over the parameters as
        // they stand, so anything added afterwards would not be covered by "gsn".
        HttpParamsUtils.appendCommonParams(params);
        // Method code 0 signs only the URL parameters. Other methods sign the body plus the URL
        // parameters, or only the URL parameters when file parameters are present.
        if (params.getRequestMethod() == 0) {
            params.put("gsn", ParamsUtils.buildSign(params.getUrlParams()));
        } else {
            if (params.getFileParams().size() == 0) {
                params.put("gsn", ParamsUtils.buildSignWithBody(params.getBodyParams(), params.getUrlParams()));
            } else {
                params.put("gsn", ParamsUtils.buildSignWithBody(null, params.getUrlParams()));
            }
        }
    }

    @Override
    public boolean onAsyncIsNetWork() {
        return true;
    }


    @Override
    public void onProgressUpdate(int loaded, int count) {

    }

    @Override
    public void onCustomData(Object object, boolean isFromCache) {

    }

    @Override
    public Object onAsyncCustomData(T t, boolean isFromCache) {
        return null;
    }

    @Override
    public void onAsyncAllHeaders(Header[] apiHeaders) {
        if (apiHeaders != null) {
            // If a header appears more than once, the last value wins. A missing or unparsable
            // time-zone value stays 0, and a missing date is passed on as null.
            String preX_Yq_Date = null;
            int preX_Yq_TimeZone = 0;
            for (Header header : apiHeaders) {
                if (StringUtils.equalsNullSafe(header.getName(), "X-Yq-Date")) {
                    preX_Yq_Date = header.getValue();
                } else if (StringUtils.equalsNullSafe(header.getName(), "X-Yq-TimeZone")) {
                    preX_Yq_TimeZone = StringUtils.parseIntWithDefault(header.getValue(), 0);
                }
            }
            //同步服务器时间
            SyncTimeUtil.syncServerTime(preX_Yq_Date, preX_Yq_TimeZone);

            //1.第一次启动APP,则初始化APP启动时间
            if (StringUtils.isBlank(ManhuarenApplication.ASSIGNUSERID_CONFIG)) {
                // This runs only while ASSIGNUSERID_CONFIG is blank: the synced time is stored
                // under "assignUserID_config" and cached, so it happens once per install.
                long preSyncedTimeMillis = SyncTimeUtil.getSyncedTimeMillis();
                SavePropertiesController.putString("assignUserID_config", preSyncedTimeMillis + "");
                ManhuarenApplication.ASSIGNUSERID_CONFIG = preSyncedTimeMillis + "";
            }

            //2.APP更新了版本号,再次更新使用时间
            if (!ManhuarenApplication.APP_VERSION.equals(SavePropertiesController.getString("update_time_ver_config"))) {
                // This runs when the stored "update_time_ver_config" differs from APP_VERSION.
                // Storing the version makes it run once per new version, and it records the synced
                // time as the last-use time.
                long preSyncedTimeMillis = SyncTimeUtil.getSyncedTimeMillis();
                SavePropertiesController.putString("update_time_ver_config", ManhuarenApplication.APP_VERSION);
                SavePropertiesController.putString("update_time_config", preSyncedTimeMillis + "");
                ManhuarenApplication.LASTUSETIME_CONFIG = preSyncedTimeMillis + "";
            }
        }
    }

    @Override
    public T onAsyncPreRequest() {
        return null;
    }

    @Override
    public T onAsyncParsing(String result) throws HttpException {
        if (isLog) {//如果是日志打印
            return null;
        } else {

            // A null body becomes a type 7 exception with CODE_SERVER and the generic server-error
            // text.
            if (result == null) {
                throw new HttpException(7, CODE_SERVER,ManhuarenApplication.getInstance().getString(R.string.str_servererr));
            }
            MHRResult resultToken = FastJsonTools.parseObject(result, MHRResult.class);

            if (resultToken != null) {
                if (resultToken.getErrorResponse() != null) {
                    final int code = resultToken.getErrorResponse().getCode();
                    // The range is inclusive, 40009 to 40012. Token recovery is only scheduled on
                    // the main thread, and this method goes on to throw below, so the caller still
                    // gets the failure.
                    if (code >= ACCESSTOKEN_40009 && code <= ACCESSTOKEN_40012) {
                        //先分发异常
                        rx.Observable.create(new rx.Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                accessToken(code);
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread()).subscribe();
                    }

                    // The fallback message is the generic server-error string; a non-blank server
                    // message replaces it below.
                    String errorCode = StringUtils.toStringOrDefault(resultToken.getErrorResponse().getCode(), CODE_SERVER);
                    String errorMsg = ManhuarenApplication.getInstance().getString(R.string.str_servererr);
                    if (StringUtils.equalsNullSafe(SUB_CODE_SERVER_INVALIDKEY, resultToken.getErrorResponse().getSubCode())) {
                        errorCode = SUB_CODE_SERVER_INVALIDKEY;
                    }

                    //实名认证
                    if (code == 40013) {
                        RealNameBroadcast.triggerRealNameDialog();
                        throw new HttpException(7, errorCode, "");
                    }

                    if (!StringUtils.isBlankObject(resultToken.getErrorResponse().getMessage())) {
                        errorMsg = resultToken.getErrorResponse().getMessage();
                    }
                    throw new HttpException(7, errorCode, errorMsg);
                }
                // A blank response returns null as T, and onAsyncPreOriginal is not called.
                if (StringUtils.isBlankObject(resultToken.getResponse())) {
                    return null;
                } else {
                    // Subclasses get the raw response string before it is mapped to T.
                    onAsyncPreOriginal(resultToken.getResponse());
                    try {
                        // For example, new MHRCallbackListener<UserBean>(){} gives UserBean. A raw
                        // subclass, or a subclass of a subclass, throws ClassCastException here.
                        // That exception, like any RuntimeException from parsing, becomes
                        // CODE_APP.
                        Type myType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                        return FastJsonTools.parseObjectWithType(resultToken.getResponse(), myType);
                    } catch (RuntimeException r) {
                        throw new HttpException(7, CODE_APP, "在CallBackListener 要添加泛型");
                    }
                }
            } else {
                throw new HttpException(7, CODE_SERVER,ManhuarenApplication.getInstance().getString(R.string.str_servererr));
            }
        }
    }

    @Override
    public void onFailureLog(Request request, HttpException e) {
        // Nothing is recorded without a request and a non-blank base URL.
        if (request == null||StringUtils.isBlank(request.getBaseUrl())) {
            return;
        }
        // Only failures of the ads endpoint are recorded.
        if(request.getBaseUrl().endsWith("api/v12/ads/get")) {

            String adCode = "";
            // The ad code is the string form of the params captured in onParams, or "" if onParams
            // never ran.
            if (params != null) {
                adCode = params.getParamsString();
            }
            if (e == null) {
                AdsErrorLog.record(request.getUrl(), adCode, "No Exception", "No Exception");
                return;
            }
            String logErrorCode = "";
            String logErrorMsg = "";
            boolean isLog = true;
            // The local isLog shadows the field of the same name. Type 5, the cancellation type
            // from checkIfCancelled, is left unrecorded.
            if (e.getExceptionType() == 5) {
                logErrorCode = "请求错误";
                logErrorMsg = "请求错误";
                isLog = false;
            } else if (e.getExceptionType() == 7) {
                // Type 7 failures reuse the code and message that onAsyncParsing put into the
                // exception.
                logErrorCode = e.getErrorCode();
                logErrorMsg = e.getErrorMessage();
            } else if (e.getExceptionType() == 9
                    || e.getExceptionType() == 10) {
                // Types 9 and 10 record the status code with the unstable-network message.
                logErrorCode = e.getStatusCode() + "";
                logErrorMsg = "亲,网络连接不稳...";
            } else if (e.getExceptionType() == 8) {
                // The status code picks the message. For example, 404 falls in 400 to 499 and gets
                // the resource-error text; 503 falls in 500 to 599 and gets the server-error text;
                // anything else, such as 302, gets the data-error text.
                if (HttpStatus.SC_BAD_REQUEST <= e.getStatusCode() && e.getStatusCode() < HttpStatus.SC_INTERNAL_SERVER_ERROR) {
                    logErrorCode = e.getStatusCode() + "";
                    logErrorMsg = "^_^ 服务器返回资源有误,正在加紧修复中...";
                } else if (HttpStatus.SC_INTERNAL_SERVER_ERROR <= e.getStatusCode() && e.getStatusCode() < 600) {
                    logErrorCode = e.getStatusCode() + "";
                    logErrorMsg = "^_^ 服务器出错了,正在加紧修复中...";
                } else {
                    logErrorCode = e.getStatusCode() + "";
                    logErrorMsg = "^_^ 服务器返回数据有误,请稍后重试...";
                }
            } else {
                logErrorCode = e.getStatusCode() + "";
                logErrorMsg = "亲,网络连接不稳...";
            }

            if (isLog) {
                AdsErrorLog.record(request.getUrl(), adCode, logErrorCode, logErrorMsg);
            }
        }
    }

    /**
     * The four token codes are consecutive, from 40009 to 40012, and match the inclusive range
     * check in onAsyncParsing.
     */
    public static final int ACCESSTOKEN_40009 = 40009;
    public static final int ACCESSTOKEN_40010 = ACCESSTOKEN_40009+1;
    public static final int ACCESSTOKEN_40011 = ACCESSTOKEN_40010+1;
    public static final int ACCESSTOKEN_40012 = ACCESSTOKEN_40011+1;
    /**
     * 40009 always resets to login. 40010 resets to login for a signed-in user (userId is not -1)
     * and requests an anonymous token otherwise. 40011 and 40012 refresh both the user token and
     * the anonymous token. Any other code does nothing.
     */
    private void accessToken(int code) {
        switch (code) {
            case ACCESSTOKEN_40009:
                TokenController.resetToLogin();
                break;
            case ACCESSTOKEN_40010:
                //用户登录
                if (UserInfoController.getUserId() != -1) {
                    TokenController.resetToLogin();
                } else {
                    //游客登录
                    TokenController.requestAnonymousToken();
                }
                break;
            case ACCESSTOKEN_40011:
            case ACCESSTOKEN_40012:
                //重新获取Token
                TokenController.refreshUserToken();
                TokenController.refreshAnonyToken();
                break;
        }
    }
}
