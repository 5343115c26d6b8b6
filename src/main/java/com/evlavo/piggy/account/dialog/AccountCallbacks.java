package com.evlavo.piggy.account.dialog;

import android.content.Context;

import com.evlavo.piggy.entity.AnnualEarning;
import com.evlavo.piggy.entity.Occupation;

import java.util.List;

/**
 * Groups the callback contracts used by the account screens.
 */
public interface AccountCallbacks {

    /**
     * Lets a picker read and update the occupation and annual-earning selections held by its host.
     */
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
        void onResult(boolean show, String name);

        void onPick(String text, int color);

        void onResultWithCode(boolean show, String text, int color);

        void onError(int iconResource, String text);

        void onLoading(boolean show);

        void onDataResult(boolean show, String text, int color, boolean clickable);

        void onQueryDone(boolean show, String text, int color, boolean clickable);

        void onCreateDone(boolean show, String text, int color, boolean clickable);

        void onDeleteDone(boolean show, String text, int color, boolean clickable);

        void onUpdateDone(boolean show, String text, int color, boolean clickable);

        void onSubmitDone(boolean show, String text, int color, boolean clickable);

        void onRefreshDone(boolean show, String text, int color, boolean clickable);
    }
}
