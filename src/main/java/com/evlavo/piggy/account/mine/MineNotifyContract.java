/*
 * Declares the two halves of the notification feature on the account page: a view that shows or
 * hides a tip banner and two kinds of modal prompt, and a presenter that loads data, advances the
 * banner and cancels pending work.
 */
package com.evlavo.piggy.account.mine;

import androidx.fragment.app.Fragment;

import com.evlavo.piggy.arch.DialogQueueNew;
import com.evlavo.piggy.entity.CxghuoqiDialogInfo;

public interface MineNotifyContract {
    interface MineNotifyView {
        Fragment getFragment();

        void showView();

        void hideView();

        boolean isDialogBlocked();

        void showItem(MineTopTipsTask item);

        /**
         * cb is run by the view when the right button is tapped, and the queue node is handed over
         * so the view can let the dialog queue continue once the prompt is done.
         */
        void showElementDialog(String title, String msg, String leftBtn, String rightBtn, boolean cancelable, Runnable cb, DialogQueueNew.DialogNode queue);

        void dismissElementDialog();

        void showSavingsDialog(CxghuoqiDialogInfo info, DialogQueueNew.DialogNode node);

        void dismissSavingsDialog();
    }

    interface MineNotifyPresenter {
        void load();

        void showNext();

        void cancel();
    }
}
