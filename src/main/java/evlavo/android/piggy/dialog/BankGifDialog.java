/*
 * Shows a non-cancelable dialog with an animated image view and an optional line of text. The
 * image loads each time the window gains focus and is freed when the dialog is dismissed or
 * detached. releaseGif stops and recycles the drawable and then clears gifView. So whichever of
 * dismiss or detach runs second does nothing, and later focus changes no longer load the image.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import com.evlavo.lib.utils.StrUtils;

import evlavo.android.piggy.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BankGifDialog extends Dialog {
    private GifImageView gifView;
    private TextView signView;

    public BankGifDialog(Context context, String msg) {
        super(context, R.style.umeng_socialize_popup_dialog);
        this.message = msg;
    }

    /**
     * Set by both constructors and read once in onCreate; when it is empty, the layout's own text
     * stays.
     */
    private String message;

    public BankGifDialog(Context context, int themeResId, String msg) {
        super(context, themeResId);
        this.message = msg;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //加载布局文件
        setContentView(R.layout.dlg_bank_gif);
        gifView = (GifImageView) findViewById(R.id.gif_gobank);
        signView = (TextView) findViewById(R.id.tv_bank_sign);
        if (!StrUtils.isEmpty(message)) {
            signView.setText(message);
        }

        // Back presses and outside touches cannot close the dialog, so the owner has to call
        // dismiss.
        setCancelable(false);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                releaseGif();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not just the first, so coming back from another window sets
        // the resource again as long as gifView is still set.
        if (hasFocus) {
            startLoading();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        releaseGif();
    }

    private void startLoading() {
        if (gifView != null) {
            gifView.setImageResource(R.drawable.tips_bank_contract_loading);
        }
    }

    private void releaseGif() {
        if (gifView != null) {
            if (gifView.getDrawable() instanceof GifDrawable) {
                GifDrawable gifDrawable = (GifDrawable) gifView.getDrawable();
                if (gifDrawable != null) {
                    if (gifDrawable.isPlaying()) {
                        gifDrawable.stop();
                    }
                    if (!gifDrawable.isRecycled()) {
                        gifDrawable.recycle();
                    }
                }
            }
            gifView = null;
        }
    }
}
