/*
 * Runs a two-step flow for a sell order. First the user picks a payback entry from a list;
 * confirming then slides the choice view out and a PwdCheckView in, started through
 * showTransferPay with the card, fund, trade data and a confirm flag derived from selectedIndex.
 * PwdCheckView reports back through this dialog's onResult, which forwards to the caller's
 * callback and dismisses. The close icons and back share interceptBackKey, which steps from the
 * password view back to the choice view instead of closing.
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
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.piggy.adapter.CustCardChoiceAdp;
import com.evlavo.piggy.help.AnalyticsHelper;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.PwdCheckView;

import java.util.ArrayList;

/**
 * 卖出回款支付方式选择与交易密码输入框
 */
public class SellBackDialog extends BaseWindowDialog implements
		View.OnClickListener,AdapterView.OnItemClickListener,BundleResultCallback{
	private LinearLayout payChoiceLayout,pwdProgressLayout;
	private ImageView closeIcon,closePwdIcon;
	private PwdCheckView pwdCheckView;
	private Button sureButton;
	private ListView payBackList;
	private CustCard custCard;
	private CustCardChoiceAdp payBackAdapter;
	private BundleResultCallback callback;
	private String tradeNo,tradeType,fundCode;
	/**
	 * Position of the chosen row; 0 is the initial choice and maps to confirm flag "1".
	 */
	int selectedIndex = 0;


	public SellBackDialog(Context context, CustCard custCard, String tradeType, String fundCode, String tradeNo,
						  BundleResultCallback callBack) {
		super(context);
		this.tradeType= tradeType;
		this.custCard = custCard;
		this.fundCode = fundCode;
		this.tradeNo = tradeNo;
		this.callback = callBack;
	}

	@Override
	public int getLayoutId() {
		return R.layout.lay_sell_back_dialog;
	}
	
	@Override
	public void initViews() {	
		closeIcon = (ImageView) findViewById(R.id.ivClose);
		closeIcon.setOnClickListener(this);	
		closePwdIcon = (ImageView) findViewById(R.id.ivClosePwd);
		closePwdIcon.setOnClickListener(this);	
		payChoiceLayout = (LinearLayout) findViewById(R.id.lay_pay_choice_view);
		payBackList = (ListView) findViewById(R.id.lvPayBack);
		payBackList.setOnItemClickListener(this);
		sureButton = (Button) findViewById(R.id.btn_sure);
		sureButton.setOnClickListener(this);
		pwdCheckView = (PwdCheckView) findViewById(R.id.layPwdCheck);		 
		pwdProgressLayout = (LinearLayout) pwdCheckView
				.findViewById(R.id.lay_pro_view);
	}

	@Override
	public void initData() {
		// applyWindowSize only fills the payback list; it does no window sizing.
		applyWindowSize();
		AnalyticsHelper.trackPage(getOwnerActivity(), "FragRobotSell_way");
	}

	private void applyWindowSize() {
		// The adapter receives a two-row list, both rows holding the same custCard, with
		// selectedIndex as the highlighted row.
		ArrayList<CustCard> list = new ArrayList<CustCard>();
		list.add(custCard);
		list.add(custCard);
		 payBackAdapter = new CustCardChoiceAdp(context, list, selectedIndex);
		 payBackList.setAdapter(payBackAdapter);
	}

	/**
	 * Returns to the choice step: the choice view slides back in, the password view slides out and
	 * is hidden, and its typed input is cleared so a later attempt starts empty.
	 */
	private void loadAnimations() {
		payChoiceLayout.startAnimation(animLeftToLeftIn);
		payChoiceLayout.setVisibility(View.VISIBLE);
		pwdCheckView.startAnimation(animLeftToRight);
		pwdCheckView.setVisibility(View.GONE);
		pwdCheckView.resetInput();
	}

	private void showPwdCheck(){
		payChoiceLayout.startAnimation(animLeftToLeft);
		payChoiceLayout.setVisibility(View.GONE);
		pwdCheckView.startAnimation(animRightToLeft);
		pwdCheckView.setVisibility(View.VISIBLE);
		// The first row sends "1" and any other row "0"; e.g. tapping the second row sets
		// selectedIndex to 1 and the flag to "0".
		String confirmFlag = selectedIndex == 0 ? "1" : "0";
		// Passing this makes PwdCheckView report its result through onResult.
		pwdCheckView.showTransferPay(context, custCard, fundCode, tradeNo, confirmFlag, tradeType,this);
	}
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ivClose) {
			// Both close icons act like the back key, so they follow the same step-back rules.
			interceptBackKey();
		} else if (id == R.id.ivClosePwd) {
			interceptBackKey();
		} else if (id == R.id.btn_sure) {
			showPwdCheck();
		}
	}

	@Override
	public void onResult(Bundle bundle, int tag) {
		callback.onResult(bundle, tag);
		// The caller is notified before the dialog closes.
		dismiss();
	}

	@Override
	public boolean interceptBackKey() {
		// While the password progress view is showing, back returns true and changes nothing, so
		// the dialog stays as it is until that view hides.
		if (pwdProgressLayout != null && pwdProgressLayout.isShown())
			return true;
		// On the choice step, back closes the dialog and returns false.
		if (payChoiceLayout.isShown()){
			dismiss();
			return false;
		}
		// On the password step, back returns to the choice step and returns true.
		if (pwdCheckView.isShown()) {
			loadAnimations();
			return true;
		}
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			selectedIndex = position;
			// The adapter gets the new position and redraws so the highlight moves; showPwdCheck
			// reads the index later.
			payBackAdapter.setSelectedPos(selectedIndex);
			payBackAdapter.notifyDataSetChanged();
	}
}
