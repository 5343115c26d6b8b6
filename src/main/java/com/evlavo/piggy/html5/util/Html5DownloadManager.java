/*
 * Singleton that downloads files and uploads form data with attached files through FileCaller. An
 * upload first merges the app's global string map with the caller's extras. It then turns local
 * paths into File objects on an io thread, shrinking and re-saving images, and finally sends the
 * request from the main thread. Any failure during that conversion goes to the listener's
 * onFileError, and no request is sent.
 */
package com.evlavo.piggy.html5.util;

import android.graphics.Bitmap;

import com.evlavo.fund.net.file.FileCaller;
import com.evlavo.fund.net.interfaces.IFileListener;
import com.evlavo.lib.utils.BitmapUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Description :下载管理器
 */
public class Html5DownloadManager {
    private static Html5DownloadManager instance = null;

    /**
     * Matched against the lowercased path with endsWith, so "photo.JPG" and "x.jpeg" both count as
     * images.
     */
    private final String pngExt = "png";
    private final String jpgExt = "jpg";
    private final String jpegExt = "jpeg";

    /**
     * Lazily creates the single instance, taking the class lock only while it is still null.
     */
    public static Html5DownloadManager getInstance() {
        if (instance == null) {
            synchronized (Html5DownloadManager.class) {
                if (instance == null) {
                    instance = new Html5DownloadManager();
                }
            }
        }
        return instance;
    }

    private Html5DownloadManager() {

    }

    public void downloadFile(String url, String name, IFileListener listener) {
        FileCaller.getInstance().requestDownloadFile(url, false, name, null, null, listener);
    }

    public void uploadFiles(final String url, final String path, final Type classT, final String hboPath, Map<String, String> extras,
                            Map<String, String> files, int maxSize, final IFileListener listener) {
        final HashMap<String, Object> params = new HashMap<>();
        // Extras are added after the global map, so an extra with the same key replaces the global
        // value.
        params.putAll(AppPiggy.getApp().getMapStr());
        if (extras != null) {
            params.putAll(extras);
        }

        // Conversion runs on Schedulers.io and the request is issued on the Android main thread.
        toImageFiles(files, maxSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, File>>() {
                    @Override
                    public void accept(Map<String, File> stringFileMap) throws Exception {
                        FileCaller.getInstance().requestFile(url, path, classT,
                                true, true, false, hboPath, null, null, params, stringFileMap, listener);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        if (listener != null) {
                            listener.onFileError(throwable.getMessage());
                        }
                    }
                });
    }

    private Single<Map<String, File>> toImageFiles(final Map<String, String> filePaths, final int maxSize) {
        return Single.fromCallable(new Callable<Map<String, File>>() {
            @Override
            public Map<String, File> call() throws Exception {
                // A null filePaths yields an empty map, so the upload then carries no files.
                Map<String, File> temp = new HashMap<>();
                if (filePaths != null) {
                    for (Map.Entry<String, String> entry : filePaths.entrySet()) {
                        String key = entry.getKey();
                        String value = entry.getValue();
                        // Entries with an empty path are dropped, so their keys never reach the
                        // request.
                        if (!StrUtils.isEmpty(value)) {
                            if (value.toLowerCase().endsWith(jpgExt)
                                    || value.toLowerCase().endsWith(jpegExt)
                                    || value.toLowerCase().endsWith(pngExt)) {
                                Bitmap bitmap = BitmapUtils.revitionImageSize(value);
                                String imgName = value;

                                // lastIndexOf is never below -1, so this test always passes. For
                                // "/sdcard/a/pic.jpg" the name becomes "pic.jpg" and then "pic",
                                // and a path without "/" keeps its whole text from index 0.
                                if (value.lastIndexOf("/") + 1 != -1) {
                                    imgName = value.substring(value
                                            .lastIndexOf("/") + 1);

                                    if (imgName.contains(".")) {
                                        imgName = imgName.substring(0,
                                                imgName.lastIndexOf("."));
                                    }
                                }

                                // The resized bitmap is saved under that base name with the given
                                // maxSize, and the returned path becomes the uploaded file.
                                String tmpPath = BitmapUtils.saveBitmap(
                                        AppPiggy.getApp(), bitmap,
                                        imgName, maxSize);

                                temp.put(key, new File(tmpPath));
                            } else {
                                // Non-image paths are uploaded unchanged.
                                temp.put(key, new File(value));
                            }
                        }
                    }
                }
                return temp;
            }
        });
    }
}
