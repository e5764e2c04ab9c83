/*
 * Sends GET and POST requests through an Apache DefaultHttpClient for the HttpStack interface.
 * Each executeRequest call first rebuilds the client and context in configureClient, then routes
 * by method. Both paths append params to the base URL as a query string, percent-encode it, store
 * it on the Request with setUrl, add the header array and then the header map, and execute. The
 * POST path also attaches a body and a Content-Type chosen from the request's post content type.
 * I/O failures are turned into HttpException with a numeric code.
 */
package com.brinotor.http;

import android.net.Uri;
import android.text.TextUtils;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.HttpStack;
import com.brinotor.http.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.entity.HttpEntityWrapper;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.protocol.SyncBasicHttpContext;

public class HttpClientStack implements HttpStack {

    /**
     * Replaced with a new client on every executeRequest call, so changes to Request's public
     * static settings take effect on the next request.
     */
    private DefaultHttpClient httpClient;

    private HttpContext httpContext;

    private final static String CONTENT_TYPE = "Content-Type";

    /**
     * Runs only when params exist. JSON gets a JSON Content-Type and getJsonEntity, and
     * FORM_URLENCODED gets the form type. NONE adds no Content-Type header but still sends
     * params.getEntity() as the body.
     */
    private void setRequestBody(HttpEntityEnclosingRequestBase httpRequest,Request request) {
        if(request.params != null){
            if(request.getPostContentType() == Request.PostContentType.JSON){
                httpRequest.addHeader(CONTENT_TYPE, getJsonContentType());
            }else if(request.getPostContentType() == Request.PostContentType.FORM_URLENCODED){
                httpRequest.addHeader(CONTENT_TYPE, getFormContentType());
            }
            httpRequest.setEntity(getEntity(request.params, request.getPostContentType()));
        }
    }

    /**
     * Appends each map entry with addHeader, which keeps headers already on the request instead of
     * replacing them; a null or empty map adds nothing.
     */
    private static void addHeaders(HttpUriRequest httpRequest,
                                   Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                httpRequest.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * The charset comes from AjaxParams.getEncoding(), not from Request.getCharset().
     */
    private static String getFormContentType() {
        return "application/x-www-form-urlencoded; charset=" + AjaxParams.getEncoding();
    }

    private static String getJsonContentType() {
        return "application/json; charset=" + AjaxParams.getEncoding();
    }

    /**
     * post 请求参数添加
     */
    private String appendParamsToUrl(String url,AjaxParams params){
        if(params != null){
            String paramStr = params.getPostQueryString();
            if(paramStr != null && !TextUtils.isEmpty(paramStr)){
                if(url.contains("?")){
                    return url + "&" + paramStr;
                }else{
                    return url + "?" + paramStr;
                }
            }
        }
        return url;
    }

    /**
     * 参数添加到url中
     */
    private String appendGetParamsToUrl(String url,AjaxParams params){
        // Same joining rule as the POST variant, but GET sends its params through getQueryString.
        if(params != null){
            String paramStr = params.getQueryString();
            if(paramStr != null && !TextUtils.isEmpty(paramStr)){
                if(url.contains("?")){
                    return url + "&" + paramStr;
                }else{
                    return url + "?" + paramStr;
                }
            }
        }
        return url;
    }

    /**
     * Builds fresh params. Pool wait, socket read and connect timeouts all use Request.TIMEOUT_MS
     * (20000 ms by default). It allows at most MAX_CONNECTIONS_PER_ROUTE connections per host and
     * 10 in total, turns off Nagle's algorithm, uses BUFFER_SIZE (8 KB) socket buffers and sets
     * HTTP/1.1. The previous client is simply dropped.
     */
    private void configureClient(Request request){
        BasicHttpParams httpParams = new BasicHttpParams();
        ConnManagerParams.setTimeout(httpParams, Request.TIMEOUT_MS);
        ConnManagerParams.setMaxConnectionsPerRoute(httpParams,
                new ConnPerRouteBean(Request.MAX_CONNECTIONS_PER_ROUTE));
        ConnManagerParams.setMaxTotalConnections(httpParams, 10);

        HttpConnectionParams.setSoTimeout(httpParams, Request.TIMEOUT_MS);
        HttpConnectionParams
                .setConnectionTimeout(httpParams, Request.TIMEOUT_MS);
        HttpConnectionParams.setTcpNoDelay(httpParams, true);
        HttpConnectionParams.setSocketBufferSize(httpParams, Request.BUFFER_SIZE);

        HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);

        httpContext = new SyncBasicHttpContext(new BasicHttpContext());
        httpClient = new DefaultHttpClient(httpParams);

    }

    /**
     * The JSON type selects getJsonEntity. Any other type, including NONE, uses the form-style
     * getEntity. Null params give a null entity.
     */
    private HttpEntity getEntity(final AjaxParams params,int type) {
        if (params != null) {
            if(type == Request.PostContentType.JSON){
               return params.getJsonEntity();
            }
            return params.getEntity();
        }
        return null;
    }

    /**
     * configureClient must run before dispatch because both execute methods use the httpClient
     * field it sets. PUT, DELETE and any other value are rejected with code 0.
     */
    @Override
    public HttpResponse executeRequest(Request request) throws HttpException {
        configureClient(request);
        switch (request.getMethod()) {
            case Request.Method.GET:
                return executeGet(request);
            case Request.Method.POST:
                return executePost(request);
            default:
                throw new HttpException(0,
                        "the method " + request.getMethod()
                                + " is not supported");
        }
    }

    private HttpResponse executePost(Request request) throws HttpException {
        try {
            // Uri.encode percent-encodes every character outside letters, digits, its own
            // unreserved set and URL_SAFE_CHARS. Because '%', '/', ':', '?', '&' and '=' are kept,
            // the URL structure and existing escapes survive, while "a b" becomes "a%20b".
            String appendUrl = Uri.encode(appendParamsToUrl(request.baseUrl, request.params), Request.URL_SAFE_CHARS);
            // Recorded before sending, so getUrl reports the final URL even if execute fails.
            request.setUrl(appendUrl);
            HttpPost httpRequest = new HttpPost(appendUrl);
            Logger.debug(appendUrl.toString());
            setRequestBody(httpRequest,request);
            Header[] requestHeaders = request.requestHeaders;
            if(requestHeaders != null){
                // setHeaders replaces the message's whole header set with this array; the map
                // entries added next are appended to it.
                httpRequest.setHeaders(requestHeaders);
            }
            addHeaders(httpRequest, request.headers);
            HttpResponse response = httpClient.execute(httpRequest);
            response.getAllHeaders();
            return response;
        } catch (ConnectTimeoutException e) {
            throw new HttpException(9,
                    e.getMessage());
        } catch (SocketTimeoutException e) {
            throw new HttpException(10,
                    e.getMessage());
        } catch (ClientProtocolException e) {
            throw new HttpException(1,
                    e.getMessage());
        } catch (IOException e) {
            throw new HttpException(2,
                    e.getMessage());
        }
    }

    public HttpResponse executeGet(Request request) throws HttpException {
        try {
            // Same URL building as the POST path, but with getQueryString, so GET params go into
            // the URL.
            String appendUrl = Uri.encode(appendGetParamsToUrl(request.baseUrl, request.params), Request.URL_SAFE_CHARS);
            request.setUrl(appendUrl);
            HttpGet httpGet = new HttpGet(appendUrl);
            Header[] requestHeaders = request.requestHeaders;
            if(requestHeaders != null){
                httpGet.setHeaders(requestHeaders);
            }
            addHeaders(httpGet, request.headers);
            // The response entity is not consumed here; the caller reads it from the returned
            // HttpResponse.
            return httpClient.execute(httpGet);
        } catch (ConnectTimeoutException e) {
            throw new HttpException(9,
                    e.getMessage());
        } catch (SocketTimeoutException e) {
            throw new HttpException(10,
                    e.getMessage());
        } catch (ClientProtocolException e) {
            throw new HttpException(1,
                    e.getMessage());
        } catch (IOException e) {
            throw new HttpException(2,
                    e.getMessage());
        }
    }

    /**
     * Wraps an entity whose body is gzip-compressed so readers get the decompressed bytes.
     */
    private static class InflatingEntity extends HttpEntityWrapper {
        public InflatingEntity(HttpEntity wrapped) {
            super(wrapped);
        }

        @Override
        public InputStream getContent() throws IOException {
            // Each call opens a new GZIPInputStream over the wrapped content. The gzip header is
            // read during construction, so a body that is not gzip throws IOException here.
            return new GZIPInputStream(wrappedEntity.getContent());
        }

        @Override
        public long getContentLength() {
            // -1 means unknown, because the decompressed size can't be derived from the compressed
            // Content-Length.
            return -1;
        }
    }

}
