/*
 * Shows the outcome of a card-binding verification in one of three looks chosen by the IT_TYPE
 * argument: pending, success, or failure for every other value. stepAllViews finds the image, text
 * and tip views, and parseArgment then fills them, so parseArgment relies on those fields already
 * being set. The tip texts contain tappable spans that open the card list or a dial dialog for the
 * service number. Leaving by the submit button, the back key or a return from the card list all
 * ends in setResultAndFinish, with the flag true only for TYPE_FAIL.
 */
package com.evlavo.piggy.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.aty.AtyCardList;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.business.bind.cmb.CmbEventBus;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.GlobalParams;
import com.evlavo.piggy.help.UmengHelper;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;

public class FragBindRes extends AbsPiggyNetFrag {

    public static final int TYPE_FAIL = 0;
    public static final int TYPE_SUCCESS = 1;
    public static final int TYPE_PENDING = 2;

    /**
     * Holds one of the TYPE_ constants; any value other than 1 or 2 shows the failure look.
     */
    private int type;
    private ImageView ivLog;
    private TextView tvDesc;
    private TextView tvDescTips;

    /**
     * Failure wording shown before the service-number prompt. It is replaced by IT_TO_VALUE when
     * the bundle has that key, and falls back to the same default if the stored value is null.
     */
    private String errorMsg = "银行预留信息有误";

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        type = bundle.getInt("IT_TYPE");
        if(bundle!=null && bundle.containsKey("IT_TO_VALUE")){
            errorMsg = bundle.getString("IT_TO_VALUE","银行预留信息有误");
        }
        if (type == TYPE_PENDING) {
            ivLog.setImageResource(R.drawable.pig_wait);
            tvDesc.setText("验证结果查询中");
            tvDescTips.setVisibility(View.VISIBLE);
            showCardLinkTips();
            // The pending title is applied on the app handler 100 ms later rather than during
            // parsing; the failure branch does the same with its own title.
            AppPiggy.getAppPiggy().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTitle("验证结果查询中");
                }
            }, 100);
        }else if (type == TYPE_SUCCESS) {
            // Success keeps the layout's default image and text and only records the analytics
            // event.
            UmengHelper.onEvent(getPiggyActivity(), "HB_AddBankCardSuccess_Page");
        }else {
            ivLog.setImageResource(R.drawable.pig_cry);
            tvDesc.setText("很抱歉，验证失败！");
            tvDescTips.setVisibility(View.VISIBLE);
            showServiceContactTips();
            AppPiggy.getAppPiggy().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setTitle("验证失败");
                }
            }, 100);
        }
        // Home-up is disabled for all three types. If getView() is null here, the resulting
        // exception is caught and printed, and home-up is left unchanged.
        try {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    setHomeUpEnabled(false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        ivLog = (ImageView) view.findViewById(R.id.iv_log);
        tvDesc = (TextView) view.findViewById(R.id.tv_desc);
        tvDescTips = (TextView) view.findViewById(R.id.tv_desc_tips);
        ImageTextBtn btn = (ImageTextBtn) view.findViewById(R.id.submit_btn);
        // sharePath is consumed once: a non-empty value becomes the button text and is then
        // cleared, so later pages use the layout's own text.
        if (!StrUtils.isEmpty(GlobalParams.sharePath)) {
            btn.setText(GlobalParams.sharePath);
            GlobalParams.sharePath = null;
        }
    }

    private void showCardLinkTips() {
        // Builds 你可以前往, then a tappable 我的银行卡, then 查看绑卡结果; only the middle part responds to taps.
        SpannableStringBuilder build = new SpannableStringBuilder("你可以前往");
        SpannableString spsMy = new SpannableString("我的银行卡");
        spsMy.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View tv) {
               openCardList();
            }
        }), 0, spsMy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        build.append(spsMy);
        build.append("查看绑卡结果");
        tvDescTips.setText(build);
        try {
            // LinkMovementMethod is what lets the spans in tvDescTips receive taps.
            tvDescTips.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showServiceContactTips() {
        SpannableStringBuilder build = new SpannableStringBuilder("");


        // With the default message the text reads 银行预留信息有误，\n请联系客服, followed directly by the
        // tappable service number.
        SpannableString spsMy = new SpannableString(errorMsg + "，\n请联系客服");
        build.append(spsMy);

        SpannableString spsPhone = new SpannableString(TempTools.getServerCxgPhone());
        spsPhone.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
            @Override
            public void onSpanClick(View tv) {
                // The span text and the number dialled both come from getServerCxgPhone.
                TempTools.showDialDialog(getPiggyActivity(), TempTools.getServerCxgPhone(), "客服电话", "拨打" + TempTools.getServerCxgPhone());
            }
        }), 0, spsPhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        build.append(spsPhone);
        tvDescTips.setText(build);
        try {
            tvDescTips.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开我的银行卡列表
     */
    protected void openCardList() {

        // Launches the card list with FLAG_ACTIVITY_CLEAR_TOP; its return comes back through
        // onActivityResult below.
        IntentLauncher.launchFromFragment(FragBindRes.this, AtyCardList.class, null, true, 1, Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return, whatever its request and result codes, finishes this page with flag false.
        setResultAndFinish(false, null);
    }

    @Override
    public boolean onXmlBtClick(View view) {
        if (view.getId() == R.id.submit_btn) {
            // Emits an empty string on CmbEventBus's result subject before finishing, so
            // subscribers are notified on every submit whatever the type.
            CmbEventBus.getResultSubject().onNext("");
            // The flag is true only for type 0; for example, type 5 shows the failure look but
            // finishes with false.
            setResultAndFinish(type == TYPE_FAIL, null);
        }
        return super.onXmlBtClick(view);
    }

    @Override
    public boolean onKeyBack(boolean bar) {
        // Applies the same result rule as the submit button, then the default back handling runs.
        setResultAndFinish(type == TYPE_FAIL, null);
        return super.onKeyBack(bar);
    }

    @Override
    public String getFragTitle() {
        // Shared by all three types; pending and failure replace it through the delayed setTitle
        // calls.
        return "验证成功";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_bind_res;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }
}
