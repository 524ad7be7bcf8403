/*
 * Named integer result codes: success is 0 rather than 200, while no-login uses 401, the HTTP
 * unauthorized status.
 */
package com.velvitor.gongchengfuwu.http.status;

public class StatusCode {

    public static final int HTTP_REQUEST_SUCCESS = 0;
    public static final int HTTP_REQUEST_NO_LOGIN = 401;
    public static final int HTTP_REQUEST_AI_ERROR = 10001;
    public static final int HTTP_REQUEST_NO_ANSWER_COUNT = 600;
    //ai余额不足
    public static final int HTTP_REQUEST_NO_REMAINDER = 50010;

}
