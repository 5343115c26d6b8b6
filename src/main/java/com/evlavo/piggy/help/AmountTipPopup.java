/*
 * Shows a small drop-down tip next to an amount field that names the order of magnitude of the
 * entered amount, using the label chosen by formatAmount. The constructor builds the PopupWindow
 * through createPopup. show refreshes the label and either opens the window under the anchor or
 * updates it in place, and it hides the window when there is no label. dismiss also clears the
 * popup field, so the next show only rebuilds the window.
 */
package com.evlavo.piggy.help;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;

/**
 * <b>Description: </b>金额量级提示弹窗 <br>
 */
public class AmountTipPopup {

    Context context;
    PopupWindow popup;
    TextView tipView;

    public AmountTipPopup(Context ctxt) {
        context = ctxt;
        createPopup(null);
    }

    public void show( String amount, View anchor) {
        try {
            String formatedAmount = formatAmount(amount);
            // Reached when the context was null at construction or after dismiss cleared the
            // field; the rebuilt window opens on a later call.
            if (popup == null) {
                createPopup(amount);
            } else if(formatedAmount==null){
                popup.dismiss();
            }else {
                tipView.setText(formatedAmount);
                if(!popup.isShowing()) {
                    LogUtils.d("Show",	"show");
                    // Places the tip 3dp right of the anchor's left edge and 15dp higher than a
                    // plain drop-down would put it.
                    popup.showAsDropDown(anchor, DensityUtils.dip2px(3.0F) , -DensityUtils.dip2px(15.0F));
                }else {
                    LogUtils.d("Show",	"update");
                    popup.update();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void dismiss() {
        try {
            // If the owning Activity is finishing, the window is not dismissed; the finally block
            // clears popup in every case.
            if (popup!=null&&context != null && popup.isShowing()) {
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing()) {
                        popup.dismiss();
                    }
                } else {
                    popup.dismiss();
                }
            }
        } catch (Exception e) {
        }finally{
            popup=null;
        }
    }

    private void createPopup(String amount) {
        if (popup == null && context != null) {
            tipView = new TextView(context);
            tipView.setGravity(Gravity.CENTER);
            tipView.setTextSize(12);
            tipView.setText(formatAmount(amount));
            tipView.setTextColor(0xFFFC8F24);
            tipView.setBackgroundResource(R.drawable.diao);
            LinearLayout temp=new LinearLayout(context);
            temp.addView(tipView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            int[]	mTemp=new int[2];
            ViewUtils.measureView(tipView, 0, 0, mTemp);
            // Width is twice the tip's measured width at creation and height is its measured
            // height; later label changes do not resize the window.
            popup = new PopupWindow(temp, mTemp[0]*2, mTemp[1], false);
        }
    }

    public static String formatAmount(String amount) {
        String[][] relusts = new String[10][];

        relusts[0] = new String[] { "千", "1000" };
        relusts[1] = new String[] { "万", "10000" };
        relusts[2] = new String[] { "十万", "100000" };
        relusts[3] = new String[] { "百万", "1000000" };
        relusts[4] = new String[] { "千万", "10000000" };
        relusts[5] = new String[] { "亿", "100000000" };
        relusts[6] = new String[] { "十亿", "1000000000" };
        relusts[7] = new String[] { "百亿", "10000000000" };
        relusts[8] = new String[] { "千亿", "100000000000" };
        relusts[9] = new String[] { " →_→ ", "1000000000000" };
        if (TextUtils.isEmpty(amount)) {
            return null;
        }
        try {
            float mTemp = Float.parseFloat(amount);
            // Scans from the largest threshold down and returns the first label whose threshold
            // the amount reaches. For example, "25000" misses 1e12 through 1e5 and matches 10000,
            // giving 万. Input below 1000, or input that cannot be parsed, gives null.
            for (int i = relusts.length - 1; i >= 0; i--) {
                String[] mRe = relusts[i];
                String mRetSte = mRe[0];
                float mRetValue = Float.parseFloat(mRe[1]);
                if (mTemp >= mRetValue) {
                    return mRetSte;
                }
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
        return null;
    }
}
