/*
 * Opens PayDialog in its different view modes from a row of buttons, using the logged-in user's
 * cached cards. parseArgment loads the card lists and the selection once. Each button builds a
 * fresh PayDialog.Builder, keeps it and the shown dialog in fields, and wires listeners that
 * update selectedCard and the adapters. Password entry makes no request: after a delay a coin flip
 * either dismisses the dialog or shows a password error. Only the safety flow with a card makes a
 * real request, and its response decides between a safety check and the plain password step.
 */
package com.evlavo.piggy.test;

import android.os.Bundle;
import android.view.View;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.common.BankMobileInfo;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.hbpay.PayCallbacks;
import com.evlavo.hbpay.PayDialog;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.adapter.BankCardChoiceAdp;
import com.evlavo.piggy.adapter.PiggyChoiceAdp;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;

import evlavo.android.piggy.R;

import java.util.List;
import java.util.Random;

public class FragHbPayTestNew extends AbsPiggyNetFrag {

    /**
     * Kept in a field so a listener can change the selection on the live builder after show(), as
     * the submit listener in showSelectBankCard does.
     */
    private PayDialog.Builder payBuilder;
    /**
     * Assigned from show() after the listeners are built; the anonymous listeners read this field
     * at call time instead of capturing a local.
     */
    private PayDialog payDialog;
    private List<CustCard> bankCards;
    private List<CustCard> piggyCards;
    /**
     * Card the user last tapped in any list, shared by every dialog opened from this screen.
     */
    private CustCard selectedCard;
    /**
     * First card of piggyCards, or null when that list is null.
     */
    private CustCard defaultCard;

    @Override
    protected void parseArgment(Bundle bundle) {
        // When not logged in nothing is loaded and a message is shown, and the card fields keep
        // their default null.
        if (UserHelper.isLoggedIn()) {
            //银行卡集合CustCardList卡信息集合。
            bankCards = PiggyDataCache.getInstance().getUserCardInfo().getCustCards();
            piggyCards = PiggyDataCache.getInstance().getUserCardInfo().getCustCards();
            // A synthetic card with bank code "000" is put first and selected; the submit listener
            // in showSelectBankCard checks for that code to switch to the piggy step instead of
            // the password step.
            CustCard card = new CustCard("1234", "000", "", "", "储蓄罐", "");
            card.setCustBankId("1001");
            bankCards.add(0, card);
            selectedCard = bankCards.get(0);
            defaultCard = piggyCards == null ? null : piggyCards.get(0);
        } else {
            pop("请先登录", false);
        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_hb_pay_test;
    }

    @Override
    protected void stepAllViews(View parent, Bundle savedInstanceState) {
    }

    @Override
    public boolean onXmlBtClick(View v) {
        int resId = v.getId();
        // Each button id opens one dialog. Steps 6 and 9 share showSelectSaveCard and differ only
        // in the footer layout, and steps 7 and 10 share showCardValidity and differ only in the
        // header layout, with 0 passed for the plain variant.
        if (resId == R.id.tv_step_1) {
            //无银行卡
            showNoCardPay();

        } else if (resId == R.id.tv_step_2) {
            //选择银行卡，支持两个列表
            showSelectBankCard();

        } else if (resId == R.id.tv_step_3) {
            //有银行卡安全验证
            showSafetyCardPay();

        } else if (resId == R.id.tv_step_5) {
            //短信验证
            showSafetyNoCardPay();

        } else if (resId == R.id.tv_step_6) {
            //选择存钱银行卡
            showSelectSaveCard(0);

        } else if (resId == R.id.tv_step_7) {
            showCardValidity(0);

        } else if (resId == R.id.tv_step_8) {
            //仅密码
            showOnlyPwdPay();

        } else if (resId == R.id.tv_step_9) {
            //带底部布局
            showSelectSaveCard(R.layout.hb_pay_sub_mode_bottom_layout);

        } else if (resId == R.id.tv_step_10) {
            //带头部布局
            showCardValidity(R.layout.hb_pay_sub_mode_head_layout);

        } else if (resId == R.id.tv_step_11) {
            //选择产品分类
            showProductCategory();

        }
        // Reached for every click, handled or not, so the base class still sees the event and
        // decides the return value.
        return super.onXmlBtClick(v);
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }

    /**
     * No-card mode with the add-card footer from the hbpay library; submit only pops a message and
     * dismisses the dialog.
     */
    private void showNoCardPay() {
        (payBuilder = new PayDialog.Builder(this)).setBankTitle("请添加择银行卡")
                .setSubmitText("添加一张银行卡")
                .setViewMode(PayCallbacks.ViewMode.MODE_NO_CARD_VIEW)
                .setBankExtraViews(PayCallbacks.ExtraViewSlot.FOOTER_VIEW, 0, com.evlavo.hbpay.R.layout.lib_lay_pay_no_card_layout)
                .setSubmitListener(new PayCallbacks.SubmitListener() {
                    @Override
                    public void onSubmit() {
                        LogUtils.pop("添加bank");
                        payDialog.dismiss();

                    }
                }).build();
        payDialog = payBuilder.show();
    }

    /**
     * Two-list picker: the adapter over bankCards, with selectedCard highlighted, becomes the
     * piggy adapter, and the adapter over piggyCards, with defaultCard highlighted, becomes the
     * bank adapter. The bank side gets a header and a footer, and the piggy side a header.
     */
    private void showSelectBankCard() {
        final BankCardChoiceAdp adapter = new BankCardChoiceAdp(getActivity(), bankCards, selectedCard, "");
        final BankCardChoiceAdp adapter2 = new BankCardChoiceAdp(getActivity(), piggyCards, defaultCard, "");
        (payBuilder = new PayDialog.Builder(this)).setBankTitle("请选择银行卡")
                .setPiggyStepTitle("储蓄罐活期")
                .setPiggyAdapter(adapter)
                .setBankAdapter(adapter2)
                .setSelection(defaultCard, 0)
                .setSubmitText("下一步")
                .setTitleIcon(R.drawable.icon_cplan_money, true, false)
                .setBankExtraViews(PayCallbacks.ExtraViewSlot.HEADER_VIEW, R.layout.hb_pay_sub_mode_head_layout, 0)
                .setBankExtraViews(PayCallbacks.ExtraViewSlot.FOOTER_VIEW, 0, R.layout.hb_pay_sub_mode_bottom_layout)
                .setPiggyExtraViews(PayCallbacks.ExtraViewSlot.HEADER_VIEW, R.layout.hb_pay_sub_mode_head_layout, 0)
                .setViewMode(PayCallbacks.ViewMode.MODE_PAY_WITH_PIGGY_CARD_VIEW)
                .setPwdListener(new PayCallbacks.PwdListener() {
                    @Override
                    public void onPwdCallback(String pwd, Object bundle, int msgRetCode) {
                        // Progress shows at once, then after the 3000L delay new
                        // Random().nextInt(2) yields 0 or 1, so about half the attempts dismiss
                        // the dialog and the rest show a password error; every password listener
                        // below repeats this pattern.
                        payDialog.setPwdProgress(true);
                        GlobalApp.getApp().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (new Random().nextInt(2) == 1) {
                                    payDialog.dismiss();
                                } else {
                                    payDialog.showPwdError(true);
                                }
                            }
                        }, 3000L);

                    }
                }).setLauncherListener(new PayCallbacks.LauncherListener() {
                    @Override
                    public void onLauncher() {
                    }
                }).setItemClickListener(new PayCallbacks.ItemClickListener() {

                    @Override
                    public void onItemClick(PayCallbacks.ListKind kind, Object obj, int pos) {

                        // The tapped item is cast to CustCard and becomes selectedCard; a BANK tap
                        // refreshes the highlight in the adapter over bankCards, and any other
                        // kind refreshes the one over piggyCards.
                        selectedCard = (CustCard) obj;
                        if (kind == PayCallbacks.ListKind.BANK) {
                            adapter.setSelectedCard(selectedCard);
                        } else {
                            adapter2.setSelectedCard(selectedCard);
                        }

                    }
                }).setSubmitListener(new PayCallbacks.SubmitListener() {
                    @Override
                    public void onSubmit() {
                        // Choosing the synthetic "000" card moves to the piggy step and resets the
                        // selection to defaultCard on the kept builder, while a real card goes
                        // straight to the password step; on a fresh screen where selectedCard is
                        // still the synthetic card, submit takes the first branch.
                        if (selectedCard.getBankCode().equals("000")) {
                            payDialog.togglePiggyStep();
                            selectedCard = defaultCard;
                            payBuilder.setSelection(selectedCard, 0);
                        } else {
                            payDialog.returnToPwdStep();
                        }
                    }
                }).build();
        payDialog = payBuilder.show();
    }

    /**
     * Asks through TmsApi.queryVerifyBankMobile whether the card needs a bank-mobile check, then
     * steers the already open payDialog from the response.
     */
    private void verifyBankMobile(String custNo, String custBankId) {
        TmsApi.queryVerifyBankMobile(custNo, custBankId, 1, new IReqNetFinished() {
            @Override
            public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
                if (result.isSuccess()) {
                    BankMobileInfo mData = ((BankMobileInfo) result.mData);

                    // A safety check appears only when the flag is "1" and a bank mobile is
                    // present, after the dialog is filled with the customer number, the card id
                    // and the mobile and mask values; any other response switches to password-only
                    // mode at the password step.
                    if ("1".equals(mData.getVerifybankMobile()) && !StrUtils.isEmpty(mData.getMobileBank())) {
                        payDialog.setHboneNo(UserHelper.getCustNo());
                        payDialog.setSafeCardNo(custBankId);
                        payDialog.setSafeNameAndId(mData.getMobileBank(), mData.getMobileBankMask());
                        payDialog.showSafeCheck();
                    } else {
                        payDialog.setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW);
                        payDialog.returnToPwdStep();
                    }

                } else {
                    // A failed request is only logged, and the dialog stays on its current step.
                    LogUtils.d(TAG, "请求出错");
                }
            }
        });
    }

    /**
     * Single-list picker whose submit passes the selected card's bank id to verifyBankMobile, so
     * the next step depends on the server response.
     */
    private void showSafetyCardPay() {
        final BankCardChoiceAdp adapter = new BankCardChoiceAdp(getActivity(), bankCards, selectedCard, "");
        (payBuilder = new PayDialog.Builder(this)).setBankTitle("请选择银行卡")
                .setPiggyAdapter(adapter)
                .setSelection(selectedCard, 0)
                .setSubmitText("下一步")
                .setSubmitVisible(true)
                .setViewMode(PayCallbacks.ViewMode.MODE_PAY_SAFTY_WITH_CARD_VIEW)
                .setPwdListener(new PayCallbacks.PwdListener() {
                    @Override
                    public void onPwdCallback(String pwd, Object bundle, int msgRetCode) {
                        payDialog.setPwdProgress(true);
                        GlobalApp.getApp().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (new Random().nextInt(2) == 1) {
                                    payDialog.dismiss();
                                } else {
                                    payDialog.showPwdError(true);
                                }
                            }
                        }, 3000L);

                    }
                }).setLauncherListener(new PayCallbacks.LauncherListener() {
                    @Override
                    public void onLauncher() {
                    }
                }).setItemClickListener(new PayCallbacks.ItemClickListener() {

                    @Override
                    public void onItemClick(PayCallbacks.ListKind kind, Object obj, int pos) {
                        selectedCard = (CustCard) obj;
                        adapter.setSelectedCard(selectedCard);
                    }
                }).setSubmitListener(new PayCallbacks.SubmitListener() {
                    @Override
                    public void onSubmit() {
                        verifyBankMobile(UserHelper.getCustNo(), selectedCard.getCustBankId());
                    }
                }).build();
        payDialog = payBuilder.show();
    }

    /**
     * Opens the safety-check screen directly with fixed display values and the current
     * selectedCard's bank id, using NavIcon.BACK as the close mode.
     */
    private void showSafetyNoCardPay() {
        (payBuilder = new PayDialog.Builder(this)).setBankTitle("安全验证")
                .setSafeName("13800000000")
                .setHboneNo(UserHelper.getCustNo())
                .setSafeCardNo(selectedCard.getCustBankId())
                .setSafeIdNo(TradeUtils.forXX4("13800000000"))
                .setViewMode(PayCallbacks.ViewMode.MODE_PAY_SAFTY_NO_CARD_VIEW)
                .setCloseMode(PayCallbacks.NavIcon.BACK)
                .setPwdListener(new PayCallbacks.PwdListener() {
                    @Override
                    public void onPwdCallback(String pwd, Object bundle, int msgRetCode) {
                        payDialog.setPwdProgress(true);
                        GlobalApp.getApp().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (new Random().nextInt(2) == 1) {
                                    payDialog.dismiss();
                                } else {
                                    payDialog.showPwdError(true);
                                }
                            }
                        }, 3000L);

                    }
                }).build();
        payDialog = payBuilder.show();
    }

    /**
     * PiggyChoiceAdp tracks the choice by custBankId string instead of by card object, and
     * headerRes fills the header slot (0 from step 7, a head layout from step 10); no submit
     * listener is set.
     */
    private void showCardValidity(int headerRes) {
        final PiggyChoiceAdp adapter = new PiggyChoiceAdp(getActivity(), bankCards, selectedCard.getCustBankId(), "0", false, true);
        (payBuilder = new PayDialog.Builder(this)).setBankTitle("储蓄罐活期")
                .setBankExtraViews(PayCallbacks.ExtraViewSlot.HEADER_VIEW, headerRes, 0)
                .setPiggyAdapter(adapter)
                .setSelection(selectedCard, 0)
                .setSubmitText("确定")
                .setTitleIcon(R.drawable.icon_cplan_money, true, true)
                .setViewMode(PayCallbacks.ViewMode.MODE_ONLY_CARD_VIEW)
                .setPwdListener(new PayCallbacks.PwdListener() {
                    @Override
                    public void onPwdCallback(String pwd, Object bundle, int msgRetCode) {
                        payDialog.setPwdProgress(true);
                        GlobalApp.getApp().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (new Random().nextInt(2) == 1) {
                                    payDialog.dismiss();
                                } else {
                                    payDialog.showPwdError(true);
                                }
                            }
                        }, 3000L);

                    }
                }).setLauncherListener(new PayCallbacks.LauncherListener() {
                    @Override
                    public void onLauncher() {

                    }
                }).setItemClickListener(new PayCallbacks.ItemClickListener() {

                    @Override
                    public void onItemClick(PayCallbacks.ListKind kind, Object obj, int pos) {
                        selectedCard = (CustCard) obj;
                        // The adapter is given the id, not the card, to match how it was
                        // constructed.
                        adapter.setSelectedBankId(selectedCard.getCustBankId());
                    }
                }).build();
        payDialog = payBuilder.show();
    }

    /**
     * Password-only mode with no card list, ending in the same coin flip as the other password
     * listeners.
     */
    private void showOnlyPwdPay() {
        (payBuilder = new PayDialog.Builder(this)).setViewMode(PayCallbacks.ViewMode.MODE_ONLY_PWD_VIEW)
                .setPwdListener(new PayCallbacks.PwdListener() {
                    @Override
                    public void onPwdCallback(String pwd, Object bundle, int msgRetCode) {
                        payDialog.setPwdProgress(true);
                        GlobalApp.getApp().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (new Random().nextInt(2) == 1) {
                                    payDialog.dismiss();
                                } else {
                                    payDialog.showPwdError(true);
                                }
                            }
                        }, 3000L);

                    }
                }).build();
        payDialog = payBuilder.show();
    }

    /**
     * Save-card picker whose footer is bottomResId (0 from step 6, the bottom layout from step 9);
     * submit does nothing, so a tap only updates selectedCard.
     */
    private void showSelectSaveCard(int bottomResId) {
        final BankCardChoiceAdp adapter = new BankCardChoiceAdp(getActivity(), bankCards, selectedCard, "");
        (payBuilder = new PayDialog.Builder(this)).setBankTitle("请选择一张存钱银行卡")
                .setBankExtraViews(PayCallbacks.ExtraViewSlot.FOOTER_VIEW, 0, bottomResId)
                .setPiggyAdapter(adapter)
                .setSelection(selectedCard, 0)
                .setSubmitText("确定")
                .setViewMode(PayCallbacks.ViewMode.MODE_ONLY_CARD_VIEW)
                .setItemClickListener(new PayCallbacks.ItemClickListener() {

                    @Override
                    public void onItemClick(PayCallbacks.ListKind kind, Object obj, int pos) {
                        selectedCard = (CustCard) obj;
                        adapter.setSelectedCard(selectedCard);
                    }
                }).setSubmitListener(new PayCallbacks.SubmitListener() {
                    @Override
                    public void onSubmit() {

                    }
                }).build();
        payDialog = payBuilder.show();
    }

    /**
     * Two-level category picker with the submit button hidden, driven entirely by item taps.
     */
    private void showProductCategory() {
        final BankCardChoiceAdp adapter = new BankCardChoiceAdp(getActivity(), bankCards, selectedCard, "");
        final BankCardChoiceAdp adapter2 = new BankCardChoiceAdp(getActivity(), piggyCards, defaultCard, "");
        (payBuilder = new PayDialog.Builder(this)).setBankTitle("请选择产品分类")
                .setPiggyStepTitle("请选择分类明细")
                .setPiggyAdapter(adapter)
                .setBankAdapter(adapter2)
                .setSelection(defaultCard, 0)
                .setSubmitVisible(false)
                .setViewMode(PayCallbacks.ViewMode.MODE_PAY_WITH_PIGGY_CARD_VIEW)
                .setItemClickListener(new PayCallbacks.ItemClickListener() {

                    @Override
                    public void onItemClick(PayCallbacks.ListKind kind, Object obj, int pos) {
                        selectedCard = (CustCard) obj;
                        // A BANK tap highlights the card, refreshes the dialog's piggy adapter and
                        // toggles to the piggy step, while a tap in the other list dismisses the
                        // dialog and pops the chosen card's bank name.
                        if (kind == PayCallbacks.ListKind.BANK) {
                            adapter.setSelectedCard(selectedCard);
                            payDialog.getPiggyAdapter().notifyDataSetChanged();
                            payDialog.togglePiggyStep();
                        } else {
                            payDialog.dismiss();
                            pop("结果" + selectedCard.getBankName(), false);
                        }
                    }
                }).build();
        payDialog = payBuilder.show();
    }

}
