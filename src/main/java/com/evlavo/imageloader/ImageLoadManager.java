/*
 * Holds only the listener interface through which a loaded bitmap is handed to the caller.
 */
package com.evlavo.imageloader;

import android.graphics.Bitmap;

/** Loading pictures as bitmaps. */
public class ImageLoadManager {

    /** Gets the loaded bitmap (null when it could not be loaded). */
    public interface ImageLoadListener {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
