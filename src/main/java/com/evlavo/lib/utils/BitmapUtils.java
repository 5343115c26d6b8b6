package com.evlavo.lib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Scaling down pictures from disk and saving them as JPEG within a size. */
public class BitmapUtils {
    /** Longest side that revitionImageSize keeps. */
    private static final int MAX_SIDE = 1280;

    /** Decodes the picture at path, halved as often as needed to fit 1280 pixels; null if none. */
    public static Bitmap revitionImageSize(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        int sample = 1;
        while (opts.outWidth / sample > MAX_SIDE || opts.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, opts);
    }

    /**
     * Saves bitmap as name.jpg in the cache folder, lowering the JPEG quality until it is at most
     * maxSizeKb (0 or less: quality 90); the path, or null on failure.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String name, int maxSizeKb) {
        if (bitmap == null) {
            return null;
        }
        int quality = 90;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (maxSizeKb > 0 && bos.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        File file = new File(PathUtils.buildPath(context, PathUtils.TYPE_CACHE, name + ".jpg", false));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bos.writeTo(out);
            return file.getPath();
        } catch (IOException e) {
            return null;
        }
    }
}
