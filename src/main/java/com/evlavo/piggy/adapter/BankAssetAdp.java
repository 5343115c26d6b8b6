/*
 * Renders one row per bank card of demand assets. Each row shows the card's logo, name, masked
 * tail number, total amount, income, pending deposit amount and any frozen amount. AbsAdp inflates
 * the row layout and creates a BankAssetHolder; its initView caches the views and its bindData
 * fills them from a CustCard. The withdraw button opens AtyCurTake after availability and account
 * checks, and the deposit button hands the card's hash back through the constructor's
 * BundleResultCallback. The static showFrozenAmount and formatAmount helpers format an amount with
 * thousands separators and two decimals, and turn the frozen line into a tappable link to the
 * freezing records web page.
 */
package com.evlavo.piggy.adapter;

import com.evlavo.piggy.aty.AtyCurTake;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.datalib.entity.CustCard;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.ColorUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.MathUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.util.ImageLoadHelper;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

/**
 * 活期资产银行卡列表
 */
public class BankAssetAdp extends AbsAdp<CustCard> {
    /**
     * Used for string lookup in the click handlers and for the Activity cast in openAssetDetail,
     * so it must be an Activity by the time withdraw is tapped.
     */
    private Context context;
    /**
     * May be null; the deposit button then does nothing.
     */
    private BundleResultCallback callback;
    public BankAssetAdp(Context context, List<CustCard> datas , BundleResultCallback callback) {
        super(context, datas);
        this.context = context;
        this.callback = callback;
    }
    @Override
    protected View getViewFromXml(int position, ViewGroup parent) {
        // Inflated without a parent, so the layout params on the row layout's root are not
        // applied.
        return mLf.inflate(R.layout.lay_demand_item_row,null);
    }

    @Override
    protected AbsViewHolder<CustCard> getViewHolder() {
        return new BankAssetHolder();
    }

 
    private class BankAssetHolder extends AbsViewHolder<CustCard> {
        ImageView  bankLogo;
        TextView bankNameView;
        TextView tailNumView;
        TextView amountView;
        TextView incomeView;
        TextView lockView;
        Button depositButton;// 充值按钮
        Button withdrawButton; //提现按钮
		private TextView amtFrozenView;//金额冻结
        @Override
        protected void initData(CustCard info, boolean isEventGc) {
            bindData(info, isEventGc);
        }

        @Override
        protected void initView( View convertView, int type) {
            bankLogo = (ImageView) convertView.findViewById(R.id.bank_logo);
            bankNameView = (TextView) convertView.findViewById(R.id.bank_name);
            tailNumView = (TextView) convertView.findViewById(R.id.tail_num_text);
            amountView = (TextView) convertView.findViewById(R.id.amount);
            incomeView = (TextView) convertView.findViewById(R.id.income);
            lockView = (TextView) convertView.findViewById(R.id.lock);// 转入金额
            depositButton = (Button) convertView.findViewById(R.id.deposit);
            withdrawButton = (Button) convertView.findViewById(R.id.withdraw);
			amtFrozenView= (TextView) convertView.findViewById(R.id.amt_frozen);
        }

        /**
         * Any exception thrown here is caught at the end. A bad field, such as a non-numeric
         * income, therefore skips every later step for the row, including the button listeners and
         * the frozen line.
         */
        protected void bindData(final CustCard bean, boolean autoGc) {
            try {

                bankNameView.setText(bean.getBankName());
                ImageLoadHelper.loadImage(ImageLoadHelper.buildImageUrl(bean.getBankCode()),bankLogo);
                tailNumView.setText("("+StrUtils.getStr(bean.getBankAcctMask(),"--")+")");
                TradeUtils.forAmt(bean.getTotalAmt(), amountView, "--", false);
            	// Shows total income minus uncarried income: "10.50" and "2.25" give 8.25. With
            	// both values empty, "0.00" is shown.
            	formatDifference(bean.getTotalIncome(), bean.getUnCarryOverIncome(), incomeView, "0.00", false);
                // Passing null as the view only formats the text; visibility is decided just
                // below.
                String lockAmt =TradeUtils.forAmt(bean.getDepositUnackAmt(), null, "--", false);
               lockView.setText(lockAmt);
                // An empty, zero, negative or unparsable pending amount hides the line.
                if (isPositive(bean.getDepositUnackAmt())) {
                    lockView.setVisibility(View.VISIBLE);
                } else {
                    lockView.setVisibility(View.GONE);
                }
                withdrawButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    	if (TradeUtils.toDouble(bean.getAvailAmt(), 0.0) <= 0.0) {
					          LogUtils.pop(context.getString(R.string.disable_withdraw));
						} else if(!RiskLevelUtils.checkAccountOrOpen(context,1, true, true)){
			                    // 跳转到详情页面
                    		openAssetDetail(String.valueOf(bean.getBankAcctHash()),bean.getCustBankId());
                    	}
                    }
                });
                depositButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports result code 1 to the host, with the card's hash under "IT_ID".
                        if(callback != null){
                            Bundle bundle = new Bundle();
                            bundle.putString("IT_ID",String.valueOf(bean.getBankAcctHash()));
                            callback.onResult(bundle,1);
                        }
                    }
                });
                // "#7487c5" colors the trailing link text of the frozen line.
                showFrozenAmount(amtFrozenView,bean.getReserveFrzVol(),"#7487c5");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
  
    }

    /**
     * Parses the value as a float. Empty text or a parse failure leaves v at zero and gives false.
     */
    private boolean isPositive(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        float v = 0f;
        try {
            v = Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v > 0;
    }
    
    /**
     * The two flags are true when the string is non-empty. When both incomes are present, their
     * BigDecimal difference is shown. Otherwise the old income is shown if present, or emptyString
     * when it is empty. A non-numeric string makes the BigDecimal constructor throw.
     */
    private String formatDifference(String oldIncome, String newIncome, TextView mTextView, String emptyString, boolean showPositive) {
        boolean isOldEmpty =  !StrUtils.isEmpty(oldIncome);
        boolean isNewEmpty =  !StrUtils.isEmpty(newIncome);
        if (isOldEmpty && isNewEmpty) {
            BigDecimal differ = new BigDecimal(oldIncome).subtract(new BigDecimal(newIncome));
            return TradeUtils.forAmt(differ.toString(), mTextView, emptyString, showPositive);
        } else {
            return TradeUtils.forAmt(isOldEmpty ? oldIncome : null, mTextView, emptyString, showPositive);
        }
    }
    
    /**
     * 跳转账户资产详情
     *
     * @param hashValue 银行卡哈希
     * @param bankId    银行卡id
     */
    private void openAssetDetail(String hashValue ,String bankId) {
        Bundle bundle = new Bundle();
        NavInfo navInfo = new NavInfo();
        navInfo.setNormType(6);
        bundle.putString("IT_BEAN", hashValue);
        bundle.putString("IT_FROM", "活期资产明细");
        bundle.putString("IT_ID", bankId);
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here.
        IntentLauncher.launchFromObject((Activity)context, AtyCurTake.class, bundle, false, 0, null);
    }
    
    /**
     * Shows the line only when the amount is non-empty, above zero and parses; in every other case
     * the view is GONE.
     */
    static void showFrozenAmount(TextView textView, String amount, String color) {
		boolean isSetted = false;
		if (!StrUtils.isEmpty(amount)) {
			isSetted = true;
		}
		BigDecimal big=MathUtils.forBig(amount);
		// Zero or negative amounts hide the line even when the text is present.
		if(big.compareTo(BigDecimal.ZERO)<=0){
			isSetted=false;
		}
		String convertedAmount = null;
		try {
			convertedAmount = formatAmount(amount, false);
		} catch (Exception e) {// 数字格式错误
			e.printStackTrace();
			isSetted = false;
		}
		// The line is hidden when formatting yields an empty string or any earlier check cleared
		// the flag.
		if (StrUtils.isEmpty(convertedAmount) ? true : !isSetted) { // 为空
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			String frozenAmount = String.format("%s元冻结中 查看明细>>", convertedAmount);
			int len = frozenAmount.length();
			// The last six characters are "查看明细>>", so the span underlines and colors just that
			// link text. For example, "1234.5" gives "1,234.50元冻结中 查看明细>>".
			int start = len - 6;
			SpanBuilder line = new SpanBuilder(frozenAmount);
			line.line(start,start + 6,true);
			line.color(start, start + 6, ColorUtils.parseColor(color), false);
			line.apply(textView);
			// The listener is set on the whole line, not only on the link span.
			textView.setOnClickListener(v -> openFrozenRecords(v));
		}
	}
	
	private static void openFrozenRecords(View v) { //冻结流水
		Context context = v.getContext();
		// Opens the URL registered under "FREEZING_RECORDS" with an empty title.
		IntentLauncher.openWebView(context,"", ParserUriZipResource.getUrlWithKey("FREEZING_RECORDS"));
	}

    /**
     * 数字格式化，千分位分隔并保留两位小数
     */
    public static String formatAmount(BigDecimal num, boolean positiveSign) {
        // Positive values round toward zero and all others round away from zero: 1234.567 shows
        // "1,234.56" and -1.234 shows "-1.24". A "+" is prefixed only for values above zero when
        // positiveSign is set, and null gives "--".
        String str = "";
        if (num != null) {
            DecimalFormat df = new DecimalFormat("###,##0.00");
            if (num.doubleValue() > 0) {
                df.setRoundingMode(RoundingMode.DOWN);
            } else {
                df.setRoundingMode(RoundingMode.UP);
            }
            str = df.format(num);
            if (positiveSign) {
                if (num.doubleValue() > 0) {
                    str = "+" + str;
                }
            }
        }

        return TextUtils.isEmpty(str) ? "--" : str;

    }

    /**
     * 数字格式化，千分位分隔并保留两位小数
     */
    public static String formatAmount(String numstr, boolean positiveSign) {
        // Empty or unparsable text gives an empty string rather than "--", which showFrozenAmount
        // treats as hidden.
        BigDecimal num = null;
        if (TextUtils.isEmpty(numstr))
            return "";

        try {
            num = new BigDecimal(numstr);
        } catch (Exception e) {

        }

        if (num == null)
            return "";

        return formatAmount(num, positiveSign);
    }
}
