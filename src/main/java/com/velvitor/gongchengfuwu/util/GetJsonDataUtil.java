/*
 * Reads one text file from the app's assets into a single string, line by line.
 */
package com.velvitor.gongchengfuwu.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // The reader, and with it the asset stream, is closed on leaving the try.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line = "";
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks and they are not put back, so lines are joined
                // directly. JSON tolerates this because its line breaks are only whitespace
                // between tokens.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a missing file or a read error, the trace is printed and whatever was read so
            // far, possibly "", is returned instead of an exception.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

}
