/*
 * Stand-in for the Umeng share SDK's entry (com.umeng.socialize.UMShareAPI), a share and sign-in
 * service that cannot be had. It tells whether a platform's client app is installed; third-party
 * sign-in is not rebuilt: it answers an error, and there is never a stored authorization to
 * delete, so deleting one completes at once.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;

public final class UMShareAPI {
    private static UMShareAPI instance;

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        String pkg = media.getClientPackage();
        if (pkg == null) {
            return true;
        }
        try {
            (activity != null ? activity : context).getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * This stub calls the listener at once, on the caller's thread, before returning; Umeng
     * answers only after the platform's client app hands back the sign-in.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        listener.onError(media, UMAuthListener.ACTION_GET_PROFILE,
                new IllegalStateException("no " + media + " sign-in service here"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        listener.onComplete(media, UMAuthListener.ACTION_DELETE, Collections.<String, String>emptyMap());
    }

    public void release() {
    }
}
