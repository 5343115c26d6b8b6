/*
 * Bottom sheet that lets the user pick an annual earning band from a wheel and saves it through
 * TmsApi.modifyCustInfo. The list comes from a JSON string cached in shared preferences.
 * setupWheel builds the wheel from it and moves to the preselected entry, the wheel listener keeps
 * selected in step with the scrolled row, and the confirm button sends selected.code. Only a
 * successful update closes the dialog and posts the chosen item to the LiveData inherited from
 * LiveDataDialog, so observers receive nothing when the save fails.
 */
package com.evlavo.piggy.account.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.evlavo.datalib.api.TmsApi;
import com.evlavo.fund.base.prefs.SharedPrefUtils;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.utils.ColorUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.AnnualEarning;
import com.evlavo.piggy.entity.ModifyCustInfoEntity;
import com.evlavo.piggy.util.ShapeCreator;
import com.evlavo.piggy.widget.wheel.WheelView;
import com.evlavo.piggy.widget.wheel.adapters.ListWheelAdapter;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;

import java.util.LinkedList;
import java.util.List;

public class AnnualEarningDialog extends LiveDataDialog<AnnualEarning> {

    private WheelView wheelPicker;
    private List<AnnualEarning> earnings;
    /**
     * Passed unchanged to modifyCustInfo as its second argument.
     */
    private boolean needSave;
    /**
     * Current choice. It starts as the constructor value, is replaced by the first list item when
     * null in setupWheel, and follows every wheel change after that.
     */
    private AnnualEarning selected;

    public AnnualEarningDialog(@NonNull Context context, AnnualEarning defaultSelected, boolean needSave) {
        super(context);
        this.selected = defaultSelected;
        this.needSave = needSave;
    }

    /**
     * wheelPicker is only assigned in onCreate, so this must be called after the dialog has been
     * created. An earning that is not in the list moves the wheel to item 0.
     */
    public void setSelected(AnnualEarning annualEarning) {
        this.selected = annualEarning;
        wheelPicker.setCurrentItem(indexOf(annualEarning));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_pick_annual_earning);
        setupWindow();
        initViews();
    }

    private void setupWindow() {
        Window window = this.getWindow();
        // Without a window there is nothing to style, so the animation, gravity and width are left
        // unchanged.
        if (window == null) {
            return;
        }
        window.setWindowAnimations(R.style.AnimBottom);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Anchors the sheet to the bottom at full width, and removes the default dialog background
        // so only the layout's own views are drawn.
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {

        ImageView closeButton = findViewById(R.id.iv_close);
        wheelPicker = findViewById(R.id.wheel_picker);

        TextView sureButton = findViewById(R.id.tv_sure);
        // The confirm button gets a white fill, a thin cl_5a6efa outline and a corner radius of 5.
        Drawable drawable = new ShapeCreator()
                .setCornerRadius(5F)
                .setStrokeWidth(1F)
                .setStrokeColor(ContextCompat.getColor(sureButton.getContext(), R.color.cl_5a6efa))
                .setColor(ContextCompat.getColor(sureButton.getContext(), R.color.white))
                .build();
        sureButton.setBackground(drawable);

        ProgressBar progressBar = findViewById(R.id.pb);
        // Hidden until a save request is in flight. submitSelection shows it and onSaveResult
        // hides it.
        progressBar.setVisibility(View.GONE);

        closeButton.setOnClickListener(this::onCancelClick);

        // setup wheel picker
        setupWheel();

        sureButton.setOnClickListener(v -> submitSelection(progressBar, v));
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void submitSelection(ProgressBar progressBar, View view) {

        // Nothing is sent while no earning is chosen. setupWheel normally fills selected, but it
        // stays null when there was no default and the cached list could not be parsed.
        if(null == selected) {
            return;
        }
        String custNo = UserHelper.getCustNo();
        ViewUtils.setVisible(progressBar,true);
        // The callback gets the same progress bar so it can hide it whatever the outcome.
        TmsApi.modifyCustInfo(custNo, needSave, selected.code, result -> onSaveResult(progressBar, result));
    }

    private void onSaveResult(ProgressBar progressBar, ReqResult result) {

        ViewUtils.setVisible(progressBar,false);
        // A response with no data only hides the progress bar and leaves the dialog open.
        if (result.mData == null) {
            return;
        }
        ModifyCustInfoEntity entity = (ModifyCustInfoEntity) result.mData;
        // Only an update state that the entity counts as success closes the dialog and publishes
        // selected. Any other state keeps the sheet open.
        if(entity.isSuccess(entity.getUpdateState())) {
            dismiss();
            liveData.postValue(selected);
        }
    }

    private void setupWheel() {
        // loadCachedEarnings gives an empty list when nothing is cached and null when parsing
        // fails. Only the null case skips building the wheel, which leaves the wheel without an
        // adapter and selected unchanged.
        earnings = loadCachedEarnings();
        if (null == earnings) {
            return;
        }
        ListWheelAdapter<AnnualEarning> earningAdapter = new ListWheelAdapter<AnnualEarning>(getContext(), earnings) {

            // Index of the row being built, read by configureTextView to decide whether to
            // highlight it.
            int position;

            @Override
            protected CharSequence getItemText(int index, AnnualEarning item) {
                return item.name;
            }

            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                // This must be set before super.getItem, which calls configureTextView.
                this.position = index;
                return super.getItem(index, cachedView, parent);
            }

            @Override
            protected void configureTextView(TextView textView) {
                super.configureTextView(textView);
                // Rows other than the current one keep the base adapter's text colour.
                // onWheelChanged invalidates the wheel so this check runs again after each scroll.
                if (wheelPicker.getCurrentItem() == position) {
                    textView.setTextColor(ColorUtils.parseColor("#1a1a1a"));
                }
                textView.setTypeface(Typeface.SANS_SERIF);
            }
        };

        // wheel picker adapter
        earningAdapter.setGravity(Gravity.CENTER);

        wheelPicker.setViewAdapter(earningAdapter);

        // indexOf returns 0 when selected is null or not in the list, so a missing default lands
        // on the first band. For example, with no default, selected becomes item 0.
        int currentIndex = indexOf(selected);
        if (null == selected) {
            selected = earningAdapter.getItemAt(currentIndex);
        }

        // select current items
        wheelPicker.setCurrentItem(currentIndex);

        wheelPicker.addChangingListener((wheelView, oldValue, newValue) -> onWheelChanged(wheelView, oldValue, newValue));
    }

    private void onWheelChanged(WheelView wheel, int oldIndex, int newIndex) {
        // Ignores indices outside the list, then makes the scrolled row the selection and redraws
        // so the dark highlight moves with it.
        if (newIndex < 0 || newIndex >= earnings.size()) {
            return;
        }
        selected = earnings.get(newIndex);
        wheelPicker.invalidateWheel(true);
    }

    /**
     * Linear search that needs both name and code to match. An item with the same name but a
     * different code is not found, and the result falls back to 0, as it does for null. It reads
     * earnings, so setupWheel must have loaded the list first.
     */
    private int indexOf(AnnualEarning earning) {

        if (earning != null) {
            int len = earnings.size();
            for (int i = 0; i < len; i++) {
                AnnualEarning current = earnings.get(i);
                if (StrUtils.equals(current.name, earning.name)) {
                    if(StrUtils.equals(current.code, earning.code)) {
                        return i;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Reads the earning list cached as JSON in shared preferences. An empty string yields an empty
     * LinkedList, a parse error is printed and yields null, and otherwise the Gson result is
     * returned.
     */
    public static List<AnnualEarning> loadCachedEarnings() {
        String content = SharedPrefUtils.INSTANCE.getString("GRNSS", "");
        if (StrUtils.isEmpty(content)) {
            return new LinkedList<>();
        }

        List<AnnualEarning> ret = null;
        try {
            ret = GsonUtils.toObj(content, new TypeToken<List<AnnualEarning>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns the first entry whose code equals the given one, or null for an empty code, a null
     * list or no match. It is static, so it works without a dialog, for example on the list from
     * loadCachedEarnings.
     */
    public static AnnualEarning findByCode(String code, List<AnnualEarning> dataList) {
        if (StrUtils.isEmpty(code)) {
            return null;
        }
        if (dataList == null) {
            return null;
        }
        for (AnnualEarning earning : dataList) {
            if (StrUtils.equals(code, earning.code)) {
                return earning;
            }
        }
        return null;
    }
}
