/*
 * Shows a dialog with a caller-supplied title and message and a single confirm button that only
 * dismisses it. The two texts are applied in onCreate. The white root and the button get rounded
 * backgrounds that are built in code.
 */
package com.evlavo.piggy.account.thirdlogin;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evlavo.dialog.BaseDialog;
import com.evlavo.lib.utils.ColorUtils;
import com.evlavo.piggy.util.ShapeCreator;

import evlavo.android.piggy.R;

public class BindFailedDialog extends BaseDialog {
    /**
     * Kept until onCreate, since the views are looked up there and not in the constructor.
     */
    String title;
    String content;
    public BindFailedDialog(Context context, String title, String content) {
        super(context);
        this.title = title;
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_dlg_bind_third_account_failed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TextView tvTitle = findViewById(R.id.tv_title);
        TextView tvContent = findViewById(R.id.tv_content);
        TextView btnOk = findViewById(R.id.btn_ok);
        tvTitle.setText(title);
        tvContent.setText(content);
        btnOk.setOnClickListener(this::onConfirmClicked);
        findViewById(R.id.cl_root).setBackground(ShapeCreator.createRounded(ContextCompat.getColor(getContext(), R.color.white), 5.0F));
        btnOk.setBackground(ShapeCreator.createRounded(ColorUtils.parseColor("#ff5736"), 2.0F));
    }

    private void onConfirmClicked(View view) {
        dismiss();
    }

    @Override
    protected void initViews() {

    }

}
