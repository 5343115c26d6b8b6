package com.felipecsl.gifimageview.library;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import pl.droidsonroids.gif.GifDrawable;

/**
 * Stand-in for the felipecsl GifImageView library (not served): an ImageView that plays GIF bytes
 * once through the served android-gif-drawable, and tells its listener when the animation stops.
 * Where that library's native decoder can't load, the first frame is shown as a still picture.
 */
public class GifImageView extends AppCompatImageView {

    public interface OnAnimationStop {
        void onAnimationStop();
    }

    private GifDrawable gif;
    private OnAnimationStop onAnimationStop;

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBytes(byte[] bytes) {
        try {
            gif = new GifDrawable(bytes);
            // Plays once, then tells the listener; the felipecsl view keeps cycling the frames
            // until stopAnimation.
            gif.setLoopCount(1);
            gif.addAnimationListener(loop -> notifyStop());
            setImageDrawable(gif);
        } catch (Exception | LinkageError e) {
            gif = null;
            setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
        }
    }

    public void startAnimation() {
        if (gif != null) {
            gif.start();
        } else {
            notifyStop();
        }
    }

    public void stopAnimation() {
        if (gif != null && gif.isRunning()) {
            gif.stop();
            notifyStop();
        }
    }

    public void setOnAnimationStop(OnAnimationStop listener) {
        onAnimationStop = listener;
    }

    private void notifyStop() {
        if (onAnimationStop != null) {
            onAnimationStop.onAnimationStop();
        }
    }
}
