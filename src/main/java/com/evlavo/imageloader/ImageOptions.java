/*
 * Display settings read by an ImageEngine: placeholder and error images, cache switches, bitmap
 * config, shape (corner radius, circle), scaling (fit-center, center-crop), cross-fade, a listener
 * and an engine. Builder collects values and build() copies them into a new ImageOptions, while
 * toBuilder() copies back so a variant can be derived from an existing one. path is the one field
 * with a public setter: the constructor never copies it, and an engine fills it through setPath
 * before loading.
 */
package com.evlavo.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

/**
 * 加载配置
 */

public class ImageOptions {

    /**
     * 0 means no placeholder resource; in GlideImageEngine a non-zero id takes priority over the
     * placeholder drawable.
     */
    int placeholderRes;

    Drawable placeholder;

    int errorRes;

    /**
     * false turns off the memory cache for the request, and false is the default, so memory
     * caching is off unless the builder enables it.
     */
    boolean cacheInMemory;

    /**
     * false maps to no disk cache and true to caching the source data in GlideImageEngine; like
     * cacheInMemory it defaults to false.
     */
    boolean diskCache;

    /**
     * Defaults to ARGB_8888, but the constructor overwrites it with the builder's value, which has
     * the same default.
     */
    Bitmap.Config config = Bitmap.Config.ARGB_8888;

    /**
     * Radius in pixels; GlideImageEngine applies rounding only when it is above 0 and truncates it
     * to an int, e.g. 7.9 becomes 7.
     */
    float cornerRadius;

    boolean circleCrop;

    boolean crossFade;

    float thumbnailRatio;

    int retryCount;

    /**
     * Source of the current load, stored by the engine through setPath rather than by the
     * constructor; whether it is empty decides the placeholder rule in GlideImageEngine.
     */
    String path;

    /**
     * May be null; GlideImageEngine checks for null before each callback.
     */
    ImageLoadListener listener;

    ImageEngine engine;

    boolean fitCenter;

    boolean centerCrop;

    /**
     * Copies every builder field except path, file and uri, so those three builder values never
     * reach the options object.
     */
    public ImageOptions(Builder builder) {
        this.placeholder = builder.placeholder;
        this.placeholderRes = builder.placeholderRes;
        this.cornerRadius = builder.cornerRadius;
        this.circleCrop = builder.circleCrop;
        this.crossFade = builder.crossFade;
        this.thumbnailRatio = builder.thumbnailRatio;
        this.retryCount = builder.retryCount;
        this.config = builder.config;
        this.errorRes = builder.errorRes;
        this.listener = builder.listener;
        this.cacheInMemory = builder.cacheInMemory;
        this.diskCache = builder.diskCache;
        this.engine = builder.engine;
        this.fitCenter = builder.fitCenter;
        this.centerCrop = builder.centerCrop;
    }

    public int getPlaceholderRes() {
        return placeholderRes;
    }

    public Drawable getPlaceholder() {
        return placeholder;
    }

    public int getErrorRes() {
        return errorRes;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isDiskCache() {
        return diskCache;
    }

    public Bitmap.Config getConfig() {
        return config;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public float getThumbnailRatio() {
        return thumbnailRatio;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getPath() {
        return path;
    }

    /**
     * The engine calls this on each URL or file display, so one options instance shared between
     * loads carries whichever path was set last.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public boolean isCircleCrop() {
        return circleCrop;
    }

    public ImageLoadListener getListener() {
        return listener;
    }

    public ImageEngine getEngine() {
        return engine;
    }

    public boolean isFitCenter() {
        return fitCenter;
    }

    public boolean isCenterCrop() {
        return centerCrop;
    }

    /**
     * Builder(ImageOptions) copies everything except path, so a derived options object starts with
     * no path.
     */
    public Builder toBuilder() {
        return new Builder(this);
    }

    /**
     * Mutable collector: each setter returns this for chaining, and each build() call creates a
     * new options object from the current values.
     */
    public static class Builder {

        int placeholderRes;

        Drawable placeholder;

        int errorRes;

        boolean cacheInMemory;

        boolean diskCache;

        Bitmap.Config config = Bitmap.Config.ARGB_8888;

        float cornerRadius;

        boolean circleCrop;

        boolean crossFade;

        float thumbnailRatio;

        int retryCount;

        String path;

        /**
         * Kept only in the builder; neither the constructor nor any getter reads it.
         */
        File file;

        /**
         * Kept only in the builder, like file.
         */
        Uri uri;

        ImageLoadListener listener;

        ImageEngine engine;

        boolean fitCenter;

        boolean centerCrop;

        public Builder() {

        }

        /**
         * Reverse of the ImageOptions constructor; path, file and uri start null.
         */
        public Builder(ImageOptions options) {
            this.placeholder = options.placeholder;
            this.placeholderRes = options.placeholderRes;
            this.cornerRadius = options.cornerRadius;
            this.circleCrop = options.circleCrop;
            this.crossFade = options.crossFade;
            this.thumbnailRatio = options.thumbnailRatio;
            this.retryCount = options.retryCount;
            this.config = options.config;
            this.errorRes = options.errorRes;
            this.listener = options.listener;
            this.cacheInMemory = options.cacheInMemory;
            this.diskCache = options.diskCache;
            this.fitCenter = options.fitCenter;
            this.centerCrop = options.centerCrop;

            this.engine = options.engine;
        }

        public Builder setPlaceholderRes(int placeholderRes) {
            this.placeholderRes = placeholderRes;
            return this;
        }

        public Builder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        public Builder setCacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder setDiskCache(boolean diskCache) {
            this.diskCache = diskCache;
            return this;

        }

        public Builder setConfig(Bitmap.Config config) {
            this.config = config;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setCircleCrop(boolean circleCrop) {
            this.circleCrop = circleCrop;
            return this;
        }

        public Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder setThumbnailRatio(float thumbnailRatio) {
            this.thumbnailRatio = thumbnailRatio;
            return this;
        }

        public Builder setPlaceholder(Drawable placeholder) {
            this.placeholder = placeholder;
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setFile(File file) {
            this.file = file;
            return this;
        }


        public Builder setUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder setListener(ImageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setEngine(ImageEngine engine) {
            this.engine = engine;
            return this;
        }

        public Builder setFitCenter(boolean fitCenter) {
            this.fitCenter = fitCenter;
            return this;
        }

        public Builder setCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public ImageOptions build() {
            return new ImageOptions(this);
        }
    }
}
