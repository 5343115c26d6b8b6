/*
 * Callbacks for a single image load: start, then either a bitmap on success or the failure cause.
 */
package com.evlavo.imageloader;

import android.graphics.Bitmap;

/**
 * 图片加载监听
 */
public interface ImageLoadListener {

    void onStart();

    void onSuccess(Bitmap bitmap);

    void onError(Exception e);

    /**
     * No-op listener for callers that must pass one but need no callbacks.
     */
    class EmptyImageLoadListener implements ImageLoadListener {
        @Override
        public void onStart() {
        }

        @Override
        public void onSuccess(Bitmap bitmap) {
        }

        @Override
        public void onError(Exception e) {
        }
    }
}
