/*
 * Shows the user's real-name identity details and lets the user edit some of them through pickers
 * and sub-screens. The bound views and the manually found annual-earnings row are filled through
 * the callback methods near the end of the class, each of which sets a value, its color, its
 * visibility and whether its row is clickable. Row clicks go through onXmlBtClick, which opens a
 * dialog or screen per row id. Each accepted edit updates the matching text view, and most also
 * call notifyUserInfoChanged, which marks the host activity result OK and queues a user-info
 * refresh task.
 */
package com.evlavo.piggy.frag.authinfo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import butterknife.BindView;

import com.evlavo.dialog.DialogManager;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.h5.h5config.ParserUriZipResource;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.account.CountryEntity;
import com.evlavo.piggy.account.DialogNationality;
import com.evlavo.piggy.account.OccupationDialog;
import com.evlavo.piggy.account.OccupationHelper;
import com.evlavo.piggy.account.dialog.AccountCallbacks;
import com.evlavo.piggy.account.dialog.AnnualEarningDialog;
import com.evlavo.piggy.account.dialog.BirthdayDialog;
import com.evlavo.piggy.account.dialog.ExpireDateDialog;
import com.evlavo.piggy.account.dialog.GenderDialog;
import com.evlavo.piggy.account.dialog.RealNameAuthPresenter;
import com.evlavo.piggy.account.idcardscan.IdCardScanHelper;
import com.evlavo.piggy.arch.DialogQueue;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyNetFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.component.ServiceMger;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.entity.AnnualEarning;
import com.evlavo.piggy.entity.Occupation;
import com.evlavo.piggy.frag.FragWebView;
import com.evlavo.piggy.frag.acctnew.AccountStatus;
import com.evlavo.piggy.util.IntentLauncher;
import com.evlavo.piggy.util.RiskLevelUtils;

import evlavo.android.piggy.R;

import java.util.List;

/**
 * Description: 零钱罐-展示实名信息
 */
public class FragNameAuth extends AbsPiggyNetFrag implements AccountCallbacks.ResultCallback {
    @BindView(R.id.iv_real_name_status)
    ImageView mIvRealNameStatus;
    @BindView(R.id.tv_real_name_status)
    TextView mTvRealNameStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_id)
    TextView mTvID;
    /**
     * 证件到期日
     */
    @BindView(R.id.tv_id_card_date)
    TextView tvIdCardDate;
    /**
     * 出生日期
     */
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    /**
     * 性别
     */
    @BindView(R.id.tv_gender)
    TextView tvGender;
    /**
     * 常住地址
     */
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    /**
     * 国籍或者地区
     */
    @BindView(R.id.tv_nationality)
    TextView mTvNationality;
    /**
     * 职业
     */
    @BindView(R.id.tv_occupation)
    TextView mTvOccupation;
    /**
     * 证件类型布局
     */
    @BindView(R.id.rl_id_card)
    View rlIdCard;
    /**
     * 证件类型
     */
    @BindView(R.id.tv_id_card)
    TextView tvIdCard;
    @BindView(R.id.tv_label_name)
    TextView tvLabelName;
    @BindView(R.id.tv_label_id_no)
    TextView tvLabelIdNo;
    @BindView(R.id.tv_label_id_card)
    TextView tvLabelIdCard;

    @BindView(R.id.tv_label_id_card_date)
    TextView tvLabelIdCardDate;
    @BindView(R.id.tv_label_birthday)
    TextView tvLabelBirthday;
    @BindView(R.id.tv_label_gender)
    TextView tvLabelGender;
    @BindView(R.id.tv_address_label)
    TextView tvLabelAddress;

    @BindView(R.id.tv_nationality_label)
    TextView tvLabelNationality;

    @BindView(R.id.tv_occupation_label)
    TextView tvLabelOccupation;
    @BindView(R.id.tv_warn_tips)
    TextView tvWarningTips;

    /**
     * Request code for the address screen; onActivityResult matches it to treat a successful
     * return as a user-info change.
     */
    private static final int REQUEST_CODE_ADDRESS = 18;
    /**
     * Created in stepAllViews with this fragment as its result callback, so it is null until then;
     * it formats labels and holds the occupation list and the selected annual earning.
     */
    AccountCallbacks.PickerCallback presenter;
    /**
     * Not part of the ButterKnife bindings; looked up by hand in stepAllViews, together with its
     * child text view.
     */
    View annualEarningsLayout;
    TextView annualEarningsText;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_name_auth;
    }

    @Override
    protected void stepAllViews(View vRootView, Bundle savedInstanceState) {
        presenter = new RealNameAuthPresenter(this);

        tvLabelName.setText(presenter.formatLabel(getActivity(), R.string.label_name));
        tvLabelIdNo.setText(presenter.formatLabel(getActivity(), R.string.label_id_no));
        tvLabelIdCard.setText(presenter.formatLabel(getActivity(), R.string.label_id_card));
        tvLabelIdCardDate.setText(presenter.formatLabel(getActivity(), R.string.label_id_card_date));
        tvLabelBirthday.setText(presenter.formatLabel(getActivity(), R.string.label_birthday));
        tvLabelGender.setText(presenter.formatLabel(getActivity(), R.string.label_gender));
        tvLabelAddress.setText(presenter.formatLabel(getActivity(), R.string.label_address));
        tvLabelNationality.setText(presenter.formatLabel(getActivity(), R.string.label_nationality));
        tvLabelOccupation.setText(presenter.formatLabel(getActivity(), R.string.label_occupation));

        annualEarningsLayout = vRootView.findViewById(R.id.lay_annual_earnings);
        annualEarningsText = annualEarningsLayout.findViewById(R.id.tv_annual_earnings);
        // The method reference matches View.OnClickListener, so a tap passes the clicked view to
        // showAnnualEarningsDialog.
        annualEarningsLayout.setOnClickListener(this::showAnnualEarningsDialog);
    }


    /**
     * Does nothing once the fragment is detached, because the dialog needs an activity. It opens
     * with the presenter's current earning preselected.
     */
    private void showAnnualEarningsDialog(View v) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        AnnualEarningDialog dialog = new AnnualEarningDialog(activity, presenter.getSelectedEarning(), false);
        // The observer is bound to this fragment's lifecycle, so a result arriving after the
        // fragment is destroyed is not delivered.
        dialog.getLiveData().observe(this, this::onAnnualEarningSelected);
        dialog.show();
    }

    /**
     * Marks the info as changed before storing the new earning on the presenter, which later reads
     * it back as the preselection for the next dialog.
     */
    private void onAnnualEarningSelected(AnnualEarning earning) {
        notifyUserInfoChanged();
        presenter.setSelectedEarning(earning);
    }

    @Override
    public boolean onXmlBtClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_id_card) {
            // The callback marks the activity result OK only when the upload reports a change and
            // the fragment is still attached; an unchanged upload leaves the result alone.
            IdCardScanHelper.startIdCardUpload(getActivity(), false, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean changed) {
                    if (changed && getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                    }
                }
            });

        } else if (id == R.id.lay_address) {
            // 地址
            Bundle b = IntentLauncher.buildBundle("地址");
            // The cached address, when present and non-empty, is sent as IT_VALUE_1 so the address
            // screen opens prefilled.
            if (PiggyDataCache.getInstance().getUserInfo() != null && !StrUtils.isEmpty(PiggyDataCache.getInstance().getUserInfo().address)) {
                b.putString("IT_VALUE_1", PiggyDataCache.getInstance().getUserInfo().address);
            }
            // Started for a result with REQUEST_CODE_ADDRESS so the return is handled in
            // onActivityResult.
            IntentLauncher.startFragmentFromFragment(FragAddressOrUpdate.class, this, b, REQUEST_CODE_ADDRESS);

        } else if (id == R.id.lay_nationality) {
            // 国籍或地区
            String oldNationality = PiggyDataCache.getInstance().getUserInfo().nationalityMemo;
            // The nationality is read before the dialog opens, so onNationalitySelected can
            // compare the picked value with the one in place when the click happened.
            Observer<CountryEntity.CountrySubEntity> observer = entity -> onNationalitySelected(oldNationality, entity);
            // When the field shows the placeholder 未填写, the dialog gets an empty string, so the
            // placeholder is never passed as a preselection.
            DialogNationality dialogNationality = new DialogNationality(getContext(), this,
                    StrUtils.equals(mTvNationality.getText().toString(), "未填写") ? "" : mTvNationality.getText().toString());
            dialogNationality.show();
            // Observed after show(); the observer is tied to this fragment's lifecycle.
            dialogNationality.getSelectLiveData().observe(this, observer);

        } else if (id == R.id.lay_occupation) {
            // 职业
            showOccupationDialog();
        } else if (id == R.id.rl_id_card_date) {
            // 证件到期日
            Observer<String> observer = this::onIdCardDateSelected;

            // Same placeholder rule as the nationality row: 未填写 becomes an empty preselection.
            ExpireDateDialog dialog = new ExpireDateDialog(getActivity(), this,
                    !StrUtils.equals(tvIdCardDate.getText().toString(), "未填写") ? tvIdCardDate.getText().toString() : "");
            // A new queue is built on each click. The dialog is not shown directly; the task's
            // runnable shows it when the queue runs it.
            DialogQueue dialogQueue = new DialogQueue(this);
            DialogQueue.DialogTask dialogTask = new DialogQueue.DialogTask(0, () -> showIdCardDateDialog(dialog, observer));
            // The dismiss listener is set before enqueueing, so it is in place no matter how soon
            // the queue shows the dialog; on dismiss it runs the task's finish callback.
            dialog.setOnDismissListener(dialog1 -> onIdCardDateDialogDismiss(dialogTask, dialog1));
            dialogQueue.enqueue(dialogTask);

        } else if (id == R.id.rl_birthday) {
            // 出生日期
            Observer<String> observer = this::onBirthdaySelected;
            BirthdayDialog dialog = new BirthdayDialog(getActivity(), this,
                    !StrUtils.equals(tvBirthday.getText().toString(), "未填写") ? tvBirthday.getText().toString() : "");
            DialogQueue dialogQueue = new DialogQueue(this);
            DialogQueue.DialogTask dialogTask = new DialogQueue.DialogTask(0, () -> showBirthdayDialog(dialog, observer));
            dialog.setOnDismissListener(dialog1 -> onBirthdayDialogDismiss(dialogTask, dialog1));
            dialogQueue.enqueue(dialogTask);

        } else if (id == R.id.rl_gender) {
            // 性别
            Observer<String> observer = this::onGenderSelected;

            // Same pattern as the expiry-date and birthday rows: placeholder mapped to empty, show
            // deferred to a queued task, finish callback run on dismiss.
            GenderDialog dialog = new GenderDialog(getActivity(), this, !StrUtils.equals(tvGender.getText().toString(), "未填写") ? tvGender.getText().toString() : "");
            DialogQueue dialogQueue = new DialogQueue(this);
            DialogQueue.DialogTask dialogTask = new DialogQueue.DialogTask(0, () -> showGenderDialog(dialog, observer));
            dialog.setOnDismissListener(dialog1 -> onGenderDialogDismiss(dialogTask, dialog1));
            dialogQueue.enqueue(dialogTask);
        }

        return super.onXmlBtClick(v);
    }

    /**
     * Shows the Chinese name of the picked entry and switches it to the normal value color. The
     * fiscal-resident prompt appears only when that name differs from the nationality captured at
     * click time, so picking the same country again only marks the info as changed.
     */
    private void onNationalitySelected(String oldNationality, CountryEntity.CountrySubEntity entity) {
        String nationality = entity.getChineseName();
        mTvNationality.setText(nationality);
        mTvNationality.setTextColor(getResources().getColor(R.color.fd_text_subtitle));
        notifyUserInfoChanged();
        // 国籍发生变更
        if (!StrUtils.equals(nationality, oldNationality)) {
            // 弹出提示框
            showFiscalResidentDialog();
        }
    }

    /**
     * Only the on-screen text and color change here; unlike occupation or nationality, no change
     * notification is sent.
     */
    private void onIdCardDateSelected(String date) {
        tvIdCardDate.setText(date);
        tvIdCardDate.setTextColor(getResources().getColor(R.color.fd_text_subtitle));
    }

    /**
     * Shows the dialog, then observes its result with this fragment's lifecycle; the birthday and
     * gender variants below follow the same order.
     */
    private void showIdCardDateDialog(ExpireDateDialog dialog, Observer<String> observer) {
        dialog.show();
        dialog.getResultLiveData().observe(this, observer);
    }

    /**
     * Static so the listener holds no fragment reference; the task's finish callback runs only if
     * one has been set.
     */
    private static void onIdCardDateDialogDismiss(DialogQueue.DialogTask task, DialogInterface dialog) {
        if (task.getOnFinished() != null) task.getOnFinished().run();
    }

    private void onBirthdaySelected(String date) {
        tvBirthday.setText(date);
        tvBirthday.setTextColor(getResources().getColor(R.color.fd_text_subtitle));
    }

    private void showBirthdayDialog(BirthdayDialog dialog, Observer<String> observer) {
        dialog.show();
        dialog.getResultLiveData().observe(this, observer);
    }

    private static void onBirthdayDialogDismiss(DialogQueue.DialogTask task, DialogInterface dialog) {
        if (task.getOnFinished() != null) task.getOnFinished().run();
    }

    private void onGenderSelected(String gender) {
        tvGender.setText(gender);
        tvGender.setTextColor(getResources().getColor(R.color.fd_text_subtitle));
    }

    private void showGenderDialog(GenderDialog dialog, Observer<String> observer) {
        dialog.show();
        dialog.getResultLiveData().observe(this, observer);
    }

    private static void onGenderDialogDismiss(DialogQueue.DialogTask task, DialogInterface dialog) {
        if (task.getOnFinished() != null) task.getOnFinished().run();
    }

    /**
     * 国籍变更后询问是否变更税收居民身份
     */
    private void showFiscalResidentDialog() {
        DialogManager dialogManager = new DialogManager();
        // The builder receives two button captions, two empty strings and the message text; the
        // callback below acts only on one click value.
        DialogManager.Builder builder = new DialogManager.Builder("不需要", "", "去变更", "", "您的国籍发生变更，是否需要变更税收居民身份；");
        // Both flags are turned off, so the prompt can be closed only through its buttons.
        builder.setCanceledOnTouchOutside(false);
        builder.setCancelable(false);
        dialogManager.setClickListener(this::onFiscalResidentResult);
        dialogManager.showDialog(getContext(), builder, 10);
    }

    /**
     * Any click value other than 3 closes the prompt with no further action.
     */
    private void onFiscalResidentResult(int requestCode, int which) {
        if (which == 3) {
            // Users whose account is open with a password go straight to a web page loaded from
            // the resource key; all others go through RiskLevelUtils with the trade request code.
            if (AccountStatus.isOpenedWithPwd()) {
                Bundle bundle = new Bundle();
                bundle.putString("IT_FRAG_NAME", FragWebView.class.getName());
                bundle.putString("IT_URL", ParserUriZipResource.getUrlWithKey("NEW_SELECT_FISCAL_RESIDENT"));
                IntentLauncher.launchFromFragment(this, AtyFrag.class, bundle, true, 0, null);
            } else {
                RiskLevelUtils.checkAccountOrOpen(this, RiskLevelUtils.REQ_CODE_TRADE, true, true);
            }
        }

    }

    /**
     * When the presenter has no occupation list, this logs and returns without showing anything.
     */
    private void showOccupationDialog() {
        List<Occupation> occupations = presenter.getOccupations();
        if (occupations == null || occupations.isEmpty()) {
            LogUtils.d("RealName", "职业CMS配置数据为空");
            return;
        }
        // Runs after the empty check, so cached occupations load only when the dialog is about to
        // open.
        OccupationHelper.loadCachedOccupations();
        OccupationDialog onDialog = new OccupationDialog(getContext(), this,
                StrUtils.equals(mTvOccupation.getText().toString(), "未填写") ? "" : mTvOccupation.getText().toString(),
                false);
        onDialog.show();
        onDialog.getSelectLiveData().observe(this, this::onOccupationSelected);
    }

    /**
     * The presenter stores the chosen occupation as well as the view, and the change is then
     * reported to the host.
     */
    private void onOccupationSelected(Occupation occupation) {
        mTvOccupation.setText(occupation.name);
        mTvOccupation.setTextColor(getResources().getColor(R.color.fd_text_subtitle));
        presenter.selectOccupation(occupation);
        notifyUserInfoChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 地址
        if (REQUEST_CODE_ADDRESS == requestCode && Activity.RESULT_OK == resultCode) {
            // Reached only for the address request with RESULT_OK; a cancelled address screen
            // changes nothing.
            notifyUserInfoChanged();
        }
    }

    /**
     * Requires an attached activity. Sets its result to OK and queues a service task under the key
     * URL_ACCOUNT_USER_INFO with the value "1".
     */
    private void notifyUserInfoChanged() {
        getActivity().setResult(Activity.RESULT_OK);
        AppPiggy.getAppPiggy().getServiceMger().addTask(new ServiceMger.TaskBean("URL_ACCOUNT_USER_INFO", "1"));
    }

    @Override
    public void onReqNetFinished(ReqResult<ReqNetOpt> data) {

    }

    @Override
    public void showWarning(boolean show) {
        tvWarningTips.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showName(boolean show, String name) {
        mTvName.setVisibility(show ? View.VISIBLE : View.GONE);
        mTvName.setText(name);
    }

    @Override
    public void showIdNo(boolean show, String code, int color) {
        applyFieldValue(mTvID, code, color, show);
    }

    @Override
    public void showIdPhoto(boolean show, String text, int color, boolean clickable) {
        // Clickability, the arrow, the text view's own visibility and its container are all driven
        // by the flags, so a hidden row can also stay non-clickable.
        setRowClickable(R.id.rl_id_card, clickable);
        setArrowVisible(tvIdCard, clickable);
        tvIdCard.setVisibility(show ? View.VISIBLE : View.GONE);
        applyFieldValue(tvIdCard, text, color, show);
    }

    @Override
    public void showIdExpiry(boolean show, String date, int color, boolean clickable) {
        setRowClickable(R.id.rl_id_card_date, clickable);
        setArrowVisible(tvIdCardDate, clickable);
        applyFieldValue(tvIdCardDate, date, color, show);
    }

    @Override
    public void showBirthday(boolean show, String date, int color, boolean clickable) {
        setRowClickable(R.id.rl_birthday, clickable);
        setArrowVisible(tvBirthday, clickable);
        applyFieldValue(tvBirthday, date, color, show);
    }

    @Override
    public void showGender(boolean show, String gender, int color, boolean clickable) {
        // The gender text view gets its own listener, as well as its row, when the field is
        // editable, and loses it when it is not.
        tvGender.setOnClickListener(clickable ? this::onXmlBtClick : null);
        setRowClickable(R.id.rl_gender, clickable);
        setArrowVisible(tvGender, clickable);
        applyFieldValue(tvGender, gender, color, show);
    }

    @Override
    public void showAddress(boolean show, String address, int color, boolean clickable) {
        setRowClickable(R.id.lay_address, clickable);
        setArrowVisible(mTvAddress, clickable);
        applyFieldValue(mTvAddress, address, color, show);
    }

    @Override
    public void showNationality(boolean show, String nationality, int color, boolean clickable) {
        setRowClickable(R.id.lay_nationality, clickable);
        setArrowVisible(mTvNationality, clickable);
        applyFieldValue(mTvNationality, nationality, color, show);
    }

    @Override
    public void showOccupation(boolean show, String occupation, int color, boolean clickable) {
        setRowClickable(R.id.lay_occupation, clickable);
        mTvOccupation.setOnClickListener(clickable ? this::onXmlBtClick : null);
        setArrowVisible(mTvOccupation, clickable);
        applyFieldValue(mTvOccupation, occupation, color, show);
    }

    /**
     * The color argument is a color resource id, resolved only while an activity is attached;
     * otherwise the old color stays. The text is always set. The show flag hides or shows both the
     * direct parent and the matching divider line.
     */
    private void applyFieldValue(TextView view, String text, int color, boolean show) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            view.setTextColor(ContextCompat.getColor(activity, color));
        }
        view.setText(text);
        // These calls come before any listener could reset them. A later
        // setOnClickListener(non-null) on the same view makes it clickable again, which
        // showGender and showOccupation rely on.
        view.setClickable(false);
        view.setLongClickable(false);

        // The direct parent is taken as the row container, so the layout must keep each value view
        // directly inside its row.
        View fieldContainer = getFieldContainer(view);
        if (fieldContainer != null) {
            fieldContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        setLineVisibility(show ? View.VISIBLE : View.GONE, view.getId());
    }

    /**
     * Maps a value view id to its divider id. tv_nationality and any other unlisted id fall to the
     * default and leave every divider unchanged.
     */
    private void setLineVisibility(int visibility, int value) {
        int lineViewId;
        switch (value) {
            case R.id.tv_id:
                lineViewId = R.id.line_id_no;
                break;
            case R.id.tv_id_card:
                lineViewId = R.id.line_id_card;
                break;
            case R.id.tv_id_card_date:
                lineViewId = R.id.line_id_card_date;
                break;
            case R.id.tv_birthday:
                lineViewId = R.id.line_birthday;
                break;
            case R.id.tv_gender:
                lineViewId = R.id.line_gender;
                break;
            case R.id.tv_address:
                lineViewId = R.id.line_address;
                break;
            case R.id.tv_occupation:
                lineViewId = R.id.line_occupation;
                break;
            // -1 marks an id with no divider; the check below returns before any lookup.
            default:
                lineViewId = -1;
        }
        if(-1 == lineViewId)return;
        mRootView.findViewById(lineViewId).setVisibility(visibility);
    }

    /**
     * A clickable row gets the arrow_more drawable on its right and a non-clickable one gets no
     * drawable. Without a context the call returns and leaves the current drawables as they are.
     */
    private void setArrowVisible(TextView view, boolean visible) {
        if (visible) {
            Context context = getContext();
            if (context == null) {
                return;
            }
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.arrow_more), null);
        } else {
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findViewSafe(int viewId) {
        if (mRootView == null) {
            return null;
        }
        return (T) mRootView.findViewById(viewId);
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T getFieldContainer(View view) {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return null;
        }
        if (parent instanceof View) {
            return (T) parent;
        }
        return null;
    }

    /**
     * A row missing from the layout, or looked up before the root exists, is skipped. A
     * non-clickable row has its listener removed, so taps on it do nothing.
     */
    private void setRowClickable(int id, boolean clickable) {
        View view = findViewSafe(id);
        if (view == null) {
            return;
        }
        view.setOnClickListener(clickable ? this::onXmlBtClick : null);
    }


    @Override
    public String getFragTitle() {
        return "实名信息";
    }

    @Override
    public void showStatus(int iconResource, String text) {
        mIvRealNameStatus.setImageResource(iconResource);
        mTvRealNameStatus.setText(text);
    }

    @Override
    public void showIncome(String text, int color) {
        annualEarningsText.setText(text);
        // Uses the application context rather than the activity, so the color still resolves if
        // the fragment has been detached.
        annualEarningsText.setTextColor(ContextCompat.getColor(GlobalApp.getApp(), color));
    }
}
