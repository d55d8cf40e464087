// Stand-in for XHttp2's ApiException (JitPack-only library, not served here): a failed request,
// with the HTTP status code, or -1 when no response came.
package com.xuexiang.xhttp2.exception;

public class ApiException extends Exception {

    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable.getMessage(), throwable);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
