/*
 * Compresses the images picked in PictureSelector with the Luban library and reports each result
 * back through PictureSelector's key-value callback. Each result is a pair of source path and
 * output path. A failed compression reports a null output.
 */
package com.velvitor.gongchengfuwu.engine;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * PictureSelector 压缩引擎 (Luban). Images under 100 KB are kept as they are.
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // The listener receives srcPath with each result, so call can match outputs to the picked
        // files.
        Luban.with(context).load(source).ignoreBy(100)
                .setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String srcPath, File compressFile) {
                        // A null callback is skipped; otherwise the original path is paired with
                        // the compressed file's absolute path.
                        if (call != null) {
                            call.onCallback(srcPath, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String srcPath, Throwable e) {
                        // A null result tells PictureSelector to keep the original file.
                        if (call != null) {
                            call.onCallback(srcPath, null);
                        }
                    }
                }).launch();
    }
}
