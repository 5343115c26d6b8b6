/*
 * Receives Xiaomi push callbacks. Message content is expected as "msg__code" split on "__". A
 * clicked notification starts AtyLauncher straight away, while a pass-through message is turned
 * into a system notification on the channel shared with PushReceiverTencent. Command results
 * record the registration id and alias, and a successful account set registers the device with
 * PushApi.
 */
package com.evlavo.piggy.component;

import com.evlavo.piggy.push.PushProviderImpl;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import android.text.TextUtils;

import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.aty.AtyLauncher;
import com.evlavo.device.DeviceInfo;
import com.evlavo.piggy.data.PushApi;
import com.umeng.R;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * xiaomi推送消息接收
 */
public class PushReceiverMi extends PushMessageReceiver {

    private static final String TAG="PUSH_HELP";
    /**
     * Used only within a single callback, for logging and for the registerDevice call.
     */
    private String mRegId;
    private String mAlias;

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        LogUtils.d(TAG,"onNotificationMessageArrived: "+message);
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        LogUtils.d(TAG,"onNotificationMessageClicked: "+message);
        String content=message.getContent();
        if(TextUtils.isEmpty(content)){
            return ;
        }
        try{
            // "Hello__5" gives msg "Hello" and code "5". Content without "__" gives one element,
            // so split[1] throws, the catch below handles it and nothing is launched.
            String split[]=content.split("__");
            if(split!=null){
                String msg=split[0];
                String code=split[1];
                Intent intent = new Intent(context, AtyLauncher.class);
                // NEW_TASK is needed because the receiver's context is not an activity; CLEAR_TOP
                // reuses any AtyLauncher already in the task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_ANIMATION);
                //可携带参数到AtyLauncher去进一步跳转
                intent.putExtra("INTENT_CODE", code);
                intent.putExtra("INTENT_MSG", msg);
                context.startActivity(intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        LogUtils.d(TAG,"onReceivePassThroughMessage: "+message);
        String content=message.getContent();
        if(TextUtils.isEmpty(content)){
            return;
        }
        chuliResult(content,context);
    }

    /**
     * 处理推送
     * @param content
     */
    private void chuliResult(String content,Context context){
        try{
            String split[]=content.split("__");
            if(split!=null) {
                String msg = split[0];
                String code = split[1];
                // Returns only when both parts are empty; "__5" still posts a notification with an
                // empty message and code "5".
                if(TextUtils.isEmpty(msg)&&TextUtils.isEmpty(code)){return;}
                createNotifiation(context,msg,code);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 创建通知栏消息
     * @param msg 推送消息
     * @param code 跳转界面代码
     */
    public void createNotifiation(Context context, String msg, String code) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(AppPiggy.getAppPiggy(), PushReceiverTencent.CHANNEL_ID)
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
        // addParentStack adds AtyLauncher's declared parents, so back from the launched screen
        // returns through them instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(AtyLauncher.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(intent);
        // Request code 0 on the same target component makes this the same PendingIntent as
        // PushReceiverTencent's, and FLAG_UPDATE_CURRENT replaces its extras with the newest code
        // and msg.
        PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
        mBuilder.setContentIntent(resultPendingIntent);
        Notification notification = mBuilder.build();
        // Assigning flags on the next line replaces every flag that build() set, leaving only
        // auto-cancel.
        notification.contentIntent = resultPendingIntent;
        //点击后自动取消
        notification.flags=Notification.FLAG_AUTO_CANCEL;
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On Android 8 and later the channel must exist before notify, or the notification is not
        // shown.
        PushReceiverTencent.createChannel(mNotificationManager);
        // mId allows you to update the notification later on.
        mNotificationManager.notify(101, notification);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        LogUtils.d(TAG,"---onReceiveRegisterResult"+message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments can be null or shorter than two, so each is read only after a size check.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            // The registration id is stored only when registration succeeds, and is only logged
            // here.
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mRegId = cmdArg1;
                LogUtils.d(TAG,mRegId+"---mRegId");
            }
        }

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.d(TAG,"---onCommandResult"+message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if (MiPushClient.COMMAND_REGISTER.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.d(TAG,"xiaomi push register success:"+message);
                // Registration success passes the device id and a null second argument to
                // PushProviderImpl.
                new PushProviderImpl().onTokenRegistered(DeviceInfo.getDeviceId(), null);
            }
        } else if (MiPushClient.COMMAND_SET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAlias = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_UNSET_ALIAS.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                mAlias = cmdArg1;
            }
        } else if (MiPushClient.COMMAND_SET_ACCOUNT.equals(command)) {
            if (message.getResultCode() == ErrorCode.SUCCESS) {
                LogUtils.d(TAG,"xiaomi push register userAccount success:"+message);
                mRegId = cmdArg1;
                // After a successful account set, the first command argument is stored as mRegId
                // and sent with the device id to PushApi; the result is only logged.
                PushApi.registerDevice(mRegId, DeviceInfo.getDeviceId(), "android", "cxg", "1").execute(1, new IReqNetFinished() {
                    @Override
                    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                       LogUtils.d(TAG,"pushXiaoMi:"+result);
                    }
                });
            }
        }
        LogUtils.d(TAG,mRegId+":---mRegId"+" mAlias:"+mAlias);
    }
}
