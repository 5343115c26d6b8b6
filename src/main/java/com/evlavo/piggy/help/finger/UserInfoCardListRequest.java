/*
 * Lets the gesture library trigger refreshes of user info and of the card list by queuing a task
 * on the app's ServiceMger. The request methods return nothing, and init does nothing.
 */
package com.evlavo.piggy.help.finger;

import android.content.Context;

import com.evlavo.gesture.providers.UserInfoApiProvider;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;

public class UserInfoCardListRequest implements UserInfoApiProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void requestUserInfo() {
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
    }

    @Override
    public void requestCardList() {
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));
    }
}
