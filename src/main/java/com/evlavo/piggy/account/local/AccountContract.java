/*
 * Contract between the account-selection screen and its presenter. AccountNavigator lists the
 * actions the screen asks for. AccountListView lists the results the presenter pushes back once
 * filtering ends, which are showAccounts or showEmpty.
 */
package com.evlavo.piggy.account.local;

import androidx.fragment.app.Fragment;

import com.evlavo.piggy.entity.TradeUserInf;

import java.util.List;

public interface AccountContract {

    interface AccountNavigator {

        void onPhoneNoEntered(String phoneNo);

        void onAccountTypeChanged(String cardTypeCode, String accountPrefix);

        void saveAccount(TradeUserInf data);

        void navigateToResult(Fragment navigator, boolean CO_TRADE, int requestCode);

        void onLoginSuccess(long id, String cardId, String cardType, String custNo);
    }

    interface AccountListView {
        void showAccounts(List<TradeUserInf> accounts);

        void showEmpty();

        void hideLoading();
    }
}
