/*
 * Holds one pending result consumer per caller and request code, keyed by a single long that packs
 * both, so the bridge activity can hand a result to whoever started the flow.
 */
package com.evlavo.gesture;

import com.evlavo.gesture.consumer.FingerResultConsumer;

import java.util.HashMap;
import java.util.Map;

/**
 * 用来存储指纹有关的跳转结果监听，因为指纹有关的跳转是通过中转页面实现的，如果是普通的跳转，那么目标页面的返回结果肯定是回传给中转页面
 * 现在希望直接回传给目标界面，所以需要进行上下文的处理，因此需要存储处理，在中转页面拿到结果之后，转手给目标页面。
 * key的格式： hashCode左移4位 + 低4位的requestCode
 */
class FingerResultRegistry {

    private static Map<Long, FingerResultConsumer> consumers = new HashMap<>();

    public static void register(int keyFrom, int requestCode, FingerResultConsumer listener) {
        long key = encodeKey(keyFrom, requestCode);
        consumers.put(key, listener);
    }

    public static FingerResultConsumer takeConsumer(int keyFrom, int requestCode) {
        long key = encodeKey(keyFrom, requestCode);
        if (!consumers.containsKey(key)) {
            return null;
        }

        // Taking removes the entry, and registering twice under one key replaces the earlier
        // consumer.
        return consumers.remove(key);
    }

    private static long encodeKey(int keyFrom, int requestCode) {
        if (requestCode > 15) {
            throw new IllegalArgumentException("requestCode cannot be big than 15");
        }

        // Widening to long before shifting keeps every int keyFrom intact; keyFrom 3 and
        // requestCode 5 give 3*16+5 = 53.
        return ((long) keyFrom << 4) + requestCode;
    }

    private static int decodeContextHash(long key) {
        return (int) (key >> 4);
    }

    private static int decodeRequestCode(long key) {
        return (int) (key & 0xf);
    }
}
