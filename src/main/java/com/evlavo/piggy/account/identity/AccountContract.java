/*
 * Pairs a Presenter with a View. The Presenter loads user info and answers yes-or-no checks about
 * the stored identity, and it pushes each load to the View rather than the View asking for it.
 */
package com.evlavo.piggy.account.identity;

import com.evlavo.piggy.entity.UserInfoNew;

/**
 * Contract of the account's identity check: the presenter answers what the identity on file
 * lacks, and hands loaded user info back to the screen (View).
 */
public interface AccountContract {

    interface Presenter {
        /** Starts watching the cached user info; each load reaches View. */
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

    interface View {
        void onUserInfoLoaded(UserInfoNew userInfo);
    }
}
