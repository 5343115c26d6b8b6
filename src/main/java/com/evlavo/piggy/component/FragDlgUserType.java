/*
 * Shows a plain list dialog of certificate type names and reports the tapped row to the listener.
 * It then runs an optional callback when the dialog goes away. The list is rebuilt on each
 * onCreateDialog, and row i always pairs with CODES[i].
 */
package com.evlavo.piggy.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.evlavo.piggy.entity.IdTypeEnum;

/**
 * Picks the kind of id a user signs in or resets a password with. Login lists "账户" (an ID-card
 * or mobile number, code "0") first, a trade-password reset lists "身份证"; the other certificate
 * types of IdTypeEnum follow. The choice is reported as (name, code).
 */
public class FragDlgUserType extends DialogFragment {
    /**
     * This order fixes both the row order and the code reported for each row; names() keeps the
     * same indexes.
     */
    private static final String[] CODES = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C"};

    public interface SpinnerSelect {
        void onSelect(String type, String code);
    }

    private SpinnerSelect listener;
    /**
     * Held only in the instance, not in the fragment's arguments, so a fragment the system
     * re-creates has a null listener and forTradePwd set to false.
     */
    private boolean forTradePwd;
    private Runnable onDismissCallback;

    public static FragDlgUserType newInstance(SpinnerSelect listener, boolean forTradePwd) {
        FragDlgUserType dialog = new FragDlgUserType();
        dialog.listener = listener;
        dialog.forTradePwd = forTradePwd;
        return dialog;
    }

    public static FragDlgUserType newInstanceForResetTradePwd(SpinnerSelect listener) {
        return newInstance(listener, true);
    }

    public void setOnDismissCallback(Runnable onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    private String[] names() {
        String[] names = new String[CODES.length];
        for (int i = 0; i < CODES.length; i++) {
            names[i] = IdTypeEnum.getCardTypeName(CODES[i]);
        }
        if (!forTradePwd) {
            // Only the first row's label changes. Its code stays "0", so a login tap on it reports
            // ("账户", "0").
            names[0] = "账户";
        }
        return names;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The click lambda reads the same array the dialog shows, so which indexes both names and
        // CODES.
        final String[] names = names();
        return new AlertDialog.Builder(requireContext())
                .setItems(names, (d, which) -> {
                    // With no listener, a tap only dismisses the list.
                    if (listener != null) {
                        listener.onSelect(names[which], CODES[which]);
                    }
                })
                .create();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Tapping an item also dismisses the dialog, so the callback runs after a choice as well
        // as on cancel.
        super.onDismiss(dialog);
        if (onDismissCallback != null) {
            onDismissCallback.run();
        }
    }
}
