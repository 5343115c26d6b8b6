/*
 * Drives a two-step payment panel: a list of pay sources, then a trade password view. initData
 * builds the adapter and fills the list, setPayInfo and setSelectedCard let the buy screen refresh
 * it, the sure button moves to the password step, and back or the close icons step back or cancel.
 * Results from PwdCheckView pass through onResult unchanged to the ReqCallback.
 */
package evlavo.android.piggy.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.callback.ReqCallback;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.datalib.entity.RobotPayInfo;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.adapter.BankChoiceAdp;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.PwdCheckView;

import java.util.ArrayList;
import java.util.List;

/**
 * The robot's buy dialog: the user picks how to pay (the piggy account or a bank card, cards
 * that the amount's limits rule out sorted last), then enters the trade password, and the order
 * goes out through PwdCheckView. Its result codes go to the buy screen as they come: 9 and 10
 * paid, 0 failed or cancelled, 11 no account; 3 asks the screen to bind a card when there is
 * none to pay with.
 */
public class PayDialog extends BaseWindowDialog implements View.OnClickListener,
        AdapterView.OnItemClickListener, BundleResultCallback {

    /**
     * Pay types handed to PwdCheckView: a piggy card pays with 2, any other with 1.
     */
    private static final String PAY_TYPE_BANK = "1";
    private static final String PAY_TYPE_PIGGY = "2";

    private LinearLayout payChoiceLayout;
    private LinearLayout pwdProgressLayout;
    private PwdCheckView pwdCheckView;
    private ListView payList;
    private BankChoiceAdp payAdapter;
    /**
     * The one list given to the adapter; fillCards empties and refills it in place rather than
     * replacing it.
     */
    private final List<CustCard> cards = new ArrayList<>();

    private RobotPayInfo payInfo;
    private final String productCode;
    private final String protocolNo;
    private final String amount;
    private final boolean isAppend;
    private final String riskFlag;
    private final ReqCallback callback;
    /**
     * The user's or caller's choice; kept across setPayInfo so a rebuilt list reselects it.
     */
    private CustCard selectedCard;

    public PayDialog(Context context, RobotPayInfo payInfo, String productCode, String protocolNo,
                     String amount, Boolean isAppend, String riskFlag, ReqCallback callback) {
        super(context);
        this.payInfo = payInfo;
        this.productCode = productCode;
        this.protocolNo = protocolNo;
        this.amount = amount;
        // A null Boolean counts as false.
        this.isAppend = Boolean.TRUE.equals(isAppend);
        this.riskFlag = riskFlag;
        this.callback = callback;
    }

    @Override
    int getLayoutId() {
        return R.layout.lay_sell_back_dialog;
    }

    @Override
    void initViews() {
        ImageView closeIcon = (ImageView) findViewById(R.id.ivClose);
        closeIcon.setOnClickListener(this);
        ImageView closePwdIcon = (ImageView) findViewById(R.id.ivClosePwd);
        closePwdIcon.setOnClickListener(this);
        payChoiceLayout = (LinearLayout) findViewById(R.id.lay_pay_choice_view);
        payList = (ListView) findViewById(R.id.lvPayBack);
        payList.setOnItemClickListener(this);
        Button sureButton = (Button) findViewById(R.id.btn_sure);
        sureButton.setOnClickListener(this);
        pwdCheckView = (PwdCheckView) findViewById(R.id.layPwdCheck);
        pwdProgressLayout = (LinearLayout) pwdCheckView.findViewById(R.id.lay_pro_view);
    }

    @Override
    void initData() {
        // The adapter must exist before fillCards, which asks it which rows are enabled and tells
        // it which is selected.
        payAdapter = new BankChoiceAdp(context, cards, null, amount, payInfo, isAppend);
        payList.setAdapter(payAdapter);
        fillCards();
    }

    /** New pay info from the server (after a card was bound): the list is built again. */
    public void setPayInfo(RobotPayInfo payInfo) {
        this.payInfo = payInfo;
        // Before initData has run there is no adapter, so the info is only stored and initData
        // picks it up; after that the adapter is rebuilt because it takes the pay info in its
        // constructor.
        if (payAdapter != null) {
            payAdapter = new BankChoiceAdp(context, cards, null, amount, payInfo, isAppend);
            payList.setAdapter(payAdapter);
            fillCards();
        }
    }

    public void setSelectedCard(CustCard card) {
        selectedCard = card;
        // A null card clears the field but leaves the adapter's highlight as it was.
        if (payAdapter != null && card != null) {
            payAdapter.updateSelection(card.getCustBankId(), true);
        }
    }

    /**
     * Piggy accounts first, then the bank cards; the card the pay info names, else the first one
     * the adapter lets the user pick, is selected.
     */
    private void fillCards() {
        // Cleared first so repeated calls don't add the same cards twice.
        cards.clear();
        if (payInfo.getPiggyBankList() != null) {
            cards.addAll(payInfo.getPiggyBankList());
        }
        List<CustCard> bankCards = RobotPayInfo.getSoftCards(payInfo.getBankList(), amount);
        if (bankCards != null) {
            cards.addAll(bankCards);
        }
        CustCard chosen = null;
        for (int i = 0; i < cards.size(); i++) {
            CustCard card = cards.get(i);
            // The dialog's own selection is preferred over the card the pay info names.
            boolean named = selectedCard != null
                    ? StrUtils.equals(selectedCard.getCustBankId(), card.getCustBankId())
                    : StrUtils.equals(payInfo.getCustBankId(), card.getCustBankId());
            // Example: rows P, A, B, C, all enabled but A, named C: P is taken as the fallback, A
            // is skipped, C matches and wins. Named A instead: it is disabled, so P stays. With no
            // enabled row the selection is null.
            if (named && payAdapter.isEnabled(i)) {
                chosen = card;
                break;
            }
            if (chosen == null && payAdapter.isEnabled(i)) {
                chosen = card;
            }
        }
        selectedCard = chosen;
        payAdapter.updateSelection(chosen == null ? null : chosen.getCustBankId(), true);
    }

    private void showPwdCheck() {
        // Code 3 goes out with an empty bundle and the dialog stays on the choice step.
        if (selectedCard == null) {
            callback.onDialogResult(new Bundle(), 3);
            return;
        }
        payChoiceLayout.startAnimation(animLeftToLeft);
        payChoiceLayout.setVisibility(View.GONE);
        pwdCheckView.startAnimation(animRightToLeft);
        pwdCheckView.setVisibility(View.VISIBLE);
        String payType = selectedCard.isPiggyCur() ? PAY_TYPE_PIGGY : PAY_TYPE_BANK;
        pwdCheckView.showDealPay(context, amount, selectedCard, riskFlag, productCode, protocolNo,
                payType, this);
    }

    private void showPayChoice() {
        payChoiceLayout.startAnimation(animLeftToLeftIn);
        payChoiceLayout.setVisibility(View.VISIBLE);
        pwdCheckView.startAnimation(animLeftToRight);
        pwdCheckView.setVisibility(View.GONE);
        // Clears the typed password so coming back to the password step starts empty.
        pwdCheckView.resetInput();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ivClose || id == R.id.ivClosePwd) {
            // Both close icons act like the back key, so on the password step they return to the
            // choice step instead of cancelling.
            interceptBackKey();
        } else if (id == R.id.btn_sure) {
            showPwdCheck();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on disabled rows are ignored.
        if (payAdapter.isEnabled(position)) {
            setSelectedCard(cards.get(position));
        }
    }

    @Override
    public void onResult(Bundle result, int code) {
        callback.onDialogResult(result, code);
    }

    @Override
    boolean interceptBackKey() {
        // While the order is being sent, shown by the progress part of PwdCheckView, back does
        // nothing.
        if (pwdProgressLayout != null && pwdProgressLayout.isShown()) {
            return true;
        }
        if (pwdCheckView.isShown()) {
            showPayChoice();
            return true;
        }
        // Cancel is reported with a null bundle and false is returned, unlike the two steps above
        // which consume the key.
        callback.onDialogResult(null, 0);
        return false;
    }
}
