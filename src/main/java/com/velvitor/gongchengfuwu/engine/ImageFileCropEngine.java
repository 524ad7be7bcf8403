/*
 * Crops a picked image for PictureSelector without a crop screen. onStartCrop runs the work on a
 * new thread and posts the result to the main thread as an onActivityResult call on the fragment.
 * crop decodes the source at a reduced sample size and cuts a centred window of the ratio from
 * ratio(). It then scales the window so its long side is at most MAX_SIDE and writes it as JPEG to
 * destinationUri. Any failure becomes a crop-error result carrying the exception.
 */
package com.velvitor.gongchengfuwu.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.config.CustomIntentKey;
import com.luck.picture.lib.engine.CropFileEngine;
import com.velvitor.gongchengfuwu.dialog.PictureDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * PictureSelector 裁剪引擎: cuts the largest centred area of the requested aspect ratio out of the
 * picked image and hands the file back to PictureSelector as a crop result.
 */
public class ImageFileCropEngine implements CropFileEngine {

    /**
     * Longest side of the saved crop, in pixels.
     */
    private static final int MAX_SIDE = 1920;

    /**
     * Read only by ratio(); any value other than the 15:8 and 2:1 constants gives a square crop.
     */
    private final int aspectRatio;

    /**
     * @param aspectRatio one of PictureDialog.ASPECT_RATIO_*
     */
    public ImageFileCropEngine(int aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // The application context is captured so the background thread does not hold on to the
        // fragment's activity.
        Context context = fragment.requireContext().getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        // Decoding, cropping and writing all run on this thread; only delivering the result goes
        // back to the main looper.
        new Thread(() -> {
            Intent data = new Intent();
            int resultCode;
            try {
                int[] size = crop(context, srcUri, destinationUri);
                data.putExtra(CustomIntentKey.EXTRA_OUTPUT_URI, destinationUri);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                // Reports the size actually written, for example 1920 / 1024 = 1.875 for a 15:8
                // crop.
                data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, size[0] / (float) size[1]);
                resultCode = Activity.RESULT_OK;
            } catch (Exception e) {
                e.printStackTrace();
                data.putExtra(Crop.EXTRA_ERROR, e);
                resultCode = Crop.RESULT_CROP_ERROR;
            }
            // Copied to an effectively final local so the lambda below can capture it.
            int code = resultCode;
            // PictureSelector reads the crop the same way as a uCrop activity result.
            main.post(() -> {
                // Results are delivered only to a fragment that is still attached when the post
                // runs.
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, code, data);
                }
            });
        }).start();
    }

    /**
     * @return width and height of the written image
     */
    private int[] crop(Context context, Uri srcUri, Uri destinationUri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This first pass reads only the dimensions and allocates no pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, srcUri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        // A zero or negative size means the stream could not be read as an image.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("cannot decode " + srcUri);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving would still leave the long side at or
        // above MAX_SIDE. For an 8000 px long side: 8000/2 = 4000 gives 2, 8000/4 = 2000 gives 4,
        // and 8000/8 = 1000 stops, so the image decodes at about 2000 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap source;
        // Opened a second time because the bounds pass has consumed the first stream.
        try (InputStream in = open(context, srcUri)) {
            source = BitmapFactory.decodeStream(in, null, options);
        }
        if (source == null) {
            throw new IOException("cannot decode " + srcUri);
        }

        float ratio = ratio();
        int width = source.getWidth();
        int height = source.getHeight();
        // Keep the full width when the image is taller than the ratio, else the full height.
        int cropWidth = width;
        // Example: 2000×1500 at 15:8 gives 2000/1.875 = 1067, which fits, so the crop is
        // 2000×1067. A square ratio gives 2000, which is too tall, so the crop becomes 1500×1500.
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        // The offsets centre the window; for 2000×1067 taken from 2000×1500, the top is
        // (1500-1067)/2 = 216.
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
        if (Math.max(cropWidth, cropHeight) > MAX_SIDE) {
            // Scales down so the long side becomes exactly MAX_SIDE, for example 2000×1067 × 0.96
            // = 1920×1024; true turns on bitmap filtering.
            float scale = MAX_SIDE / (float) Math.max(cropWidth, cropHeight);
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(cropWidth * scale), Math.round(cropHeight * scale), true);
        }

        // destinationUri is used as a plain file path; a Uri without a path makes new File throw,
        // which the catch in onStartCrop reports.
        File out = new File(destinationUri.getPath());
        File parent = out.getParentFile();
        if (parent != null && !parent.exists()) {
            // Creates any missing parent folders before the file is written.
            parent.mkdirs();
        }
        try (OutputStream os = new FileOutputStream(out)) {
            // Always written as JPEG at quality 90, whatever the source format, so no transparency
            // is kept.
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        return new int[]{cropped.getWidth(), cropped.getHeight()};
    }

    private InputStream open(Context context, Uri uri) throws IOException {
        // A file scheme or no scheme is read straight from the path; any other scheme, such as
        // content, goes through the ContentResolver.
        InputStream in = "file".equals(uri.getScheme()) || uri.getScheme() == null
                ? new FileInputStream(uri.getPath())
                : context.getContentResolver().openInputStream(uri);
        // openInputStream may return null, which becomes an IOException like the other failures.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        return in;
    }

    /**
     * Width divided by height.
     */
    private float ratio() {
        // The ratio is width over height: 15:8 gives 1.875, 2:1 gives 2 and every other code gives
        // 1.
        switch (aspectRatio) {
            case PictureDialog.ASPECT_RATIO_15_8:
                return 15f / 8f;
            case PictureDialog.ASPECT_RATIO_2_1:
                return 2f;
            default:
                return 1f;
        }
    }
}
