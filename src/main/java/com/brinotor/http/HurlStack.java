/*
 * Sends GET and POST requests through HttpURLConnection for the HttpStack interface and adapts the
 * result to an Apache HttpResponse. executeRequest builds and percent-encodes the URL, records it
 * on the Request, and opens the connection with timeouts. It adds the header map and then the
 * header array, and lets applyMethod set the verb and write any POST body. It then reads the
 * status and wraps the body stream and headers into a BasicHttpResponse, calling checkCancelled
 * between steps. Failures become HttpException with a numeric code, and the connection is
 * disconnected only when no response is returned.
 */
package com.brinotor.http;

import android.net.Uri;
import android.text.TextUtils;

import com.brinotor.http.core.AjaxParams;
import com.brinotor.http.exception.HttpException;
import com.brinotor.http.impl.HttpStack;
import com.brinotor.http.util.Logger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

@SuppressWarnings("deprecation")
public class HurlStack implements HttpStack {

    private final static String CONTENT_TYPE = "Content-Type";

    /**
     * JSON posts take getJsonBytes, which are also logged as text. Every other content type, NONE
     * included, sends getFormBytes with the form Content-Type. With no params or null bytes,
     * nothing is written and no Content-Type is set.
     */
    private static void writeRequestBody(HttpURLConnection connection,
                                         Request request) throws IOException, HttpException {
        byte[] body = null;
        if(request.params != null){
            if(request.getPostContentType() == Request.PostContentType.JSON){
                body = request.params.getJsonBytes();
                if(body != null){
                    Logger.info(new String(body));
                }
            }else{
                body = request.params.getFormBytes();
            }
        }
        if(body != null){
            // Must be set before getOutputStream, which otherwise throws ProtocolException.
            connection.setDoOutput(true);
            if(request.getPostContentType() == Request.PostContentType.JSON){
                connection.addRequestProperty(CONTENT_TYPE, getJsonContentType());
            }else{
                connection.addRequestProperty(CONTENT_TYPE, getFormContentType());
            }
            // Opening the output stream starts the connection, after which request properties can
            // no longer be added, so headers are set earlier in executeRequest.
            DataOutputStream out = new DataOutputStream(
                    connection.getOutputStream());
            out.write(body);
            out.close();
        }
    }

    /**
     * HttpURLConnection.getInputStream throws IOException for error statuses such as 404, so the
     * error stream is used instead; it can be null when there is no body. The length is -1 when
     * unknown. The stream is read from the live connection, so it stays open for the caller.
     */
    private static HttpEntity toHttpEntity(HttpURLConnection connection) {
        BasicHttpEntity entity = new BasicHttpEntity();
        InputStream in = null;
        try {
            entity.setContent(in = connection.getInputStream());
        } catch (IOException e) {
            entity.setContent(in = connection.getErrorStream());
        }
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        return entity;
    }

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
        // Same joining rule, but with getQueryString for GET.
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
     * Uses Request.TIMEOUT_MS for both connect and read. Caching is off, so each request goes to
     * the network.
     */
    private HttpURLConnection prepareConnection(URL url, Request request) throws HttpException {
        HttpURLConnection connection = openConnection(url);
        int timeoutMs = Request.TIMEOUT_MS;

        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setDoInput(true);
        connection.setUseCaches(false);
        return connection;
    }

    /**
     * Must run after all headers are added, since writing a POST body commits them. Any
     * HttpException raised inside, including the unsupported-method one, is rethrown with code 0,
     * replacing its own code. A ProtocolException from setRequestMethod also gives 0, and other
     * I/O failures while writing the body give 2.
     */
    private void applyMethod(HttpURLConnection connection, Request request)
            throws HttpException {
        try {
            switch (request.getMethod()) {
                case Request.Method.GET:
                    connection.setRequestMethod("GET");
                    break;
                case Request.Method.POST:
                    connection.setRequestMethod("POST");
                    writeRequestBody(connection, request);
                    break;
                default:
                    throw new HttpException(0,
                            "the method " + request.getMethod()
                                    + " is not supported");
            }
        } catch (ProtocolException e) {
            throw new HttpException(0, e.getMessage());
        } catch (HttpException e) {
            throw new HttpException(0, e.getMessage());
        } catch (IOException e) {
            throw new HttpException(2,
                    e.getMessage());
        }
    }

    /**
     * Protected so a subclass can supply its own connection. The cast assumes an http or https
     * URL; another scheme throws ClassCastException, which executeRequest reports with code 11.
     */
    protected HttpURLConnection openConnection(URL url) throws HttpException {
        try {
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            return connection;
        } catch (IOException e) {
            throw new HttpException(2,
                    e.getMessage());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public HttpResponse executeRequest(Request request) throws HttpException {

        // completed becomes true only just before returning, so the finally block disconnects on
        // every failure path but leaves a returned response's stream open for the caller.
        HttpURLConnection connection = null;
        boolean completed = false;
        try {
            //url    参数
            URL parsedUrl;
            // GET params go into the query through getQueryString, and every other method uses
            // getPostQueryString. Encoding keeps URL_SAFE_CHARS, so a space becomes %20 while '?',
            // '&' and '=' stay.
            if (request.getMethod() == Request.Method.GET) {
                parsedUrl = new URL(Uri.encode(appendGetParamsToUrl(request.baseUrl, request.params), Request.URL_SAFE_CHARS));
            }else{
                parsedUrl = new URL(Uri.encode(appendParamsToUrl(request.baseUrl, request.params), Request.URL_SAFE_CHARS));
            }
            Logger.debug(parsedUrl.toString());
            // checkCancelled is repeated between steps so cancellation through the listener is
            // noticed as early as possible.
            request.checkCancelled();
            request.setUrl(parsedUrl.toString());
            connection = prepareConnection(parsedUrl,request);

            // Map headers and array headers are both added with addRequestProperty, which keeps
            // earlier values for the same name instead of replacing them.
            if(request.headers != null && request.headers.size() > 0){
                for(String key : request.headers.keySet()){
                    connection.addRequestProperty(key, request.headers.get(key));
                }
            }
            if (request.requestHeaders != null && request.requestHeaders.length > 0) {
                for (Header header : request.requestHeaders) {
                    if (header != null) {
                        connection.addRequestProperty(header.getName(), header.getValue());
                    }
                }
            }
            request.checkCancelled();
            applyMethod(connection, request);

            request.checkCancelled();
            ProtocolVersion protocolVersion = new ProtocolVersion("HTTP", 1, 1);
            request.checkCancelled();
            int responseCode = connection.getResponseCode();
            request.checkCancelled();
            // HttpURLConnection returns -1 when the response is not valid HTTP. This becomes an
            // IOException and so code 2.
            if (responseCode == -1) {
                throw new IOException(
                        "Could not retrieve response code from HttpUrlConnection.");
            }

            // getResponseCode is called again; the connection returns the code it has already
            // read.
            BasicStatusLine responseStatus = new BasicStatusLine(protocolVersion,
                    connection.getResponseCode(),
                    connection.getResponseMessage());
            BasicHttpResponse response = new BasicHttpResponse(responseStatus);
            response.setEntity(toHttpEntity(connection));
            // HttpURLConnection lists the status line under a null key, which is skipped. Only the
            // first value of each header is kept, so a header sent several times, such as
            // Set-Cookie, keeps just one value.
            for (Map.Entry<String, List<String>> header : connection
                    .getHeaderFields().entrySet()) {
                if (header.getKey() != null) {
                    Header h = new BasicHeader(header.getKey(), header
                            .getValue().get(0));
                    response.addHeader(h);
                }
            }
            completed = true;
            return response;

        } catch (HttpException e) {
            throw e;
        } catch (ConnectTimeoutException e) {
            throw new HttpException(9,
                    e.getMessage());
        } catch (SocketTimeoutException e) {
            throw new HttpException(10,
                    e.getMessage());
        } catch (MalformedURLException e) {
            throw new HttpException(0, e.getMessage());
        } catch (ConnectException e) {
            throw new HttpException(11,
                    e.getMessage());
        } catch (IOException e) {
            HttpException exception = new HttpException(2, e.getMessage());
            exception.setException(e);
            throw exception;
        } catch (Exception e) {
            HttpException exception = new HttpException(11, e.getMessage());
            exception.setException(e);
            throw exception;
        } finally {
            if (!completed && connection != null) {
                connection.disconnect();
            }
        }
    }
}
