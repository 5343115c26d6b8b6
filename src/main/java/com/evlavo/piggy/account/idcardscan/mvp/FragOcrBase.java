/*
 * Fragment base for the ID card upload screen, with a front slot and a back slot, each made of an
 * empty placeholder, a camera image frame and a scan button, plus a submit button. Clicks on the
 * two scan buttons go to the presenter given through setPresenter. The presenter then calls back
 * into the show, update and dialog methods here, which swap placeholder and image and change
 * button icons. Scan, image and state callbacks are left empty for subclasses to fill in. Dialogs
 * for an expired or mismatched card let the user retake one side through the presenter. The
 * presenter must be set before the empty-state methods or dialog buttons run, because they use it
 * without a null check.
 */
package com.evlavo.piggy.account.idcardscan.mvp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.TradeUtils;
import com.evlavo.piggy.account.idcardscan.biz.ScanData;
import com.evlavo.piggy.base.AbsPiggyFrag;
import com.evlavo.piggy.help.AnalyticsHelper;

import evlavo.android.piggy.R;

public abstract class FragOcrBase extends AbsPiggyFrag implements UploadContract.View<UploadContract.Presenter> {

    @BindView(R.id.iv_front_empty)protected ImageView mIvFrontEmpty;
    @BindView(R.id.iv_front_camera)protected ImageView mIvFrontCamera;
    @BindView(R.id.lay_front_camera)protected FrameLayout mLayFrontCamera;
    @BindView(R.id.ib_scan_front)protected ImageButton mIbScanFront;
    @BindView(R.id.iv_back_empty)protected ImageView mIvBackEmpty;
    @BindView(R.id.iv_back_camera)protected ImageView mIvBackCamera;
    @BindView(R.id.lay_back_camera)protected FrameLayout mLayBackCamera;
    @BindView(R.id.ib_scan_back)protected ImageButton mIbScanBack;
    @BindView(R.id.tv_submit)protected TextView mTvSubmit;
    @BindView(R.id.tv_no_idcard)protected TextView mTvNoIdCard;

    /**
     * Stays true until onResumeSecond clears it, so the preview sizing in onResume runs only on
     * the first resume.
     */
    protected boolean firstResume = true;
    /**
     * Held for the fragment's lifetime and used by click handling, empty-state icon choice and
     * both dialogs.
     */
    protected UploadContract.Presenter presenter;

    @Override protected int getFragLayoutId() {
        return R.layout.frag_idcard_upload_select;
    }

    @Override public boolean isAutoAnalytics() {
        return false;
    }

    /**
     * A side starts a scan only when a presenter exists and its canScan check for that side
     * agrees. Both sides log the same event name, so analytics cannot tell front from back.
     */
    @Override public boolean onXmlBtClick(View v) {
        switch(v.getId()){
            case R.id.ib_scan_front:
                if(presenter != null && presenter.canScanFront()){
                    presenter.scanFront();
                    AnalyticsHelper.onEvent(getHostContext(), "FragOcrBase_scanid");
                }
                break;
            case R.id.ib_scan_back:
                if(presenter != null && presenter.canScanBack()){
                    presenter.scanBack();
                    AnalyticsHelper.onEvent(getHostContext(), "FragOcrBase_scanid");
                }

                break;
        }
        // Every click, handled here or not, also goes to the base class, and its result is
        // returned.
        return super.onXmlBtClick(v);
    }

    @Override public void onResume() {
        super.onResume();
        // Later resumes return early, leaving the heights set the first time.
        if(!firstResume)return;
        // On first resume, size the camera previews to match the empty placeholder once it is laid out
        mRootView.post(new Runnable() {
            @Override public void run() {
                int emptyViewHeight = mIvFrontEmpty.getHeight();
                // If the placeholder has not been measured yet, the previews keep their layout
                // height and nothing retries.
                if(emptyViewHeight > 0){
                    LogUtils.d(TAG, "run() called emptyViewHeight-->" + emptyViewHeight);
                    mIvFrontCamera.getLayoutParams().height = emptyViewHeight;
                    mIvBackCamera.getLayoutParams().height = emptyViewHeight;
                }
            }
        });
    }

    @Override protected void onResumeSecond() {
        super.onResumeSecond();
        // Once this runs, onResume skips the sizing step from then on.
        firstResume = false;
    }

    @Override public void setPresenter(UploadContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override public void showMessage(String content) {
        pop(content, false);
    }

    /**
     * The isAdded guard keeps loading UI from being touched while the fragment is detached.
     */
    @Override public void showLoadingMessage(String content) {
        if (isAdded()) {
            showLoading(content);
        }
    }

    /**
     * A refresh here only dismisses the loading indicator, and only while the fragment is
     * attached.
     */
    @Override public void refreshView() {
        if (isAdded()) {
            dismissLoading();
        }
    }

    @Override public void onScanSuccess(boolean isFront, ScanData data) {

    }

    @Override public void onScanFailed(boolean isFront, ScanData data, String message) {

    }

    @Override public void onImagesReady(String[] images) {

    }

    @Override public void onScanReset() {

    }

    /**
     * Both buttons get the same icon: true gives id_scan_slt and false gives re_scan_slt.
     */
    @Override public void updateScanIcons(boolean scanBegin) {
        updateScanButton(true, scanBegin);
        updateScanButton(false, scanBegin);
    }

    /**
     * Despite the parameter name, only the icon changes; the button's enabled state is left alone.
     */
    protected void updateScanButton(boolean isFront, boolean enable) {
        int resId;
        if(enable){
            resId = R.drawable.id_scan_slt;
        }else{
            resId = R.drawable.re_scan_slt;
        }
        if(isFront){
            mIbScanFront.setImageResource(resId);
        }else{
            mIbScanBack.setImageResource(resId);
        }
    }

    /**
     * A null bitmap still shows the frame and the success icon, and keeps whatever image the view
     * already held.
     */
    @Override public void showFrontImage(Bitmap bitmap) {
        mLayFrontCamera.setVisibility(View.VISIBLE);
        mIvFrontEmpty.setVisibility(View.GONE);
        if(bitmap != null){
            mIvFrontCamera.setImageBitmap(bitmap);
        }
        mIbScanFront.setImageResource(R.drawable.success_slt);
    }

    @Override public void showFrontEmpty() {
        mLayFrontCamera.setVisibility(View.GONE);
        mIvFrontEmpty.setVisibility(View.VISIBLE);
        // The icon follows presenter.isFirstScan(): true restores the first scan icon, false shows
        // the rescan icon.
        updateScanButton(true, presenter.isFirstScan());
    }

    @Override public void showBackImage(Bitmap bitmap) {
        mLayBackCamera.setVisibility(View.VISIBLE);
        mIvBackEmpty.setVisibility(View.GONE);
        if(bitmap != null){
            mIvBackCamera.setImageBitmap(bitmap);
        }
        mIbScanBack.setImageResource(R.drawable.success_slt);
    }

    @Override public void showBackEmpty() {
        mLayBackCamera.setVisibility(View.GONE);
        mIvBackEmpty.setVisibility(View.VISIBLE);
        updateScanButton(false, presenter.isFirstScan());
    }

    @Override public void setSubmitEnabled(boolean enabled) {
        mTvSubmit.setEnabled(enabled);
    }

    @Override public void onScanStateChanged(boolean isScanning) {
    }

    @Override public void onUploadStateChanged(boolean isUploading) {
    }

    /**
     * Nothing is shown when the fragment has no activity or it is finishing, since a dialog cannot
     * attach to a closing window.
     */
    @Override public void showExpiredDialog(String expiredDate) {
        final Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()){
            // The dialog cannot be cancelled, so it closes only through its buttons. Retake goes
            // straight to presenter.scanBack without the canScanBack check used by the button
            // click.
            new AlertDialog.Builder(activity).setTitle("证件好像过期了")
                .setMessage(buildExpiredMessage(expiredDate))
                .setPositiveButton("重拍", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        presenter.scanBack();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
        }
    }

    @Override public void showMismatchDialog(String idNumber) {
        final Activity activity = getActivity();
        if(activity != null && !activity.isFinishing()){
            // Retake here rescans the front, calling presenter.scanFront directly.
            new AlertDialog.Builder(activity).setMessage(buildMismatchMessage(idNumber))
                .setPositiveButton("重拍", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        presenter.scanFront();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
        }
    }

    private String buildMismatchMessage(String idNumber) {
        // The ID number is passed through TradeUtils.for3X4 before it appears in parentheses at
        // the end.
        return "您拍摄的证件与\n储蓄罐开户时预留证件不一致，\n请重新拍摄（"+ TradeUtils.for3X4(idNumber)+"）";
    }

    private CharSequence buildExpiredMessage(String expiredDate) {
        // The raw date is passed with the input pattern yyyy-MM-dd and the output pattern
        // yyyy.MM.dd.
        String expired = DateUtils.timeFormat(expiredDate, "yyyy-MM-dd", "yyyy.MM.dd");
        // No spans are set, so the builder holds plain text.
        SpannableStringBuilder expiredMessage = new SpannableStringBuilder();
        expiredMessage.append("我们拍到有效期至"+expired+"，若识别有误，可调整光线重拍");
        return expiredMessage;
    }

}
