/*
 * Collects one request's parameters in three insertion-ordered maps (URL params, body params and
 * file streams), plus an optional raw json body. It renders them in the forms the HTTP stacks ask
 * for: an encoded query string, a json or form body, a multipart entity, unencoded key=value text,
 * and key-sorted text for signing. Values are stored as they come and converted by valueToString
 * only when rendered, so maps, lists and beans become fastjson text. RequestHandler sets the
 * request method before the listener's hooks add entries. File params make getEntity switch to
 * multipart, where the body params become text parts and jsonBody is not used.
 */
package com.brinotor.http.core;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;

/**
 * 请求参数：url参数（put）、json body参数（putJson）、文件参数（InputStream / File）
 * Request params: URL params go in the query string (GET and POST alike), json params make the
 * POST body, and stream or file values make a multipart body.
 */
public class AjaxParams {

    /**
     * Charset for URL encoding, the json and form bodies, and every multipart header line.
     */
    private static final String ENCODING = "UTF-8";

    /**
     * url 参数（按加入顺序）
     */
    private final Map<String, Object> urlParams = new LinkedHashMap<String, Object>();

    /**
     * json body 参数
     */
    private final Map<String, Object> bodyParams = new LinkedHashMap<String, Object>();

    /**
     * 文件参数
     */
    private final Map<String, FileWrapper> fileParams = new LinkedHashMap<String, FileWrapper>();

    /**
     * 原始 body，设置后替代 bodyParams 生成的 json
     */
    private String jsonBody;

    private String encryptedParams;

    private String sign;

    /**
     * Request.Method of the request these params belong to; set by RequestHandler before the
     * listener adds its last params.
     */
    private int requestMethod = 0;

    public AjaxParams() {
    }

    public AjaxParams(String key, String value) {
        // Single-param convenience constructor; a null key or value leaves the params empty.
        put(key, value);
    }

    public static String getEncoding() {
        return ENCODING;
    }

    // ------------------------------------------------------------------ url params

    public void put(String key, String value) {
        // Null keys or values are dropped silently; a repeated key replaces the value but keeps
        // its first position in the query string.
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value) {
        put(key, String.valueOf(value));
    }

    public void put(String key, InputStream stream) {
        // The key doubles as the file name of the multipart part.
        put(key, stream, key);
    }

    public void put(String key, InputStream stream, String fileName) {
        put(key, stream, fileName, null);
    }

    public void put(String key, InputStream stream, String fileName, String contentType) {
        if (key != null && stream != null) {
            // The stream is read to its end and closed only when the multipart body is first
            // built, so it has to stay open until the request is sent.
            fileParams.put(key, new FileWrapper(stream, fileName, contentType));
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        // The file is opened at once, so FileNotFoundException reaches the caller here, while
        // put(String, Object) turns it into IllegalArgumentException.
        put(key, new FileInputStream(file), file.getName());
    }

    /**
     * Objects that are streams or files become file params; anything else is a URL param (maps,
     * lists and beans are sent as their json text).
     */
    public void put(String key, Object value) {
        if (key == null || value == null) {
            return;
        }
        if (value instanceof InputStream) {
            put(key, (InputStream) value);
        } else if (value instanceof File) {
            try {
                put(key, (File) value);
            } catch (FileNotFoundException e) {
                throw new IllegalArgumentException("cannot open file for " + key, e);
            }
        } else {
            // Stored unconverted; a Map value, for example, becomes json text only when a query
            // string or signature is built.
            urlParams.put(key, value);
        }
    }

    public void putExtra(String key, String value) {
        // putExtra and addQueryParam are aliases of put, so their values also land in the URL
        // params.
        put(key, value);
    }

    public void putExtra(String key, Object value) {
        put(key, value);
    }

    public void addQueryParam(String key, String value) {
        put(key, value);
    }

    // ------------------------------------------------------------------ body params

    public void putJson(String key, Object value) {
        if (key != null) {
            // Unlike put, a null value is kept; form and multipart text then render it as an empty
            // string.
            bodyParams.put(key, value);
        }
    }

    public void putJson(String key, String value) {
        putJson(key, (Object) value);
    }

    public void putJson(String key, int value) {
        putJson(key, (Object) value);
    }

    public void putJson(String key, long value) {
        putJson(key, (Object) value);
    }

    public void putList(String key, List<String> list) {
        // The list is serialized with the other body params, as a json array.
        putJson(key, list);
    }

    public void addBodyParam(String key, String value) {
        putJson(key, value);
    }

    public void setJsonBody(String jsonBody) {
        // A raw body set here replaces the json built from the body params, but form and multipart
        // bodies ignore it.
        this.jsonBody = jsonBody;
    }

    public void setEncryptedParams(String encryptedParams) {
        this.encryptedParams = encryptedParams;
    }

    public String getEncryptedParams() {
        return encryptedParams;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    // ------------------------------------------------------------------ reading

    public String getString(String key) {
        Object value = urlParams.get(key);
        if (value == null) {
            // URL params win when a key exists in both maps.
            value = bodyParams.get(key);
        }
        return value == null ? null : valueToString(value);
    }

    public Map<String, String> getUrlParams() {
        // Returns a converted copy, so changing the result does not change these params.
        Map<String, String> map = new LinkedHashMap<String, String>();
        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
            map.put(entry.getKey(), valueToString(entry.getValue()));
        }
        return map;
    }

    public Map<String, Object> getBodyParams() {
        // Returns the live map, unlike getUrlParams, so changes through it reach every body built
        // later.
        return bodyParams;
    }

    public Map<String, FileWrapper> getFileParams() {
        return fileParams;
    }

    public int getRequestMethod() {
        return requestMethod;
    }

    public void setRequestMethod(int requestMethod) {
        this.requestMethod = requestMethod;
    }

    /**
     * GET 请求的 query string
     */
    public String getQueryString() {
        // Same encoded URL params as getPostQueryString and getParamString; GET and POST both
        // carry them on the URL.
        return toQueryString();
    }

    /**
     * POST 请求放在 url 上的参数
     */
    public String getPostQueryString() {
        return toQueryString();
    }

    /**
     * url 参数按 k=v&k=v 拼接，值做 URL 编码
     */
    public String toQueryString() {
        StringBuilder builder = new StringBuilder();
        // Example: q set to "a b" and n set to 2 give "q=a%20b&n=2"; with no URL params the result
        // is "".
        for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encode(entry.getKey())).append('=').append(encode(valueToString(entry.getValue())));
        }
        return builder.toString();
    }

    public String getParamString() {
        return toQueryString();
    }

    /**
     * 全部参数（url 与 body）的 k=v 文本，未编码
     */
    public String getParamsString() {
        StringBuilder builder = new StringBuilder();
        // Keys and values are not URL-encoded here; a body param sharing a URL param's key
        // replaces that value in place.
        for (Map.Entry<String, Object> entry : allParams().entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(valueToString(entry.getValue()));
        }
        return builder.toString();
    }

    /**
     * 全部参数（url 与 body）的 json 文本
     */
    public String getParamsJson() {
        // Renders the same merged map as getParamsString, through fastjson.
        return JSON.toJSONString(allParams());
    }

    /**
     * 待签名文本：url 参数按 key 排序后拼接
     */
    public String getSignContent() {
        StringBuilder builder = new StringBuilder();
        // TreeMap sorts keys by natural String order: b=2 and a=1 give "a=1&b=2". Values are the
        // unencoded text from getUrlParams, and body params are left out.
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(getUrlParams()).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    private Map<String, Object> allParams() {
        // Copying urlParams first keeps their order; putAll then overwrites duplicate keys with
        // body values without moving them.
        Map<String, Object> all = new LinkedHashMap<String, Object>(urlParams);
        all.putAll(bodyParams);
        return all;
    }

    // ------------------------------------------------------------------ bodies

    /**
     * json body bytes, or null when there is no body
     */
    public byte[] getJsonBytes() {
        String json = getJsonString();
        if (json == null) {
            return null;
        }
        try {
            // UTF-8 is a charset every Java runtime supports, so the fallback to the platform
            // charset is not expected to run.
            return json.getBytes(ENCODING);
        } catch (UnsupportedEncodingException e) {
            return json.getBytes();
        }
    }

    public String getJsonString() {
        if (jsonBody != null) {
            return jsonBody;
        }
        // With no body params and no raw body there is no body, so callers get null rather than
        // "{}".
        if (bodyParams.isEmpty()) {
            return null;
        }
        return JSON.toJSONString(bodyParams);
    }

    /**
     * form body bytes of the body params, or null when there are none
     */
    public byte[] getFormBytes() {
        if (bodyParams.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            // Uses the same encoding as toQueryString: a body param a set to "x y" gives
            // "a=x%20y".
            builder.append(encode(entry.getKey())).append('=').append(encode(valueToString(entry.getValue())));
        }
        try {
            return builder.toString().getBytes(ENCODING);
        } catch (UnsupportedEncodingException e) {
            return builder.toString().getBytes();
        }
    }

    public HttpEntity getJsonEntity() {
        byte[] bytes = getJsonBytes();
        if (bytes == null) {
            return null;
        }
        ByteArrayEntity entity = new ByteArrayEntity(bytes);
        entity.setContentType("application/json; charset=" + ENCODING);
        return entity;
    }

    /**
     * multipart entity when there are file params, otherwise the form entity
     */
    public HttpEntity getEntity() {
        // File params take precedence, so a request with any file is multipart even if jsonBody is
        // set.
        if (!fileParams.isEmpty()) {
            return new MultipartEntity();
        }
        byte[] bytes = getFormBytes();
        if (bytes == null) {
            return null;
        }
        ByteArrayEntity entity = new ByteArrayEntity(bytes);
        entity.setContentType("application/x-www-form-urlencoded; charset=" + ENCODING);
        return entity;
    }

    @Override
    public String toString() {
        return getParamsString();
    }

    // ------------------------------------------------------------------ helpers

    private static String valueToString(Object value) {
        if (value == null) {
            // null renders as an empty string, so such a key appears as "key=".
            return "";
        }
        // Scalars keep their plain text; anything else becomes fastjson text, e.g. a List of "a"
        // and "b" gives ["a","b"].
        if (value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return String.valueOf(value);
        }
        return JSON.toJSONString(value);
    }

    private static String encode(String s) {
        // TextUtils.isEmpty covers both null and "", and each encodes to "".
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        try {
            // spaces as %20: the server, like the stacks' Uri.encode, takes a "+" in a query for a literal plus
            return URLEncoder.encode(s, ENCODING).replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * 文件参数
     */
    public static class FileWrapper {
        /**
         * MultipartEntity.build reads this stream to its end and closes it, without resetting it,
         * so it is good for one build.
         */
        public final InputStream inputStream;
        public final String fileName;
        public final String contentType;

        public FileWrapper(InputStream inputStream, String fileName, String contentType) {
            this.inputStream = inputStream;
            this.fileName = fileName;
            this.contentType = contentType;
        }

        public String getFileName() {
            // Fallback name when none was given; put(key, stream) already passes the key as the
            // name.
            return fileName != null ? fileName : "nofilename";
        }

        public String getContentType() {
            return contentType != null ? contentType : "application/octet-stream";
        }
    }

    /**
     * multipart/form-data entity: the body params as text parts, then the file parts
     */
    private class MultipartEntity extends AbstractHttpEntity {

        /**
         * A random UUID with its dashes removed makes it unlikely that the boundary appears inside
         * file content.
         */
        private final String boundary = "----AjaxParams" + UUID.randomUUID().toString().replace("-", "");
        /**
         * The whole body as bytes, built once on first use and reused afterwards.
         */
        private byte[] content;

        MultipartEntity() {
            setContentType("multipart/form-data; boundary=" + boundary);
        }

        /**
         * Writes each body param as a text part, then each file part with its filename and content
         * type, then the closing boundary. All file content is copied into memory.
         */
        private byte[] build() throws IOException {
            // The cache is required because the file streams can be read only once, yet
            // getContentLength, getContent and writeTo each call build.
            if (content != null) {
                return content;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (Map.Entry<String, Object> entry : bodyParams.entrySet()) {
                out.write(("--" + boundary + "\r\n").getBytes(ENCODING));
                out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n").getBytes(ENCODING));
                out.write(("Content-Type: text/plain; charset=" + ENCODING + "\r\n\r\n").getBytes(ENCODING));
                out.write(valueToString(entry.getValue()).getBytes(ENCODING));
                out.write("\r\n".getBytes(ENCODING));
            }
            List<InputStream> opened = new ArrayList<InputStream>();
            for (Map.Entry<String, FileWrapper> entry : fileParams.entrySet()) {
                FileWrapper file = entry.getValue();
                out.write(("--" + boundary + "\r\n").getBytes(ENCODING));
                out.write(("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"; filename=\""
                        + file.getFileName() + "\"\r\n").getBytes(ENCODING));
                out.write(("Content-Type: " + file.getContentType() + "\r\n\r\n").getBytes(ENCODING));
                byte[] buffer = new byte[8 * 1024];
                int read;
                while ((read = file.inputStream.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                opened.add(file.inputStream);
                out.write("\r\n".getBytes(ENCODING));
            }
            out.write(("--" + boundary + "--\r\n").getBytes(ENCODING));
            // Streams are closed only after every part has been written.
            for (InputStream in : opened) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
            content = out.toByteArray();
            return content;
        }

        @Override
        public boolean isRepeatable() {
            // Repeatable because each send replays the cached byte array, not the original
            // streams.
            return true;
        }

        @Override
        public long getContentLength() {
            // Builds the whole body to learn its length; -1 tells HttpClient the length is unknown
            // when building fails.
            try {
                return build().length;
            } catch (IOException e) {
                return -1;
            }
        }

        @Override
        public InputStream getContent() throws IOException {
            return new ByteArrayInputStream(build());
        }

        @Override
        public void writeTo(OutputStream outstream) throws IOException {
            outstream.write(build());
        }

        @Override
        public boolean isStreaming() {
            // Not streaming, since the content is served from memory.
            return false;
        }
    }
}
