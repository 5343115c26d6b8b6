/*
 * Response body that carries one HomeAssetInfo on top of the fields inherited from AbsBody, read
 * and replaced through a plain getter and setter.
 */
package com.evlavo.datalib.entity.label;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.datalib.entity.label.home.HomeAssetInfo;

public class RespHomeAssetInfo extends AbsBody {

    private HomeAssetInfo assetInfo;

    public HomeAssetInfo getAssetInfo() {
        return assetInfo;
    }

    public void setAssetInfo(HomeAssetInfo assetInfo) {
        this.assetInfo = assetInfo;
    }

    @Override
    public String toString() {
        return "RespHomeAssetInfo{" +
                "assetInfo=" + assetInfo +
                '}';
    }
}
