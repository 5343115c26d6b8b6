/*
 * Screen where the user confirms the name and ID number read from an ID card before account
 * opening continues. parseArgment fills the fields from the UserCertInfo passed under IT_ENTITY
 * and shows the crop bitmaps kept in the app-wide object map. stepAllViews wires the submit gate,
 * the tax-residence popup and the activity stack. On submit the fields are checked, copied into
 * certInfo with a CrsInfo holding the chosen taxCode, and sent on to the next step. That step's
 * result either closes this page or replaces certInfo.
 */
package com.evlavo.piggy.frag.acctnew;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.config.DebugConfig;
import com.evlavo.datalib.entity.crs.CrsInfo;
import com.evlavo.h5.h5config.H5UrlKeyConfig;
import com.evlavo.lib.utils.CreateIDCardUtils;
import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.FieldVerifyUtil;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.adapter.TaxChoiceAdp;
import com.evlavo.piggy.aty.AtyFrag;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.AppConstants.TaxResidentType;
import com.evlavo.piggy.entity.UserCertInfo;
import com.evlavo.piggy.frag.acctnew.tax.FragAccountTaxStep1;
import com.evlavo.piggy.help.AnalyticsHelper;
import com.evlavo.piggy.help.ActivityStack;
import com.evlavo.piggy.help.FormValidator;
import com.evlavo.piggy.html5.util.TradeH5Dispatcher;
import com.evlavo.piggy.widget.ContentPopupWindow;
import com.evlavo.piggy.util.IntentLauncher;

import evlavo.android.piggy.R;

import java.util.ArrayList;

public class FragAccountOCRInfoCheck extends AbsPiggyFrag {

    @BindView(R.id.iv_ocr_name)
    ImageView mIvOcrName;
    @BindView(R.id.et_ocr_name)
    EditText mEtOcrName;
    @BindView(R.id.et_ocr_address)
    TextView mTvOcrAddress;
    @BindView(R.id.iv_ocr_idno)
    ImageView mIvOcrIdNo;
    @BindView(R.id.tv_ocr_idno)
    TextView mTvOcrIdNo;
    @BindView(R.id.tv_ocr_tax)
    TextView mTvOcrTax;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;

    /**
     * Read from the app map under NAME_BITMAP and IDNO_BITMAP in parseArgment and only displayed
     * here.
     */
    private Bitmap nameBitmap;
    private Bitmap idNoBitmap;
    private ContentPopupWindow taxPopup;
    private String realName;
    private String idNo;
    private String address;
    /**
     * Tax residence code sent in CrsInfo; it starts as TaxResidentType.CHINESE's code and changes
     * when a popup row is picked.
     */
    private String taxCode = TaxResidentType.CHINESE.getCode();
    /**
     * Carried between steps: filled from arguments, created on submit if absent, and replaced by
     * the next step's result.
     */
    private UserCertInfo certInfo;

    /**
     * Shared by both next-step launches, so onActivityResult handles either.
     */
    private static final int REQUEST_CODE = 200;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_account_ocr_valid_layout;
    }

    @Override
    protected void parseArgment(Bundle data) {
        if (data != null) {
            // Without IT_ENTITY the fields stay empty and no bitmaps are loaded, because the
            // bitmap lookups sit inside this null check.
            certInfo = data.getParcelable("IT_ENTITY");
            if (certInfo != null) {
                if (!StrUtils.isEmpty(certInfo.getUserRealName())) {
                    mEtOcrName.setText(certInfo.getUserRealName());
                }
                if (!StrUtils.isEmpty(certInfo.getUserAddress())) {
                    mTvOcrAddress.setText(certInfo.getUserAddress());
                }
                if (!StrUtils.isEmpty(certInfo.getUserIdentNo())) {
                    mTvOcrIdNo.setText(certInfo.getUserIdentNo());
                }
                // These bitmaps come through AppPiggy's shared map rather than the Bundle; a
                // missing key leaves the image view as laid out.
                nameBitmap = (Bitmap) AppPiggy.getApp().getMapObj().get("NAME_BITMAP");
                idNoBitmap = (Bitmap) AppPiggy.getApp().getMapObj().get("IDNO_BITMAP");

                if (nameBitmap != null) {
                    int width = nameBitmap.getWidth();
                    int height = nameBitmap.getHeight();
                    int targetHeight = DensityUtils.dip2px(30f);
                    ViewGroup.LayoutParams layoutParams = mIvOcrName.getLayoutParams();
                    // Keeps the aspect ratio by scaling the width by the same factor as the
                    // height. For example, a 300x60 bitmap with a 90 px target height gives
                    // 300*90/60 = 450 px. The 1f factor makes this float math, so the value is
                    // truncated only once, by the int cast.
                    layoutParams.width = (int) ((1f * width * targetHeight) / height);
                    layoutParams.height = targetHeight;
                    mIvOcrName.setLayoutParams(layoutParams);
                    mIvOcrName.setImageBitmap(nameBitmap);
                }
                if (idNoBitmap != null) {
                    // The ID-number image keeps its laid-out size; only the name image is resized.
                    mIvOcrIdNo.setImageBitmap(idNoBitmap);
                }
            }

        }
    }

    @Override
    protected void stepAllViews(View view, Bundle bundle) {
        // Submit starts disabled, and the FormValidator bound to it watches the name and ID fields
        // named in its rules.
        mTvSubmit.setEnabled(false);
        FormValidator formHelper = new FormValidator(mTvSubmit);
        formHelper.addRule(new FormValidator.FieldRule(0, mEtOcrName))
                .addRule(new FormValidator.FieldRule(0, mTvOcrIdNo));
        // Builds taxPopup once; toggleTaxPopup depends on it existing.
        initTaxPopup();
        // 身份造数
        mTvOcrIdNo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Fills a random ID number only when DebugConfig.isDebug() is true; returning
                // false leaves the long click unconsumed.
                if (DebugConfig.isDebug()) {
                    mTvOcrIdNo.setText(CreateIDCardUtils.createRandomID());
                }
                return false;
            }
        });
        ActivityStack.getInstance().push(getActivity());
    }

    @Override
    public boolean onXmlBtClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ocr_tax:
                // 选择税收居住身份
                toggleTaxPopup();
                break;
            case R.id.tv_submit:
                // 提交信息
                realName = mEtOcrName.getText().toString().trim();
                idNo = mTvOcrIdNo.getText().toString().trim();
                address = mTvOcrAddress.getText().toString().trim();
                // verifyInputs returns true when something is wrong and has already shown the
                // message; returning true here skips super.onXmlBtClick.
                if (verifyInputs()) {
                    return true; // 表单有误
                }
                if (certInfo == null) {
                    certInfo = new UserCertInfo();
                }
                // The hbone number is always taken from the logged-in customer in AppPiggy,
                // replacing any value passed in.
                certInfo.setUserHboneNo(AppPiggy.getAppPiggy().getCustNo());
                certInfo.setUserAddress(address);
                certInfo.setUserRealName(realName);
                certInfo.setUserIdentNo(idNo);
                CrsInfo crsInfo = new CrsInfo();
                crsInfo.setIndiTaxResidType(taxCode);
                certInfo.setCrsInfo(crsInfo);
                // 跳转不同页面
                if (StrUtils.equals(taxCode, "1")) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("IT_ENTITY", certInfo);
                    bundle.putString("IT_FRAG_NAME", FragAccountOpenStep3.class.getName());
                    IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQUEST_CODE, null);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("IT_ENTITY", certInfo);
                    bundle.putString("IT_FRAG_NAME", FragAccountTaxStep1.class.getName());
                    IntentLauncher.launchFromObject(this, AtyFrag.class, bundle, true, REQUEST_CODE, null);
                }
                break;
            case R.id.tv_tax_desc:
                // 跳转税收说明
                TradeH5Dispatcher.dispatch(getHostContext(), false, "POPUP_TIP", "", "", H5UrlKeyConfig.TipMap.get("TAX_TYPE_DESC"));
                break;
        }
        // Tax and description clicks, and a submit that passes validation, still fall through to
        // the base handler.
        return super.onXmlBtClick(v);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results of this request that carry data are handled; a cancel keeps this page
        // and its current certInfo.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            Bundle bundle = data.getExtras();
            // A true boolean under IT_ENTITY closes this page as well. Otherwise certInfo becomes
            // the parcelable under IT_BANK_INFO, and if that key is absent it becomes null, so the
            // next submit builds a new one.
            if (bundle.getBoolean("IT_ENTITY", false)) {
                IntentLauncher.finishCancel(this, null);
            } else {
                certInfo = bundle.getParcelable("IT_BANK_INFO");
            }
        }
    }

    /**
     * Returns true at the first invalid field after showing a pop message, and false when both
     * name and ID number pass FieldVerifyUtil.
     */
    private boolean verifyInputs() {
        if (!FieldVerifyUtil.verifyUserName(realName).isSuccess()) {
            pop("真实姓名格式不正确，请检查", false);
            return true;
        }
        //身份证验证
        if (!FieldVerifyUtil.verifyId(idNo).isSuccess()) {
            pop("身份证号码格式不正确,请检查", false);
            return true;
        }
        return false;
    }

    private void initTaxPopup() {
        //初始化弹出框基本数据
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated without a parent because the view becomes the popup's content.
        View popView = inflater.inflate(R.layout.pop_tax_select_layout, null);
        TextView btnClose = (TextView) popView.findViewById(R.id.tv_left_btn);
        TextView tvTitle = (TextView) popView.findViewById(R.id.tv_title);
        tvTitle.setText("税收居民身份");
        ListView listView = (ListView) popView.findViewById(R.id.lv_tax);
        listView.setDividerHeight(1);

        // Rows follow TaxResidentType declaration order, and the click handler indexes values() by
        // row position, so the two must stay in step.
        TaxResidentType[] taxs = TaxResidentType.values();
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < taxs.length; i++) {
            data.add(taxs[i].getDescribe());
        }
        TaxChoiceAdp adapter = new TaxChoiceAdp(getActivity(), data);
        listView.setAdapter(adapter);

        taxPopup = new ContentPopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);
        taxPopup.setAnimationStyle(R.style.AnimBottom);
        // 点击背景消失popwindow(必须调用此函数)
        taxPopup.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), (Bitmap) null));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long lId) {
                // The popup closes before the choice is applied. The chosen row's description then
                // fills the tax field and its code becomes taxCode.
                toggleTaxPopup();
                TaxResidentType[] taxs = TaxResidentType.values();
                TaxResidentType taxtype = taxs[pos];
                mTvOcrTax.setText(taxtype.getDescribe());
                taxCode = taxtype.getCode();
                adapter.setSelectedPos(pos);
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTaxPopup();
            }
        });
    }

    private void toggleTaxPopup() {
        // Needs initTaxPopup to have run in stepAllViews, otherwise taxPopup is null.
        if (taxPopup.isShowing()) {
            taxPopup.dismiss();
        } else {
            // The page view is tracked only when the popup opens, not when it closes.
            AnalyticsHelper.trackPage(getHostContext(), "Frag_pop_tax_select");
            taxPopup.showAtLocation(mRootView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onDestroy() {
        // Finishes the activities registered with ActivityStack under this class before the base
        // teardown.
        ActivityStack.getInstance().finishActivitiesOf(FragAccountOCRInfoCheck.class);
        super.onDestroy();
    }
}
