/*
 * onCreate builds the recognizer and initialises the result handler before it registers the
 * surface callback, so no frame can arrive before they exist. The camera lives from surfaceCreated
 * until surfaceDestroyed or the first decisive frame, and the recognizer lives until onDestroy.
 */
package com.evlavo.bankocr;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.evlavo.fund.base.aty.AbsAty;
import com.evlavo.piggy.account.bankcard.BankCardOcrNavigator;
import com.kernal.bankcard.CardRecognizer;

import evlavo.android.piggy.R;

/**
 * 银行卡扫描: reads preview frames with the bank card engine, under the "devCode" licence key of
 * the intent. A read card goes to the result handler, which opens the confirm page and forwards
 * its result to this screen's caller; a refused licence stops the scan and shows its code.
 */
public class AtyBankOcrScan extends AbsAty implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** OcrResultHandler's status for a read card. */
    static final int STATUS_READ = 2;

    /**
     * Fixed to BankCardOcrNavigator, whose init in onCreate runs before any frame can call
     * onOcrResult.
     */
    private final BankOcrResultHandler resultHandler = new BankCardOcrNavigator();
    private CardRecognizer recognizer;
    private String devCode;
    private Camera camera;
    private TextView hintText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_bank_ocr_scan);
        hintText = (TextView) findViewById(R.id.tv_bank_ocr_hint);
        devCode = getIntent().getStringExtra("devCode");
        recognizer = new CardRecognizer(this);
        resultHandler.init(this);
        ((SurfaceView) findViewById(R.id.sv_bank_ocr_preview)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any failure while opening or wiring the camera releases whatever was opened and shows
        // only the hint text, with no retry.
        try {
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            closeCamera();
            hintText.setText("摄像头获取失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        closeCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // The preview size is read for every frame, and the region covers the whole frame: for
        // example, 1280 by 720 gives {0, 0, 1280, 720}.
        Camera.Size size = cam.getParameters().getPreviewSize();
        int[] roi = {0, 0, size.width, size.height};
        String[] result = recognizer.recognizeNV21(data, size.width, size.height, roi, new int[1],
                new int[1], 0, devCode);
        // result is indexed as follows: 0 is the status, 1 the card number, 2 a licence error
        // code, and 3 extra text passed on as stringS.
        if (result[2] != null) {
            // The engine's licence refused the scan: stop reading frames and show its code.
            closeCamera();
            hintText.setText(getString(R.string.toast_code) + result[2]);
        } else if ("0".equals(result[0]) && result[1] != null) {
            closeCamera();
            // No card image is passed, so picR is always null from this screen.
            resultHandler.onOcrResult(this, null, result[1].toCharArray(), result[3], STATUS_READ);
            finish();
        }
    }

    /**
     * Does nothing once camera is null, so the error, success and surface paths may all call it.
     * The callback is cleared first so that no frame reaches a released camera.
     */
    private void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        recognizer.release();
        super.onDestroy();
    }
}
