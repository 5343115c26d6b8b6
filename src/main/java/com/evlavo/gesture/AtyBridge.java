/*
 * Transparent hop-through activity for the fingerprint and gesture screens. The static launchers
 * start it with a request code from 1 to 6 and a keyFrom value, which GestureLauncher sets to the
 * caller's context hash. onCreate reads those extras, drops codes out of range, asks GestureRouter
 * for the target screen and starts it for result under the same code. When the result returns, the
 * bridge takes the consumer stored in FingerResultRegistry for that keyFrom and code, passes the
 * result on and finishes.
 */
package com.evlavo.gesture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.gesture.consumer.FingerResultConsumer;
import com.evlavo.gesture.navigation.GestureRouter;

/**
 * 中转页面，所有指纹和手势密码有关的界面，都要经过这个中转页面进行跳转，然后再跳转到相应的功能界面，然后取得结果之后再回调给调用者
 */
public class AtyBridge extends Activity {


    private final static String KEY_CODE_REQUEST_EXTRA = "KEY_CODE_REQUEST";
    private final static String KEY_FROM_EXTRA = "KEY_FROM";
    private final static String KEY_BUNDLE_EXTRA = "KEY_BUNDLE";
    private final static String LOG_TAG = "Bridge";

    private int mRequestCode;
    /**
     * 请求来源，用于查找对应的结果回调
     */
    private int mKeyFrom;
    /**
     * 从上一个界面传递过来的数据
     */
    private Bundle mExtraData;

    /**
     * The login launches (codes 2, 5 and 6) set FLAG_ACTIVITY_SINGLE_TOP, so a bridge already at
     * the top of the task is reused instead of a second one being stacked.
     */
    static void launchFingerLogin(Context activity, int keyFrom) {
        Log.d(LOG_TAG, "launchFingerLogin invoked");
        Intent intent = createIntent(activity, 2, keyFrom);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void launchFingerSetting(Context activity, int keyFrom) {
        Log.d(LOG_TAG, "launchFingerSetting invoked");
        activity.startActivity(createIntent(activity, 3, keyFrom));
    }

    static void launchFingerManager(Context activity, int keyFrom) {
        Log.d(LOG_TAG, "launchFingerManager invoked, keyFrom: " + keyFrom);
        activity.startActivity(createIntent(activity, 1, keyFrom));
    }

    static void launchGestureSetting(Context context, int keyFrom, boolean enableBack, boolean noDlg, boolean canGoBack) {
        Log.d(LOG_TAG, "launchGestureSetting invoked, keyFrom: " + keyFrom + ", enableBack: " + enableBack);
        Intent intent = createIntent(context, 4, keyFrom);
        // These flags reach the gesture settings screen only through this bundle, which
        // startNavigation forwards as KEY_FRAG_ARG.
        Bundle bundle = new Bundle();
        bundle.putBoolean("enableBack", enableBack);
        bundle.putBoolean("noDlg", noDlg);
        bundle.putBoolean("canGoBack", canGoBack);
        intent.putExtra(KEY_BUNDLE_EXTRA, bundle);
        context.startActivity(intent);
    }

    static void launchAtyGestureLogin(Context context, int keyFrom) {
        Log.d(LOG_TAG, "launchAtyGestureLogin invoked, keyFrom: " + keyFrom);
        Intent intent = createIntent(context, 5, keyFrom);
        intent.putExtra("KEY_FRAG_ARG", new Bundle());
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    static void launchAtyGestureFingerLogin(Context context, int keyFrom) {
        Log.d(LOG_TAG, "launchAtyGestureFingerLogin invoked, keyFrom: " + keyFrom);
        Intent intent = createIntent(context, 6, keyFrom);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private static Intent createIntent(Context context, int requestCode, int keyFrom) {
        Intent intent = new Intent(context, AtyBridge.class);
        intent.putExtra(KEY_CODE_REQUEST_EXTRA, requestCode);
        intent.putExtra(KEY_FROM_EXTRA, keyFrom);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When ActivityGuard claims this creation, only the framework onCreate runs, so no extras
        // are read and no target screen is started.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }

        super.onCreate(savedInstanceState);

        // 透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        readIntentExtras();
        validateRequestCode();
        startNavigation();
    }

    private void readIntentExtras() {
        mRequestCode = getIntent().getIntExtra(KEY_CODE_REQUEST_EXTRA, 0);
        // 不指定请求来源的话默认是负一
        mKeyFrom = getIntent().getIntExtra(KEY_FROM_EXTRA, -1);
        mExtraData = getIntent().getBundleExtra(KEY_BUNDLE_EXTRA);
    }

    private void validateRequestCode() {
        // 有效请求码范围为1到6
        if (mRequestCode < 1 || mRequestCode > 6) {
            // Codes outside 1 to 6, including the default 0 for a missing extra, end the bridge
            // here; finish() only marks the activity, which startNavigation checks through
            // isFinishing().
            Log.e(LOG_TAG, "request code is not valid");
            finish();
        }
    }

    private void startNavigation() {
        if (isFinishing()) {
            return;
        }

        Intent intent = GestureRouter.createIntent(mRequestCode, this);
        if (intent == null) {
            Log.e(LOG_TAG, "intent is null, cannot do navigation");
            return;
        }
        if (mExtraData != null) {
            intent.putExtra("KEY_FRAG_ARG", mExtraData);
        }
        Log.d(LOG_TAG, "do navigation. requestCode: " + mRequestCode);
        // Reusing the request code as the activity request code is what lets onActivityResult find
        // the consumer registered under that same code.
        startActivityForResult(intent, mRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ResultDispatcher gets the first look; when it handles the result, the bridge neither
        // looks up a consumer nor finishes.
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) return;

        super.onActivityResult(requestCode, resultCode, data);
        Log.d(LOG_TAG, "onActivityResult, requestCode: " + requestCode + ", resultCode: " + resultCode);
        // takeConsumer removes the entry, so each registration serves one result; with no consumer
        // the bridge still finishes and does not stay on screen.
        FingerResultConsumer consumer = FingerResultRegistry.takeConsumer(mKeyFrom, requestCode);
        if (consumer == null) {
            finish();
            return;
        }

        consumer.onFingerResult(resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Clears listeners held for this activity and tells ActivityGuard it is gone before the
        // framework teardown.
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }

}
