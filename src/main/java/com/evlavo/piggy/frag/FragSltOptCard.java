/*
 * Lets the user pick a bank card for a deposit, a current-account withdrawal or a payment,
 * selected by the IT_TYPE argument, and hands the chosen card back to the calling activity as
 * IT_BEAN with RESULT_OK. parseArgment builds the rows from PiggyDataCache, using
 * filterIdentifyAndVery(true) for withdrawal and the full list otherwise. It then attaches a
 * footer and requests amount info over the network. Deposit and payment lists get an add-card
 * footer. The withdrawal list gets a footer with the unconfirmed deposit amount, shown only once
 * that amount is above zero. Tapping a card either returns it or opens a dialog explaining why it
 * cannot be used.
 */
package com.evlavo.piggy.frag;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlavo.datalib.api.TmsApi;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.CustCards;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.pulltorefresh.water.WaterPullToRefreshLayout;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.aty.AtyBindInput;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.BindInfo;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.entity.PiggyAmtInfo;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.TempTools;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 选择银行卡（存款、活期取款、付款）<br>
 */
public class FragSltOptCard extends AbsPiggyNetFrag implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Values of the IT_TYPE argument. They pick the row layout, footer, title and click rules;
     * TYPE_TAKE is the current-account withdrawal.
     */
    public static final int TYPE_DEPOSIT = 1;
    public static final int TYPE_TAKE = 2;
    public static final int TYPE_OTHER = 3;
    /**
     * Custom bank id of the card the caller already chose; the row with the matching id shows the
     * check icon.
     */
    private String cardId;
    private List<CustCard> cardList;
    private WaterPullToRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * Only a default, since parseArgment overwrites it from IT_TYPE. getInt yields 0 for a missing
     * key, a value none of the type checks match.
     */
    private int selectType = TYPE_DEPOSIT;
    private CardListAdapter cardAdapter;
    /**
     * Amount text in the withdrawal footer. Only addTakeFooter sets it, so showPiggyAmt adds that
     * footer before writing here.
     */
    private TextView footerAmtText;
    /**
     * Keeps the withdrawal footer from being inflated twice when both the cached amount and the
     * network reply are positive.
     */
    private boolean footerAdded;

    @Override public boolean onKeyBack(boolean doubleClick) {
        return super.onKeyBack(doubleClick);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.lay_list;
    }


    @Override
    protected boolean isLocalBroadcastEnabled() {
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result rebuilds the rows from the full cached card list, and a failing
        // cache lookup is caught, leaving the rows as they were. With no adapter, because the
        // cache had no cards at start, nothing happens.
        if (resultCode == Activity.RESULT_OK && null != cardAdapter) {
            List<CustCard> cards = null;
            try{
                cards = PiggyDataCache.getInstance().getCustCards().getCustCards();
            }catch (Exception e){e.printStackTrace();}
            if (cards != null) {
                cardAdapter.getItems().clear();
                cardAdapter.addItems(cards, true, true);
            }
        }
    }

    @Override
    protected void stepAllViews(View root, Bundle bundle) {
        listView = root.findViewById(R.id.list);
        refreshLayout = (WaterPullToRefreshLayout) root.findViewById(R.id.refresh_container);
        // Pull-to-refresh is switched off; the card rows change only through parseArgment and
        // onActivityResult.
        refreshLayout.setDisablePull(true);
    }

    @Override
    protected void parseArgment(Bundle argument) {
        super.parseArgment(argument);
        // Uses listView, so it relies on stepAllViews having run first. With no cached cards the
        // method returns before creating the adapter: no rows, no footer and no network request.
        listView.setOnItemClickListener(this);
        selectType = argument.getInt("IT_TYPE");
        cardId = argument.getString("IT_ID");
        CustCards custCards = PiggyDataCache.getInstance().getCustCards();
        if (custCards == null) {
            return;
        }

        if (selectType == TYPE_TAKE) {//活期取款
            cardList = custCards.filterIdentifyAndVery(true);
        } else {
            cardList = custCards.getCustCards();
        }
        // The footer is added before setAdapter, an order older ListView versions need for footers
        // to appear.
        cardAdapter = new CardListAdapter(getActivity(), cardList);
        setupFooter();
        listView.setAdapter(cardAdapter);
        // The reply arrives in onReqNetFinished and may refresh the withdrawal footer with a newer
        // amount.
        requestPiggyAmtInfo();
    }

    /** 查询活期资产信息 */
    private void requestPiggyAmtInfo() {
        String hboneNo = UserHelper.getCustNo();
        // Without a customer number no request is sent, and the footer keeps whatever the cached
        // amount produced.
        if (StrUtils.isEmpty(hboneNo)) {
            LogUtils.d("hboneNo is empty, cannot do requestPiggyAmtInfo");
            return;
        }
        TmsApi.queryPiggyAmtInfo(hboneNo, 22, this);
    }

    private void showPiggyAmt(PiggyAmtInfo amtInfo) {
        // Adds the footer on first use so footerAmtText exists. A null info becomes an empty
        // string, which is formatted with "--" as the placeholder argument. The amount is tinted
        // gray and followed by a fixed note that new deposits need 1-2 working days before they
        // can be withdrawn.
        if (!footerAdded) {
            addTakeFooter();
        }
        String depositUnackAmt = "";
        if (null != amtInfo) {
            depositUnackAmt = amtInfo.depositUnackAmt;
        }
        depositUnackAmt = TradeUtils.forAmt(depositUnackAmt, null, "--", false);

        SpannableStringBuilder footerSp = new SpannableStringBuilder();
        SpannableStringBuilder assetSp = StrUtils.spannableAll(AppPiggy.getApp(), depositUnackAmt + "元", -1,
            R.color.text_tips_gray, false);
        footerSp.append(assetSp)
            .append(" (刚存入的金额需要1-2个工作日确认后方可取出)");
        footerAmtText.setText(footerSp);
    }

    private void setupFooter() {
        // Deposit and payment get a footer with the supervising-bank text, read from the stored
        // JGYH value or else the supervise_bank_info string, plus an add-card link handled in
        // onClick. Passing false makes the footer non-selectable.
        if (selectType == TYPE_DEPOSIT || selectType == TYPE_OTHER) {
            ViewGroup layView = (ViewGroup) LayoutInflater.from(getActivity())
                .inflate(R.layout.lay_list_footer_cardslt, null);
            TextView tvJgBank = (TextView) layView.findViewById(R.id.tv_jg_bank);
            tvJgBank.setText(AppPiggy.getAppPiggy().getsF().getString("JGYH", 
                    getString(R.string.supervise_bank_info)));
            layView.findViewById(R.id.lay_add_click)
                .setOnClickListener(this);
            listView.addFooterView(layView, null, false);
            return;
        }
        //活期取款
        PiggyAmtInfo piggyAmtInfo = PiggyDataCache.getInstance().getAmtInfo();
        if (hasAvailableAmt(piggyAmtInfo)) {
            // addTakeFooter sets footerAdded first, so the showPiggyAmt call below does not add a
            // second footer.
            addTakeFooter();
            showPiggyAmt(piggyAmtInfo);
        }
    }

    /** 添加取款页脚 */
    private void addTakeFooter() {
        ViewGroup footerDeposit =
            (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.lay_list_footer_cardslt_take, null);
        footerAmtText = footerDeposit.findViewById(R.id.tv_list_footer_cardslt_take);
        listView.addFooterView(footerDeposit, null, false);
        footerAdded = true;
    }

    /**
     * True only for a parsable amount above zero. "12.50" gives true, "0.00" gives false, and text
     * that fails to parse is caught and gives false.
     */
    private boolean hasAvailableAmt(PiggyAmtInfo piggyAmtInfo) {
        if (piggyAmtInfo == null) {
            return false;
        }
        String unackAmt = piggyAmtInfo.depositUnackAmt;
        if (StrUtils.isEmpty(unackAmt)) {
            return false;
        }
        try{
            double per = Double.parseDouble(unackAmt);
            if (per > 0) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }


    @Override public boolean onReceiveBroadcast(int code, Bundle msg) {
        final String type = msg.getString("IT_TYPE");
        // Only the URL_ACCOUNT_USER_INFO broadcast closes the open dialog, yet every broadcast is
        // reported as handled by returning true.
        if ("URL_ACCOUNT_USER_INFO".equals(type)) {
            dismissCommDialog();
        }
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Footers are added non-selectable, so clicked positions map to card rows.
        CustCard item = (CustCard) parent.getItemAtPosition(position);
        // Deposit and payment accept only authenticated cards. A locked card leads to the
        // support-call dialog and any other card to the verification dialog. Withdrawal checks
        // only isHaveMoney.
        if (selectType == TYPE_DEPOSIT || selectType == TYPE_OTHER) {//存款,付款
            if (item.isAuthSuccess()) {
                returnSelectedCard(item);
            } else if (item.isLock()) {
                showUnlockDialog();
            } else {
                showUnverifiedDialog(item);
            }
        } else {//活期取款
            if (item.isHaveMoney()) {
                returnSelectedCard(item);
            } else {
                showNoAvailDialog();
            }
        }
    }

    /** 暂无可取金额 */
    private void showNoAvailDialog() {
        showConfirmDialog("暂无活期可取金额", "亲，该卡的活期可用金额为0，请更换", null, "我知道了", null, null);
    }

    /** 显示解除锁定对话框 */
    private void showUnlockDialog() {
        showConfirmDialog("解除锁定", "如需解除，请拨打" + TempTools.getServerCxgPhone(), "我知道了", "拨打", null,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    SysUtils.dialEvlavo(getActivity(), null);
                }
            });
    }

    /** 显示去验证对话框 */
    private void showUnverifiedDialog(CustCard item) {
        // The positive button starts verification of this card; the other button has no action
        // attached, so the user can pick another card.
        showConfirmDialog("银行卡未完成验证", "亲，你的银行卡还未完成验证哦", "立即验证", "重新选择",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startCardVerify(item);
                    }
                }, null);
    }

    /** 启动卡验证 */
    private void startCardVerify(CustCard custCard) {
        // Builds a bind request with function type 2 and the card attached, unlike startAddCard,
        // which uses type 1 and no card. Both open AtyBindInput with the same arguments, and a
        // RESULT_OK coming back reloads the rows in onActivityResult.
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(2);
        NavInfo nav = new NavInfo(0, 10);
        bindInfo.setNavInfo(nav);
        bindInfo.setCustCard(custCard);
        Bundle bd = new Bundle();
        bd.putParcelable("IT_BEAN", bindInfo);
        IntentLauncher.launchFromFragment(this, AtyBindInput.class, bd, true, 1, null);
    }


    /** 选择作为指定提款卡 */
    private void returnSelectedCard(CustCard item) {
        // The caller reads the chosen card from IT_BEAN; finishing the host activity closes this
        // screen.
        Intent intent = new Intent();
        intent.putExtra("IT_BEAN", item);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    private void startAddCard() {
        BindInfo bindInfo = new BindInfo();
        bindInfo.setFuncType(1);
        NavInfo nav = new NavInfo(0, 10);
        bindInfo.setNavInfo(nav);
        Bundle bd = new Bundle();
        bd.putParcelable("IT_BEAN", bindInfo);
        IntentLauncher.launchFromFragment(this, AtyBindInput.class, bd, true, 1, null);
    }

    @Override public void onClick(View v) {
        // Only the add-card link in the deposit/payment footer registers this listener.
        if (v.getId() == R.id.lay_add_click) {
            startAddCard();
        }
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {
        // Only a successful PiggyAmtInfo reply, on a withdrawal screen, with a positive amount
        // updates the footer; any other reply keeps the cached value on screen.
        if (result != null && result.isSuccess()){
            if (result.mData instanceof PiggyAmtInfo){
                PiggyAmtInfo info = (PiggyAmtInfo) result.mData;
                if (selectType == TYPE_TAKE && hasAvailableAmt(info)){
                    showPiggyAmt(info);
                }
            }
        }
    }

    @Override
    public String getFragTitle() {
        // Withdrawal and any unmatched type fall through to the current-assets title.
        if (selectType == TYPE_DEPOSIT) {
            return "选择存款方式";
        } else if (selectType == TYPE_OTHER) {
            return "选择付款方式";
        }
        return "活期资产";
    }

    public class CardListAdapter extends AbsAdp<CustCard> {
        public CardListAdapter(Context context, List<CustCard> data) {
            super(context, data);
        }

        @Override protected View getViewFromXml(int position, ViewGroup parent) {
            // Withdrawal rows use their own layout; every other type uses the deposit layout.
            if (selectType == TYPE_TAKE) {
                return LayoutInflater.from(getActivity()).inflate(R.layout.item_bkslt_cur_take, parent, false);
            } else {
                return LayoutInflater.from(getActivity()).inflate(R.layout.item_bkslt_curdep, parent, false);
            }
        }

        @Override
        protected AbsViewHolder<CustCard> getViewHolder() {
            return new CardViewHolder();
        }
    }

    private class CardViewHolder extends AbsViewHolder<CustCard> {
        private ImageView bankIcon;
        private TextView bankNameText;
        private TextView bankNoText;
        private TextView limitText;
        private TextView statusText;
        private ImageView chooseIcon;

        @Override protected void initData(CustCard data, boolean isReuseView) {
            bindCard(data, isReuseView);
        }

        @Override protected void initView(View convertView, int position) {
            bankIcon = (ImageView) convertView.findViewById(R.id.iv_bk_icon);
            chooseIcon = (ImageView) convertView.findViewById(R.id.iv_choose);
            bankNameText = (TextView) convertView.findViewById(R.id.tv_bk_name);
            bankNoText = (TextView) convertView.findViewById(R.id.tv_bk_no);
            limitText = (TextView) convertView.findViewById(R.id.tv_bk_hint);
            statusText = (TextView) convertView.findViewById(R.id.tv_bk_status);
        }

        /**
         * Visibility is set on every path because rows are reused and would otherwise keep a
         * previous card's state. Any exception is caught and printed, which can leave a row partly
         * filled.
         */
        protected void bindCard(CustCard item, boolean isReuseView) {
            try {
                // A missing mask shows as "(--)".
                bankNoText.setText("(" + (TextUtils.isEmpty(item.getBankAcctMask()) ? "--" : item.getBankAcctMask()) + ")");
                if (selectType != TYPE_TAKE) {//非活期取款时显示银行图标
                    String loadUrl = ImageLoadHelper.buildImageUrl(item.getBankCode());
                    ImageLoadHelper.loadImage(loadUrl, bankIcon);
                }

                bankNameText.setText(item.getBankName());
                if (selectType == TYPE_DEPOSIT) {
                    //单笔限额,日限额
                    String limitPerTime = "单笔限额" + TradeUtils.formatLimit(item.getLimitPerTime());
                    String limitPerDay = "日限额" + TradeUtils.formatLimit(item.getLimitPerDay());
                    limitText.setText(limitPerTime + "," + limitPerDay);
                    // If either formatted limit contains a hyphen, the whole limit line is hidden,
                    // so one unusable limit hides both.
                    boolean hide = limitPerTime.contains("-") || limitPerDay.contains("-");
                    limitText.setVisibility(hide ? View.GONE : View.VISIBLE);
                } else {
                    //可用资产#.##元
                    String available = item.getAvailAmt();
                    available = TradeUtils.forAmt(available, null, "--", false);

                    SpannableStringBuilder bankHintSb = new SpannableStringBuilder();
                    // Withdrawal reads "<amount> 元可取". Payment reads "<amount>元  可用资产", and any
                    // other non-deposit type ends with 可取.
                    if (selectType == TYPE_TAKE) {
                        SpannableStringBuilder amt = StrUtils.spannableAll(AppPiggy.getApp(),
                                available + " ", -1, R.color.cun_ru, false);
                        bankHintSb.append(amt).append("元可取");
                    } else {
                        SpannableStringBuilder amt = StrUtils.spannableAll(AppPiggy.getApp(),
                                available + "元", -1, R.color.cun_ru, false);
                        bankHintSb.append(amt).append(selectType == TYPE_OTHER ? "  可用资产" : "可取");
                    }
                    limitText.setText(bankHintSb);
                }
                // Authenticated cards get no badge. Others are tagged locked or unverified,
                // matching the dialogs chosen in onItemClick.
                if (item.isAuthSuccess()) {
                    statusText.setVisibility(View.GONE);
                } else {
                    if (item.isLock()) {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("已锁定");
                        statusText.setBackgroundResource(R.drawable.tab);
                    } else {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("未验证");
                        statusText.setBackgroundResource(R.drawable.tab);
                    }
                }
                // The check icon marks the row whose custom bank id equals cardId; with no cardId
                // no row is marked.
                if (!StrUtils.isEmpty(cardId) && (cardId.equals(item.getCustBankId())))
                    chooseIcon.setVisibility(View.VISIBLE);
                else
                    chooseIcon.setVisibility(View.GONE);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
