/*
 * Reads the channel name and four extra entries stored in the installed package through
 * WalleChannelReader, and hands all five to a listener only when those four extras are present.
 */
package com.evlavo.piggy;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

/**
 * 获取渠道信息
 */
public class ChannelHelper{

    public interface ChannelListener{

        /**
         * Called at most once per resetChannel call, with arguments in this order; walleChannel
         * may be null here.
         */
        void resetChannel(String walleChannel, String channelId, String umengChannel, String tradeActionId, String
                tradeCoopId);
    }

    public static void resetChannel(Context context, boolean isConfig, ChannelListener channelListener) {
        String walleChannel = null;
        String channelId = null;
        String umengChannel = null;
        String tradeCoopid = null;
        String tradeActionId = null;
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        if (channelInfo!=null) {
            walleChannel = channelInfo.getChannel();
        }

        channelId = WalleChannelReader.get(context, "channelId");
        umengChannel = WalleChannelReader.get(context, "umengChannel");
        tradeCoopid = WalleChannelReader.get(context, "tradeCoopid");
        tradeActionId = WalleChannelReader.get(context, "tradeActionId");
        // The listener fires only if channelId, umengChannel, tradeActionId and tradeCoopid are
        // all non-null and non-empty; walleChannel is not part of this check. If any one of the
        // four is missing, nothing is reported and the call returns silently.
        if (!TextUtils.isEmpty(channelId) && !TextUtils.isEmpty(umengChannel) && !TextUtils.isEmpty(tradeActionId) &&
                !TextUtils.isEmpty
                (tradeCoopid)) {
            if (channelListener != null) {
                // tradeActionId is passed before tradeCoopid, which is the reverse of the order
                // they were read in, to match the interface's parameter order.
                channelListener.resetChannel(walleChannel, channelId, umengChannel, tradeActionId, tradeCoopid);
            }
        }
    }

}
