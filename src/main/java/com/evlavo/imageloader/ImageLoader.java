/*
 * Process-wide facade that forwards every display, preload, cancel and cache call unchanged to one
 * shared ImageEngine. setEngine must run before any other method, because the forwarding methods
 * call the engine directly.
 */
package com.evlavo.imageloader;

import android.view.View;

import java.io.File;

/**
 * 图片加载
 */

public class ImageLoader {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ImageLoader instance;

    /**
     * Static, so a single engine serves the whole process no matter which reference to the
     * singleton set it.
     */
    private static ImageEngine engine;

    private ImageLoader() {

    }

    public static ImageLoader getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two racing threads from each creating one.
        if (null == instance) {
            synchronized (ImageLoader.class) {
                if (null == instance) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    public void setEngine(ImageEngine engine) {
        // Writes the static field, so the new engine handles every later call from any caller.
        this.engine = engine;
    }

    public void displayUrl(String url, View view, ImageOptions options) {
        engine.displayUrl(url, view, options);
    }

    public void displayFile(File file, View view, ImageOptions options) {
        engine.displayFile(file, view, options);
    }

    public void displayResource(int resId, View view, ImageOptions options) {
        engine.displayResource(resId, view, options);
    }

    public void displayGifUrl(String url, View view, ImageOptions options, int maxRepeatCount) {
        engine.displayGifUrl(url, view, options, maxRepeatCount);
    }

    public void displayGifResource(int resId, View view, ImageOptions options, int maxRepeatCount) {
        engine.displayGifResource(resId, view, options, maxRepeatCount);
    }

    public void preload(String url, ImageOptions options) {
        engine.preload(url, options);
    }

    public void clearDiskCache() {
        engine.clearDiskCache();
    }

    public void cancelAll() {
        engine.cancelAll();
    }

    public void cancelRequest(View view) {
        engine.cancelRequest(view);
    }
}
