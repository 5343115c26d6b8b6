/*
 * Implements the result view over a layout with an image, an editable code field and a submit
 * control. It builds its own OcrResultHandler and passes submit clicks to it, along with the
 * activity stored by setActivity. bindViews must run before any show call or getBankCode, because
 * those use the bound widgets. setActivity must run before a click. onDestroy drops every widget
 * reference and the activity reference.
 */
package com.evlavo.bankocr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.lib.utils.StrUtils;

import evlavo.android.piggy.R;

public class ResultFragment implements OcrContract.OcrView {
    private Activity activity;
    private ImageView imageView;
    private EditText codeInput;
    private TextView submitButton;
    private OcrContract.ResultHandler handler;

    public ResultFragment() {
        // The handler is created once, with this view, so getResultHandler returns the same
        // instance every time.
        handler = new OcrResultHandler(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_bank_ocr_result;
    }

    @Override
    public void bindViews(View rootView) {
        imageView = rootView.findViewById(R.id.iv_bank_card);
        codeInput = rootView.findViewById(R.id.et_bank_code);
        submitButton = rootView.findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handler.onConfirm(activity);
            }
        });
    }

    @Override
    public OcrContract.ResultHandler getResultHandler() {
        return handler;
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void showBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void showBankCode(String code) {
        codeInput.setText(code);
        codeInput.setTypeface(Typeface.DEFAULT_BOLD);
        InputFilter[] filters = new InputFilter[1];
        int inputLimit;
        // The length limit equals the recognised code's length, so a 19-digit code allows at most
        // 19 characters: the user can correct digits but not add any. An empty code gives a limit
        // of 0, which blocks typing.
        if (StrUtils.isEmpty(code)) {
            inputLimit = 0;
        } else {
            inputLimit = code.length();
        }
        filters[0] = new InputFilter.LengthFilter(inputLimit);
        codeInput.setFilters(filters);
        // Moves the cursor to the end of the text just set.
        codeInput.setSelection(codeInput.getEditableText().length());
    }

    @Override
    public String getBankCode() {
        return (codeInput.getText() != null ? codeInput.getText().toString() : null);
    }

    @Override
    public void onDestroy() {
        activity = null;
        imageView = null;
        codeInput = null;
        submitButton = null;
    }
}
