/*
 * Shows a pay-sign agreement page built from a bank card and the user's identity data, and can
 * hand off to the card-binding screen. parseArgment reads the arguments, collects the name, masked
 * card number, bank name and masked ID, and formats them into the agreement text with today's
 * date. Submitting starts AtyBindInput for a result. The result is passed up to the hosting
 * activity, which then finishes.
 */
package com.evlavo.piggy.frag.acctnew;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.UserInfoNew;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

public class FragAuthPaysign extends AbsPiggyFrag {

    private TextView bindInfoText;
    private TextView noticeText;
    private TextView signNameText;
    private TextView signDateText;
    private TextView submitButton;
    private BindInfo bindInfo;
    private boolean showSubmit;
    private boolean fromPayBind;
    private String title;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_auth_paysign;
    }

    @Override
    protected void stepAllViews(View vw, Bundle savedInstanceState) {
        bindInfoText = vw.findViewById(R.id.tv_bindinfo);
        noticeText = vw.findViewById(R.id.tv_noticeinfo);
        signNameText = vw.findViewById(R.id.tv_sign_name);
        signDateText = vw.findViewById(R.id.tv_sign_date);
        submitButton = vw.findViewById(R.id.tv_submit);
    }

    @Override
    public String getFragTitle() {
        return StrUtils.isEmpty(title) ? "代扣协议" : title ;
    }

    /**
     * Any result, of any request code, is handed to the host activity, and the page closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity().setResult(resultCode, data);
        getActivity().finish();
    }

    @Override
    protected void parseArgment(Bundle data) {
        bindInfo = data.getParcelable("IT_BEAN");
        // The IT_TYPE flag decides whether the submit button is shown. The IT_FROM flag makes the
        // signer's name and ID come from the arguments.
        showSubmit = data.getBoolean("IT_TYPE");
        fromPayBind = data.getBoolean("IT_FROM");
        title = data.getString("IT_NAME");

        ViewUtils.setVisibility(submitButton , showSubmit ? View.VISIBLE : View.GONE);

        // Falls back to "--" when no cached user exists or the name is empty, so the formatted
        // text never shows a blank name.
        String bindName = "--";
        if (PiggyDataCache.getInstance().getUserInfo() != null) {
            bindName = PiggyDataCache.getInstance().getUserInfo().custName;
        }

        if (TextUtils.isEmpty(bindName)) {
            bindName = "--";
        }

        // Without a card the method returns before any text is set, so the agreement views keep
        // their layout defaults.
        if (bindInfo.getCustCard() == null) {
            LogUtils.d(TAG, "parseArgment: getCustCard is null");
            return;
        }

        String bankNo = bindInfo.getCustCard().getBankAcct();
        // The account number is masked by TradeUtils.forXX4 before it is shown.
        bankNo = TradeUtils.forXX4(bankNo);

        String bankName = bindInfo.getCustCard().getBankName();
        if (TextUtils.isEmpty(bankName)){
            bankName = "--";
        }

        String cardNo = null;
        String certicateType = null;
        if (StrUtils.isEmpty(cardNo)) {
            // Reads both the ID number and its type code from the cached user; both stay null if
            // no user is cached.
            UserInfoNew userInfoNew = PiggyDataCache.getInstance().getUserInfo();
            if (userInfoNew != null) {
                cardNo = userInfoNew.idNo;
                certicateType = userInfoNew.idType;
            }
        }

        if (fromPayBind) {
            // The name and ID are replaced with values passed by the caller, and each becomes "--"
            // if its key is absent. The type code still comes from the cached user.
            bindName =  data.getString("AUTH_PAY_SIGN_NAME" , "--");
            cardNo =  data.getString("AUTH_PAY_SIGN_IDNO" , "--");
        }

        String info;
        String certicateStr ;
        // Type "0" is labelled as an ID card and masked with for3X4. Types 1 to 3 get their own
        // labels and forXX4. Any other code, including null, is labelled as an ID card but masked
        // with forXX4.
        if ("0".equals(certicateType)) {
            certicateStr = "身份证";
            info = TradeUtils.for3X4(cardNo);
        } else {
            info = TradeUtils.forXX4(cardNo);
            certicateStr = "身份证";
            if ("1".equals(certicateType)) {
                certicateStr = "护照";
            } else if ("2".equals(certicateType)) {
                certicateStr = "军官证";
            } else if ("3".equals(certicateType)) {
                certicateStr = "士兵证";
            }
        }

        // The format arguments are, in order, name, masked account, bank name, ID type label and
        // masked ID. They must match the placeholders in paysign_apply_info.
        String bindinfo = String.format(getString(R.string.paysign_apply_info), bindName, bankNo , bankName, certicateStr,info);
        bindInfoText.setText(bindinfo);
        noticeText.setText(R.string.paysign_declaration);
        String signname = String.format(getString(R.string.paysign_name), bindName);
        signNameText.setText(signname);
        // Uses the current device time, in a year-month-day pattern with no leading zeros.
        signDateText.setText(DateUtils.timeFormat(System.currentTimeMillis(), "yyyy年M月d日"));
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                // Binding type 3 is built from the same card shown on the page. The IT_FROM label
                // identifies this page to the bind screen.
                Bundle bd =  CustCardUtils.buildBindArgs(3, bindInfo.getCustCard());
                bd.putString("IT_FROM", "代扣协议页面");
                // Request code 1 is launched for a result. onActivityResult then forwards whatever
                // comes back and closes this page.
                IntentLauncher.launchFromFragment(this, AtyBindInput.class, bd, true, 1, null);

                break;
        }

        return super.onXmlBtClick(v);
    }
}
