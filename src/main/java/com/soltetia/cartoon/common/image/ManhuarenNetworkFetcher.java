/*
 * Fetches images for Fresco's pipeline over HTTP through OkHttp. fetch records a start time,
 * percent-encodes the URI and rejects it unless it matches Patterns.WEB_URL. It then builds a
 * no-store GET with Referer and clubReferer headers, plus Range when the request asks for one, and
 * enqueueRequest sends it asynchronously. The response stream goes to the pipeline callback, or a
 * failure or cancellation is reported. Start, response and completion times on
 * OkHttpNetworkFetchState feed getExtraMap, and the static referer set by setReferer applies to
 * every later fetch from any instance.
 */
package com.soltetia.cartoon.common.image;

import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Patterns;

import androidx.annotation.Nullable;

import com.facebook.imagepipeline.common.BytesRange;
import com.facebook.imagepipeline.image.EncodedImage;
import com.facebook.imagepipeline.producers.BaseNetworkFetcher;
import com.facebook.imagepipeline.producers.BaseProducerContextCallbacks;
import com.facebook.imagepipeline.producers.Consumer;
import com.facebook.imagepipeline.producers.FetchState;
import com.facebook.imagepipeline.producers.NetworkFetcher;
import com.facebook.imagepipeline.producers.ProducerContext;
import com.soltetia.cartoon.module.http.util.URLs;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Network fetcher that uses OkHttp as a backend.
 */
public class ManhuarenNetworkFetcher extends BaseNetworkFetcher<ManhuarenNetworkFetcher.OkHttpNetworkFetchState> {

    /**
     * Characters Uri.encode leaves unescaped, so delimiters such as : / ? & = survive while spaces
     * become %20.
     */
    protected final static String ALLOWED_URL_CHARS = "@#&=*+-_.,:!?()/~'%";
    /**
     * 请求的时间节点
     */
    private static final String
            QUEUE_TIME_KEY = "queue_time",
            FETCH_TIME_KEY = "fetch_time",
            TOTAL_TIME_KEY = "total_time",
            IMAGE_SIZE_KEY = "image_size";

    /**
     * 图片的referer
     */
    private static String referer = "";

    /**
     * Creates one Call per request.
     */
    private final Call.Factory callFactory;
    /**
     * Runs call.cancel when cancellation is requested on the main thread.
     */
    private Executor executor;
    /**
     * Null when OkHttp caching is not disabled; otherwise it replaces the request's cache control.
     */
    @Nullable
    private final CacheControl cacheControl;

    /**
     * @param okHttpClient client to use
     */
    public ManhuarenNetworkFetcher(OkHttpClient okHttpClient) {
        // Uses the client's own dispatcher executor and, through the two-argument constructor,
        // disables the OkHttp cache.
        this(okHttpClient, okHttpClient.dispatcher().executorService());
    }

    /**
     * Static accessors let the anonymous callbacks reach private members.
     */
    static Executor getExecutor(ManhuarenNetworkFetcher task) {
        return task.executor;
    }

    static void reportFailure(ManhuarenNetworkFetcher task, Call call, Exception exception, NetworkFetcher.Callback callback) {
        task.notifyFailure(call, exception, callback);
    }

    private void notifyFailure(
            Call call, Exception exception, NetworkFetcher.Callback callback) {
        // OkHttp also reports failure for cancelled calls, so those are turned into
        // onCancellation.
        if (call.isCanceled()) {
            callback.onCancellation();
        } else {
            callback.onFailure(exception);
        }
    }

    /**
     * Static, so it changes the Referer for all instances on every later fetch.
     */
    public static void setReferer(String referer) {
        ManhuarenNetworkFetcher.referer = referer;
    }

    /**
     * Creates a new instance of {@link OkHttpNetworkFetchState}.
     *
     * @param consumer        Consumer to notify
     * @param producerContext Producer context
     * @return A new instance of a fetch state for OkHttp
     */
    @Override
    public ManhuarenNetworkFetcher.OkHttpNetworkFetchState createFetchState(
            Consumer<EncodedImage> consumer, ProducerContext producerContext) {
        return new OkHttpNetworkFetchState(consumer, producerContext);
    }

    /**
     * Enqueues the request to submit to OkHttp.
     *
     * <p>
     * Subclass this to modify the enqueueing mechanism.
     *
     * @param fetchState The fetch state.
     * @param callback   To callback on completion.
     * @param request    The request.
     */
    protected void enqueueRequest(
            final OkHttpNetworkFetchState fetchState,
            final NetworkFetcher.Callback callback,
            Request request) {
        // The call is created before the cancellation callback is registered so that the callback
        // can cancel it.
        final Call call = callFactory.newCall(request);
        fetchState
                .getContext()
                .addCallbacks(
                        new BaseProducerContextCallbacks() {
                            @Override
                            public void onCancellationRequested() {
                                // Off the main thread cancel runs directly; on the main thread it
                                // is handed to the executor.
                                if (Looper.myLooper() != Looper.getMainLooper()) {
                                    call.cancel();
                                } else {
                                    getExecutor(ManhuarenNetworkFetcher.this).execute(new Runnable() {
                                        @Override
                                        public void run() {
                                            call.cancel();
                                        }
                                    });
                                }
                            }
                        });
        call.enqueue(
                new okhttp3.Callback() {
                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Marks when the response arrived, which splits queue time from fetch
                        // time.
                        fetchState.responseTimeMs = SystemClock.elapsedRealtime();
                        final ResponseBody body = response.body();
                        try {
                            // A non-2xx code is reported as failure, and finally still closes the
                            // body.
                            if (!response.isSuccessful()) {
                                reportFailure(ManhuarenNetworkFetcher.this,
                                        call,
                                        new IOException("Unexpected HTTP code " + response),
                                        callback);
                                return;
                            }

                            BytesRange responseRange =
                                    BytesRange.fromContentRangeHeader(response.header("Content-Range"));
                            // A Content-Range such as bytes 100-199/1000 marks the result as
                            // partial; a range from 0 to the end of content does not.
                            if (responseRange != null
                                    && !(responseRange.from == 0 && responseRange.to == BytesRange.TO_END_OF_CONTENT)) {
                                fetchState.setResponseBytesRange(responseRange);
                                // mark the response was the result of an incomplete request
                                fetchState.setOnNewResultStatusFlags(Consumer.IS_PARTIAL_RESULT);
                            }

                            // OkHttp gives -1 for an unknown length, and that is passed on as 0.
                            long contentLength = body.contentLength();
                            if (contentLength < 0) {
                                contentLength = 0;
                            }
                            // The body is closed in finally right after this returns, so the
                            // stream must be consumed inside onResponse.
                            callback.onResponse(body.byteStream(), (int) contentLength);
                        } catch (UnsatisfiedLinkError e) {
                            reportFailure(ManhuarenNetworkFetcher.this,
                                    call,
                                    new Exception("url error !!!"),
                                    callback);
                        } catch (Exception e) {
                            reportFailure(ManhuarenNetworkFetcher.this, call, e, callback);
                        } finally {
                            body.close();
                        }
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        reportFailure(ManhuarenNetworkFetcher.this, call, e, callback);
                    }
                });
    }

    @Override
    public Map<String, String> getExtraMap(OkHttpNetworkFetchState fetchState, int byteSize) {
        // With start 1000, response 1300 and complete 1500 ms, queue time is 300, fetch time 200
        // and total 500.
        Map<String, String> extraMap = new HashMap<>(4);
        extraMap.put(QUEUE_TIME_KEY, Long.toString(fetchState.responseTimeMs - fetchState.startTimeMs));
        extraMap.put(FETCH_TIME_KEY, Long.toString(fetchState.completeTimeMs - fetchState.responseTimeMs));
        extraMap.put(TOTAL_TIME_KEY, Long.toString(fetchState.completeTimeMs - fetchState.startTimeMs));
        extraMap.put(IMAGE_SIZE_KEY, Integer.toString(byteSize));
        return extraMap;
    }

    /**
     * 更新停止拉取图片的时间节点
     */
    @Override
    public void onFetchCompletion(OkHttpNetworkFetchState fetchState, int byteSize) {
        // Sets the end point used by the fetch and total times.
        fetchState.completeTimeMs = SystemClock.elapsedRealtime();
    }

    /**
     * Per-request state holding elapsedRealtime timestamps in milliseconds, each 0 until set.
     */
    public static class OkHttpNetworkFetchState extends FetchState {
        public OkHttpNetworkFetchState(Consumer<EncodedImage> consumer, ProducerContext context) {
            super(consumer, context);
        }

        public long startTimeMs;
        public long responseTimeMs;
        public long completeTimeMs;
    }

    public ManhuarenNetworkFetcher(Call.Factory callFactory, Executor executor) {
        // Disables OkHttp's cache by default.
        this(callFactory, executor, true);
    }

    public ManhuarenNetworkFetcher(
            Call.Factory callFactory, Executor executor, boolean disableOkHttpCache) {
        this.callFactory = callFactory;
        this.executor = executor;
        // noStore keeps responses out of OkHttp's cache.
        cacheControl =
                disableOkHttpCache
                        ? new CacheControl.Builder().noStore().build()
                        : null;
    }

    @Override
    public void fetch(final OkHttpNetworkFetchState fetchState, final Callback callback) {
        // 记录请求图片开始的时间点
        fetchState.startTimeMs = SystemClock.elapsedRealtime();


        final Uri uri = fetchState.getUri();
        // For example, a space in the path becomes %20 while :// and / stay as they are.
        final String url = Uri.encode(uri.toString(), ALLOWED_URL_CHARS);
        // Reports the failure synchronously and makes no request.
        if (!Patterns.WEB_URL.matcher(url).matches()) {
            Throwable t = new Exception("url error !!!");
            callback.onFailure(t);
            return;
        }
        try {
            // noStore is set here and replaced by cacheControl when that is non-null.
            Request.Builder requestBuilder =
                    new Request.Builder()
                            .cacheControl(new CacheControl.Builder().noStore().build())
                            .addHeader("Referer", referer)
                            .addHeader("clubReferer", URLs.mangaBaseUrl)
                            .url(url)
                            .get();

            if (cacheControl != null) {
                requestBuilder.cacheControl(cacheControl);
            }

            // A byte range on the image request becomes an HTTP Range header.
            BytesRange bytesRange = fetchState.getContext().getImageRequest().getBytesRange();

            if (bytesRange != null) {
                requestBuilder.addHeader("Range", bytesRange.toHttpRangeHeaderValue());
            }

            Request request = requestBuilder.build();
            enqueueRequest(fetchState, callback, request);
        } catch (Exception e) {
            callback.onFailure(e);
        }
    }

}
