/*
 * Data access for saved accounts; AccountModelImpl forwards every call to static UserDao methods.
 * Callers choose between a reactive Single (loadAccounts) and callback-style queries: bindCallback
 * filters by card type, and registerCallback takes no type.
 */
package com.evlavo.piggy.account.local;

import com.evlavo.piggy.database.UserDao;
import com.evlavo.piggy.entity.TradeUserInf;

import io.reactivex.Single;

import java.util.List;

public interface AccountModel {


    Single<List<TradeUserInf>> loadAccounts( String type);

    void registerCallback(UserDao.DataCallback dataCallback);

    void saveAccount(TradeUserInf it);

    void bindCallback(String cardType, UserDao.DataCallback dataCallback);

    static class AccountModelImpl implements AccountModel {

        @Override
        public Single<List<TradeUserInf>> loadAccounts(String type) {
            return UserDao.observeAccountsByType(type);
        }

        @Override
        public void bindCallback(String cardType, UserDao.DataCallback dataCallback) {
            UserDao.queryAccountsByType(cardType, dataCallback);
        }

        @Override
        public void registerCallback(UserDao.DataCallback dataCallback) {
            UserDao.queryAccounts(true, dataCallback);
        }

        @Override
        public void saveAccount(TradeUserInf it) {
            // Any exception from the insert is discarded, so the caller gets no signal when a save
            // fails.
            try {
                UserDao.insertAccount(it);
            } catch (Exception ignored) {
            }
        }
    }
}
