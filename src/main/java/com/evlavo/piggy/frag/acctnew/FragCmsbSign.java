/*
 * Shows a signing agreement for a bank card. It reuses the pay-sign layout and the same data
 * gathering, but fills it with the cmsb_sign_info text and cmsb_sign_declaration. parseArgment
 * builds the page from the arguments, the card in the bind info and the cached user. The submit
 * button opens AtyBindInput for a result. The result is then returned to the host activity, which
 * finishes.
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

public class FragCmsbSign extends AbsPiggyFrag {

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
        // It shares its layout with FragAuthPaysign, so the same view ids must exist here.
        return R.layout.frag_auth_paysign;
    }

    @Override
    protected void stepAllViews(View vw, Bundle savedInstanceState) {
        bindInfoText = (TextView) vw.findViewById(R.id.tv_bindinfo);
        noticeText = (TextView) vw.findViewById(R.id.tv_noticeinfo);
        signNameText = (TextView) vw.findViewById(R.id.tv_sign_name);
        signDateText = (TextView) vw.findViewById(R.id.tv_sign_date);
        submitButton = (TextView) vw.findViewById(R.id.tv_submit);
    }

    @Override
    public String getFragTitle() {
        // Uses the IT_NAME argument as the title when it is present, and the default title
        // otherwise.
        return StrUtils.isEmpty(title) ? "代扣协议" : title ;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever AtyBindInput returns is passed straight to the host activity before it closes.
        super.onActivityResult(requestCode, resultCode, data);
        getActivity().setResult(resultCode, data);
        getActivity().finish();
    }

    @Override
    protected void parseArgment(Bundle data) {
        bindInfo = data.getParcelable("IT_BEAN");
        // The boolean keys read as false when missing, which hides the submit button and keeps the
        // cached name and ID.
        showSubmit = data.getBoolean("IT_TYPE");
        fromPayBind = data.getBoolean("IT_FROM");
        title = data.getString("IT_NAME");

        ViewUtils.setVisibility(submitButton , showSubmit ? View.VISIBLE : View.GONE);

        // The "--" placeholder stands in for a missing cache entry or an empty name.
        String bindName = "--";
        if (PiggyDataCache.getInstance().getUserInfo() != null) {
            bindName = PiggyDataCache.getInstance().getUserInfo().custName;
        }

        if (TextUtils.isEmpty(bindName)) {
            bindName = "--";
        }

        // A bind info without a card stops setup here, before any text is set; a null bindInfo
        // itself would throw.
        if (bindInfo.getCustCard() == null) {
            LogUtils.d(TAG, "parseArgment: getCustCard is null");
            return;
        }

        String bankNo = bindInfo.getCustCard().getBankAcct();
        bankNo = TradeUtils.forXX4(bankNo);

        String bankName = bindInfo.getCustCard().getBankName();
        if (TextUtils.isEmpty(bankName)){
            bankName = "--";
        }

        String cardNo = null;
        String certicateType = null;
        // The condition holds because cardNo starts as null, so the ID number and type always come
        // from the cached user when one exists.
        if (StrUtils.isEmpty(cardNo)) {
            UserInfoNew userInfoNew = PiggyDataCache.getInstance().getUserInfo();
            if (userInfoNew != null) {
                cardNo = userInfoNew.idNo;
                certicateType = userInfoNew.idType;
            }
        }

        if (fromPayBind) {
            // Caller-supplied name and ID override the cached ones when the IT_FROM flag is set. A
            // missing key gives "--".
            bindName =  data.getString("AUTH_PAY_SIGN_NAME" , "--");
            cardNo =  data.getString("AUTH_PAY_SIGN_IDNO" , "--");
        }

        String info;
        String certicateStr ;
        // For example, type "2" gets the military officer card label with forXX4 masking, while
        // only "0" uses for3X4.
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

        // The five arguments must line up with the placeholders in cmsb_sign_info. The signer line
        // reuses the paysign_name format.
        String bindinfo = String.format(getString(R.string.cmsb_sign_info), bindName, bankNo , bankName, certicateStr,info);
        bindInfoText.setText(bindinfo);
        noticeText.setText(R.string.cmsb_sign_declaration);
        String signname = String.format(getString(R.string.paysign_name), bindName);
        signNameText.setText(signname);
        signDateText.setText(DateUtils.timeFormat(System.currentTimeMillis(), "yyyy年M月d日"));
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()){
            case R.id.tv_submit:
                // Builds bind arguments of type 3 from the card on this page, then launches with
                // request code 1 so the result returns through onActivityResult.
                Bundle bd =  CustCardUtils.buildBindArgs(3, bindInfo.getCustCard());
                bd.putString("IT_FROM", "代扣协议页面");
                IntentLauncher.launchFromFragment(this, AtyBindInput.class, bd, true, 1, null);

                break;
        }

        return super.onXmlBtClick(v);
    }
}
