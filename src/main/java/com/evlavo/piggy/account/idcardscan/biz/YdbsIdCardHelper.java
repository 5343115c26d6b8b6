/*
 * Connects an activity to the dalravex card scanner and routes each outcome to success or failure.
 * The constructor registers the activity and sets flags on the scanner singleton returned by
 * i.a(). startScan records the requested side and launches a scan with this object as listener;
 * the scanner later calls a(boolean) on it. Results are read back from the same singleton and
 * turned into labelled text fields and images.
 */
package com.evlavo.piggy.account.idcardscan.biz;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.util.TempTools;

import dalravex.exocrengine.EXIDCardResult;
import dalravex.idcard.i;

import java.util.HashMap;
import java.util.Map;

/**
 * Drives the dalravex ID card scanner for one activity and turns each finished scan into a
 * ScanResultCallback call. Only one side is scanned at a time.
 */
public class YdbsIdCardHelper implements dalravex.a.a_2 {
    /**
     * The side requested by the latest startScan. Result handling and failure reports read it, so
     * it must be set before each scan starts.
     */
    private boolean frontSide = true;
    private Activity activity;

    /**
     * May be null: a successful scan then just finishes the activity, and failures are dropped.
     */
    ScanResultCallback callback;

    public YdbsIdCardHelper(Activity activity, ScanResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
        dalravex.a.b_2.a().a(activity);
        i.a().a("evlavo.android.piggy");
        i.a().g(false);
        i.a().f(false);
        i.a().a(false);

    }

    // 扫描结束回调，true 表示识别成功
    @Override
    public void a(boolean result) {
        if (result) {
            EXIDCardResult exIdCardResult = i.a().t();
            handleResult(exIdCardResult);
        } else {
            notifyScanFailed();
        }
    }

    private void notifyScanFailed() {
        if (callback != null) {
            callback.onScanFailed(frontSide, "扫描失败");
        }
    }

    @Override
    public void a() {
        TempTools.showCameraPermissDialog(activity);
    }

    private void handleResult(EXIDCardResult idCardResult) {
        Map<String, String> messages = parseFields(idCardResult, frontSide);
        if (callback == null) {
            activity.finish();
            return;
        }
        // A missing card image is checked first, then empty text fields; success is reported only
        // after both checks pass.
        if (idCardResult.n == null) {
            callback.onScanFailed(frontSide, "扫描图片内容为空");
            return;
        }
        if (messages == null || messages.size() == 0) {
            callback.onScanFailed(frontSide, "扫描文字内容为空");
            return;
        }
        // The front side reports the card image plus the images from b() and d() in one map under
        // fixed keys; the back side reports its card image alone.
        if (frontSide) {
            Map<String, Bitmap> bitmaps = new HashMap<>();
            bitmaps.put("CARD_A_BITMAP", idCardResult.n);
            bitmaps.put("IDNO_BITMAP", idCardResult.b());
            bitmaps.put("NAME_BITMAP", idCardResult.d());
            callback.onScanSuccess(bitmaps, messages);
        } else {
            callback.onScanSuccess(idCardResult.n, messages);
        }
    }

    private Map<String, String> parseFields(EXIDCardResult idCardResult, boolean isFront) {
        // Front fields go under five Chinese label keys; back fields are the issuing-authority
        // entry plus whatever parseValidity adds. Values are copied as they are, so a field the
        // scanner left null is stored as a null value.
        Map<String, String> map = new HashMap<>(10);
        if (isFront) {
            map.put("姓名", idCardResult.e);
            map.put("性别", idCardResult.f);
            map.put("公民身份号码", idCardResult.d);
            map.put("民族", idCardResult.h);
            map.put("住址", idCardResult.g);
        } else {
            map.put("签发机关", idCardResult.j);
            parseValidity(idCardResult.k, map);// 拆分后的有效期
        }
        return map;
    }

    public void parseValidity(String validity, Map<String, String> map) {
        // Splits the text at "-" and reformats each part from the yyyyMMdd pattern to yyyy-MM-dd;
        // for example, "20200101-20300101" splits into "20200101" and "20300101".
        try {
            String[] date = validity.split("-");
            String beginDate = DateUtils.timeFormat(date[0], "yyyyMMdd", "yyyy-MM-dd");
            // A blank end part or 长期 is replaced by a far-future date before formatting.
            if (StrUtils.isEmpty(date[1]) || StrUtils.equals("长期", date[1])) {
                date[1] = "9999-12-31";
            }
            String endDate = DateUtils.timeFormat(date[1], "yyyyMMdd", "yyyy-MM-dd");
            // Both keys are stored only after both dates convert. Null input, or text without a
            // second part, throws before this point, is caught and logged, and leaves the map with
            // no date entries.
            map.put("签发日期", beginDate);
            map.put("有效期至", endDate);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtils.d("d", "转换日期失败");
        }
    }

    public void startScan(boolean isFront) {
        this.frontSide = isFront;
        i.a().e(isFront);
        i.a().a(this, activity);
    }

    @Deprecated
    public class CustomView extends View implements dalravex.a.c {

        private Context context;

        public CustomView(Context context) {
            super(context);
            this.context = context;
        }

        public CustomView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.context = context;
        }

        public CustomView(Context context, AttributeSet attrs,
                          int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.context = context;
        }

        @Override
        public void b(int iState) {
        }


        @Override
        public Rect a(int iLeft) {
            Rect rect = new Rect();
            return null;
        }


        @Override
        public void a() {
        }


        @Override
        public void a(boolean result) {
            EXIDCardResult idCardResult = i.a().t();
            Toast.makeText(context, "ok" + idCardResult.e, Toast.LENGTH_SHORT).show();

        }


        @Override
        public void a(final float fRatio) {

        }


        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
        }


        @Override
        public boolean onTouchEvent(MotionEvent event) {
            return super.onTouchEvent(event);
        }


    }
}
