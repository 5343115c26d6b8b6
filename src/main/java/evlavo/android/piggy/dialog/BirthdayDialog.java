/*
 * Birthday popup that fills its message from the cached user's ID number and offers two buttons.
 * Both buttons record in shared preferences that the popup was handled and then dismiss it. The
 * open button first loads a web page whose URL is the static ActiveTaskPopup.hongbaoText. Whether
 * the record key gets the today suffix is fixed at construction; the one-argument constructor
 * leaves it off.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

/**
 * 生日dialog
 */
public class BirthdayDialog extends Dialog implements View.OnClickListener {
    private TextView messageView;
    private TextView closeView;
    private TextView openView;
    private Context context;
    public static final String TODAY_SUFFIX = "today";
    /**
     * 为 true 时标记用的 key 加上 today 后缀
     */
    private boolean markByToday;

    public BirthdayDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BirthdayDialog(Context context, int themeResId, boolean markByToday) {
        super(context, themeResId);
        this.context = context;
        this.markByToday = markByToday;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        //加载布局文件
        setContentView(R.layout.dialog_birthday);
        closeView = (TextView) findViewById(R.id.tv_birthday_dialog_close);
        openView = (TextView) findViewById(R.id.tv_birthday_dialog_open);
        messageView = (TextView) findViewById(R.id.tv_birthday_msg);
        closeView.setOnClickListener(this);
        openView.setOnClickListener(this);

        UserInfoNew userInfo = PiggyDataCache.getInstance().getUserInfo();
        // With no cached user or an empty ID number, the layout's default text stays; DateUtils
        // derives the birthday string from the ID number.
        if (userInfo != null && !StrUtils.isEmpty(userInfo.idNo)) {
            messageView.setText(DateUtils.getBirthdayStr(userInfo.idNo) + "是您的生日\n小猪妹为您准备了一份生日礼物哦~\n快去打开看看吧！");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_birthday_dialog_close:
                markShown();
                dismiss();
                break;
            case R.id.tv_birthday_dialog_open:
                LogUtils.d("sky", ActiveTaskPopup.hongbaoText);
                IntentLauncher.openWebView(context, "生日祝福", ActiveTaskPopup.hongbaoText);
                markShown();
                dismiss();
            break;
        }
    }

    private void markShown() {
        UserInfoNew dataCache = PiggyDataCache.getInstance().getUserInfo();
        if (dataCache != null) {
            // The key is the ID number itself, or the ID number followed by "today" when
            // markByToday is set, so the two modes keep separate flags.
            String key = markByToday ? dataCache.idNo + TODAY_SUFFIX :
                    dataCache.idNo;
            SharedPreferences.Editor editor = AppPiggy.getAppPiggy().getsF().edit();
            // commit writes synchronously and its result is ignored; with no cached user, nothing
            // is written.
            editor.putBoolean(key, true).commit();
        }
    }
}
