/*
 * Contract for one environment's address set: API base, H5 page base, socket template and
 * mini-program type number.
 */
package com.velvitor.gongchengfuwu.http.url;

public interface IUrl {
    /**
     * 基础地址
     */
    String getBaseUrl();
    /**
     * h5地址
     */
    String getH5BaseUrl();
    /**
     * socketIO地址
     */
    String getSocketIOUrl();
    /**
     * 小程序类型
     */
    int getMiniprogramType();
}
