/*
 * Checks the AccountStatus predicates against a UserInfoNew placed in the shared PiggyDataCache
 * under the account user-info key. Every AccountStatus call reads that cached object, so each
 * cache() call replaces the state the next assertions see.
 */
package com.evlavo.piggy.frag.acctnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.UserInfoNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The account-status steps the screens read from the cached user info: none, uploaded, pending
 * review, reviewed (opened), the trade password and the identity card's upload and expiry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GlobalApp.class)
public class AccountStatusTest {

    @Before
    public void setUp() {
        // The cache is a singleton that outlives a test, so a user cached by an earlier test would
        // otherwise make the steps look reached in noCachedUserMeansNoStepReached.
        PiggyDataCache.getInstance().reset();
    }

    /**
     * Returns the cached object itself; identityCardFlags edits fields on it after caching and
     * relies on AccountStatus seeing those edits without a second putCache.
     */
    private static UserInfoNew cache(String userState, String txPasswordState) {
        UserInfoNew info = new UserInfoNew();
        info.userState = userState;
        info.txPasswordState = txPasswordState;
        PiggyDataCache.getInstance().putCache(PiggyDataCache.ACCOUNT_USER_INFO_KEY, info);
        return info;
    }

    @Test
    public void noCachedUserMeansNoStepReached() {
        // With nothing cached, the state reads as an empty string rather than null.
        assertEquals("", AccountStatus.getUserState());
        assertFalse(AccountStatus.isStateCertifiedOrOpened());
        assertFalse(AccountStatus.isTxPwdSet());
        assertFalse(AccountStatus.isIdentityUploaded());
        assertFalse(AccountStatus.isIdentityExpired());
    }

    @Test
    public void stepsFollowTheUserState() {
        // Uploaded counts as neither step, pending counts as certified, and reviewed counts as
        // opened.
        cache(AccountStatus.STATE_UPLOADED, "0");
        assertFalse(AccountStatus.isStateCertified());
        assertFalse(AccountStatus.isStateCertifiedOrOpened());

        cache(AccountStatus.STATE_PENDING, "0");
        assertTrue(AccountStatus.isStateCertified());
        assertFalse(AccountStatus.isStateOpened());
        assertTrue(AccountStatus.isStateCertifiedOrOpened());

        cache(AccountStatus.STATE_REVIEWED, "0");
        assertTrue(AccountStatus.isStateOpened());
        assertFalse(AccountStatus.isStateCertified());
        assertTrue(AccountStatus.isStateCertifiedOrOpened());
        // opened, but the trade password is not set yet
        assertFalse(AccountStatus.isOpenedWithPwd());

        // isOpenedWithPwd needs both the reviewed state and txPasswordState "1": reviewed with "0"
        // above and pending with "1" below are both false.
        cache(AccountStatus.STATE_REVIEWED, "1");
        assertTrue(AccountStatus.isOpenedWithPwd());
        cache(AccountStatus.STATE_PENDING, "1");
        assertFalse(AccountStatus.isOpenedWithPwd());
    }

    @Test
    public void identityCardFlags() {
        UserInfoNew info = cache(AccountStatus.STATE_REVIEWED, "1");
        // "1" reads as true and "0" as false for both identity flags, which are set independently
        // of each other.
        info.identityUpload = "1";
        info.isIdentityExpire = "0";
        assertTrue(AccountStatus.isIdentityUploaded());
        assertFalse(AccountStatus.isIdentityExpired());
        info.identityUpload = "0";
        info.isIdentityExpire = "1";
        assertFalse(AccountStatus.isIdentityUploaded());
        assertTrue(AccountStatus.isIdentityExpired());
    }
}
