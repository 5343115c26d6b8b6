/*
 * Binds the home savings section and the user's scheduled plans under it. bindData fills the
 * header and return views and styles the return rate with a large number and a small percent sign.
 * It also sets the plan button: a signed-out user is sent to registration, a signed-in user to the
 * plan guide hosted in AtyFrag. When the plan list has entries a new SimpleTypeAdapter builds
 * HolderSaveItem rows; otherwise the list is hidden.
 */
package com.evlavo.piggy.home.save;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.SpanBuilder;
import com.evlavo.piggy.arch.SimpleTypeAdapter;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.aty.AtyRegister;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.NavInfo;
import com.evlavo.piggy.frag.FragFinancialPlanGuide;
import com.evlavo.piggy.home.HomeBindHolder;
import com.evlavo.piggy.home.HomeTextHelper;
import com.evlavo.piggy.home.mode.HomeSaveBean;
import com.evlavo.piggy.home.mode.MySavePlanBean;
import com.evlavo.piggy.home.topic.view.ViewInflater;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

public class HolderSave extends HomeBindHolder<HomeSaveBean> {
    private TextView titleView;
    private TextView subTitleView;
    private TextView resourceView;
    private TextView saveButton;
    private TextView rateReturnDateView;
    private TextView rateReturnView;
    private TextView investCountView;
    private RecyclerView planList;

    public HolderSave(View itemView) {
        super(itemView);
        titleView = (TextView) findView(R.id.tv_title);
        subTitleView = (TextView) findView(R.id.tv_sub_title);
        resourceView = (TextView) findView(R.id.tv_resource);
        saveButton = (TextView) findView(R.id.tv_save);
        rateReturnDateView = (TextView) findView(R.id.tv_rate_return_date);
        rateReturnView = (TextView) findView(R.id.tv_rate_return);
        investCountView = (TextView) findView(R.id.tv_count_invest);
        planList = (RecyclerView) findView(R.id.rcl_my_plan);
    }

    @Override
    public void bindData(HomeSaveBean data) {
        // A null section binds nothing and leaves the views as they were.
        if (data == null) return;

        titleView.setText(data.title);

        subTitleView.setText(data.info);

        resourceView.setText(data.recommendReason);

        // With an empty income value the rate view is left unchanged, so no bare "%" is shown.
        if (!TextUtils.isEmpty(data.incomeValue)) {
            // The number and the appended "%" are sized by index: for "4.5" the text "4.5%" gets
            // size 20 on characters 0–3 and size 11 on character 3.
            new SpanBuilder(data.incomeValue + "%")
                    .size(0, data.incomeValue.length(), 20, true)
                    .size(data.incomeValue.length(), data.incomeValue.length() + 1, 11, true)
                    .apply(rateReturnView);
        }

        HomeTextHelper.setDateOrText(data.incomeName, data.incomeDate, data.isCustom, rateReturnDateView);

        HomeTextHelper.setCountText(investCountView, data.investCount);

        // The button label is fixed in code and does not come from the data.
        saveButton.setText("制定我的计划");
        saveButton.setOnClickListener(this::openPlanGuide);
        boolean showList = !HomeTextHelper.isCollectionEmpty(data.list);
        LogUtils.d("save", "plan list: " + data.list);

        // Visibility is set on every bind, so a recycled holder hides a list left over from a
        // section that had plans.
        planList.setVisibility(showList ? View.VISIBLE : View.GONE);
        if (showList) {
            // The layout manager and adapter are replaced only when there is something to show,
            // and setItems runs before setAdapter so the adapter arrives already filled.
            planList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

            SimpleTypeAdapter<MySavePlanBean> adapter = new SimpleTypeAdapter.Builder<MySavePlanBean>()
                    .setViewCreator(HolderSave::createItemHolder)
                    .setBinder((itemHolder, position, item) -> bindPlanItem((HolderSaveItem) itemHolder, position, item))
                    .build();
            adapter.setItems(data.list);
            planList.setAdapter(adapter);
        }
    }

    private void openPlanGuide(View v) {
        // 未注册的
        if (!UserHelper.isLoggedIn()) {
            NavInfo ni = new NavInfo(0, 2);
            Bundle bd = new Bundle();
            bd.putString("IT_FROM", "首页");
            bd.putParcelable("IT_NAV_INFO", ni);
            bd.putBoolean("IT_FROM_TRADE", false);
            // The register screen gets the source label, a NavInfo and a false trade flag; the
            // return keeps the guide from opening as well.
            IntentLauncher.launchFromContext(itemView.getContext(), AtyRegister.class, bd, true, 0, null);
            return;
        }
        Bundle bd = new Bundle();
        // AtyFrag learns which fragment to host from its class name under IT_FRAG_NAME.
        bd.putString("IT_FRAG_NAME", FragFinancialPlanGuide.class.getName());
        IntentLauncher.startFromContext(itemView.getContext(), AtyFrag.class, bd, 0);
    }

    private static RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return HolderSaveItem.create(parent);
    }

    /**
     * Plan rows get no launcher listener, since their tap opens the plan list directly.
     */
    private static void bindPlanItem(HolderSaveItem itemHolder, int position, MySavePlanBean item) {
        itemHolder.bindData(item);
    }

    public static HolderSave create(ViewGroup parent) {
        return new HolderSave(ViewInflater.inflate(R.layout.holder_home_save, parent));
    }
}
