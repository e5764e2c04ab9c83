/*
 * Checked exception carrying a failure category from ExceptionType, plus either an HTTP status
 * code or a custom error code, a message and an optional wrapped exception. Each constructor
 * passes the message to Exception and also stores it in errorMessage. setErrorMessage later
 * changes only the field, so getMessage() keeps the constructor's value. Fields a constructor does
 * not take keep their defaults: 0 for statusCode and null for errorCode.
 */
package com.brinotor.http.exception;

public class HttpException extends Exception {
    /**
     * 异常类型
     */
    private int exceptionType;
    /**
     * http code
     */
    private int statusCode;
    /**
     * 自定义 错误码
     */
    private String errorCode;
    /**
     * 错误描述
     */
    private String errorMessage;

    /**
     * Optional underlying exception, set only through setException; the constructors do not pass
     * it to the superclass.
     */
    private Exception exception;

    public HttpException(int errorType, String errorMessage) {
        super(errorMessage);
        this.exceptionType = errorType;
        this.errorMessage = errorMessage;
    }

    public HttpException(int errorType, String errorCode, String errorMessage) {
        super(errorMessage);
        this.exceptionType = errorType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public HttpException(int errorType, int statusCode, String errorMessage) {
        super(errorMessage);
        this.exceptionType = errorType;
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Exception getException() {
        return exception;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        // Prints exceptionType under the label errorType; the wrapped exception appears through
        // its own toString, or as null.
        return "HttpException{" +
                "errorType=" + exceptionType +
                ", statusCode=" + statusCode +
                ", errorCode='" + errorCode + '\'' +
                ", errorMessage='" + errorMessage + '\'' +
                ", exception=" + exception +
                '}';
    }


    /**
     * Integer categories for exceptionType, numbered 0 to 12 without gaps; the constructors take
     * plain ints and do not check that a value is one of these.
     */
    public interface ExceptionType {
        /**
         * 其他异常
         */
        int OTHER = 0;
        /**
         * 超时
         */
        int TIMEOUT = 1;

        /**
         * SSL
         */
        int SSL = 2;

        /**
         * HostName
         */
        int HOST_NAME = 3;

        /**
         * IO
         */
        int IO = 4;

        /**
         * SocketTimeout
         */
        int SOCKET_TIMEOUT = 5;

        /**
         * 远端关闭连接
         */
        int REMOTE_CLOSED = 6;

        /**
         * 不支持的编码格式
         */
        int UNSUPPORTED_ENCODING = 7;

        /**
         * 不支持的请求方法(eg. 只有 HttpPost 那里可以使用 HttpRequest#Method#POST)
         */
        int UNSUPPORTED_METHOD = 8;

        /**
         * 不支持的协议格式
         */
        int UNSUPPORTED_PROTOCOL = 9;

        /**
         * network config
         */
        int NETWORK_CONFIG = 10;

        /**
         * 自定义异常
         */
        int CUSTOM = 11;

        /**
         * the request be cancel .
         */
        int CANCELLED = 12;
    }
}
