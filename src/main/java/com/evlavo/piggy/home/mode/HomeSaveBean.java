/*
 * Simple product fields plus a list of MySavePlanBean entries.
 */
package com.evlavo.piggy.home.mode;

import java.util.List;

public class HomeSaveBean extends HomeSimpleProductBean {
    /**
     * Declared transient, so serializers that honour the modifier leave this list out.
     */
    public transient List<MySavePlanBean> list;
}
