// Stand-in for com.velvitor.netbasic.easyhttp.http.body.ProgressResponseCallBack (the maker's network library).
package com.velvitor.netbasic.easyhttp.http.body;

public interface ProgressResponseCallBack {

    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
