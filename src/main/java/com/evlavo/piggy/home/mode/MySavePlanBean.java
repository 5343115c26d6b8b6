/*
 * Body that holds a count, kept as a string, and one willExecSche item.
 */
package com.evlavo.piggy.home.mode;

import com.evlavo.fund.net.entity.common.AbsBody;

public class MySavePlanBean extends AbsBody {
    public String count;
    public MySavePlanItemBean willExecSche;

    @Override
    public String toString() {
        // The output also includes mHeadInfo, a field inherited from AbsBody and not declared in
        // this class.
        return "MySavePlanBean{" +
                "count='" + count + '\'' +
                ", willExecSche=" + willExecSche +
                ", mHeadInfo=" + mHeadInfo +
                '}';
    }
}
