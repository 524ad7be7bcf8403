// Stand-in for com.velvitor.netbasic.callback.RCallBack (the maker's network library).
package com.velvitor.netbasic.callback;

public abstract class RCallBack<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(Throwable e);
}
