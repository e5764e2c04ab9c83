/*
 * Describes one HTTP request (base URL, method, params, headers, body content type and callback
 * listener) and starts it on one of three shared thread pools. The HTTP stacks read its fields,
 * write the final encoded URL back through setUrl, and call checkCancelled between steps.
 * Cancellation itself is delegated to the listener. Public static fields such as TIMEOUT_MS and
 * MAX_CONNECTIONS_PER_ROUTE tune every request globally.
 */
package com.brinotor.http;

import android.os.Handler;
import android.os.Looper;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.ICallBackListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.Header;

/**
 * Ajax请求：包含Get和Post
 * Ajax request supporting get/post
 */
public class Request {

    /**
     * The stacks shown accept only GET and POST; PUT and DELETE are rejected with HttpException
     * code 0.
     */
    public interface Method {
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
    }

    /**
     * Sync or async execution mode.
     */
    public interface RequestHttpMode{
        int SYNC = 0;
        int ASYNC = 1;
    }

    /**
     * NONE behaves differently in each stack. HurlStack sends form bytes with a form Content-Type,
     * while HttpClientStack sends the form entity with no Content-Type.
     */
    public interface PostContentType{
        int NONE = 0;			//默认模式
        int FORM_URLENCODED = 1;//表单模式
        int JSON = 2;			//json模式
    }

    protected String baseUrl;

    /**
     * Null until a stack calls setUrl with the encoded URL, query included.
     */
    protected String url;

    /**
     * Given at construction; the stacks send it together with the headers map.
     */
    protected Header[] requestHeaders;

    protected AjaxParams params;

    protected ICallBackListener<? extends Object> listener;

    /**
     * Created lazily by addHeader and stays null if never used, which the stacks check for.
     */
    public Map<String, String> headers;

    private int method;

    private int postContentType = PostContentType.NONE;

    private boolean cacheEnabled = false;

    /**
     * The shown stacks take the body charset from AjaxParams.getEncoding(), not from this field.
     */
    private String charset = "utf-8";

    private int httpMode = RequestHttpMode.ASYNC;

    public static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Characters Uri.encode leaves as they are. Keeping '%' stops existing escapes from being
     * encoded twice.
     */
    public final static String URL_SAFE_CHARS = "@#&=*+-_.,:!?()/~'%";

    /**
     * Non-final and read on every HttpClientStack call, so a change affects the next request.
     */
    public static int MAX_CONNECTIONS_PER_ROUTE = 10;

    public static final String ACCEPT_ENCODING_HEADER = "Accept-Encoding";
    public static final String GZIP_ENCODING = "gzip";

    /**
     * Evaluates to 20000 ms, because the 1.0F factor leaves it unchanged. Used for connect, read
     * and pool timeouts, and read again for each connection.
     */
    public static int TIMEOUT_MS = (int) ((1000 * 20) * 1.0F);

    /**
     * Read only once, when the class initialises the executors below, so changing it later does
     * not resize the pools.
     */
    public static int DEFAULT_POOL_SIZE = 12;

    public static int SECONDARY_POOL_SIZE = 14;

    /**
     * Shared by all three pools, so thread names are numbered across them ("Request 1", "Request
     * 2", ...). Priority 4 is one step below Thread.NORM_PRIORITY.
     */
    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger(1);
        public Thread newThread(Runnable r) {
            Thread tr = new Thread(r, "Request "+ counter.getAndIncrement());
            tr.setPriority(4);
            return tr;
        }
    };

    /**
     * A fixed pool queues tasks without bound once all its threads are busy. Separate pools keep a
     * backlog in one from delaying the others.
     */
    private static final Executor defaultExecutor = Executors.newFixedThreadPool(
            DEFAULT_POOL_SIZE, THREAD_FACTORY);

    private static final Executor secondaryExecutor = Executors.newFixedThreadPool(
            SECONDARY_POOL_SIZE, THREAD_FACTORY);

    private static final Executor tertiaryExecutor = Executors.newFixedThreadPool(
            SECONDARY_POOL_SIZE, THREAD_FACTORY);

    public Request(String baseUrl) {
        this(baseUrl, Method.GET, null, null,null);
    }

    public Request(String baseUrl, int method) {
        this(baseUrl, method, null, null,null);
    }

    public Request(String baseUrl, AjaxParams params) {
        this(baseUrl, Method.GET, null, params,null);
    }

    public Request(String baseUrl,ICallBackListener<? extends Object> ICallBackListener) {
        this(baseUrl, Method.GET, null, null,ICallBackListener);
    }

    public Request(String baseUrl, AjaxParams params, ICallBackListener<? extends Object> ICallBackListener) {
        this(baseUrl, Method.GET, null, params,ICallBackListener);
    }

    public Request(String baseUrl, int method, AjaxParams params, ICallBackListener<? extends Object> ICallBackListener) {
        this(baseUrl, method, null, params,ICallBackListener);
    }

    /**
     * Every shorter constructor forwards here, with GET as the default method and null for missing
     * parts. References are stored as given, with no checks.
     */
    public Request(String baseUrl, int method, Header[] requestHeaders,
                   AjaxParams params, ICallBackListener<? extends Object> ICallBackListener) {
        this.baseUrl = baseUrl;
        this.method = method;
        this.requestHeaders = requestHeaders;
        this.params = params;
        this.listener = ICallBackListener;
    }

    /**
     * A repeated key replaces the earlier value.
     */
    public void addHeader(String key,String value){
        if(headers == null){
            headers = new HashMap<String, String>();
        }
        headers.put(key, value);
    }

    /**
     * Without a listener the request can't be cancelled, so cancel does nothing and isCancelled
     * returns false.
     */
    public void cancel() {
        if (this.listener != null) {
            this.listener.cancel();
        }
    }

    /**
     * Called by the stacks between steps; it does nothing when there is no listener.
     */
    public void checkCancelled() throws HttpException {
        if (listener != null) {
            listener.checkIfCancelled();
        }
    }

    /**
     * Makes sure RequestHandler is built and started on the main thread. It does this directly
     * when already on the main thread, or otherwise by posting to the main looper, in which case
     * this method returns before the request starts.
     */
    public void executeOnDefault(){
        if(Looper.myLooper() == Looper.getMainLooper()){
            new RequestHandler(this).execute(defaultExecutor);
        }else{
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new RequestHandler(Request.this).execute(defaultExecutor);
                }
            });
        }
    }

    /**
     * Same main-thread hand-off as executeOnDefault, but on the secondary pool of
     * SECONDARY_POOL_SIZE threads.
     */
    public void executeOnSecondary(){
        if(Looper.myLooper() == Looper.getMainLooper()){
            new RequestHandler(this).execute(secondaryExecutor);
        }else{
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new RequestHandler(Request.this).execute(secondaryExecutor);
                }
            });
        }
    }

    /**
     * Same hand-off again, on the tertiary pool, which is separate from the secondary one though
     * equal in size.
     */
    public void executeOnTertiary(){
        if(Looper.myLooper() == Looper.getMainLooper()){
            new RequestHandler(this).execute(tertiaryExecutor);
        }else{
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    new RequestHandler(Request.this).execute(tertiaryExecutor);
                }
            });
        }
    }

    public String getCharset() {
        return charset;
    }

    public String getUrl() {
        // Returns the base URL until a stack has stored the final encoded URL.
        return url != null ? url : baseUrl;
    }

    public Header[] getRequestHeaders(){
        return requestHeaders;
    }

    public AjaxParams getParams(){
        return params;
    }

    public int getPostContentType(){
        return postContentType;
    }

    public String getBaseUrl(){
        return baseUrl;
    }

    public int getMethod() {
        return method;
    }

    public int getHttpMode() {
        return httpMode;
    }

    public boolean isCancelled() {
        if (listener != null) {
            return listener.isCancel();
        } else {
            return false;
        }
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    public void setPostContentType(int postContentType){
        this.postContentType = postContentType;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public void setHttpMode(int httpMode) {
        this.httpMode = httpMode;
    }

    private int cacheModel = 0;

    /**
     * 默认线程池执行
     */
    public void execute() {
        executeOnDefault();
    }

    /**
     * 阅读、同步等请求：第二线程池执行
     */
    public void executeNew() {
        executeOnSecondary();
    }

    /**
     * 广告消耗上报：第三线程池执行
     */
    public void executeXfConsume() {
        executeOnTertiary();
    }

    /**
     * 1 = cache enabled
     */
    public void setShouldCache(int shouldCache) {
        // Only 1 enables caching; 0, 2 or any other value disables it.
        setCacheEnabled(shouldCache == 1);
    }

    public void setCacheModel(int cacheModel) {
        this.cacheModel = cacheModel;
    }

    public int getCacheModel() {
        return cacheModel;
    }

    /**
     * Same values as PostContentType (1 = form, 2 = json).
     */
    public void setBodyType(int bodyType) {
        // Passes the value straight to setPostContentType, so 0 (NONE) is accepted as well.
        setPostContentType(bodyType);
    }

}
