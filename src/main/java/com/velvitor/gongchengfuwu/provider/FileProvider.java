package com.velvitor.gongchengfuwu.provider;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The app's file provider; its authority must match the manifest entry, and the shared folders
 * are listed in res/xml/filepaths.
 */
public class FileProvider extends androidx.core.content.FileProvider {

    public static final String AUTHORITY = "com.velvitor.gongchengfuwu.fileprovider";

    /**
     * content:// Uri for a file, to hand to other apps (camera output, opening or sharing files).
     */
    public static Uri getUriForFile(Context context, File file) {
        return getUriForFile(context, AUTHORITY, file);
    }
}
