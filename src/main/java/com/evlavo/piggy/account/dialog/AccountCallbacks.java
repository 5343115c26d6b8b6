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
        CharSequence formatLabel(Context context, int dateValue);
        List<Occupation> getOccupations();
        AnnualEarning getSelectedEarning();
        void selectOccupation(Occupation selectedOccupation);
        void setSelectedEarning(AnnualEarning annualEarning);
    }

    /**
     * Result hooks for account operations; most of them carry a success flag, a message, a code
     * and whether to clear state.
     */
    interface ResultCallback {
        void onResult(boolean clear, String message);

        void onPick(String message, int code);

        void onResultWithCode(boolean clear, String message, int code);

        void onError(int code, String message);

        void onLoading(boolean show);

        void onDataResult(boolean result, String message, int code, boolean clear);

        void onQueryDone(boolean result, String message, int code, boolean clear);

        void onCreateDone(boolean result, String message, int code, boolean clear);

        void onDeleteDone(boolean result, String message, int code, boolean clear);

        void onUpdateDone(boolean result, String message, int code, boolean clear);

        void onSubmitDone(boolean result, String message, int code, boolean clear);

        void onRefreshDone(boolean result, String message, int code, boolean clear);
    }
}
