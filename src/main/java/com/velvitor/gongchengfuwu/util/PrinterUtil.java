/*
 * Logs every property of a media item chosen through the picture selector library, one info line
 * each: name, compression and crop state, each stored path, pixel sizes and file size.
 */
package com.velvitor.gongchengfuwu.util;

import android.util.Log;

import com.luck.picture.lib.entity.LocalMedia;

public class PrinterUtil {

    /**
     * All lines share one fixed tag, so a single logcat filter shows them together.
     */
    private static final String TAG = "PictureSelector";

    /**
     * 打印选择结果的各个路径和尺寸
     */
    public static void printLocalMediaMsg(LocalMedia media) {
        Log.i(TAG, "文件名: " + media.getFileName());
        Log.i(TAG, "是否压缩: " + media.isCompressed());
        Log.i(TAG, "压缩路径: " + media.getCompressPath());
        Log.i(TAG, "原图路径: " + media.getPath());
        Log.i(TAG, "绝对路径: " + media.getRealPath());
        Log.i(TAG, "是否裁剪: " + media.isCut());
        Log.i(TAG, "裁剪路径: " + media.getCutPath());
        Log.i(TAG, "沙盒路径: " + media.getSandboxPath());
        Log.i(TAG, "可用路径: " + media.getAvailablePath());
        Log.i(TAG, "宽高: " + media.getWidth() + "x" + media.getHeight());
        Log.i(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
        Log.i(TAG, "文件大小: " + media.getSize());
    }
}
