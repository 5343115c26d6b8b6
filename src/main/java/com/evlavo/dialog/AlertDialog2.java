/*
 * Wraps the platform AlertDialog. Callers describe a dialog with DialogParams and receive button
 * clicks through one DialogListener, tagged by a request code. showDialog closes any dialog this
 * instance holds, then builds a new one and keeps it in mDialog. Only the title and the buttons
 * whose text is non-empty are added. dismissDialog closes the dialog and forgets it. Each button
 * handler dismisses the dialog before reporting. With a null listener, clicks only close the
 * dialog.
 */
package com.evlavo.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * A system alert with up to three buttons. A click reports the request code and which button:
 * {@link #FLAG_NEGATIVE}, {@link #FLAG_NEUTRAL} or {@link #FLAG_POSITIVE}. One instance shows one
 * dialog at a time; showing again replaces it.
 */
public class AlertDialog2 {
    public static final int FLAG_NEGATIVE = 1;
    public static final int FLAG_NEUTRAL = 2;
    public static final int FLAG_POSITIVE = 3;

    private final DialogListener mListener;
    /**
     * The dialog this instance showed last, or null after dismissDialog. Only one is tracked, so
     * showDialog must close it before replacing it.
     */
    private AlertDialog mDialog;

    /** Gets the button clicked: flag is FLAG_NEGATIVE, FLAG_NEUTRAL or FLAG_POSITIVE. */
    public interface DialogListener {
        void onDialogClick(int requestCode, int flag);
    }

    /** The texts of a dialog; an empty button text leaves that button out. */
    public static class DialogParams {
        final String negative;
        final String neutral;
        final String positive;
        final String title;
        final String message;
        final boolean cancelable;

        /** Cancel and confirm buttons, a title and a message. */
        public DialogParams(String negative, String positive, String title, String message) {
            this(negative, null, positive, title, message);
        }

        /** Three buttons (left to right), a title and a message. */
        public DialogParams(String negative, String neutral, String positive, String title, String message) {
            this.negative = negative;
            this.neutral = neutral;
            this.positive = positive;
            this.title = title;
            this.message = message;
            // Dialogs from these constructors are not cancelable, so the back key can't close
            // them; a button must.
            this.cancelable = false;
        }

        /** A message with a "确定" button, and a "取消" one when withCancel. */
        public DialogParams(String message, boolean cancelable, boolean withCancel) {
            // When withCancel is false there is no negative button, so only FLAG_POSITIVE can ever
            // be reported.
            this.negative = withCancel ? "取消" : null;
            this.neutral = null;
            this.positive = "确定";
            this.title = null;
            this.message = message;
            this.cancelable = cancelable;
        }
    }

    public AlertDialog2() {
        this(null);
    }

    public AlertDialog2(DialogListener listener) {
        mListener = listener;
    }

    /** Shows the dialog over activity; false when the activity is gone. */
    public boolean showDialog(Activity activity, DialogParams params, final int requestCode) {
        // Nothing is shown over a finishing activity; the false result tells the caller that no
        // dialog appeared.
        if (activity == null || activity.isFinishing() || params == null) {
            return false;
        }
        dismissDialog(activity);
        AlertDialog.Builder b = new AlertDialog.Builder(activity)
                .setMessage(params.message)
                .setCancelable(params.cancelable);
        if (!TextUtils.isEmpty(params.title)) {
            b.setTitle(params.title);
        }
        if (!TextUtils.isEmpty(params.negative)) {
            b.setNegativeButton(params.negative, click(requestCode, FLAG_NEGATIVE));
        }
        if (!TextUtils.isEmpty(params.neutral)) {
            b.setNeutralButton(params.neutral, click(requestCode, FLAG_NEUTRAL));
        }
        if (!TextUtils.isEmpty(params.positive)) {
            b.setPositiveButton(params.positive, click(requestCode, FLAG_POSITIVE));
        }
        // show() creates and displays the dialog. The reference is kept so a later showDialog or
        // dismissDialog can close it.
        mDialog = b.show();
        return true;
    }

    /**
     * Builds one handler per button. A back-key cancel on a cancelable dialog reaches no handler,
     * so the listener hears nothing in that case.
     */
    private DialogInterface.OnClickListener click(final int requestCode, final int flag) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the dialog first, then reports the request code and flag bound when the
                // button was added. For example, the positive button of request 7 reports (7, 3).
                dialog.dismiss();
                if (mListener != null) {
                    mListener.onDialogClick(requestCode, flag);
                }
            }
        };
    }

    /** Closes the dialog; true when none is showing any more. */
    public boolean dismissDialog(Activity activity) {
        // The activity argument is not used. This closes whatever dialog the instance holds and
        // always returns true.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        return true;
    }
}
