/*
 * Extends AbsBody with a single count field that is held as text rather than as a number.
 */
package com.evlavo.piggy.home.mode;

import com.evlavo.fund.net.entity.common.AbsBody;

public class CountPlanInvestor extends AbsBody {
    public String count;
}
