/*
 * Turns a View into a Bitmap and saves a bitmap where other apps can read it. Both capture methods
 * first call layoutIfUnsized, so a view that was never attached still has a size.
 * generateImageFromView copies the view's drawing cache, while convertViewToBitmap draws the view
 * onto a white ARGB bitmap. saveImage2Sandbox writes a JPEG under cache/share and returns its
 * content Uri from the app's FileProvider.
 */
package com.velvitor.gongchengfuwu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.velvitor.gongchengfuwu.provider.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SystemUtils {

    /**
     * 通过绘图缓存生成View的图片
     *
     * @return null when the cache can't be built
     */
    public static Bitmap generateImageFromView(View view, int width, int height) {
        layoutIfUnsized(view, width, height);
        // A view that still has no size returns null instead of building an empty cache.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap cache = view.getDrawingCache();
        // The cache bitmap is copied, because destroyDrawingCache below releases the original.
        Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 把View直接画到一张白底图片上
     */
    public static Bitmap convertViewToBitmap(View view, int width, int height) {
        layoutIfUnsized(view, width, height);
        // A view with no size still gets a 1x1 bitmap, since createBitmap rejects zero sizes, so
        // this method does not return null.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first, so transparent parts of the view come out white.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 保存图片到应用缓存目录(cache/share)，返回可分享的 content Uri
     */
    public static Uri saveImage2Sandbox(Context context, Bitmap bitmap) {
        File dir = new File(context.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each saved image its own name; nothing here deletes
        // older files.
        File file = new File(dir, "share_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // When the write fails, null is returned in place of a Uri, so callers check before
            // sharing.
            return null;
        }
        return FileProvider.getUriForFile(context, file);
    }

    /**
     * A view that was never laid out (for example a hidden share template) is measured here: a
     * missing width becomes the screen width, a missing height the height the content needs.
     */
    private static void layoutIfUnsized(View view, int width, int height) {
        // A view that already has both sizes keeps its layout, and the width and height arguments
        // are then ignored.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            return;
        }
        // With width 0 on a screen 1080 pixels wide, the view is measured at exactly 1080; with
        // height 0 it is measured UNSPECIFIED and takes the height its content asks for.
        int w = width > 0 ? width : view.getResources().getDisplayMetrics().widthPixels;
        int heightSpec = height > 0
                ? View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
