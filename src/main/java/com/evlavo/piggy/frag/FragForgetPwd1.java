/*
 * First step of password reset, working in one of two modes picked by navInfo's normType: 3 resets
 * the login password and 5 resets the trade password. In login mode only the code field is shown
 * and checked, and a valid phone number read from it leads straight to FragForgetPwd2. In trade
 * mode the user also picks an id type through FragDlgUserType and enters an id number, whose
 * formatted text reaches idNo through onTextChanged. After both checks pass,
 * TmsApi.sendIdNoVerifyCode is called, and a successful response opens FragResetTradePwd with the
 * response body as its auth code. parseArgment uses the views found in stepAllViews, so it needs
 * them bound first.
 */
package com.evlavo.piggy.frag;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.common.SimpleDto;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.lib.widget.EditZeroFormater;
import com.evlavo.piggy.component.FragDlgUserType;
import com.evlavo.piggy.component.EditCardFormater;
import com.evlavo.piggy.data.AcctIdentifyStatus;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.IdTypeEnum;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.help.FormValidator;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ClearableEdittext;

import java.util.Timer;
import java.util.TimerTask;

public class FragForgetPwd1 extends AbsPiggyNetFrag implements View.OnClickListener, EditZeroFormater.IAfterTextChanged {

    /**
     * Handle type given to the network call, so onReqNetFinished can tell this response apart from
     * others.
     */
    private static final int REQ_SEND_CODE = 1;

    /**
     * 重置登录密码
     */
    public static final int RESET_LOGIN_TYPE = 3;
    /**
     * 重置交易密码
     */
    public static final int RESET_TRADE_TYPE = 5;

    /**
     * Input whose text onClick reads into phone, in both modes.
     */
    private ClearableEdittext codeInput;
    /**
     * Id-number input; its formatted text reaches idNo through onTextChanged, not by reading this
     * view.
     */
    private ClearableEdittext phoneInput;
    /**
     * Set on every change of the formatted id input; it is null until the user types, so
     * verification sees null then.
     */
    private String idNo;
    private Button nextButton;
    private View phoneLayout;
    private String phone;
    private String extraValue;
    /**
     * Id type code; "0" selects the 18-digit id hint and the full verifyId check, and any other
     * code only needs a non-empty number.
     */
    private String idType = "0";
    private TextView idTypeText;
    private ImageView idTypeArrow;
    private LinearLayout idTypeContainer;

    @Override
    public String getFragTitle() {
        // Any normType other than 3 gets the trade-password title.
        if (navInfo.getNormType() == RESET_LOGIN_TYPE) {
            return "重置登录密码";
        } else {
            return "重置交易密码";
        }
    }

    @Override
    protected AcctIdentifyStatus.DialogType getMenuType() {
        return AcctIdentifyStatus.DialogType.MENU_DIALOG;
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        // Login mode hides the id-number row and gates the next button on the code field alone.
        if (navInfo.getNormType() == RESET_LOGIN_TYPE) {
            phoneLayout.setVisibility(View.GONE);
            new FormValidator(nextButton).addRule(new FormValidator.FieldRule(3, codeInput));
        } else {
            // Trade mode seeds the id type from the cached user info, falling back to "0" when
            // there is no user or the type is empty.
            if (PiggyDataCache.getInstance().getUserInfo() != null && !StrUtils.isEmpty(PiggyDataCache.getInstance().getUserInfo().idType)) {
                this.idType = PiggyDataCache.getInstance().getUserInfo().idType;
            } else {
                this.idType = "0";
            }
            refreshIdTypeView();
            // Letters typed into the id number are turned to upper case before the card formatter
            // sees them.
            phoneInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            //设置证件号输入格式化
            new EditCardFormater(' ').apply(phoneInput, true, this);

            // In trade mode the next button depends on both the id field and the code field.
            new FormValidator(nextButton)
                    .addRule(new FormValidator.FieldRule(0, phoneInput))
                    .addRule(new FormValidator.FieldRule(3, codeInput));
            //设置输入框默认聚焦并且弹出键盘
            phoneInput.setFocusable(true);
            phoneInput.setFocusableInTouchMode(true);
            phoneInput.requestFocus();
            // One-shot timer that asks the input method to show the keyboard 100 ms later, after
            // focus has been requested above; its run method is not on the main thread.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) phoneInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(phoneInput, 0);
                }
            }, 100);
        }
    }

    /**
     * 显示证件类型选择对话框
     */
    private void showIdTypeDialog() {
        // The arrow shows the down icon while the dialog is open; both a selection and a dismissal
        // put the up icon back.
        if (idTypeArrow != null) {
            idTypeArrow.setImageResource(R.drawable.user_icon_down_black);
        }
        FragDlgUserType fragDlgUserType = FragDlgUserType.newInstanceForResetTradePwd(new FragDlgUserType.SpinnerSelect() {
            @Override
            public void onSelect(String type, String code) {
                // 更新当前选中的证件类型
                FragForgetPwd1.this.idType = code;
                // 更新UI显示
                refreshIdTypeView();
                // 选择后重置图标
                if (idTypeArrow != null) {
                    idTypeArrow.setImageResource(R.drawable.user_icon_up_black);
                }
            }
        });
        fragDlgUserType.setOnDismissCallback(new Runnable() {
            @Override
            public void run() {
                if (idTypeArrow != null) {
                    idTypeArrow.setImageResource(R.drawable.user_icon_up_black);
                }
            }
        });
        // Shown through the host activity's fragment manager, so getActivity must not be null when
        // the container is tapped.
        fragDlgUserType.show(getActivity().getSupportFragmentManager(), "IdTypeSelect");
    }

    /**
     * 刷新证件类型相关视图显示
     */
    private void refreshIdTypeView() {
        // Skips the whole update when the layout has no id-type text view.
        if (idTypeText != null && phoneInput != null) {
            // 更新证件类型显示
            String cardType = IdTypeEnum.getCardTypeName(idType);
            // Measures the type name at 16dp plus an 8dp margin and converts to dp; e.g. density
            // 3, text 300px + 24px = 324px = 108dp.
            float density = getResources().getDisplayMetrics().density;
            float fontSize16 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
            float margin8Dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
            Paint textPaint = idTypeText.getPaint();
            textPaint.setTextSize(fontSize16);
            float textWidth = textPaint.measureText(cardType);
            float totalWidthPx = textWidth + margin8Dp;
            float totalWidthDp = totalWidthPx / density;

            ViewGroup.LayoutParams params = idTypeText.getLayoutParams();
            // Width and auto-size handling apply only to AppCompatTextView; any other view just
            // gets the text.
            if (idTypeText instanceof AppCompatTextView) {
                AppCompatTextView textView = (AppCompatTextView) idTypeText;
                int minSp = 5;
                int maxSp = 16;
                // Names up to 120dp wide, like the 108dp example, keep wrap-content at a fixed
                // 16dp; longer ones get a fixed 120dp width and uniform auto-size from 5 to 16 in
                // steps of 1.
                if (totalWidthDp <= 120) {
                    // 设置 TextView 宽度为 WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    idTypeText.setLayoutParams(params);
                    // 禁用 AutoSizeText
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
                    // 设置固定 16dp
                    idTypeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    idTypeText.setText(cardType);
                } else {
                    // 设置 TextView 宽度为 120dp
                    params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120, getResources().getDisplayMetrics());
                    idTypeText.setLayoutParams(params);
                    idTypeText.setText(cardType);
                    // 启用 AutoSizeText
                    TextViewCompat.setAutoSizeTextTypeWithDefaults(textView, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
                    // 尺寸不带单位，单位通过最后的 unit 指定
                    TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                            textView,
                            minSp,
                            maxSp,
                            1,
                            TypedValue.COMPLEX_UNIT_DIP
                    );
                }
                // 强制刷新布局，确保 TextView 的宽度调整生效
                idTypeText.post(new Runnable() {
                    @Override
                    public void run() {
                        // 强制刷新布局，确保 TextView 的宽度调整生效
                        idTypeText.requestLayout();
                        idTypeText.invalidate();
                    }
                });
            } else {
                idTypeText.setText(cardType);
            }

            // 更新输入框提示文案
            if ("0".equals(idType)) {
                phoneInput.setHint("18位身份证号");
            } else {
                phoneInput.setHint(cardType + "号");
            }
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> msg) {
        // The loading dialog is dismissed before the handle type is checked, so any response
        // clears it.
        dismissLoadingDialog();
        if (msg.mReqOpt.getHandleType() == REQ_SEND_CODE) {
            if (msg.isSuccess()) {
                SimpleDto simpleDto = (SimpleDto) msg.mData;
                // On success the mode decides the next page; trade mode passes the response body
                // string as the auth code.
                if (navInfo.getNormType() == RESET_LOGIN_TYPE) {
                    gotoForgetPwd2();
                } else {
                    openResetPage(RESET_TRADE_TYPE, simpleDto.getbody());
                }
            } else {
                // A failed request only shows the error message and stays on this page.
                showToast(msg.mErr.getMessage());
            }
        }
    }

    private void gotoForgetPwd2() {
        Bundle bundle = new Bundle();
        // The phone goes under IT_ID, the key FragForgetPwd2 reads in parseArgment.
        bundle.putString("IT_ID", phone);
        launchFragment(FragForgetPwd2.class.getName(), bundle);
    }

    private void openResetPage(int resetLoginType, String authCode) {
        // The next page's NavInfo carries the reset type passed in, 5 from onReqNetFinished.
        NavInfo navInfo = new NavInfo(0, resetLoginType);
        Bundle bundle = new Bundle();
        bundle.putString("idNo", idNo);
        bundle.putString("mPhone", phone);
        bundle.putString("authCode", authCode);
        bundle.putString("idType", idType);
        bundle.putParcelable("IT_NAV_INFO", navInfo);
        // The target fragment name goes in the bundle as well as being passed to launchFragment.
        bundle.putString("IT_FRAG_NAME", FragResetTradePwd.class.getName());
        launchFragment(FragResetTradePwd.class.getName(), bundle);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_forget_pwd;
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        phoneInput = view.findViewById(R.id.cet_phone);
        codeInput = view.findViewById(R.id.cet_veriy);
        phoneLayout = view.findViewById(R.id.lay_phone_input);
        // The code field uses a numeric keyboard.
        codeInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        nextButton = view.findViewById(R.id.btn_next);
        nextButton.setOnClickListener(this);
        
        // 初始化证件类型选择相关控件
        idTypeContainer = view.findViewById(R.id.lay_id_type_container);
        idTypeText = view.findViewById(R.id.tv_id_type);
        idTypeArrow = view.findViewById(R.id.iv_id_type_arrow);
        
        // 设置点击事件
        if (idTypeContainer != null && idTypeText != null && idTypeArrow != null) {
            idTypeContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showIdTypeDialog();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // phone is reread from the code field on every click, so it always matches the latest
        // input.
        phone = codeInput.getText().toString().trim();
        // Starts as a success, so login mode skips the id checks and goes straight to the phone
        // check.
        FieldVerifyUtil.VerifyReslt result = new FieldVerifyUtil.VerifyReslt(null, true);
        if (navInfo.getNormType() == RESET_TRADE_TYPE) {
            // Id type "0" runs the full verifyId check; other types only reject an empty number.
            if (TextUtils.equals("0", idType)) {
                result = FieldVerifyUtil.verifyId(idNo);
            } else {
                if (TextUtils.isEmpty(idNo)) {
                    result = new FieldVerifyUtil.VerifyReslt("证件号不能为空", false);
                }
            }
            if (!result.isSuccess()) {
                showToast(result.getMsg());
                return;
            }
        }
        // The phone check runs in both modes; a failure shows its message and stops here.
        result = FieldVerifyUtil.verifyPhone(this.phone);
        if (!result.isSuccess()) {
            showToast(result.getMsg());
        } else {
            if (navInfo.getNormType() == RESET_TRADE_TYPE) {
                //校验通过，提交证件信息和手机号
                TmsApi.sendIdNoVerifyCode(idNo, idType, phone, REQ_SEND_CODE, this);
                showDefaultLoading();
            } else {
                // Login mode makes no request here; FragForgetPwd2 sends the code itself.
                gotoForgetPwd2();
            }
        }
    }

    @Override
    public void onTextChanged(EditText editText, String newString, String oldString) {
        // Called by EditCardFormater, so idNo holds the formatter's text rather than the raw
        // text read from phoneInput.
        idNo = newString;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard when the page is destroyed, since it may have been shown by the
        // timer.
        SysUtils.hideIme(getPiggyActivity());
    }
}
