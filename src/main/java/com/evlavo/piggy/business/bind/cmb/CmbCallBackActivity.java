/*
 * Shows the outcome of a card verification. It subscribes to CmbEventBus's behavior subject and
 * takes each emitted string as a transaction id. It queries TmsApi.cmbCallBack with that id and
 * the current customer number, then switches the tips text, icons and explanatory views to
 * success, failure or a still-verifying state. The done button publishes an empty string on the
 * other subject and closes the screen. onActivityResult and onDestroy connect the screen to
 * ResultDispatcher, where ActivityResultLauncherImpl registers listeners.
 */
package com.evlavo.piggy.business.bind.cmb;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.evlavo.activitycache.ActivityGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.VmObserverBase;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.lib.ColorClickSpan;
import com.evlavo.piggy.util.ShapeCreator;

import evlavo.android.piggy.R;

public class CmbCallBackActivity extends FragmentActivity {

    private TextView btnDone;
    private TextView tvTips;
    private TextView tvContent;
    private TextView tvVerifyContent;
    private ImageView ivSuccess;
    private ImageView ivFail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // When ActivityGuard claims this creation, only super.onCreate runs and the layout and
        // subscription are skipped, so every view field stays null.
        if (ActivityGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_bank_contract_result);

        btnDone = findViewById(R.id.done);
        tvTips = findViewById(R.id.sign_tips);
        tvContent = findViewById(R.id.sign_content);
        tvVerifyContent = findViewById(R.id.sign_verfiy_content);
        ivSuccess = findViewById(R.id.contract_success_icon);
        ivFail = findViewById(R.id.contract_fail_icon);


        // Rounded background in the highlight colour with a corner radius of 5.
        btnDone.setBackground(ShapeCreator.createRounded(getResources().getColor(R.color.fd_highlight), 5.0F));
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A PublishSubject delivers only to current subscribers, so this empty-string
                // signal reaches just whoever is subscribed at this moment.
                CmbEventBus.getResultSubject().onNext("");
                finish();
            }
        });


        // A BehaviorSubject hands a new subscriber its latest value, so a transaction id emitted
        // before this screen subscribed still triggers a query. The observer is built around this
        // screen's ClearViewModel.
        CmbEventBus.getResultBehaviorSubject().subscribe(new VmObserverBase<String>(
                ViewModelUtils.getViewModel(this, ClearViewModel.class)) {
            @Override
            public void onNext(String result) {
                queryVerifyState(result);
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only printed, and the views are left as they were.
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }


    private void queryVerifyState(String tranId) {
        // Requests the callback status for this customer and transaction id through the screen's
        // ClearViewModel and passes each delivered result to showResult.
        ViewModelUtils.getViewModel(this, ClearViewModel.class)
                .observeLater(TmsApi.cmbCallBack(UserHelper.getCustNo(), tranId))
                .observe(new Observer<ReqResult<ReqNetOpt>>() {
                    @Override
                    public void onChanged(ReqResult<ReqNetOpt> reqNetOptReqResult) {
                        showResult(reqNetOptReqResult);

                    }

                    // Decision order: a missing, unsuccessful or wrongly typed result means
                    // failure. Otherwise a non-empty vrfyCardStat decides alone ("1" succeeds).
                    // Only when vrfyCardStat is empty does authState choose success ("00"),
                    // failure ("01") or still verifying (anything else).
                    private void showResult(ReqResult<ReqNetOpt> optReqResult) {
                        // Checking instanceof before the cast below keeps a body of another type
                        // from throwing ClassCastException.
                        if (null == optReqResult || !optReqResult.isSuccess() || !(optReqResult.mData instanceof CmbCallBackModel)) {
                            tvTips.setText("很抱歉，验证失败！");
                            tvContent.setVisibility(View.VISIBLE);
                            ivSuccess.setVisibility(View.GONE);
                            ivFail.setVisibility(View.VISIBLE);
                            ivFail.setImageResource(R.drawable.contract_error);
                            return;
                        }

                        CmbCallBackModel model = ((CmbCallBackModel) optReqResult.mData);
                        // For example, vrfyCardStat "2" with authState "00" shows failure, because
                        // authState is not consulted when vrfyCardStat is set.
                        if (!TextUtils.isEmpty(model.vrfyCardStat)) {
                            if (model.isVrfyCardStateSuccess()) {
                                tvTips.setText("恭喜，验证成功！");
                                tvContent.setVisibility(View.GONE);
                                ivSuccess.setVisibility(View.VISIBLE);
                                ivFail.setVisibility(View.GONE);
                                ivSuccess.setImageResource(R.drawable.contract_succeed);
                            } else {
                                tvTips.setText("很抱歉，验证失败！");
                                tvContent.setVisibility(View.VISIBLE);
                                ivSuccess.setVisibility(View.GONE);
                                ivFail.setVisibility(View.VISIBLE);
                                ivFail.setImageResource(R.drawable.contract_error);
                            }
                        } else {
                            if (model.isAuthStateSuccess()) {
                                tvTips.setText("恭喜，验证成功！");
                                tvContent.setVisibility(View.GONE);
                                ivSuccess.setVisibility(View.VISIBLE);
                                ivFail.setVisibility(View.GONE);
                                ivSuccess.setImageResource(R.drawable.contract_succeed);

                            } else if (model.isAuthStateFailed()) {
                                tvTips.setText("很抱歉，验证失败！");
                                tvContent.setVisibility(View.VISIBLE);
                                ivSuccess.setVisibility(View.GONE);
                                ivFail.setVisibility(View.VISIBLE);
                                ivFail.setImageResource(R.drawable.contract_error);

                            } else {
                                // The pending state reuses ivFail with the verifying drawable and
                                // reveals tvVerifyContent, which no other branch shows.
                                tvTips.setText("正在验证中...");
                                ivFail.setVisibility(View.VISIBLE);
                                ivFail.setImageResource(R.drawable.contract_verify);
                                ivSuccess.setVisibility(View.GONE);
                                tvContent.setVisibility(View.GONE);

                                //稍后,您可在【银行卡管理】里查看绑卡状态
                                tvVerifyContent.setVisibility(View.VISIBLE);
                                // Builds the hint as plain text, then a coloured clickable span
                                // over the middle phrase, then the closing text.
                                SpannableStringBuilder ssbVerify = new SpannableStringBuilder("稍后,您可在");

                                SpannableString space = new SpannableString("银行卡管理");
                                space.setSpan(new ColorClickSpan().setListener(new ColorClickSpan.OnSpanClickListener() {
                                    @Override
                                    public void onSpanClick(View view) {

                                    }
                                }), 0, space.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ssbVerify.append(space);
                                ssbVerify.append("里查看绑卡状态");
                                tvVerifyContent.setText(ssbVerify);
                                // Without LinkMovementMethod the TextView would not route taps to
                                // the span's click handler.
                                tvVerifyContent.setMovementMethod(LinkMovementMethod.getInstance());
                            }

                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ResultDispatcher gets the first chance at the result, so codes registered by
        // ActivityResultLauncherImpl.start are consumed here and never reach
        // super.onActivityResult.
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        ResultDispatcher.dispatchResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Drops the listeners registered for this activity so they do not outlive it, then reports
        // the end to ActivityGuard before super.onDestroy.
        ResultDispatcher.clearListeners(this);
        ActivityGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}
