/*
 * Builds, without sending, the request that registers a push id for a device.
 */
package com.evlavo.piggy.data;

import com.evlavo.datalib.api.NetRequests;
import com.evlavo.fund.net.entity.common.normal.CommonDto;

/**
 * 推送通道注册：把推送 id 绑到设备（即 {@link PiggyApiRequests#xingeBindMessage} 的请求）
 */
public class PushApi {
    private static final String XINGE_BIND = "MEMBER_V754_XINGEBIND";

    public static NetRequests.Req registerDevice(String pushId, String deviceId, String systemType, String productType,
                                                 String channelType) {
        // The arguments after the flag are key, value pairs. The device id goes under "hboneNo",
        // and each key is the field name the request sends.
        return new NetRequests.Req(XINGE_BIND, CommonDto.class, false, "pushId", pushId, "hboneNo", deviceId,
                "systemType", systemType, "pruductType", productType, "channelType", channelType);
    }
}
