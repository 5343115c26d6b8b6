/*
 * Shows a gesture-pattern lock screen that compares each drawn pattern with the stored value and
 * tracks wrong attempts across launches. A match marks AppLockHelper verified, clears the saved
 * error count and finishes with RESULT_OK; a local broadcast with id 512 finishes the same way.
 * Five wrong attempts in a row show a dialog that sends the user to login. The error count is read
 * from preferences when the object is built and written back in onDestroy unless mSkipSave was
 * set. The launch type from the "IT_TYPE" extra decides what the back key does, and the
 * "IT_STATUS" extra offers a fingerprint dialog.
 */
package com.evlavo.piggy.aty;

import com.evlavo.push.PushHelper;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.datalib.entity.PiggyProperty;
import com.evlavo.lib.aty.AbsAty;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.CoderUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.data.UserInfoManager;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.util.AccountUtils;
import com.evlavo.piggy.help.lock.AppLockHelper;
import com.evlavo.piggy.help.ForegroundTracker;
import com.evlavo.piggy.help.finger.FragFingerCheckDialog;
import com.evlavo.piggy.help.finger.FingerprintHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.LockPatternView;

import java.util.List;

/**
 * 输入手势项
 */
public class AtyPnVeriy extends AbsPiggyAty implements View.OnClickListener,Receiver.ILocalBroadcast {

    public static final String TAG="AtyPnVeriy";
    public static final String REMAINING_NUMBER_KEY = "remainingNumberOf";
    public static final String HIDE_GESTURES_KEY="HideGuestrue";

    public static final int TYPE_CREATE = 0;
    public static final int TYPE_VERIFY = 1;
    public static final int TYPE_RESET = 2;


    //最大允许手势错误次数
    public static final int MAX_ERROR_COUNT = 5;
    /**
     * Read when the instance is constructed, so a count saved by an earlier screen carries over:
     * with 3 saved, the next wrong pattern makes 4 and the tip reports 1 try left.
     */
    private int mErrorCount=AppPiggy.getAppPiggy().getsF().getInt(REMAINING_NUMBER_KEY, 0);
    /**
     * Set only by openMain and handleDeepLink; while true, onDestroy does not write mErrorCount
     * back to preferences.
     */
    private boolean mSkipSave;

    private ImageView mHeadImage;
    private ImageView mHideEyeImage;
    private TextView mTipsText ;
    private TextView mForgetText;
    private TextView mWelcomeText;

    private LockPatternView mPatternView;
    /**
     * Value stored under "SFPatternValue"; a match needs the MD5 of the drawn cells to appear
     * inside it, and while it is null no pattern can match.
     */
    private String mSavedPattern;

    private int mLaunchType=TYPE_VERIFY;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home/up item is consumed here and does nothing, so the user cannot navigate away
            // from the lock.
            case android.R.id.home:
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected boolean onKeyBack(boolean isKeyBackDown) {

        // Only reset mode gets the normal back behaviour; in create or verify mode, back leaves
        // the whole app instead of revealing the screens behind the lock.
        if(mLaunchType==TYPE_RESET){
            return super.onKeyBack(isKeyBackDown);
        }else{
            clearAndExit();
            return  true;
        }
    }

    /**
     * Asks AbsAty to exit the app, then stops the network and local-broadcast receivers and
     * releases the lock helper. On one device model the teardown runs only when AbsAty tracks no
     * activities.
     */
    private void clearAndExit(){
        AbsAty.exitApp(false);
        boolean flag=!"HUAWEI P7-L00".equals(SysUtils.getModel());
        if(!flag){
            flag = AbsAty.getAtys().size() <= 0;
        }
        if(flag){
            com.evlavo.lib.compont.Receiver.instance(null).toggleNetReceiver(false);
            com.evlavo.lib.compont.Receiver.instance(null).toggleLocalBroadcast(false);
            AppLockHelper.setAppExited(true);
            AppLockHelper.release();
        }

    }
    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Reads getIntent(), which Android only points at the new intent after setIntent has been
        // called.
        mLaunchType=getIntent().getIntExtra("IT_TYPE", TYPE_VERIFY);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_pnverify);
        // Registration is required for onReceiveBroadcast to get id 512; onDestroy undoes it.
        com.evlavo.lib.compont.Receiver.instance(this).registerLocalBroadcast(this, true);
        //判断启动类型
         mLaunchType=getIntent().getIntExtra("IT_TYPE", TYPE_VERIFY);

        // 16 is the same launch type that openLogin passes to AtyLogin; here it hides the up
        // arrow.
        if(mLaunchType==16){
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        mHeadImage=(ImageView)findViewById(R.id.ivHeard);
        mTipsText = (TextView) findViewById(R.id.tv_tips);
        mForgetText = (TextView) findViewById(R.id.tv_forget);
        mWelcomeText=(TextView)findViewById(R.id.tv_welcome);
        mHideEyeImage=(ImageView) findViewById(R.id.ivHideGestures);
        mHideEyeImage.setOnClickListener(this);

        mForgetText.setText(StrUtils.spannableAll(AppPiggy.getApp(),
                getString(R.string.forgetpattern),16, R.color.patttern_normal,false));
        mForgetText.setOnClickListener(this);

        mPatternView = (LockPatternView) findViewById(R.id.pn_veriy);
        mPatternView.setIsVeriy(true);
        // The hide preference sets both the eye icon and whether the view draws the path;
        // toggleHideGestures keeps the two in step.
        boolean guestSwitch=AppPiggy.getAppPiggy().getsF().getBoolean(HIDE_GESTURES_KEY, false);
        mHideEyeImage.setImageResource(guestSwitch?R.drawable.close_eye:R.drawable.open_eye);
        mPatternView.setIsHide(guestSwitch);
        mPatternView.setmOnPatternListener(new LockPatternView.OnPatternListener() {

            @Override
            public void onPatternDetected(List<LockPatternView.Cell> pattern) {
                // A null pattern hashes to "", but the check below still rejects it because it
                // needs a non-null pattern.
                String comparePattern=pattern!=null?CoderUtils.toMD5(pattern.toString()):"";
                if (mSavedPattern != null && pattern!=null && mSavedPattern.contains(comparePattern)) {
                    AppLockHelper.getInstance().setVerified(true);
                    mPatternView.clearPattern(0);
                    mErrorCount=0;
                    // commit writes synchronously, so a relaunch straight after success starts
                    // again from zero errors.
                    AppPiggy.getAppPiggy().getsF().edit().remove(REMAINING_NUMBER_KEY).commit();

                    finishForResult();
                    AppLockHelper.getInstance().onUnlockSuccess();

                } else {
                    mPatternView.clearPattern(600);
                    // Counts run 1 to 5: the fourth wrong pattern leaves count 4 and shows 5-4=1
                    // try left, and the fifth reaches MAX_ERROR_COUNT and falls through to the
                    // dialog.
                    mErrorCount++;
                    if(mErrorCount<MAX_ERROR_COUNT) {
                        mTipsText.setText(StrUtils.spannableAll(AppPiggy.getApp(),
                                "手势密码错误，您还可以输入" + (5-mErrorCount) + "次", -1, R.color.actioncolor, false));
                    }else if (!AtyPnVeriy.this.isFinishing()){
                        // Not cancelable, so the only way out is the button, which resets the
                        // count and goes to login.
                        new AlertDialog.Builder(AtyPnVeriy.this).
                                setMessage("您已经连续5次输错手势，手势密码已经关闭，请重新登录。").
                                setCancelable(false).
                                setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        mErrorCount=0;
                                        openLogin();
                                    }
                                }).
                                create().show();

                    }
                }
            }
        });
        // The listener reads this field each time a pattern is drawn, so loading it after the
        // listener is set still works.
        mSavedPattern=loadSavedPattern();
        // Turned off while this screen exists and turned back on in onDestroy.
        ForegroundTracker.setEnabled(false);

        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_PIGGY_CUST_CARDS", "2"));

        // 指纹检测
        if (getIntent() != null && getIntent().getBooleanExtra("IT_STATUS", false)) {
            // If no fingerprint hardware is usable, the stored fingerprint switch is turned off so
            // the dialog is not offered again.
            if (FingerprintHelper.isAvailable(AtyPnVeriy.this)) {//可用时弹出指纹选择框
                new FragFingerCheckDialog().show(getSupportFragmentManager(), null);
            } else {
                //不可用时关闭指纹开关
                GlobalApp.getApp().getsF().edit().putBoolean("SF_FINGER_SWITCH", false).apply();
            }
        }
    }


    /**
     * 显示用户信息
     */
    private void showUserInfo(){
        PiggyProperty property= UserInfoManager.getInstance().getProperty();
        // Nothing is changed when no user property is loaded, and the welcome text is set only for
        // a non-empty name.
        if(property==null){return ;}
        String name=property.getCustName();
        if(!TextUtils.isEmpty(name)){
            mWelcomeText.setText("您好, "+name);
        }
        int sex= SysUtils.isManOrWoMan(property.getIdNo());
        mHeadImage.setImageResource(sex==1?R.drawable.login:R.drawable.login);
    }

    /**
     * 加载保存的手势
     * @return
     */
    private String loadSavedPattern() {
        // Returns null when no pattern has been saved.
        return AppPiggy.getAppPiggy().getsF().getString("SFPatternValue", null);
    }

    private void openMain(){
        // Setting mSkipSave keeps onDestroy from saving the error count. AtyMain receives this
        // screen's extras and is started single-top.
        mSkipSave=true;
        IntentLauncher.startFromObject(this, AtyMain.class, IntentLauncher.extrasOf(getIntent()), Intent.FLAG_ACTIVITY_SINGLE_TOP);
        finish();
    }
    //用于Deeplink的处理
    private void handleDeepLink(){
        finish();
        mSkipSave=true;
        Bundle bundle = IntentLauncher.extrasOf(getIntent());
        // Forwards only when AtyLauncher finds an intent code in the extras; afterwards the extras
        // are cleared.
        if(AtyLauncher.hasIntentCode(bundle)){
            LogUtils.d("deeplink_test","AtyPnVeriy --doPush--->");
            AtyLauncher.dispatchPush(bundle, this,TAG);
            if(getIntent()!=null&&getIntent().getExtras()!=null)
            getIntent().getExtras().clear();

        }
    }

    //跳到登录页面
    private void openLogin(){
        // Logs out first, then opens AtyLogin with launch type 16 and finishes this screen.
        AccountUtils.logout();
        Intent intent=new Intent(this, AtyLogin.class);
        intent.putExtra("IT_TYPE", 16);
        startActivity(intent);
        finish();
    }
    @Override
    public void onClick(View v) {

        if(v.getId()==R.id.ivHideGestures){
            toggleHideGestures();
        }else if(v.getId()==R.id.tv_forget){
            // The forgot-pattern path unregisters push, logs out, clears the login cache and
            // resets both the stored error count and the hide preference before opening login.
            PushHelper.unregister(this, null);
            AccountUtils.logout();
            AccountUtils.clearLoginCache();
            mErrorCount=0;
            AppPiggy.getAppPiggy().getsF().edit().remove(REMAINING_NUMBER_KEY).commit();
            AppPiggy.getAppPiggy().getsF().edit().putBoolean(HIDE_GESTURES_KEY, false).commit();
            openLogin();
        }
    }
    private void toggleHideGestures (){
        // Flips the stored value: with false stored, the icon becomes close_eye, the view hides
        // the path and true is committed.
        boolean oldValue=AppPiggy.getAppPiggy().getsF().getBoolean(HIDE_GESTURES_KEY, false);
        mHideEyeImage.setImageResource(oldValue?R.drawable.open_eye:R.drawable.close_eye);
        mPatternView.setIsHide(!oldValue);
        AppPiggy.getAppPiggy().getsF().edit().putBoolean(HIDE_GESTURES_KEY, !oldValue).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.evlavo.lib.compont.Receiver.instance(this).registerLocalBroadcast(this,false);

        // Saving here is what lets a partly used error count survive the screen being destroyed
        // and created again.
        if(!mSkipSave){
            AppPiggy.getAppPiggy().getsF().edit().putInt(REMAINING_NUMBER_KEY, mErrorCount).commit();
        }
        ForegroundTracker.setEnabled(true);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Has no effect in any launch type.
        if(mLaunchType==TYPE_VERIFY){
        }
    }

    @Override
    public boolean onReceiveBroadcast(int id, Bundle data) {

        if (id == 512) {
            finishForResult();
        }

        // Always returns false, whatever the id.
        return false;
    }
    private void finishForResult(){
        // The isFinishing check stops result and finish from running twice when a correct pattern
        // and the 512 broadcast both arrive.
        if(AtyPnVeriy.this!=null && !AtyPnVeriy.this.isFinishing()) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
