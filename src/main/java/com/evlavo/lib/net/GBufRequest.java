/*
 * Request in group 2 that turns response bytes into an object by reflectively calling the static
 * parseFrom(byte[]) of the target class, caching the raw bytes unchanged.
 */
package com.evlavo.lib.net;

import com.android.volley.a.e;
import com.android.volley.n;
import com.evlavo.lib.net.error.TradeError;

import java.lang.reflect.Method;

/**
 * @hide
 * 
 */
public class GBufRequest extends com.android.volley.a.a_2 {

    public static final int GROUP = 2;

    public GBufRequest(e paramsPack, n.a_2 callBack) {
        super(paramsPack, callBack);
    }

    @Override
    public int getGroup() {
        return GROUP;
    }

    @Override
    public Object parseData(byte[] data, boolean isSimpleCache) throws Exception {
        if (null == mTargetClass) {
            throw new TradeError("targetClass\u4e3a null");
        } else {
            try {
                // Looks only at methods declared on the target class itself, not inherited ones.
                Method method = mTargetClass.getDeclaredMethod("parseFrom", byte[].class);
                return method.invoke(mTargetClass, new Object[]{data});
            } catch (Exception e) {
                // Any lookup, access or parse failure is logged and rethrown as a TradeError.
                com.google.b.a.a.a.a.a_2.b(e);
                throw new TradeError("\u6570\u636e\u89e3\u6790\u9519\u8bef");
            }
        }
    }

    @Override
    public byte[] objToCache(Object paramObject, byte[] src) {
        return src;
    }

}
