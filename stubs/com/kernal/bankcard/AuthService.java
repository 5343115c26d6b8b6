/*
 * Stand-in for the bank-card OCR SDK's online licence service (com.kernal.bankcard), which cannot
 * be had. There is no licence server: every request is refused.
 */
package com.kernal.bankcard;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class AuthService extends Service {
    /** Answer of every request: refused. */
    public static final int REFUSED = -10012;

    @Override
    public IBinder onBind(Intent intent) {
        return new AuthBinder();
    }

    public class AuthBinder extends Binder {
        public int authorize(AuthRequest request) {
            return REFUSED;
        }
    }
}
