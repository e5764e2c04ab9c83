/*
 * Runs one Request. execute calls onPreExecute on the caller's thread and hands doInBackground to
 * the executor. There the request offers cached data, gathers params from the listener, sends the
 * request through an HttpStack, reads and parses the body, and posts the outcome to the main
 * looper. Every listener method named onAsync* runs on the worker thread, while onSuccess,
 * onCustomData, onFailure, onCancelled and onOver run on the main thread. With a listener set, the
 * exits from doInBackground post onOver last; HttpException and RuntimeException are both routed
 * to postFailure.
 */
package com.brinotor.http;

import android.os.Handler;
import android.os.Looper;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.HttpStack;
import com.brinotor.http.impl.ICallBackListener;
import com.brinotor.http.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * 执行一次请求：主线程 onPreExecute，线程池里组参、请求、解析，结果回到主线程
 * Runs one Request in the style of AsyncTask.executeOnExecutor: onPreExecute on the calling (main)
 * thread, params / HTTP / parsing on the executor, and the result callbacks on the main thread.
 */
@SuppressWarnings({"unchecked", "rawtypes", "deprecation"})
public class RequestHandler {

    // Shared by every handler; posts made by one worker run on the main thread in the order they
    // were made.
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private final Request request;

    private final ICallBackListener listener;

    public RequestHandler(Request request) {
        this.request = request;
        // The listener is captured once; when it is null, every callback and the parse step are
        // skipped.
        this.listener = request.listener;
    }

    /**
     * Called on the main thread (see Request.executeOn*).
     */
    public void execute(Executor executor) {
        if (listener != null) {
            // Runs before the work is queued, so it precedes every posted callback.
            listener.onPreExecute();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doInBackground();
            }
        });
    }

    private void doInBackground() {
        try {
            // Cancellation is checked at each stage boundary, so a cancelled request stops before
            // the next costly step.
            request.checkCancelled();
            if (listener != null) {
                // 缓存数据先回调
                Object pre = listener.onAsyncPreRequest();
                if (pre != null) {
                    // Cached data goes out with fromNetwork false and over false, so onOver is
                    // still owed by the network result or by postOver.
                    Object custom = listener.onAsyncCustomData(pre, false);
                    postSuccess(pre, custom, false, false);
                }
                // true: always ask the network as well; false: the network only when there is
                // no cached data
                if (pre != null && !listener.onAsyncIsNetWork()) {
                    postOver();
                    return;
                }
            }

            AjaxParams params = request.params;
            if (params == null) {
                // Params are created when the request has none and stored back on it, so the stack
                // sees the same object the listener fills.
                params = new AjaxParams();
                request.params = params;
            }
            // The method is set before the listener hooks run, so they can branch on
            // AjaxParams.getRequestMethod.
            params.setRequestMethod(request.getMethod());
            if (listener != null) {
                Map<String, Object> preParams = listener.onAsyncPreParams();
                if (preParams == null) {
                    // A null map means the listener declined the request: the request is
                    // cancelled, and exception type 5 makes postFailure call onCancelled instead
                    // of onFailure.
                    request.cancel();
                    throw new HttpException(5, "request has been cancelled");
                }
                for (Map.Entry<String, Object> entry : preParams.entrySet()) {
                    // Entries go through AjaxParams.put(String, Object): streams and files become
                    // file params, which select HttpClientStack below, and a File that cannot be
                    // opened throws IllegalArgumentException, caught as a RuntimeException.
                    params.put(entry.getKey(), entry.getValue());
                }
                Map<String, Object> postParams = listener.onAsyncPrePostParams();
                if (postParams == null) {
                    request.cancel();
                    throw new HttpException(5, "request has been cancelled");
                }
                for (Map.Entry<String, Object> entry : postParams.entrySet()) {
                    // Post params go into the body params through putJson, not into the query
                    // string.
                    params.putJson(entry.getKey(), entry.getValue());
                }
                listener.onAsyncLastParams(params);
                listener.onParams(params);
            }
            request.checkCancelled();

            request.addHeader(Request.ACCEPT_ENCODING_HEADER, Request.GZIP_ENCODING);
            // Multipart bodies are only built by the HttpClient stack.
            HttpStack stack = params.getFileParams().size() > 0 ? new HttpClientStack() : new HurlStack();
            HttpResponse response = stack.executeRequest(request);
            request.checkCancelled();

            Header[] headers = response.getAllHeaders();
            int statusCode = response.getStatusLine().getStatusCode();
            // The body is read before the status check, so a non-2xx response's text travels
            // inside the exception.
            String body = readBody(response);
            Logger.debug(body);
            if (statusCode < 200 || statusCode >= 300) {
                throw new HttpException(8, statusCode, body);
            }
            if (listener == null) {
                return;
            }
            listener.onAsyncAllHeaders(headers);
            request.checkCancelled();

            if (body == null || body.length() == 0) {
                // An empty or missing body skips parsing: onAsyncFirstSuccess gets it and the main
                // thread receives onSuccess(null).
                listener.onAsyncFirstSuccess(body);
                postSuccess(null, null, true, true);
                return;
            }
            // Parsing, onAsyncPreSuccess and onAsyncCustomData all run on the worker; only their
            // results are posted.
            Object data = listener.onAsyncParsing(body);
            request.checkCancelled();
            listener.onAsyncPreSuccess(data);
            Object custom = listener.onAsyncCustomData(data, true);
            postSuccess(data, custom, true, true);
        } catch (HttpException e) {
            postFailure(e);
        } catch (RuntimeException e) {
            Logger.error(e.toString());
            // Unchecked exceptions from listener hooks, parsing or the stack are wrapped as type
            // 11 with the original attached, rather than escaping the executor's thread.
            HttpException exception = new HttpException(11, e.toString());
            exception.setException(e);
            postFailure(exception);
        }
    }

    // Returns null for a missing entity or content stream. Otherwise it reads the whole body into
    // memory, unzipping it when the entity's or the response's Content-Encoding contains gzip in
    // any letter case, and decodes it with the request's charset.
    private String readBody(HttpResponse response) throws HttpException {
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = entity.getContent();
            if (in == null) {
                return null;
            }
            Header encoding = entity.getContentEncoding();
            if (encoding == null) {
                encoding = response.getFirstHeader("Content-Encoding");
            }
            if (encoding != null && encoding.getValue() != null
                    && encoding.getValue().toLowerCase().contains(Request.GZIP_ENCODING)) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[Request.BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Checked for each chunk, so a cancel can stop a large body between reads.
                request.checkCancelled();
                out.write(buffer, 0, read);
            }
            return out.toString(request.getCharset());
        } catch (IOException e) {
            // Read and decode errors become type 2 with the IOException attached; an unsupported
            // charset name also lands here, as UnsupportedEncodingException is an IOException.
            HttpException exception = new HttpException(2, e.getMessage());
            exception.setException(e);
            throw exception;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    // over marks the final delivery and adds onOver. A cancelled listener then gets onCancelled
    // and onOver instead of the data, while a non-final delivery to a cancelled listener is
    // dropped silently.
    private void postSuccess(final Object data, final Object custom, final boolean fromNetwork, final boolean over) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (listener.isCancel()) {
                    if (over) {
                        listener.onCancelled();
                        listener.onOver();
                    }
                    return;
                }
                // Both overloads run, so a listener that overrides both receives the same data
                // twice.
                listener.onSuccess(data);
                listener.onSuccess(data, fromNetwork);
                if (custom != null) {
                    listener.onCustomData(custom, fromNetwork);
                }
                if (over) {
                    listener.onOver();
                }
            }
        });
    }

    private void postOver() {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onOver();
                }
            }
        });
    }

    private void postFailure(final HttpException e) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onFailureLog(request, e);
                // Cancellation takes priority over the exception's type. Type 5 or a cancelled
                // listener gets onCancelled, type 7 goes to onCustomException with its code and
                // message, and everything else goes to onFailure; onFailureLog runs before and
                // onOver after each branch.
                if (e.getExceptionType() == 5 || listener.isCancel()) {
                    listener.onCancelled();
                } else if (e.getExceptionType() == 7) {
                    listener.onCustomException(e.getErrorCode(), e.getErrorMessage());
                } else {
                    listener.onFailure(e);
                }
                listener.onOver();
            }
        });
    }
}
