/*
 * Declares two callback contracts for the account dialogs. PickerCallback supplies the occupation
 * list and formatted labels, and stores the chosen occupation and annual earning. ResultCallback
 * receives the display state for each real-name row.
 */
package com.evlavo.piggy.account.dialog;

import android.content.Context;

import com.evlavo.piggy.entity.AnnualEarning;
import com.evlavo.piggy.entity.Occupation;

import java.util.List;

public interface AccountCallbacks {

    interface PickerCallback {
        CharSequence formatLabel(Context context, int labelRes);
        List<Occupation> getOccupations();
        AnnualEarning getSelectedEarning();
        void selectOccupation(Occupation selectedOccupation);
        void setSelectedEarning(AnnualEarning annualEarning);
    }

    /**
     * Display hooks for the real-name rows; most of them carry whether to show the row, its text,
     * its colour resource and whether it can be tapped.
     */
    interface ResultCallback {
        void showName(boolean show, String name);

        /**
         * Unlike most rows, income takes only text and a colour, with no visibility or clickable
         * flag.
         */
        void showIncome(String text, int color);

        void showIdNo(boolean show, String text, int color);

        /**
         * Status takes an icon resource instead of a colour, and it has no visibility flag.
         */
        void showStatus(int iconResource, String text);

        void showWarning(boolean show);

        void showIdPhoto(boolean show, String text, int color, boolean clickable);

        void showIdExpiry(boolean show, String text, int color, boolean clickable);

        void showGender(boolean show, String text, int color, boolean clickable);

        void showAddress(boolean show, String text, int color, boolean clickable);

        void showBirthday(boolean show, String text, int color, boolean clickable);

        void showNationality(boolean show, String text, int color, boolean clickable);

        void showOccupation(boolean show, String text, int color, boolean clickable);
    }
}
