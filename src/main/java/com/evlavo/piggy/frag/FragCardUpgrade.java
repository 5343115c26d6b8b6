/*
 * Shows a bank card's current single and daily limits and the ways its limit can be upgraded,
 * which are fetched from the server once the arguments are parsed. The host activity must be
 * AtyBindInput. It supplies the card through its BindInfo and the bind presenter that runs
 * ordinary upgrades. Both server requests come back to onReqNetFinished, which tells them apart by
 * handle type. A list response builds one row per upgrade item, and a quick-auth response opens
 * the direct-bank signing page with the returned contract number. Each row carries its
 * CardUpgradeItem as its view tag, and mCustCard feeds every request.
 */
package com.evlavo.piggy.frag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.evlavo.config.AppConfig;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CardUpgradeItem;
import com.evlavo.datalib.entity.CardUpgradeList;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.QuickAuthApply;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.fund.net.interfaces.IReqNetFinished;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.lib.utils.ViewUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.base.ViewFactory;
import com.evlavo.piggy.business.bind.BindHandlerBase;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.frag.bindrst.CardUpgradeLauncher;
import com.evlavo.piggy.frag.bindrst.PaySignTipsView;
import com.evlavo.piggy.help.CustCardUtils;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;
import evlavo.android.piggy.dialog.BankGifDialog;

import java.util.HashMap;
import java.util.List;

/**
 * 银行卡额度升级
 *
 */
public class FragCardUpgrade extends AbsPiggyFrag implements View.OnClickListener, IReqNetFinished {
    /**
     * Handle types sent with each request and read back in onReqNetFinished to route the response,
     * so the two values must stay distinct.
     */
    public static final int TYPE_UPGRADE_LIST = 1;
    public static final int TYPE_QUICK_AUTH = 2;
    @BindView(R.id.iv_bankcard_icon)
    ImageView mIvCardLogo;
    @BindView(R.id.tv_bankcard_name)
    TextView mTvName;
    @BindView(R.id.iv_bankcard_acct)
    TextView mTvAcctSuffix;
    @BindView(R.id.tv_bankcard_tip)
    TextView mTvTip;
    @BindView(R.id.lay_item_contain)
    LinearLayout mItemContain;
    /**
     * Shared layout params for every row added to mItemContain: full width, with height sized to
     * the row's content.
     */
    LinearLayout.LayoutParams mItemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    /**
     * 加载中
     */
    private BankGifDialog mLoadingDialog;

    /**
     * The card being upgraded, taken from the activity's BindInfo in parseArgment.
     * requestQuickAuth and openBindResult return early when it is null.
     */
    private CustCard mCustCard;

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        // The dialog goes up before the list request and stays until onReqNetFinished dismisses
        // it. Without a card the screen closes as cancelled and no request is sent.
        showLoadingDialog("请稍候...");
        BindInfo bindInfo = ((AtyBindInput) getActivity()).resolveBindInfo(null);
        mCustCard = bindInfo.getCustCard();
        if (null != mCustCard) {
            showCard(mCustCard);
            loadUpgradeList(mCustCard);
        } else {
            IntentLauncher.finishCancel(this, null);
        }

    }

    private void loadUpgradeList(CustCard mCustCard) {
        // The response arrives in onReqNetFinished tagged with TYPE_UPGRADE_LIST.
        TmsApi.queryCardLimitUpgrade(UserHelper.getCustNo(), mCustCard.getCustBankId(), mCustCard.getBankAcct(), mCustCard.getBankCode(), CustCardUtils.buildChannelsJson(), TYPE_UPGRADE_LIST, this);
    }

    /**
     * Builds one row for an upgrade item. An offline type of "1" picks the CCB layout, which shows
     * the agreement tip and its own upgrade button that starts a quick-auth request. Other rows
     * are clickable only for term type "2", "5" or "*". For example, term type "5" gives a dark
     * title and a row click listener with tips hidden, while "2" also shows the tips view.
     */
    private View createItemView(CardUpgradeItem item) {
        boolean isDirectBindCCB = TextUtils.equals(item.getOfflineType(), "1");
        // Falls back to the application context when the fragment has no activity. The parent is
        // passed only so layout params resolve, and attaching is left to addUpgradeItems.
        View itemView = LayoutInflater.from(getActivity() == null ? AppPiggy.getApp() : getActivity()).inflate(isDirectBindCCB ? R.layout.item_card_upgrade_ccb : R.layout.item_card_upgrade, mItemContain, false);
        // onClick recovers the row's item from this tag.
        itemView.setTag(item);
        TextView tvTitle = itemView.findViewById(R.id.tv_title);
        TextView tvLimit = itemView.findViewById(R.id.tv_limit);
        TextView tvTips = itemView.findViewById(R.id.tv_tips);
        String termType = item.getTermType();
        String type = item.getAuthType();
        boolean clickable = "2".equals(termType) || "5".equals(termType) || "*".equals(termType);

        // Any auth type not listed shows "--" as the title.
        String authType = "04".equals(type) ? "快捷验证" : "00".equals(type) ? "三方验证" : "03".equals(type) ? "银行直连" :
                "01".equals(type) ? "小额打款" : "02".equals(type) ? "微信" : "--";
        if (isDirectBindCCB) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(buildAgreementTip());
            tvTips.setOnClickListener(v -> openAgreementPage(v));
            itemView.findViewById(R.id.tv_upgrade).setOnClickListener(v -> onUpgradeClicked(item, v));
            authType = "建行直连";
        }

        // Dark title for clickable rows and grey otherwise; the limit text is always grey.
        int mTitleColor = clickable ? 0xFF333333 : 0xFF999999;
        tvTitle.setText(authType);
        tvLimit.setText(buildLimitText(item));
        tvTitle.setTextColor(mTitleColor);
        tvLimit.setTextColor(0xFF999999);
        if (StrUtils.equals("2", item.getTermType()) || isDirectBindCCB) {
            ViewUtils.setVisibility(tvTips, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(tvTips, View.GONE);
        }
        itemView.setClickable(clickable);

        // CCB rows act through their upgrade button, so the row itself never gets this listener
        // even when its term type is clickable.
        if (isDirectBindCCB ? false : clickable) {
            itemView.setOnClickListener(this);
        }
        return itemView;
    }

    private void openAgreementPage(View v) {
        // The agreement page URL is built on the configured host, and the result listener only
        // logs the return and reports it handled.
        String url = AppConfig.getMztUrl() + "subject/zjh5/agreement201601/zgjsyhdscpfksqxy.html";
        LogUtils.d("HostSwitch", "银行额度升级选择页面, url:" + url);
        FragmentActivity con = getActivity();
        Intent intent = IntentLauncher.buildWebIntentWithUrl(con, "", url, false);
        ViewFactory.createView().setActivity(con).setIntent(intent).setResultListener((resultCode, data) -> {
            LogUtils.d("pay-upgrade","银行额度升级选择页面 返回了");
            return true ;
        }
        ).start();
    }

    private void onUpgradeClicked(CardUpgradeItem item, View view) {
        // Only the item's channel id is needed to start the quick-auth request.
        String channelId = item.getChannelId();
        requestQuickAuth(channelId);
    }

    private void requestQuickAuth(String channelId) {
        if (mCustCard == null) {
            return;
        }
        // Empty strings fill the unused arguments. The channel id sent here is read back from the
        // request parameters when the response arrives.
        TmsApi.applyQuickCardAuthWithLimit(UserHelper.getCustNo(), "", mCustCard.getCustBankId(), "", "", "", channelId, "1", TYPE_QUICK_AUTH, this);
    }

    private CharSequence buildAgreementTip() {
        String one = "验证需柜台预留手机，选择升级即代表您已阅读并同意";
        String two = "《中国建设银行代收产品付款授权协议》";
        // Joins the grey notice and the coloured agreement title into one styled string, both at
        // size 12.
        CharSequence ss = SpanBuilder.spannable2ping(one, R.color.cl_bbbdcb, 12, two, R.color.cl_6272af, 12);
        return ss;
    }

    private String buildLimitText(CardUpgradeItem item) {
        String singleLimit = TradeUtils.formatLimit(item.getMaxAmt());
        String dailyLimit = TradeUtils.formatLimit(item.getDailyTotalLimit());
        // Puts each formatted limit after its label and joins the two with a full-width comma.
        return "单笔限额" + singleLimit + "，" + "日限额" + dailyLimit;
    }

    @Override
    public void onClick(View v) {
        // Only non-CCB rows with a clickable term type reach here, and their tag is always the
        // item set in createItemView.
        CardUpgradeItem item = (CardUpgradeItem) v.getTag();
        onItemSelected(item);
    }

    private void onItemSelected(CardUpgradeItem item) {
        // Term type "2" opens the upgrade web page instead of binding. Every other clickable type
        // stores the item on the shared BindInfo and hands it to the bind presenter.
        if ("2".equals(item.getTermType())) {
            IntentLauncher.openWebView(this, "支付额度升级", ParserUriZipResource.getUrlWithKey("BANKCARD_UPGRADE"));
        } else {
            showLoading();
            AtyBindInput act = (AtyBindInput) getActivity();
            BindInfo bindInfo = act.resolveBindInfo(null);
            bindInfo.setmUpgradeItem(item);
            BindHandlerBase handler = getBindHelper();
            if (handler != null) {
                handler.setBindInfo(bindInfo);
                handler.setListener(new BindHandlerBase.BankContractListener() {
                    @Override
                    public void onBankContract(int code) {
                        // Code 0 from the bank contract step keeps the loading dialog up; any
                        // other code hides it.
                        if(code == 0)  {
                            showLoading();
                        } else {
                            dismissLoading();
                        }
                    }
                });
                handler.startBind();
            }
        }
    }

    private BindHandlerBase getBindHelper() {
        AtyBindInput act = (AtyBindInput) getActivity();
        // The presenter may be null, which is why onItemSelected checks it before use.
        return act.getBindPresenter();
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> res) {
        // Runs for both response types, since the list request was started under this dialog.
        dismissLoadingDialog();
        int type = res.mReqOpt.getHandleType();
        if (TYPE_UPGRADE_LIST == type) {
            if (res.isSuccess()) {
                CardUpgradeList mData = (CardUpgradeList) res.mData;

                LogUtils.d("pay-upgrade","directOpenFlag:"+mData.getDirectOpenFlag());
                LogUtils.d("pay-upgrade","bankEndType:"+mData.getBankEndType());
                // The sign tips banner shows only when the direct-open flag is "1" and the bank
                // end type is "2" or "3", greyed for "2". Any other combination, and a failed list
                // request, hides it.
                boolean notice = TextUtils.equals("1" , mData.getDirectOpenFlag()) && (TextUtils.equals("2" , mData.getBankEndType()) || TextUtils.equals("3" , mData.getBankEndType()));
                if (notice) {
                    boolean gray =  TextUtils.equals("2" , mData.getBankEndType());
                    PaySignTipsView tips = new PaySignTipsView(this);
                    tips.showTips(mData.getBankEndMemo(),gray);
                } else {
                    PaySignTipsView tips = new PaySignTipsView(this);
                    tips.hideTips();
                }
                List<CardUpgradeItem> list = mData.getList();
                // A null list pops a no-upgrade-method message. An empty list adds no rows and
                // shows no message.
                if (null != list) {
                    addUpgradeItems(list);
                } else {
                    LogUtils.pop("暂无升级方式");
                }
            } else {
                PaySignTipsView tips = new PaySignTipsView(this);
                tips.hideTips();

                LogUtils.pop(res.mErr.getMessage());
            }
        }
        if (TYPE_QUICK_AUTH == type) {
            // The channel id for the signing page comes from the original request parameters under
            // "channelId", and the contract number comes from the response.
            HashMap<String, Object> params = res.getReqParams();
            if (res.isSuccess()) {
                QuickAuthApply mData = (QuickAuthApply) res.mData;
                openBindResult((String) params.get("channelId"),mData.getContractNo());
            } else {
                LogUtils.pop(res.mErr.getMessage());
            }
        }
    }

    private  void openBindResult(String channelId , String contractNo){
        FragmentActivity con = getActivity();
        // Skipped when the card or the activity is gone. The page's return is only logged.
        if (mCustCard == null ||  con == null)  {
            return;
        }
        CardUpgradeLauncher launch = new CardUpgradeLauncher();
        launch.openCcbSign(mCustCard.getCustBankId(), mCustCard.getBankCode(),mCustCard.getBankName(),channelId,contractNo,con, (resultCode, data) -> {
            LogUtils.d("pay-upgrade","从建行直连额度升级H5页面返回");
            return true ;
        });
    }

    private void addUpgradeItems(List<CardUpgradeItem> list) {
        // Appends one row per item to the container and gives the last row the top-bottom
        // background. With three items, for example, only index 2 gets it.
        for (int i = 0; i < list.size(); i++) {
            View itemView = createItemView(list.get(i));
            mItemContain.addView(itemView, mItemParams);
            if (i == list.size() - 1) {
                itemView.setBackgroundResource(R.drawable.fd_bg_item_top_bottom);
            }
        }
    }

    @Override
    public String getFragTitle() {
        return "支付额度升级";
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_card_upgrade;
    }


    /**
     * Bank name and account fall back to "--" when empty, and the logo URL is built from the bank
     * code. The limit line is hidden when either labelled limit contains a hyphen.
     */
    public void showCard(CustCard card) {
        mTvName.setText(StrUtils.isEmpty(card.getBankName()) ? "--" : card.getBankName());
        mTvAcctSuffix.setText("(" + (StrUtils.isEmpty(card.getBankAcct()) ? "--" : card.getBankAcct()) + ")");

        String iconUrl = ImageLoadHelper.buildImageUrl(card.getBankCode());
        ImageLoadHelper.loadImageByStyle(iconUrl, mIvCardLogo, 1, null);
        String singleLimit = TradeUtils.formatLimit(card.getLimitPerTime());
        String dailyLimit = TradeUtils.formatLimit(card.getLimitPerDay());

        singleLimit = "单笔限额" + singleLimit;
        dailyLimit = "日限额" + dailyLimit;

        mTvTip.setText(singleLimit + "," + dailyLimit);
        boolean withValue = !(singleLimit.contains("-") || dailyLimit.contains("-"));
        ViewUtils.setVisibility(mTvTip, withValue ? View.VISIBLE : View.GONE);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hides the upgrade loading dialog so it does not outlive the fragment.
        dismissLoading();
    }

    public void showLoading() {
        // Nothing is shown once the fragment is detached or its activity is finishing, since the
        // dialog needs a live activity window.
        if(!isAdded() || null == getActivity() || getActivity().isFinishing()) {
            return;
        }
        if (mLoadingDialog == null)
            mLoadingDialog = new BankGifDialog(getActivity(), "");
        mLoadingDialog.show();
    }

    public void dismissLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
            // Clearing the reference means the next showLoading creates a new dialog.
            mLoadingDialog = null;
        }
    }
}
