/*
 * Shadows the two GifInfoHandle constructors, the one taking an asset descriptor and the one
 * taking a byte array, so that each throws IOException at once, before any native code is reached.
 */
package com.evlavo.piggy;

import android.content.res.AssetFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Under Robolectric the GIF library's native decoder (android-gif-drawable's JNI part) can't be
 * loaded on the host: a GIF it is asked to open fails to open, as undecodable data does on a
 * device, and the library's views show the plain drawable instead. Registered for every test in
 * robolectric.properties, which also instruments the library's package so that its
 * System.loadLibrary call does nothing.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /**
     * Shadowing __constructor__ replaces the constructor's body, so the exception reaches the code
     * that creates the handle.
     */
    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        throw new IOException("no native GIF decoder on this host");
    }

    @Implementation
    protected void __constructor__(byte[] bytes) throws IOException {
        throw new IOException("no native GIF decoder on this host");
    }
}
