/*
 * Removes the null-valued entries in place and returns the same map, or null when given null.
 */
package com.evlavo.lib.utils;

import java.util.Iterator;
import java.util.Map;

/** Drops the entries whose value is null from a map, in place. */
public class MapRemoveNullUtil {

    public static <K, V> Map<K, V> removeNullValue(Map<K, V> map) {
        if (map != null) {
            Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
            while (it.hasNext()) {
                if (it.next().getValue() == null) {
                    // Removing through the iterator avoids ConcurrentModificationException; an
                    // unmodifiable map throws here once it holds a null.
                    it.remove();
                }
            }
        }
        return map;
    }
}
