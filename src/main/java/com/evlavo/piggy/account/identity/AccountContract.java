package com.evlavo.piggy.account.identity;

import com.evlavo.piggy.entity.UserInfoNew;

/**
 * Contract of the account's identity check: the presenter answers what the identity on file
 * lacks, and hands loaded user info back to the screen (Presenter2).
 */
public interface AccountContract {

    interface Presenter {
        /** Starts watching the cached user info; each load reaches Presenter2. */
        void checkIdentity();

        /** Asks the server for the member's info again. */
        void submitIdentity();

        /** True when no identity is on file or it has expired. */
        boolean needsCompletion();

        boolean isIdentityUploaded();

        boolean hasNationality();

        boolean hasVocation();

        boolean isIdentityExpired();
    }

    interface Presenter2 {
        void onUserInfoLoaded(UserInfoNew userInfo);
    }
}
