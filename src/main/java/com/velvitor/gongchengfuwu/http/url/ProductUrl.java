package com.velvitor.gongchengfuwu.http.url;

public class ProductUrl extends AbstractUrl{

    private static final ProductUrl ourInstance = new ProductUrl();

    public static ProductUrl getInstance() {
        return ourInstance;
    }

    private ProductUrl() {
    }

    @Override
    public String getBaseUrl() {
        return System.getProperty("gongchengfuwu.baseUrl", "https://www.service.example");
    }

    @Override
    public String getH5BaseUrl() {
        return System.getProperty("gongchengfuwu.h5BaseUrl", "https://www.service.example");
    }
    @Override
    public String getSocketIOUrl() {
        // String.format fills the two %s slots in order. This one is plain http, unlike the https
        // base addresses. The system properties point the app at another backend (the stand-in in stubs/server).
        return System.getProperty("gongchengfuwu.socketUrl", "http://socket.service.example") + "?code=%s-%s";
    }
    @Override
    public int getMiniprogramType() {
        return 0;
    }
}
