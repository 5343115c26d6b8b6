/*
 * Declares the pass callback and the two check entry points, one for a Fragment and one for an
 * Activity context.
 */
package com.evlavo.piggy.account.access;

import android.content.Context;

import androidx.fragment.app.Fragment;

public interface TradeAccessContract {

    interface PassCallback {

        /**
         * Called when the checks allow the trade to go ahead.
         */
        void onPass();
    }

    interface AccessChecker {

        /**
         * Fragment内检查合规信息
         */
        void check(Fragment fragment, int requestCode);

        /**
         * Activity内检查合规信息
         */
        void check(Context context, int requestCode);
    }
}
