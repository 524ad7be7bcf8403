// Stand-in for the maker's network library's HTTP error (com.velvitor.netbasic).
package com.velvitor.netbasic.easyhttp.http.exception;

import java.io.IOException;

/** A non-2xx HTTP reply; getCode() is the HTTP status. */
public class ApiException extends IOException {

    private final int code;

    public ApiException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
