/*
 * Eagerly built singleton giving fixed plain-http local addresses and mini-program type 1.
 */
package com.velvitor.gongchengfuwu.http.url;

public class DevUrl extends AbstractUrl{

    private static final DevUrl ourInstance = new DevUrl();

    public static DevUrl getInstance() {
        return ourInstance;
    }

    private DevUrl() {
    }

    @Override
    public String getBaseUrl() {
        return "http://192.168.0.6:8080";

    }
    @Override
    public String getH5BaseUrl() {
        return "http://192.168.0.119:8000";
    }
    @Override
    public String getSocketIOUrl() {
        // Has one %s where ProductUrl and UatUrl have two. String.format ignores a surplus
        // argument, so a two-value call here keeps only the first.
        return "http://192.168.0.6:8888?code=%s";
    }

    @Override
    public int getMiniprogramType() {
        return 1;
    }
}
