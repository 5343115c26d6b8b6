/*
 * Bottom sheet with two buttons that changes the user's gender through
 * AccountApi.modifyCustInfoWithParams. onCreate binds the views, attaches the click handlers,
 * sizes the window, creates resultLiveData and marks the current gender. Tapping a button sends
 * code "1" or "0" at once, with no separate confirm step. On a successful response, the label that
 * PiggyDataCache's user info gives for that code is posted and a user-info task is queued, and the
 * dialog is dismissed whatever the outcome.
 */
package com.evlavo.piggy.account.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.account.AccountApi;
import com.evlavo.piggy.account.ModifyCustInfoEntity;
import com.evlavo.piggy.arch.ClearViewModel;
import com.evlavo.piggy.arch.ViewModelUtils;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.util.ShapeCreator;
import com.evlavo.piggy.widget.DrawableRightCenterTextView;

import evlavo.android.piggy.R;

/**
 * 修改性别弹窗
 */
public class GenderDialog extends Dialog {

    /**
     * 底部男士按钮
     */
    DrawableRightCenterTextView manButton;
    /**
     * 底部女士按钮
     */
    DrawableRightCenterTextView womanButton;
    /**
     * 顶部关闭按钮
     */
    ImageView closeView;
    /**
     * 顶部进度条
     */
    RelativeLayout progressLayout;
    /**
     * Holds a display label rather than a code. applyGenderStyles compares it with the label for
     * "1".
     */
    private String currentGender;
    /**
     * Created in onCreate, so it is null until the dialog has been shown. It receives the label of
     * the newly saved gender.
     */
    MutableLiveData resultLiveData;

    AbsPiggyNetFrag fragment;

    public GenderDialog(@NonNull Context context, @NonNull AbsPiggyNetFrag fragment, String currentGender) {
        super(context, R.style.pwdDialog);
        this.fragment = fragment;
        this.currentGender = currentGender;
    }

    private void setupWindow() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = SysUtils.getWidth(getContext());
        // The height is four tenths of the second value from SysUtils.getDisplay; for example,
        // 2000 gives 800.
        lp.height = SysUtils.getDisplay(getContext())[1] * 4 / 10;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gender_view);

        // Views are bound first because the listener and styling steps dereference the buttons.
        // initLiveData runs inside onCreate, before any click can reach onSubmitResult.
        bindViews();
        setListeners();
        setupWindow();
        initLiveData();
        applyGenderStyles();
    }

    private void bindViews() {
        progressLayout = this.findViewById(R.id.lay_progress);
        manButton = this.findViewById(R.id.tv_gender_man);
        womanButton = this.findViewById(R.id.tv_gender_woman);

        closeView = this.findViewById(R.id.iv_close);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setListeners() {
        manButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The man button sends "1" and the woman button sends "0". The same code is later
                // turned into the posted label.
                submitGender("1");
            }
        });

        womanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitGender("0");
            }
        });
    }

    private void submitGender(String gender) {

        // The result lambda keeps the submitted code, so the posted label matches what was sent
        // rather than what the cache held before.
        ClearViewModel viewModel = ViewModelUtils.getViewModelForFragment(fragment, ClearViewModel.class);
        viewModel.observeLater(AccountApi.modifyCustInfoWithParams(
                new AccountApi.CustInfoParams().setGender(gender).setHboneNo(UserHelper.getCustNo())))
                .observe(result -> onSubmitResult(gender, result));
    }

    private void onSubmitResult(String gender, ReqResult result) {
        // A null result, a failed response or unexpected data posts nothing, but the dialog still
        // closes below.
        if (result != null && result.isSuccess() && result.mData instanceof ModifyCustInfoEntity) {
            ModifyCustInfoEntity entity = (ModifyCustInfoEntity) result.mData;
            if (entity.isSuccess()) {
                // 修改成功后给页面传回数据，以便页面的UI更新。
                resultLiveData.postValue(PiggyDataCache.getInstance().getUserInfo().getGenderLabel(gender));
                AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
            }
        }

        dismiss();
    }

    private void applyGenderStyles() {
        // Both buttons are first reset to the unselected style, with a grey outline and no check
        // icon, so at most one ends up marked.
        manButton.setBackground(new ShapeCreator().setStrokeWidth(1F).setStrokeColor(getContext().getResources().getColor(R.color.cl_e9e9e9))
                .setColor(getContext().getResources().getColor(R.color.white)).build());
        womanButton.setBackground(new ShapeCreator().setStrokeWidth(1F).setStrokeColor(getContext().getResources().getColor(R.color.cl_e9e9e9))
                .setColor(getContext().getResources().getColor(R.color.white)).build());

        manButton.setCompoundDrawables(null, null, null, null);
        womanButton.setCompoundDrawables(null, null, null, null);

        // With no current gender, neither button is marked.
        if (TextUtils.isEmpty(currentGender)) {
            return;
        }

        // Only an exact match with the label for "1" marks the man button. Any other non-empty
        // value, including an unknown one, marks the woman button.
        if (StrUtils.equals(currentGender, PiggyDataCache.getInstance().getUserInfo().getGenderLabel("1"))) {
            manButton.setBackground(new ShapeCreator().setStrokeWidth(1F).setStrokeColor(getContext().getResources().getColor(R.color.cl_5a6efa))
                    .setColor(getContext().getResources().getColor(R.color.white)).build());
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_optional_check);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; otherwise the check icon would not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            manButton.setCompoundDrawables(null, null, drawable, null);
        } else {
            womanButton.setBackground(new ShapeCreator().setStrokeWidth(1F).setStrokeColor(getContext().getResources().getColor(R.color.cl_5a6efa))
                    .setColor(getContext().getResources().getColor(R.color.white)).build());
            Drawable drawable = getContext().getResources().getDrawable(R.drawable.icon_optional_check);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            womanButton.setCompoundDrawables(null, null, drawable, null);
        }
    }

    private void initLiveData() {
        resultLiveData = new MutableLiveData();
    }

    public MutableLiveData getResultLiveData() {
        return resultLiveData;
    }
}
