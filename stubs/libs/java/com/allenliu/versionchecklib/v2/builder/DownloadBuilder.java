// Stand-in for CheckVersionLib's DownloadBuilder (com.allenliu.versionchecklib.v2.builder): downloads the APK and starts the installer.
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadBuilder {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final UIData uiData;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean directDownload;
    private boolean showDownloadingDialog = true;
    private boolean showDownloadFailDialog = true;

    public DownloadBuilder(UIData uiData) {
        this.uiData = uiData;
    }

    public DownloadBuilder setDirectDownload(boolean directDownload) {
        this.directDownload = directDownload;
        return this;
    }

    /** Download progress is shown in the dialog only; no notification is posted. */
    public DownloadBuilder setShowNotification(boolean showNotification) {
        return this;
    }

    public DownloadBuilder setShowDownloadingDialog(boolean showDownloadingDialog) {
        this.showDownloadingDialog = showDownloadingDialog;
        return this;
    }

    public DownloadBuilder setShowDownloadFailDialog(boolean showDownloadFailDialog) {
        this.showDownloadFailDialog = showDownloadFailDialog;
        return this;
    }

    /**
     * Unlike CheckVersionLib, which shows its update and progress dialogs in its own activities
     * and downloads in a service, this stub shows plain AlertDialogs on the given context and
     * downloads with an OkHttp call. That context must therefore be one that can host a dialog,
     * such as a running Activity.
     */
    public void executeMission(Context context) {
        if (directDownload) {
            download(context);
        } else {
            new AlertDialog.Builder(context).setTitle(uiData.getTitle()).setMessage(uiData.getContent())
                    .setPositiveButton("立即下载", (d, w) -> download(context))
                    .setNegativeButton("取消", null).show();
        }
    }

    private void download(Context context) {
        File dir = context.getExternalFilesDir(null);
        File apk = new File(new File(dir != null ? dir : context.getFilesDir(), "versionchecklib"), "update.apk");
        ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        AlertDialog progress = showDownloadingDialog ? new AlertDialog.Builder(context).setTitle(uiData.getTitle())
                .setMessage("正在下载...").setView(bar).setCancelable(false).show() : null;
        Request request = new Request.Builder().url(uiData.getDownloadUrl()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> failed(context, progress));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    apk.getParentFile().mkdirs();
                    long total = body.contentLength(), done = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : 0;
                            main.post(() -> bar.setProgress(percent));
                        }
                    }
                    main.post(() -> {
                        if (progress != null) progress.dismiss();
                        install(context, apk);
                    });
                } catch (IOException e) {
                    apk.delete();
                    main.post(() -> failed(context, progress));
                }
            }
        });
    }

    private void failed(Context context, AlertDialog progress) {
        if (progress != null) progress.dismiss();
        if (showDownloadFailDialog) {
            new AlertDialog.Builder(context).setTitle(uiData.getTitle()).setMessage("下载失败")
                    .setPositiveButton("重试", (d, w) -> download(context))
                    .setNegativeButton("取消", null).show();
        }
    }

    private static void install(Context context, File apk) {
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".versionProvider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
