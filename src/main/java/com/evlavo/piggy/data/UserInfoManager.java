/*
 * An eager singleton that reads through to PiggyDataCache on every call and keeps no state of its
 * own. It also holds two event-name constants.
 */
package com.evlavo.piggy.data;

import com.evlavo.datalib.entity.CustCards;
import com.evlavo.datalib.entity.PiggyProperty;
import com.evlavo.piggy.entity.UserInfoNew;
import com.google.gson.GsonUtils;

/**
 * The signed-in customer's profile and cards as the older screens read them: both come from the
 * data cache (PiggyDataCache), the profile as the PiggyProperty view of the cached user info.
 */
public final class UserInfoManager {
    /** Event of the app's event hub: the login state changed. */
    public static final String EVENT_LOGIN_CHANGED = "EVENT_LOGIN_CHANGED";
    /** Event of the app's event hub: a gesture screen is showing. */
    public static final String GESTURE_EVENT = "GESTURE_EVENT";

    /**
     * Created when the class loads; the private constructor keeps it the only instance.
     */
    private static final UserInfoManager INSTANCE = new UserInfoManager();

    private UserInfoManager() {
    }

    public static UserInfoManager getInstance() {
        return INSTANCE;
    }

    /** Name, ID number, ID expiry and upload state of the cached user info; null before it loads. */
    public PiggyProperty getProperty() {
        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
        // The user info is written to JSON and read back as PiggyProperty. Only fields whose JSON
        // names match carry over, and the result is a separate object from the cached one.
        return userInfo == null ? null : GsonUtils.toObj(GsonUtils.toJson(userInfo), PiggyProperty.class);
    }

    public CustCards getCustCards() {
        return PiggyDataCache.getInstance().getCustCards();
    }
}
