/*
 * Shows the result page after registration, card verification or a current deposit, chosen by the
 * integer type in the arguments. parseArgment reads the type and content, looks up the matching
 * active tasks, then builds a three-step progress bar and fills the title, bonus lines, submit
 * text and promotion area from those tasks. Bonus amounts come from task scores parsed as
 * integers, with 100 beans counted as one yuan, and a fixed fallback phrase is used when a task is
 * missing, disabled or unparsable. The submit button calls setResultAndFinish with false, while a
 * confirmed skip, and back on the deposit type, call it with true.
 */
package com.evlavo.piggy.frag;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlavo.datalib.entity.ActiveTask;
import com.evlavo.datalib.entity.ActiveTasks;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.help.ActiveTaskPopup;
import com.evlavo.piggy.help.UmengHelper;

import evlavo.android.piggy.R;
import evlavo.android.piggy.widget.ImageTextBtn;
import evlavo.android.piggy.widget.PromotionLayout;

/**
 * 完成营销页。
 */
public class FragMarketingComm extends AbsPiggyNetFrag implements PromotionLayout.PromotionCallback {


    /**
     * 从注册页面跳转来的。
     */
    public static final int TYPE_REG = 1;
    /**
     * 从验证页面跳转来的。
     */
    public static final int TYPE_VERIFY = 2;
    /**
     * 存活期
     */
    public static final int TYPE_DEP = 3;

    private TextView mTvCurrBean;

    /**
     * Task for the step just completed, set by initTasks; for TYPE_DEP it holds the first-trade
     * task. Read by getBonusText.
     */
    private ActiveTask regTask;
    /**
     * Set only for TYPE_REG and TYPE_VERIFY and stays null for TYPE_DEP; feeds the next-bonus line
     * and the skip dialog message.
     */
    private ActiveTask firstTradeTask;

    /**
     * Made visible only for TYPE_DEP by updatePromotion; showAssetEmpty hides it again for the
     * other types.
     */
    private PromotionLayout llPromotion;

    private TextView mTitleView, mTvBeanNext, mTvCurrBeanContent;
    /**
     * Its text is set in parseArgment and it is hidden for TYPE_DEP; the toolbar skip item, driven
     * by showSkip, gives the same skip action.
     */
    @Deprecated
    private TextView mTvSkip;
    private LinearLayout mProgressLayout;
    private ImageTextBtn mBtnSubmit;

    /**
     * One of TYPE_REG, TYPE_VERIFY or TYPE_DEP from the "IT_TYPE" argument; any other value makes
     * the text getters return null and leaves the progress index at 0.
     */
    private int type;
    /**
     * Raw "CONTENT_VALUE" argument, handed unchanged to the promotion layout in updatePromotion.
     */
    private String content;

    /**
     * Read in onPrepareOptionsMenu; parseArgment clears it for TYPE_DEP and then invalidates the
     * options menu so the skip item is hidden.
     */
    private boolean showSkip = true;

    @Override
    public String getFragTitle() {
        // The cast holds because getTitleText returns only String literals or null.
        return (String) getTitleText();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Applies showSkip to the item inflated in onCreateOptionsMenu, so it is re-evaluated
        // every time the menu is invalidated.
        menu.findItem(R.id.action_skip).setVisible(showSkip);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.comm_menu_skip, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The skip item only opens the confirmation dialog; the event is still forwarded to super.
        if(item.getItemId() == R.id.action_skip){
            showSkipDialog();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void stepAllViews(View root, Bundle savedInstanceState) {
        mTitleView = (TextView) root.findViewById(R.id.tv_title);
        mProgressLayout = (LinearLayout) root.findViewById(R.id.lay_progress);
        mTvCurrBean = (TextView) root.findViewById(R.id.tv_curr_bean);
        mTvCurrBeanContent = (TextView) root.findViewById(R.id.tv_curr_bean_content);
        mTvBeanNext = (TextView) root.findViewById(R.id.tv_bean_next);
        mBtnSubmit = (ImageTextBtn) root.findViewById(R.id.submit_btn);
        mTvSkip = (TextView) root.findViewById(R.id.tv_skip);
        llPromotion = (PromotionLayout) root.findViewById(R.id.llPromotion);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        super.parseArgment(bundle);
        // Bundle.getInt returns 0 when the key is missing, which matches none of the three types.
        type = bundle.getInt("IT_TYPE");
        content = bundle.getString("CONTENT_VALUE");
        // Must run before the text getters below, since getBonusText, getNextBonusText and
        // getSkipDialogMsg read regTask and firstTradeTask.
        initTasks();

        initProgressBar();
        mTitleView.setText(getResultTitle());
        mTvCurrBean.setText(getBonusText());
        mBtnSubmit.setText(getSubmitText());
        mTvSkip.setText(getSkipText());
        // On the deposit page there is no later step to advertise, so the next-bonus line and both
        // skip controls are hidden, and invalidateOptionsMenu makes onPrepareOptionsMenu apply
        // showSkip = false.
        if (TYPE_DEP == type) {
            mTvBeanNext.setVisibility(View.GONE);
            if (TYPE_DEP == type) {
                mTvSkip.setVisibility(View.GONE);
                showSkip = false;
                if (getPiggyActivity() != null) {
                    getPiggyActivity().invalidateOptionsMenu();
                }
            }
        } else {
            mTvBeanNext.setText(getNextBonusText());
        }

        // Analytics page events are sent only for TYPE_REG and TYPE_VERIFY.
        if (TYPE_REG == type) {
            UmengHelper.onEvent(getPiggyActivity(), "HB_RegisterSuccess_Page");
        }
        if (TYPE_VERIFY == type) {
            UmengHelper.onEvent(getPiggyActivity(), "HB_ShortCutSuccess_Page");
            // For verification getBonusText returns a fixed phrase, and the current-bean content
            // line is hidden.
            mTvCurrBeanContent.setVisibility(View.GONE);
        }

        updatePromotion();
        // Requests the active tasks again with true, after the texts above were built from lookups
        // made with false.
        ActiveTaskPopup.fetchActiveTask(true);
    }

    /**
     * 任务。
     */
    public void initTasks() {
        // Maps the type to task types: REG gives Type_Reg and Type_First_Trade, VERIFY gives
        // Type_First_Bind and Type_First_Trade, DEP gives Type_First_Trade alone, stored in
        // regTask.
        String regType = null;
        String firstTradeType = null;
        if (TYPE_REG == type) {
            regType = ActiveTasks.Type_Reg;
            firstTradeType = ActiveTasks.Type_First_Trade;
        } else if (TYPE_VERIFY == type) {
            regType = ActiveTasks.Type_First_Bind;
            firstTradeType = ActiveTasks.Type_First_Trade;
        } else if (TYPE_DEP == type) {
            regType = ActiveTasks.Type_First_Trade;
            firstTradeType = null;
        }
        regTask = ActiveTaskPopup.findActiveTask(regType, false);
        // With no second type, firstTradeTask keeps its current value, which is null on first use.
        if (null != firstTradeType) {
            firstTradeTask = ActiveTaskPopup.findActiveTask(firstTradeType, false);
        }
    }

    /**
     * 初始化页面的进度条。<br/>
     * 类型:注册,验证[重置],存活。<br>
     * 0/       1/        2/
     */
    public void initProgressBar() {
        // idx is the last step to highlight: REG 0, VERIFY 1, DEP 2; an unknown type stays at 0.
        // For example VERIFY highlights the first two columns and greys the third.
        int idx = 0;
        if (TYPE_REG == type) {
            idx = 0;
        } else if (TYPE_VERIFY == type) {
            idx = 1;
        } else if (TYPE_DEP == type) {
            idx = 2;
        }

        String[] titles = {"注册成功", "首次绑卡", "首次存入"};
        String[] percents = {"30%", "60%", "100%"};
        // Builds two rows, step titles and their percentages, one column per step.
        LinearLayout linear = new LinearLayout(getActivity());
        LinearLayout lineProgress = new LinearLayout(getActivity());
        for (int i = 0; i < titles.length; i++) {
            TextView tv = new TextView(getActivity());
            TextView tvPercent = new TextView(getActivity());
            tv.setText(titles[i]);
            tvPercent.setText(percents[i]);
            tv.setGravity(Gravity.CENTER);
            tvPercent.setGravity(Gravity.CENTER);
            if (i <= idx) {
                //不大于 idx 的步骤高亮，其余为灰色。
                tv.setTextColor(0xfffcfcfc);
                tvPercent.setTextColor(getResources().getColor(R.color.text_link));
                tv.setBackgroundResource(R.drawable.triangle_blue);
            } else {
                tv.setTextColor(0xffcecdd1);
                tvPercent.setTextColor(0xffcecdd1);
                tv.setBackgroundResource(R.drawable.triangle_gray_1);
            }
            // Width 0 with weight 1 splits each row into three equal columns; the same params
            // object is shared by both rows.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            tv.setPadding(0, DensityUtils.dip2px(5), 0, DensityUtils.dip2px(10));
            linear.addView(tv, params);
            lineProgress.addView(tvPercent, params);
        }
        // The title row goes above the percentage row inside mProgressLayout.
        mProgressLayout.addView(linear);
        mProgressLayout.addView(lineProgress);
    }

    /**
     * 根据类型显示推广内容。
     */
    private void updatePromotion() {
        // Only the deposit page shows the promotion and restyles the submit button; other types
        // still pass content to setShowType before hiding the layout.
        if (TYPE_DEP == type) {
            llPromotion.setVisibility(View.VISIBLE);
            llPromotion.setShowType(this,content);
            mBtnSubmit.setBackgroundResource(R.drawable.btn_sure_result);
            mBtnSubmit.setTextColor(Color.parseColor("#20a3dd"));
        } else {
            llPromotion.setShowType(this, content);
            llPromotion.setVisibility(View.GONE);
        }
    }


    public CharSequence getTitleText() {
        if (TYPE_REG == type) {
            return ("注册成功");
        } else if (TYPE_VERIFY == type) {
            return ("验证成功");
        } else if (TYPE_DEP == type) {
            return ("存活期结果");
        }
        return null;
    }

    public CharSequence getResultTitle() {
        if (TYPE_REG == type) {
            return ("注册成功！");
        } else if (TYPE_VERIFY == type) {
            return ("验证成功！");
        } else if (TYPE_DEP == type) {
            return ("存活期成功！");
        }
        return null;
    }

    @Override
    protected void setHomeUpEnabled(boolean isUp) {
        // Ignores isUp and always passes false to super.
        super.setHomeUpEnabled(false);
    }

    /**
     * Outside VERIFY, an enabled regTask gives its score in beans and the score divided by 100 in
     * yuan; a score of "500" gives 500 and 5, "150" gives 150 and 1 since the remainder is
     * dropped. A non-numeric score throws NumberFormatException, which is caught, and the fallback
     * phrase is returned.
     */
    public CharSequence getBonusText() {
        if (TYPE_VERIFY == type) {
            return ("更多奖励，只剩一步");
        }
        try {
            SpannableStringBuilder span = new SpannableStringBuilder();
            if (null != regTask && regTask.isEnable()) {
                int currBean = Integer.parseInt(regTask.getTaskScore());
                int toRmb = currBean / 100;
                span.append("获得").append(StrUtils.spannableAll(AppPiggy.getApp(), String.valueOf(currBean), 18, R.color.text_red_hight, false)).append("好豆（相当于").append(toRmb + "")
                        .append("元）");
                return span;
            }
        } catch (Exception e) {
        }
        return ("获得一袋好豆！");
    }

    /**
     * 提示下个奖励。
     */
    public CharSequence getNextBonusText() {
        // REG adds the first-bind score to the first-trade score, so "300" plus "200" shows 500;
        // VERIFY shows the first-trade score alone. If firstTradeTask is missing or disabled the
        // fallback phrase is used even when nextTask exists. parseArgment calls this only for
        // types other than TYPE_DEP.
        ActiveTask nextTask = null;
        String title = null;
        if (TYPE_REG == type) {
            nextTask = ActiveTaskPopup.findActiveTask(ActiveTasks.Type_First_Bind, false);
            title = "亲，再完成2个步骤，即可领取";
        } else if (TYPE_VERIFY == type) {
            title = "存入任意金额，再送";
        }
        SpannableStringBuilder span = new SpannableStringBuilder(title);
        try {
            if (null != firstTradeTask && firstTradeTask.isEnable()) {
                int currBean = Integer.parseInt(firstTradeTask.getTaskScore());
                if (null != nextTask) {
                    currBean += Integer.parseInt(nextTask.getTaskScore());
                }
                // Passes -1 as the size argument to spannableAll, where getBonusText passes 18.
                span.append(StrUtils.spannableAll(AppPiggy.getApp(), String.valueOf(currBean), -1, R.color.text_red_hight, false)).append("好豆");
            } else {
                span.append("一袋好豆");
            }
        } catch (Exception e) {
            e.printStackTrace();
            span.append("一袋好豆");
        }
        return span;
    }


    /**
     * Converts the first-trade score to yuan with integer division, so "1000" becomes 10 yuan;
     * otherwise the fallback phrase is kept. The result is inserted into the active_skip_dlg_msg
     * resource with String.format.
     */
    public CharSequence getSkipDialogMsg() {
        String toRmb = "一袋好豆";
        try {
            if (null != firstTradeTask && firstTradeTask.isEnable()) {
                toRmb = (Integer.parseInt(firstTradeTask.getTaskScore()) / 100) + "元";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.format(getString(R.string.active_skip_dlg_msg), toRmb);

    }

    public CharSequence getSubmitText() {
        if (TYPE_REG == type) {
            return ("继续完善信息，赚好豆");
        } else if (TYPE_VERIFY == type) {
            return ("存活期，赚好豆");
        } else if (TYPE_DEP == type) {
            return ("完成");
        }
        return null;
    }

    public CharSequence getSkipText() {
        return ("跳过");
    }

    @Override
    public boolean onXmlBtClick(View v) {
        // Submit sends a per-type analytics event and then finishes with false; tv_skip opens the
        // same dialog as the menu item. Both cases are still forwarded to super.
        int id = v.getId();
        if (id == R.id.submit_btn) {
            if (type == TYPE_REG) {
                UmengHelper.onEvent(getPiggyActivity(), "HB_RegisterSuccess_ToBindCard_Press");
            } else if (type == TYPE_VERIFY) {
                UmengHelper.onEvent(getPiggyActivity(), "HB_AddBankCardSuccess_ToTrade_Press");
            }
            setResultAndFinish(false, null);
        } else if (id == R.id.tv_skip) {
            showSkipDialog();
        }
        return super.onXmlBtClick(v);
    }

    private void showSkipDialog() {
        // The confirm button runs onSkipConfirm; the other button only dismisses the dialog and
        // leaves the page open.
        showConfirmDialog("跳过任务", getSkipDialogMsg(), "有钱，任性", "不能省", (dialog, which) -> onSkipConfirm(dialog, which), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    private void onSkipConfirm(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A confirmed skip finishes with true, unlike the submit button, which passes false.
        setResultAndFinish(true, null);
    }

    @Override
    public boolean onKeyBack(boolean isKeyCodeBack) {
        // The deposit page finishes at once with true; other types ask through the skip dialog.
        // Returns true in both branches.
        if (TYPE_DEP == type) {
            setResultAndFinish(true, null);
        } else {
            showSkipDialog();
        }
        return true;
    }

    @Override
    public void showAssetEmpty() {
        // For non-deposit types the promotion area is hidden; on the deposit page it stays visible
        // and the call is only logged.
        if (TYPE_DEP != type) {
            llPromotion.setVisibility(View.GONE);
        } else {
            LogUtils.d(TAG, "TYPE_DEP == mType");

        }
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_marketing_comm;
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> result) {

    }
}
