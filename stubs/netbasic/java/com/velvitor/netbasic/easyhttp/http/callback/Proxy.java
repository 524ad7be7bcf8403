// Stand-in for com.velvitor.netbasic.easyhttp.http.callback.Proxy (the maker's network library).
package com.velvitor.netbasic.easyhttp.http.callback;

import java.io.IOException;

/**
 * All three run on the main thread. The response is parsed into the type argument of the subclass.
 */
public abstract class Proxy<T> {

    public abstract void onNext(T t) throws IOException;

    public void onError(Throwable e) {
    }

    public void onComplete() {
    }
}
