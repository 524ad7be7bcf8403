/*
 * Streams an OkHttp response body into a file on the calling thread, creating the folder when it
 * is missing. Progress goes to an optional listener as whole percentages.
 */
package com.velvitor.gongchengfuwu.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public class OperateFile {

    public interface OnProgressListener {
        /**
         * @param progress 0 - 100
         */
        void onProgress(int progress);
    }

    /**
     * 把下载的响应体写入 dir/fileName. Runs on the calling thread; progress is reported each time
     * the percentage changes (only when the length is known).
     *
     * @return true when the whole body was written
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String dir, String fileName, OnProgressListener listener) {
        File folder = new File(dir);
        // The only early failure is a folder that is absent and can't be created; an existing file
        // with the same name is overwritten by the stream below.
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        File file = new File(folder, fileName);
        long total = body.contentLength();
        long written = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                // contentLength is -1 when the length is unknown, and then nothing is reported
                // until the final 100.
                if (total > 0 && listener != null) {
                    // Integer percent: with total 1000 and 333 bytes written this is 33. The
                    // lastProgress check stops the same value from being reported again across
                    // several 8 KB reads.
                    int progress = (int) (written * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            }
            out.flush();
            // On success a listener always ends at exactly one report of 100, whether or not the
            // length was known.
            if (listener != null && lastProgress != 100) {
                listener.onProgress(100);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // After an I/O error the partly written file stays on disk and false is returned.
            return false;
        }
    }
}
