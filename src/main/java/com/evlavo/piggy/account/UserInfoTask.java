/*
 * Runnable that queues a ServiceMger.TaskBean for "URL_ACCOUNT_USER_INFO" with "1" on the app's
 * service manager.
 */
package com.evlavo.piggy.account;

import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;

public class UserInfoTask implements Runnable {
    @Override
    public void run() {
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
    }
}
