/*
 * Wraps AlertDialog.Builder in a builder that only keeps values until create. Texts and listeners
 * are stored separately, so setters can be called in any order, and create decides which parts to
 * add from the texts alone.
 */
package evlavo.android.piggy.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * Builds the app's plain alert: a title, an optional message and up to two buttons. A button is
 * added when it has a text; its listener runs on click and the dialog then closes.
 */
public class AlertDialogs {

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveText(String text) {
            positiveText = text;
            return this;
        }

        public Builder setPositiveListener(DialogInterface.OnClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeText(String text) {
            negativeText = text;
            return this;
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            negativeListener = listener;
            return this;
        }

        /**
         * The setPositiveButton and setNegativeButton overloads are aliases: the String one sets
         * only the text, the listener one only the listener, so both are needed for a button that
         * does something.
         */
        public Builder setPositiveButton(String text) {
            return setPositiveText(text);
        }

        public Builder setPositiveButton(DialogInterface.OnClickListener listener) {
            return setPositiveListener(listener);
        }

        public Builder setNegativeButton(String text) {
            return setNegativeText(text);
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            return setNegativeListener(listener);
        }

        /**
         * Returns the dialog without showing it; the caller calls show.
         */
        public Dialog create() {
            // The title is set even when null or empty, unlike the message and buttons.
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
            if (!TextUtils.isEmpty(message)) {
                builder.setMessage(message);
            }
            // A listener with no text is dropped, since the button is not added; a text with a
            // null listener still gives a button that just closes the dialog.
            if (!TextUtils.isEmpty(positiveText)) {
                builder.setPositiveButton(positiveText, positiveListener);
            }
            if (!TextUtils.isEmpty(negativeText)) {
                builder.setNegativeButton(negativeText, negativeListener);
            }
            return builder.create();
        }
    }
}
