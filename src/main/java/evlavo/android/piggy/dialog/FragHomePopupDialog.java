/*
 * Shows a popup image that opens a target URL when tapped. getInstance returns one shared
 * instance, which setData and setTitle fill before it is shown, and those values persist between
 * shows. onCreateDialog builds the dialog from the popup layout. onCreateView, which runs after
 * the dialog exists, loads the image and wires the clicks. The close image appears only after a
 * successful load, a load error dismisses the popup, and tapping the image dispatches targetUrl,
 * then dismisses. A dismiss listener, when set, is called once and then dropped.
 */
package evlavo.android.piggy.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.evlavo.imageloader.ImageLoadListener;
import com.evlavo.lib.utils.NoDbClickListener;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.push.PushDispatcher;
import com.evlavo.piggy.util.ImageLoadHelper;

import evlavo.android.piggy.R;

public class FragHomePopupDialog extends DialogFragment {

    private String imageUrl;
    private String title;
    private String targetUrl;
    private DialogInterface.OnDismissListener dismissListener;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.iv_pic)
    ImageView mIvPic;

    private static class InstanceHolder {
        /**
         * The holder class is initialised on the first getInstance call, creating the one instance
         * that every caller then shares.
         */
        private static FragHomePopupDialog INSTANCE = new FragHomePopupDialog();
    }

    public static FragHomePopupDialog getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public FragHomePopupDialog setData(String imageUrl, String targetUrl) {
        this.imageUrl = imageUrl;
        this.targetUrl = targetUrl;
        return this;
    }

    public FragHomePopupDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.cpay_MyDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home_popup, null);
        dialog.setContentView(view);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog is non-null here because DialogFragment creates its dialog while obtaining its
        // layout inflater, which happens before onCreateView.
        loadContent();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void loadContent() {

        // When StrUtils.isEmpty reports imageUrl empty, the popup dismisses before any view
        // lookup, so no image request is made.
        if(StrUtils.isEmpty(imageUrl)) {
            dismiss();
            return;
        }

        ImageView iv = (ImageView) getDialog().findViewById(R.id.iv_pic);
        ImageView close = (ImageView) getDialog().findViewById(R.id.iv_close);

        ImageLoadHelper.loadImageWithListener(imageUrl, iv, new ImageLoadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                // Skips showing the close button when the activity is gone or finishing, since the
                // load callback can arrive after the screen has started to leave.
                if (getActivity() != null && (!getActivity().isFinishing())) {
                    if (close != null) {
                        close.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                // dismissAllowingStateLoss is used because the failure callback can arrive after
                // state has been saved, when a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });

        iv.setOnClickListener(new NoDbClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Dispatching comes before dismiss, so getActivity is still attached when the URL
                // or command is handled.
                new PushDispatcher(getActivity(), null).dispatchUrlOrCmd(targetUrl, null, false);
                onPopupClicked();
                dismiss();
            }
        });

        close.setOnClickListener(new NoDbClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    private void onPopupClicked() {

    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(dismissListener != null) {
            // The listener receives null rather than the dialog. Clearing it afterwards means a
            // later dismiss does not call it again until setOnDismissListener is used once more.
            dismissListener.onDismiss(null);
            dismissListener = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // 不保存实例状态
    }
}
