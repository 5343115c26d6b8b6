/*
 * Shows a non-cancelable, centered loading dialog with lightly dimmed content behind it and an
 * animated GIF. The GIF resource is loaded each time the window gains focus. Dismissal and window
 * detach both stop and recycle the GifDrawable, then clear the view reference so the second of
 * those calls does nothing.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import evlavo.android.piggy.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 描述:gif等待动画
 */

public class GifProgressDialog extends Dialog {

    /**
     * Bound in onCreate; null before that and after releaseGif, which is why both showLoadingImage
     * and releaseGif check it first.
     */
    GifImageView loadingGif;

    public GifProgressDialog(Context context, String str) {
        super(context, R.style.uMengDialog);
        this.message = str;
    }

    public GifProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.progress_custom);
        this.setCancelable(false);
        loadingGif = (GifImageView) findViewById(R.id.gif_net_loading);
        // The attributes object is changed in place, then written back with setAttributes so the
        // gravity and the 0.2 dim take effect.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = .2f;
        getWindow().setAttributes(lp);
        // Dismiss and onDetachedFromWindow both release the GIF; whichever runs second finds
        // loadingGif null.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                releaseGif();
            }
        });
    }

    public void setMessage(CharSequence message) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only a gain of focus sets the image; losing focus leaves the current drawable alone.
        if (hasFocus) {
            showLoadingImage();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseGif();
    }

    private void showLoadingImage() {
        if (loadingGif != null) {
            loadingGif.setImageResource(R.drawable.netloadingrobot);
        }
    }

    private void releaseGif() {
        if (loadingGif != null) {
            // The instanceof test is false for a null drawable, so a view holding a plain or
            // missing image is skipped.
            if (loadingGif.getDrawable() instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) loadingGif.getDrawable();
                if (gifDrawable != null) {
                    if (gifDrawable.isPlaying()) {
                        gifDrawable.stop();
                    }
                    if (!gifDrawable.isRecycled()) {
                        gifDrawable.recycle();
                    }
                }
            }
            // Clearing the field makes releaseGif idempotent and turns off showLoadingImage from
            // then on.
            loadingGif = null;
        }
    }

}
