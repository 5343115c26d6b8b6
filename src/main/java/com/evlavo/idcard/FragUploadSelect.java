/*
 * Runs the two-sided ID card upload screen. It builds the presenter from its arguments, binds the
 * front and back preview views, and sends scan and submit taps to that presenter. The presenter
 * then updates the screen through the view callbacks: it swaps in captured bitmaps, changes the
 * scan button icons, shows tips and dialogs, and uploads. The host activity finishes with
 * RESULT_OK after a successful upload, or with RESULT_CANCELED on back. Click handlers check
 * mPresenter for null because it only exists once parseArgment has run.
 */
package com.evlavo.idcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlavo.android.idcardocr.R;
import com.evlavo.dialog.AlertDialog2;
import com.evlavo.idcard.UploadContract.UploadPresenter;
import com.evlavo.idcard.UploadContract.UploadView;
import com.evlavo.lib.aty.AbsFrag;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;

public class FragUploadSelect extends AbsFrag implements UploadView<UploadPresenter> {

    /**
     * Stays true until onResumeSecond clears it. While it is true, onResume queues the copy of the
     * placeholder height onto both camera previews.
     */
    protected boolean firstResume = true;

    /**
     * Created in parseArgment and shared by every click and dialog handler below.
     */
    protected UploadPresenter mPresenter;

    //身份证上传界面View初始化成员属性
    protected ImageView      frontEmpty;
    protected ImageView      frontCamera;
    protected FrameLayout    frontCameraLayout;
    protected ImageButton    scanFrontButton;
    protected ImageView      backEmpty;
    protected ImageView      backCamera;
    protected FrameLayout    backCameraLayout;
    protected ImageButton    scanBackButton;
    protected TextView       submitText;
    protected TextView       tipsText;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_idcard_upload_select;
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        // With a null bundle the presenter gets tag false and requestCode -1. getInt also falls
        // back to -1 when the bundle lacks "callbackKey".
        boolean tag = false;
        int requestCode = -1;
        if (null != bundle) {
            tag = bundle.getBoolean("IT_TYPE");
            requestCode = bundle.getInt("callbackKey", -1);
        }
        mPresenter = new UploadPresenterImpl(this, getActivity(), tag, requestCode);
    }

    @Override
    protected void stepAllViews(View view, Bundle bundle) {
        // Attaches before the views are bound. onUploadResult calls the matching detach only on a
        // successful upload.
        UploadUtils.attach(this);
        bindViews(view);
    }

    private void bindViews(View view){
        frontEmpty = (ImageView) view.findViewById(R.id.iv_front_empty);
        frontCamera = (ImageView) view.findViewById(R.id.iv_front_camera);
        frontCameraLayout = (FrameLayout) view.findViewById(R.id.lay_front_camera);
        scanFrontButton = (ImageButton) view.findViewById(R.id.ib_scan_front);
        backEmpty = (ImageView) view.findViewById(R.id.iv_back_empty);
        backCamera = (ImageView) view.findViewById(R.id.iv_back_camera);
        backCameraLayout = (FrameLayout) view.findViewById(R.id.lay_back_camera);
        scanBackButton = (ImageButton) view.findViewById(R.id.ib_scan_back);
        submitText = (TextView) view.findViewById(R.id.tv_submit);
        tipsText = (TextView) view.findViewById(R.id.tips);

        // All three clickable views share one handler, which tells them apart by view id.
        scanFrontButton.setOnClickListener(this::onXmlBtClick);
        scanBackButton.setOnClickListener(this::onXmlBtClick);
        submitText.setOnClickListener(this::onXmlBtClick);
    }

    @Override
    public boolean onXmlBtClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.ib_scan_front) {
            // A scan starts only if the presenter allows that side. Either way the tap still falls
            // through to super.onXmlBtClick.
            if (mPresenter != null && mPresenter.canScanFront()) {
                mPresenter.scanFront();
            }
        } else if (viewId == R.id.ib_scan_back) {
            if (mPresenter != null && mPresenter.canScanBack()) {
                mPresenter.scanBack();
            }
        } else if (view.getId() == R.id.tv_submit) {
            if (mPresenter != null) {
                mPresenter.submit();
            }
            // Submit is the only branch that returns true without calling the superclass handler.
            return true;
        }
        return super.onXmlBtClick(view);
    }

    @Override
    public boolean onKeyBack(boolean isTapBack) {
        Activity activity = getActivity();
        if (activity != null) {
            // Back always cancels with no result data and finishes. It returns true even when no
            // activity is attached.
            activity.setResult(Activity.RESULT_CANCELED, null);
            activity.finish();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstResume) {
            return;
        }
        // Posting defers the read until the root view has been laid out. Before layout getHeight()
        // is 0, so nothing is copied. For example, a 480 px front placeholder sets both camera
        // preview heights to 480, so revealing a preview does not change the row height.
        mRootView.post(new Runnable() {
            @Override public void run() {
                int emptyViewHeight = frontEmpty.getHeight();
                if (emptyViewHeight > 0) {
                    LogUtils.d(TAG,"run() called emptyViewHeight-->"+emptyViewHeight);
                    ViewGroup.LayoutParams frontCameraLp = frontCamera.getLayoutParams();
                    frontCameraLp.height = emptyViewHeight;
                    ViewGroup.LayoutParams backCameraLp = backCamera.getLayoutParams();
                    backCameraLp.height = emptyViewHeight;
                }
            }
        });
    }

    @Override
    protected void onResumeSecond() {
        super.onResumeSecond();
        // Later resumes return early from onResume and skip the height copy.
        firstResume = false;
    }

    @Override
    public void showError(final String msg) {
        pop(msg, false);
    }

    @Override
    public void showMessage(String message) {
        if (isAdded()) {
            showErrorMessage(message);
        }
    }

    @Override
    public void dismissDialog() {
        if (isAdded()) {
            // Passing null params to showAlert dismisses the shared dialog if one exists.
            showAlert(null, 0);
        }
    }

    /**
     * One flag drives both buttons: true shows id_scan_slt on front and back, false shows
     * re_scan_slt on both.
     */
    @Override
    public void updateScanButtons(boolean faceHasImg) {
            setScanButtonImage(true, faceHasImg);
            setScanButtonImage(false, faceHasImg);
    }

    protected void setScanButtonImage(boolean isFront, boolean hasImg) {
        int imgId = hasImg ? R.drawable.id_scan_slt : R.drawable.re_scan_slt;
        if (isFront) {
            scanFrontButton.setImageResource(imgId);
        } else {
            scanBackButton.setImageResource(imgId);
        }
    }

    @Override
    public void showFrontImage(final Bitmap bitmap, final boolean scanaccess) {
        frontCameraLayout.setVisibility(View.VISIBLE);
        frontEmpty.setVisibility(View.GONE);
        if (bitmap != null) {
            frontCamera.setImageBitmap(bitmap);
        }
        scanFrontButton.setImageResource(scanaccess ? R.drawable.success_slt : R.drawable.re_scan_slt);
    }

    @Override
    public void showBackImage(final Bitmap bitmap, final boolean scanaccess) {
        backCameraLayout.setVisibility(View.VISIBLE);
        backEmpty.setVisibility(View.GONE);
        if (bitmap != null) {
            backCamera.setImageBitmap(bitmap);
        }
        scanBackButton.setImageResource(scanaccess ? R.drawable.success_slt : R.drawable.re_scan_slt);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitText.setEnabled(enabled);
    }

    @Override
    public void resetScanButtons(String msg) {
        setScanButtonImage(false, false);
    }

    @Override
    public void showRetakeDialog() {
        if(getActivity() == null){
            return;
        }
        // Flag 3 from the dialog starts a new front scan; any other flag does nothing here.
        AlertDialog2 alert = new AlertDialog2(new AlertDialog2.DialogListener() {
            @Override public void onDialogClick(int requestCode, int flag) {
                if (flag == 3) {
                    mPresenter.scanFront();
                }
            }
        });
        // The labels are cancel and retake, and the body is the mismatch text from
        // getRetakeMessage.
        alert.showDialog(getActivity(), new AlertDialog2.DialogParams("取消", "重拍", "", getRetakeMessage()), -1);
    }

    @Override
    public void showTips(boolean frontValid, boolean backValid, boolean realName, boolean timeValid) {
        // Valid real name plus valid time clears the tip. Otherwise the branches are tried in
        // order. Example: frontValid true, backValid false, realName false, timeValid true passes
        // the frontValid && timeValid check and gives the grey no-update tip. All four false
        // reaches !realName and gives the red not-valid tip.
        if (realName && timeValid) {
            tipsText.setText("");
            return;
        }
        int tipsId;
        if (frontValid && backValid) {
            // ARGB literal: fully opaque dark grey.
            tipsText.setTextColor(0xff333333);
            tipsId = R.string.tips_no_update_idcard;
        } else if (frontValid && timeValid) {
            tipsText.setTextColor(0xff333333);
            tipsId = R.string.tips_no_update_idcard;
        } else if (backValid && realName) {
            tipsText.setTextColor(0xff333333);
            tipsId = R.string.tips_no_update_idcard;
        } else if (!realName) {
            // Colour is read from resources through getContext(), so it needs an attached context.
            tipsText.setTextColor(ContextCompat.getColor(getContext(), R.color.fd_red));
            tipsId = R.string.tips_not_valid_idcard;
        } else {
            tipsText.setTextColor(ContextCompat.getColor(getContext(), R.color.fd_red));
            tipsId = R.string.tips_not_valid_idcard;
        }
        tipsText.setText(tipsId);
    }

    @Override
    public void showExpiredDialog() {
        if (getActivity() == null) {
            return;
        }
        // Results go to onDialogResult, where flag 3 restarts the back scan.
        AlertDialog2 mTransferDialog =
            new AlertDialog2((requestCode, flag) -> FragUploadSelect.this.onDialogResult(requestCode, flag));
        // Cancel, an empty middle label and retake, with the title "ID card expired" and advice to
        // contact the local police or retake in better light.
        AlertDialog2.DialogParams params = new AlertDialog2.DialogParams(
            "取消", "", "重拍", "身份证已过期",
            "证件已过期，请联系当地公安局；若识别有误，请调整光线重新拍摄");
        mTransferDialog.showDialog(getActivity(), params, -1);
    }

    private void onDialogResult(int requestCode, int flag){
        // Only flag 3 acts. It rescans the back side, unlike the retake dialog, which rescans the
        // front.
        if (flag == 3) {
            mPresenter.scanBack();
        }
    }

    @Override
    public void onUploadResult(boolean success, String msg) {
        // On success the submit button shows "uploaded" and is disabled before the activity
        // finishes. A failure with an empty msg shows nothing.
        if (success) {
            submitText.setText("已上传");
            submitText.setEnabled(false);
        }

        if (success && getActivity() != null) {
            // Detaches before finishing with RESULT_OK, pairing the attach in stepAllViews.
            UploadUtils.detach();
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if (!success && !StrUtils.isEmpty(msg)) {
            pop(msg, false);
        }
    }

    @Override
    public void showConfirmDialog(String title, String message, String confirmButtonText, ConfirmDialog.ConfirmCallback callback) {
        // A new ConfirmDialog is built on each call, and callback receives its result.
        ConfirmDialog confirmDialog = new ConfirmDialog(getContext(), title,message,confirmButtonText,callback);
        confirmDialog.show();
    }

    private void showErrorMessage(String message) {
        if (getActivity() == null) {
            return;
        }
        // An empty message dismisses the current alert instead of showing a blank one.
        if (StrUtils.isEmpty(message)) {
            showAlert(null,0);
        } else {
            showAlert(new AlertDialog2.DialogParams(message, true,false),0);
        }
    }

    /**
     * One AlertDialog2 is created lazily and reused by every showAlert call, so a new alert goes
     * through the same instance.
     */
    private AlertDialog2 dialog = null;
    private boolean showAlert(AlertDialog2.DialogParams res, int callbackKey) {
        if (getActivity() == null) {
            return false;
        }
        // Null params mean dismiss. The result is true when no dialog has been created yet, and
        // otherwise the result of dismissDialog.
        if(res == null){
            if(dialog  != null) {
                return dialog.dismissDialog(getActivity());
            }
            return true;
        }
        // Showing needs the fragment to be added and not hidden; otherwise the alert is skipped
        // and false is returned.
        if (!isAdded() || isHidden() || getActivity() == null) {
            return false;
        }
        if (dialog == null) {
            dialog = new AlertDialog2();
        }
        return dialog.showDialog(getActivity(), res, callbackKey);
    }

    private String getRetakeMessage() {
        // Says the captured name or ID number does not match what was given when the account was
        // opened.
        return "您拍摄的身份信息（姓名或证件号）与开户时所留不一致，请再次确认。";
    }
}
