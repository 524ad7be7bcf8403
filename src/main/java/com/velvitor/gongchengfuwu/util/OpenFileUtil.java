/*
 * Opens a local file in another app. It checks that the file exists, derives a MIME type from the
 * text after the last dot, wraps the file in a content Uri from the app's FileProvider and starts
 * a view intent; a toast is shown when the file is missing or no app accepts the intent.
 */
package com.velvitor.gongchengfuwu.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.velvitor.gongchengfuwu.provider.FileProvider;

import java.io.File;
import java.util.Locale;

public class OpenFileUtil {

    /**
     * 用系统中能处理该类型的应用打开文件; the type comes from the file extension.
     */
    public static void openFile(Context context, File file) {
        if (file == null || !file.exists()) {
            Toast.makeText(context, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is lower-cased with the root locale, so report.PDF gives pdf whatever the
        // device language is.
        String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            // When no type is known for the extension, the intent still goes out with a wildcard
            // type.
            mimeType = "*/*";
        }
        Uri uri = FileProvider.getUriForFile(context, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // The read grant lets the receiving app open the content Uri, and NEW_TASK lets a context
        // that is not an activity start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
