package com.evlavo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.android.dialog.R;

/**
 * Shows an animated spinner with an optional message. The message is stored by setMessage and
 * applied in show(), where null or empty text hides the message view. The spinner starts on each
 * window focus change and needs the image's background to be an AnimationDrawable for the cast to
 * succeed.
 */
public class LoadingDialog extends Dialog {
    private TextView messageView;
    private CharSequence message;

    /**
     * Package-private, so only code in this package, such as DialogManager.Builder, creates it.
     */
    LoadingDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_progress_dialog);
        messageView = (TextView) findViewById(R.id.message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = (ImageView) findViewById(R.id.spinnerImageView);
        // 加载动画
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        // 开始动画
        spinner.start();
    }

    public void setMessage(CharSequence message) {
        this.message = message;
    }

    @Override
    public void show() {
        if (message != null && message.length() > 0) {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(message);
        } else {
            messageView.setVisibility(View.GONE);
        }

        super.show();
    }
}
