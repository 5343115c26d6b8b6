/*
 * Contract for an image-loading backend: each display call loads one source (URL, file, resource
 * id, or GIF with a repeat count) into a view under ImageOptions, and the other calls preload,
 * cancel and clear the disk cache.
 */
package com.evlavo.imageloader;

import android.view.View;

import java.io.File;

/**
 * 图片加载引擎接口
 */
public interface ImageEngine {

    void displayUrl(String url, View view, ImageOptions options);

    void displayFile(File file, View view, ImageOptions options);

    void displayResource(int resId, View view, ImageOptions options);

    void displayGifUrl(String url, View view, ImageOptions options, int maxRepeatCount);

    void displayGifResource(int resId, View view, ImageOptions options, int maxRepeatCount);

    void preload(String url, ImageOptions options);

    void cancelRequest(View view);

    void cancelAll();

    void clearDiskCache();
}
