/*
 * Receives Tencent XG push callbacks, most of which only log their result. A pass-through text
 * message in "msg__code" form is posted as notification 101 that opens AtyLauncher with those
 * values as extras. The channel it posts to is defined and created here, and PushReceiverMi uses
 * it as well.
 */
package com.evlavo.piggy.component;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.text.TextUtils;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.aty.AtyLauncher;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.umeng.R;

/**
 * Description:腾讯云推送服务广播接收类<br/>
 */
public class PushReceiverTencent extends XGPushBaseReceiver {

    public static final boolean ENABLED = true;

    public static final String TAG = "TPushReceiver";

    /** The channel both push receivers post their notifications to. */
    static final String CHANNEL_ID = "piggy_push";

    public PushReceiverTencent() {
        super();
    }

    @Override
    public void onNotifactionClickedResult(Context context, XGPushClickedResult click) {
        // Callbacks with a null context or result return without logging.
        if (context == null || click == null) {
            return;
        }
        LogUtils.d(TAG, click.toString());
    }

    @Override
    public void onRegisterResult(Context context, int code, XGPushRegisterResult result) {
        if (context == null || result == null) {
            return;
        }
        LogUtils.d(TAG, code == XGPushBaseReceiver.SUCCESS ? ("注册成功，token：" + result.getToken()) : (result + "注册失败，错误码：" + code));
    }

    // 透传消息
    @Override
    public void onTextMessage(Context context, XGPushTextMessage xgPushTextMessage) {
        // The log text is built from toString before the content is checked, so every message is
        // logged even when no notification follows.
        String text = "收到消息:" + xgPushTextMessage.toString();
        String customContent = xgPushTextMessage.getContent();
        // Null or empty content is logged but produces no notification.
        if (customContent != null && customContent.length() != 0) {
            parseAndNotify(customContent,context);
        }
        LogUtils.d(TAG, text);
    }
    /**
     * 解析和处理消息，发送系统通知
     * @param customContent
     */
    private void parseAndNotify(String customContent, Context context) {
        try {
            // "Pay__3" gives msg "Pay" and code "3"; content without "__" throws on split[1], is
            // caught below, and no notification is posted.
            String split[]=customContent.split("__");
            if(split!=null) {
                String msg = split[0];
                String code = split[1];
                // Only both parts empty stops the notification; a single empty part still posts.
                if(TextUtils.isEmpty(msg)&&TextUtils.isEmpty(code)){return;}

                showNotification(context, msg, code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 创建通知栏消息
     * @param msg 推送消息
     * @param code 跳转界面代码
     */
    public void showNotification(Context context, String msg, String code) {
        // The builder takes the application context, while the context passed in is used for the
        // intent and the notification manager.
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(AppPiggy.getAppPiggy(), CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("储蓄罐")
                        .setContentText(msg)
                        .setTicker(msg)
        ;
        Intent intent = new Intent(context, AtyLauncher.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        //可携带参数到AtyLauncher去进一步跳转
        intent.putExtra("INTENT_CODE",code);
        intent.putExtra("INTENT_MSG",msg);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(AtyLauncher.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent);
        // With request code 0 and the same AtyLauncher target, this PendingIntent is shared with
        // PushReceiverMi's, and FLAG_UPDATE_CURRENT gives it the latest extras.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        Notification notification = mBuilder.build();
        // The flags assignment below replaces all flags from build(), keeping only auto-cancel.
        notification.contentIntent = resultPendingIntent;
        //点击后自动取消
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Created before every notify; calling it again with the same id does not reset a channel
        // that already exists.
        createChannel(mNotificationManager);
        // mId allows you to update the notification later on.
        mNotificationManager.notify(101, notification);
    }

    /** Creates the push channel on Android 8 and later, where a notification needs one. */
    static void createChannel(NotificationManager manager) {
        // Below API 26 there are no channels, and the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, "储蓄罐", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        // The ternary covers only the two texts, so the error code is added only to the failure
        // text.
        LogUtils.d("TPush",errorCode == XGPushBaseReceiver.SUCCESS ?"反注册成功":"反注册失败" + errorCode);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        LogUtils.d("TPush",errorCode == XGPushBaseReceiver.SUCCESS?"\"" + tagName + "\"设置成功":
                "\"" + tagName +"\"设置失败,错误码：" + errorCode);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (context == null) {
            return;
        }
        LogUtils.d("TPush",errorCode == XGPushBaseReceiver.SUCCESS?"\"" + tagName + "\"删除成功":
                "\"" + tagName +
                "\"删除失败,错误码：" + errorCode);
    }

	@Override
	public void onNotifactionShowedResult(Context context,XGPushShowedResult result) {
		// Returns early on null input; otherwise nothing is done either.
		if (context == null || result == null) {
			return;
		}
	}
}
