/*
 * Bottom dialog that lists occupations from the locally cached list and saves the tapped one as
 * the customer's vocation. onCreate wires the views, sizes the window, creates selectLiveData and
 * loads occupations through OccupationHelper.loadOccupationsAsync, observed on the main thread. A
 * null, empty or failed load dismisses the dialog. Tapping an item shows the progress layout and
 * sends modifyCustInfo with the item's code, observed with the given lifecycleOwner. On success
 * the dialog dismisses and posts the Occupation.
 */
package com.evlavo.piggy.account;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.adp.AbsAdp;
import com.evlavo.lib.adp.AbsViewHolder;
import com.evlavo.lib.utils.SysUtils;
import com.evlavo.piggy.arch.VmSingleObserverBase;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.entity.Occupation;
import com.evlavo.lib.utils.ViewUtils;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * 职业选择底部弹窗
 */
public class OccupationDialog extends Dialog implements android.widget.AdapterView.OnItemClickListener {
    RelativeLayout progressLayout;
    RelativeLayout curOccupationLayout;
    TextView curOccupationText;
    ImageView closeButton;
    ListView occupationList;
    private OccupationAdapter adapter;
    /**
     * Created only in onCreate, so getSelectLiveData returns null until the dialog has been
     * created.
     */
    MutableLiveData<Occupation> selectLiveData;
    LifecycleOwner lifecycleOwner;
    private String curOccupation;
    private boolean enabled;

    public OccupationDialog(Context context, LifecycleOwner lifecycleOwner, String curOccupation, boolean enabled) {
        super(context, R.style.pwdDialog);
        this.lifecycleOwner = lifecycleOwner;
        this.curOccupation = curOccupation;
        this.enabled = enabled;
    }

    private void setupWindow() {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = SysUtils.getWidth(getContext());
        // The dialog takes 70% of the second value from SysUtils.getDisplay; e.g. 2400 gives 1680.
        lp.height = SysUtils.getDisplay(getContext())[1] * 7 / 10;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_occupation_view);
        initViews();
        setupWindow();
        // selectLiveData must exist before anything can post to it, so it is created before the
        // load starts.
        initLiveData();
        loadOccupations();
    }

    private void initViews() {
        progressLayout = findViewById(R.id.lay_progress);
        curOccupationLayout = findViewById(R.id.rl_cur_occupation);
        curOccupationText = findViewById(R.id.tv_cur_occupation);
        closeButton = findViewById(R.id.iv_close);
        occupationList = findViewById(R.id.listView);
        occupationList.setOnItemClickListener(this);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void loadOccupations() {
        // Null or empty curOccupation hides the current-occupation row; otherwise the row shows
        // the text.
        if (TextUtils.isEmpty(curOccupation)) {
            curOccupationLayout.setVisibility(View.GONE);
        } else {
            curOccupationLayout.setVisibility(TextUtils.isEmpty(curOccupation) ? View.GONE : View.VISIBLE);
            curOccupationText.setText(curOccupation);
        }
        // observeOn moves delivery to the Android main thread, so showOccupations can touch the
        // views.
        OccupationHelper.loadOccupationsAsync()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new VmSingleObserverBase(lifecycleOwner) {
            @Override
            public void onSuccess(Object o) {
                showOccupations((List<Occupation>) o);
            }

            public void showOccupations(List<Occupation> o) {
                OccupationDialog.this.showOccupations(o);
            }

            // A failed load is treated like an empty list, which dismisses the dialog.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                showOccupations(null);
            }
        });
    }

    private void showOccupations(List<Occupation> o) {
        // No cached JSON yields an empty list and a parse failure yields null; both close the
        // dialog instead of showing an empty list.
        if ((o == null || o.isEmpty())) {
            OccupationDialog.this.dismiss();
        } else {
            adapter = new OccupationAdapter(getContext(), o);
            occupationList.setAdapter(adapter);
        }
    }

    private void initLiveData() {
        selectLiveData = new MutableLiveData<>();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The progress layout stays visible until the reply arrives. The item's code is sent as
        // vocation, and the nationality is null.
        Occupation item = (Occupation) adapter.getItem(position);
        ViewUtils.setVisible(progressLayout, true);
        AccountApi.modifyCustInfo(UserHelper.getCustNo(), item.code, null)
                .observe(lifecycleOwner, result -> onOccupationSaved(item, result));
    }

    private void onOccupationSaved(Occupation occupation, ReqResult result) {
        // The progress layout is hidden before any check, so it clears whether the save succeeds
        // or not.
        ViewUtils.setVisible(progressLayout, false);
        if (result.mData == null)
            return;
        // Only updateState "1" dismisses the dialog and posts the occupation; otherwise the dialog
        // stays open.
        if (((ModifyCustInfoEntity) result.mData).isSuccess()) {
            dismiss();
            selectLiveData.postValue(occupation);
        }
    }

    public MutableLiveData<Occupation> getSelectLiveData() {
        return selectLiveData;
    }

    public class OccupationAdapter extends AbsAdp<Occupation> {
        Context context;

        public OccupationAdapter(Context context, List<Occupation> code) {
            super(context, code);
            this.context = context;
        }

        @Override
        protected View getViewFromXml(int position, ViewGroup parent) {
            // Inflating against the parent without attaching lets the item layout's own layout
            // params apply inside the ListView.
            return mLf.inflate(R.layout.dialog_occupation_item_view, parent, false);
        }

        @Override
        protected AbsViewHolder<Occupation> getViewHolder() {
            return new OccupationViewHolder();
        }

        public class OccupationViewHolder extends AbsViewHolder {
            TextView nameText;

            @Override
            protected void initData(Object data, boolean reused) {
                bindOccupation((Occupation) data, reused);
            }

            @Override
            protected void initView(View convertView, int position) {
                nameText = convertView.findViewById(R.id.tv_occupation);
            }

            protected void bindOccupation(final Occupation item, boolean reused) {
                nameText.setText(item.name);
            }
        }
    }
}
