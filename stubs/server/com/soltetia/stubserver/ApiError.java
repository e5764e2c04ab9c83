/*
 * Stand-in for the vendor's backend (replacement server, test side): an error that the
 * dispatcher turns into the app's envelope {"errorResponse":{"code","subCode","message"}}.
 */
package com.soltetia.stubserver;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;
    final String subCode;

    ApiError(int code, String subCode, String message) {
        super(message);
        this.code = code;
        this.subCode = subCode;
    }

    ApiError(int code, String message) {
        this(code, String.valueOf(code), message);
    }

    /** Token codes the app's MHRCallbackListener acts on (40009..40012). */
    static ApiError tokenMissing() { return new ApiError(40010, "token.missing", "please sign in again"); }
    static ApiError tokenUnknown() { return new ApiError(40010, "token.invalid", "token is not valid"); }
    static ApiError tokenRevoked() { return new ApiError(40009, "token.revoked", "token was revoked, sign in again"); }
    static ApiError tokenExpired() { return new ApiError(40011, "token.expired", "token expired"); }
    static ApiError tokenUserMismatch() { return new ApiError(40012, "token.userMismatch", "token does not belong to this user"); }

    static ApiError bad(String message) { return new ApiError(40001, "param.invalid", message); }
    static ApiError notFound(String what) { return new ApiError(40004, "notFound", what + " not found"); }
    static ApiError needLogin() { return new ApiError(40014, "user.needLogin", "a registered account is required"); }
}
