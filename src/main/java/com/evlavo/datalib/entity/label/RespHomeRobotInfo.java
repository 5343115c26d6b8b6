/*
 * Response body that extends AbsBody and wraps a single HomeRobotInfo, which stays null until
 * setRobotInfo is called.
 */
package com.evlavo.datalib.entity.label;

import com.evlavo.datalib.entity.label.home.HomeRobotInfo;
import com.evlavo.fund.net.entity.common.AbsBody;

public class RespHomeRobotInfo extends AbsBody {
    private HomeRobotInfo robotInfo;

    public HomeRobotInfo getRobotInfo() {
        return robotInfo;
    }

    public void setRobotInfo(HomeRobotInfo robotInfo) {
        this.robotInfo = robotInfo;
    }
}
