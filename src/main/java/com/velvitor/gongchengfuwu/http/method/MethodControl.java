/*
 * Keeps one eagerly built instance whose getUrl always returns the ProductUrl singleton, never the
 * DevUrl or UatUrl address sets.
 */
package com.velvitor.gongchengfuwu.http.method;

import com.velvitor.gongchengfuwu.http.url.IUrl;
import com.velvitor.gongchengfuwu.http.url.ProductUrl;

public class MethodControl {

    private static final MethodControl ourInstance = new MethodControl();

    public static MethodControl getInstance() {
        return ourInstance;
    }

    private MethodControl() {
    }

    public IUrl getUrl() {
        return ProductUrl.getInstance();
    }

}
