/*
 * Exit hook for the gesture library: kill first exits the app through AppPiggy. Then, except on
 * the model named below while activities are still open, it turns off the network and local
 * broadcast receivers and releases MonitorManager.
 */
package com.evlavo.piggy.help.finger;

import android.content.Context;

import com.evlavo.gesture.monitor.MonitorManager;
import com.evlavo.gesture.providers.AppKiller;
import com.evlavo.lib.aty.AtyMgr;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.component.AppPiggy;

public class GestureAppKiller implements AppKiller {

    @Override
    public void init(Context context) {
    }

    @Override
    public void kill() {
        AppPiggy.getAppPiggy().exiteApp();
        boolean notP7 = !"HUAWEI P7-L00".equals(SysUtils.getModel());
        // 华为P7机型只在页面全部关闭后才释放
        if (notP7 || AtyMgr.getAtys().size() <= 0) {
            //关闭网络广播
            Receiver.instance(null).toggleNetReceiver(false);
            //关闭局部广播
            Receiver.instance(null).toggleLocalBroadcast(false);
            //关闭监听
            MonitorManager.release();
        }
    }
}
