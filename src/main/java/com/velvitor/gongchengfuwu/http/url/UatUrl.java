/*
 * Eagerly built singleton for the UAT host, with API and H5 bases on one plain-http host and
 * mini-program type 2.
 */
package com.velvitor.gongchengfuwu.http.url;

public class UatUrl extends AbstractUrl {

    private static final UatUrl ourInstance = new UatUrl();

    public static UatUrl getInstance() {
        return ourInstance;
    }

    private UatUrl() {
    }

    @Override
    public String getBaseUrl() {
        return "http://uat.vendor.example";
    }
    @Override
    public String getH5BaseUrl() {
        return "http://uat.vendor.example";
    }
    @Override
    public String getSocketIOUrl() {
        // Two %s slots, as in ProductUrl. String.format throws MissingFormatArgumentException if
        // it is given only one value.
        return "http://socket.uat.vendor.example?code=%s-%s";
    }

    @Override
    public int getMiniprogramType() {
        return 2;
    }
}
