// Stand-in for com.velvitor.netbasic.easyhttp.http.request.PostRequest (the maker's network library).
package com.velvitor.netbasic.easyhttp.http.request;

import com.velvitor.netbasic.easyhttp.http.body.ProgressResponseCallBack;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class PostRequest extends BaseRequest {

    public PostRequest(String url) {
        super("POST", url);
    }

    public PostRequest requestBody(RequestBody requestBody) {
        body = requestBody;
        return this;
    }

    /** One multipart/form-data file part; progress is reported while the file is written. */
    public PostRequest params(String key, final File file, final ProgressResponseCallBack callBack) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        final MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long written = 0;
                long read;
                Buffer buffer = new Buffer();
                try (Source source = Okio.source(file)) {
                    while ((read = source.read(buffer, 8192)) != -1) {
                        sink.write(buffer, read);
                        written += read;
                        if (callBack != null) callBack.onResponseProgress(written, total, written == total);
                    }
                }
            }
        };
        body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart(key, file.getName(), fileBody).build();
        return this;
    }
}
