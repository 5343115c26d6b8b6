/*
 * Robolectric tests that build each custom widget in a plain activity and check its rules through
 * public calls, synthetic touch events, measuring and drawing. Each test gets a fresh activity
 * whose content is an empty FrameLayout root. The helpers do the shared work: layout forces an
 * exact size, touch builds a single-pointer event at the current uptime, and arcsDrawnBy records
 * every drawArc call made while a view draws. Tests marked to run under AppPiggy touch
 * process-wide state, either the in-memory ad cache or CountDownButton's static countdowns, and
 * clear or reset that state themselves.
 */
package evlavo.android.piggy.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.evlavo.datalib.entity.AdActivities;
import com.evlavo.datalib.entity.AdActivityInfo;
import com.evlavo.piggy.component.AppPiggy;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.share.entity.ShareMsg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.evlavo.piggy.lib.IncomeItem;
import com.evlavo.piggy.widget.PropertyItemLayout;
import com.evlavo.piggy.widget.TipsGroupView;

import evlavo.android.piggy.R;

/** The rules of the app's own input and display widgets. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    private Activity activity;
    private FrameLayout root;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set after setup, so only views built afterwards with this activity as their
        // context resolve their attributes from AppTheme.
        activity.setTheme(R.style.AppTheme);
        root = new FrameLayout(activity);
        activity.setContentView(root);
    }

    private void layout(View view, int width, int height) {
        // EXACTLY specs force the given size whatever the view would ask for. Laying out at the
        // origin makes the touch coordinates below the same as view-local ones.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    private static MotionEvent touch(int action, float x, float y) {
        // Down time and event time are both now and the meta state is 0, which is enough for the
        // widgets' own onTouchEvent handling.
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    /** The arcs the view draws, each as {its oval, its sweep, its paint}. */
    private static List<Object[]> arcsDrawnBy(View view) {
        List<Object[]> arcs = new ArrayList<>();
        // Bitmap.createBitmap throws for a zero width or height, which an unmeasured view has, so
        // each side is at least 1 pixel.
        view.draw(new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint) {
                // The oval is copied in case the caller reuses its RectF between calls. The paint
                // is kept by reference, so later checks see its state after drawing ends.
                arcs.add(new Object[]{new RectF(oval), sweepAngle, paint});
            }
        });
        return arcs;
    }

    // ---- symbol filter ----

    @Test
    public void symbolFilterCommitsOnlyLettersDigitsAndChinese() {
        NoSpecialSymbolsEdt edit = new NoSpecialSymbolsEdt(activity);
        root.addView(edit);
        InputConnection connection = edit.onCreateInputConnection(new EditorInfo());

        // Each commit is accepted or refused as a whole. "a-b" is refused even though it holds two
        // allowed letters, so only the first commit ends up in the field.
        assertTrue(connection.commitText("ab12中文", 1));
        assertFalse(connection.commitText("a-b", 1));
        assertFalse(connection.commitText("@", 1));
        assertEquals("ab12中文", edit.getText().toString());
    }

    // ---- password boxes ----

    @Test
    public void passwordBoxesPassOverflowOnAndReportTheFullPassword() {
        WechatPwdEdt pwd = new WechatPwdEdt(activity, null);
        root.addView(pwd);
        List<String> completed = new ArrayList<>();
        pwd.setOnInputComplete(new WechatPwdEdt.InputCompleteListener() {
            @Override
            public void onComplete(String inputContent) {
                completed.add(inputContent);
            }

            @Override
            public void onChange(String inputContent) {
            }
        });
        // With no attributes, the widget starts with six boxes.
        assertEquals(6, pwd.getChildCount());

        // A second character typed into a box moves on to the next box.
        EditText first = (EditText) pwd.getChildAt(0);
        // The box keeps a single character, and the overflow "2" is handed to box 1 rather than
        // dropped.
        first.getText().append("1");
        first.getText().append("2");
        assertEquals("1", first.getText().toString());
        assertEquals("2", ((EditText) pwd.getChildAt(1)).getText().toString());

        for (int i = 2; i < 6; i++) {
            ((EditText) pwd.getChildAt(i)).getText().append(String.valueOf(i + 1));
        }
        // Runs anything the widget posted to the main looper before the result and the callback
        // are checked.
        ShadowLooper.idleMainLooper();
        assertEquals("123456", pwd.getText());
        // Six boxes are filled, yet the completion callback fires only once, with the joined text.
        assertEquals(1, completed.size());
        assertEquals("123456", completed.get(0));

        pwd.clearText();
        assertEquals("", pwd.getText());
    }

    @Test
    public void passwordBoxesSplitGivenTextIntoBoxesOfTheirSize() {
        WechatPwdEdt pwd = new WechatPwdEdt(activity, null);
        root.addView(pwd);
        // The box size is set before the text. "123 456 7" is then expected to lose its spaces and
        // land as "123", "456", "7" in three boxes.
        pwd.setEveryPwdMaxSize(3);
        pwd.setText("123 456 7");
        assertEquals(3, pwd.getChildCount());
        assertEquals("7", ((EditText) pwd.getChildAt(2)).getText().toString());
        assertEquals("1234567", pwd.getText());
    }

    // ---- promotion banner ----

    @Test
    @Config(application = AppPiggy.class)
    public void promotionShareLinkCarriesTheOrderOnceWhenShownAgain() {
        ShareMsg msg = new ShareMsg();
        // The share link is an auth URL whose redirect_uri is percent-encoded, so any parameter
        // the banner adds must be encoded too.
        msg.setShareContent("https://open.example/auth?appid=1&redirect_uri=https%3A%2F%2Fh5.example%2Fshare%3Fa%3D1");
        AdActivityInfo info = new AdActivityInfo();
        info.setAction("4");
        info.setExBackImg("https://img.example/back.png");
        info.setShareMsg(new ArrayList<>(Collections.singletonList(msg)));
        Map<String, AdActivityInfo> infos = new HashMap<>();
        // The key "2" matches the banner_show_type given to the banner below, and putting it in
        // the memory cache lets the banner find the info without loading anything.
        infos.put("2", info);
        PiggyDataCache.getInstance().putMemoryCache(PiggyDataCache.AD_ACTIVITY_KEY, new AdActivities(infos));
        PromotionLayout banner = new PromotionLayout(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.banner_show_type, "2").build());

        // The result page shows the banner, and shows it again after the ads are reloaded.
        banner.setShowType(null, "ORD1");
        // The same order is shown a second time. The banner edits the ShareMsg in place, so a
        // second pass must not append the order again.
        banner.setShowType(null, "ORD1");

        String link = msg.getShareContent();
        // Clears the process-wide cache so that later tests do not see this ad info. The link was
        // read first.
        PiggyDataCache.getInstance().clearAdActivities();
        // A split with limit -1 keeps trailing empty pieces, so the number of occurrences is the
        // number of pieces minus one. For example, "x orderId%3DORD1" gives 2 pieces, which is 1
        // occurrence.
        assertEquals(1, link.split("orderId%3DORD1", -1).length - 1);
        // The original redirect must stay intact as a prefix, with the new parameters encoded
        // after it ("%26" for the ampersand, "%3D" for the equals sign).
        assertTrue(link.startsWith("https://open.example/auth?appid=1&redirect_uri=https%3A%2F%2Fh5.example%2Fshare%3Fa%3D1%26encMsg%3D"));
    }

    // ---- clearable field ----

    @Test
    public void clearButtonShowsWhileFocusedWithTextAndEmptiesTheField() {
        ClearableEdittext edit = new ClearableEdittext(activity);
        root.addView(edit);
        List<Boolean> focusChanges = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        edit.setmListen((hasFocus, view) -> focusChanges.add(hasFocus));
        edit.setmTextChangeListen(new ClearableEdittext.TextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                texts.add(s.toString());
            }
        });

        edit.setText("6222");
        // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
        // clear icon. Text alone, without focus, does not show it.
        assertNull("no button without focus", edit.getCompoundDrawables()[2]);
        edit.requestFocus();
        assertEquals(Boolean.TRUE, focusChanges.get(0));
        assertNotNull(edit.getCompoundDrawables()[2]);

        layout(edit, 400, 80);
        // x = 398 in a 400-pixel-wide field falls on the right-edge icon. The UP event is consumed
        // there and empties the field.
        assertTrue(edit.onTouchEvent(touch(MotionEvent.ACTION_UP, 398, 40)));
        assertEquals("", edit.getText().toString());
        // The text listener's last call sees the emptied field, and the icon goes away with the
        // text.
        assertEquals("", texts.get(texts.size() - 1));
        assertNull(edit.getCompoundDrawables()[2]);

        edit.setText("1");
        // Hiding the button overrides the text-and-focus rule.
        edit.setVisableBtn(false);
        assertNull(edit.getCompoundDrawables()[2]);
    }

    @Test
    public void passwordTypeTogglesVisibilityAndTypeThreeHasNoButton() {
        ClearableEdittext password = new ClearableEdittext(activity);
        root.addView(password);
        // Type 1 masks the text. A tap at the same right-edge spot then unmasks it and leaves the
        // text as it was, instead of clearing it.
        password.setClearType(1);
        password.setText("secret");
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        layout(password, 400, 80);
        password.onTouchEvent(touch(MotionEvent.ACTION_UP, 398, 40));
        assertEquals("secret", password.getText().toString());
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        ClearableEdittext code = new ClearableEdittext(activity);
        root.addView(code);
        // Type 3 shows no right icon even when the field is focused and holds text.
        code.setClearType(3);
        code.setText("123456");
        code.requestFocus();
        assertNull(code.getCompoundDrawables()[2]);
    }

    // ---- gesture pad ----

    @Test
    public void gesturePadJoinsTheDotsCrossedAndTheOnesJumpedOver() {
        LockPatternView pad = new LockPatternView(activity);
        root.addView(pad);
        // 300 × 300 pixels gives a 3 × 3 grid.
        layout(pad, 300, 300);
        List<List<LockPatternView.Cell>> detected = new ArrayList<>();
        pad.setmOnPatternListener(detected::add);

        // Cells are 100 px; the centres are at 50, 150 and 250.
        pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
        pad.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 250, 50));
        pad.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 250, 250));
        pad.onTouchEvent(touch(MotionEvent.ACTION_UP, 250, 250));

        // The pattern is reported once, on UP, not on every move.
        assertEquals(1, detected.size());
        assertEquals("[(row=0,clmn=0), (row=0,clmn=1), (row=0,clmn=2), (row=1,clmn=2), (row=2,clmn=2)]",
                detected.get(0).toString());

        LockPatternView preview = new LockPatternView(activity);
        layout(preview, 300, 300);
        // Type 1 turns the view into a display that refuses touches. The disabled pad below
        // refuses them as well, so the listener list stays at its single entry.
        preview.setType_Patten(1);
        preview.setmOnPatternListener(detected::add);
        assertFalse(preview.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50)));
        pad.setEnabled(false);
        assertFalse(pad.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50)));
        assertEquals(1, detected.size());
    }

    // ---- arc progress ----

    @Test
    public void arcProgressReadsItsAttributesInStyleableOrder() {
        // The sizes are given in px, so only the built-in padding depends on density.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cap_diameter, "200px")
                .addAttribute(R.attr.cap_front_width, "10px")
                .addAttribute(R.attr.cap_sweep_angle, "180")
                .build();
        ColorArcProgressBar half = new ColorArcProgressBar(activity, attrs);
        half.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The 17 dp padding is converted with round-to-nearest. At density 1.0 it is 17, which
        // gives a width of 10 + 200 + 34 = 244.
        int padding = (int) (17 * activity.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(10 + 200 + padding * 2, half.getMeasuredWidth());
        // A half circle is as high as its radius plus five stroke widths.
        assertEquals(100 + 10 + 40, half.getMeasuredHeight());

        ColorArcProgressBar full = new ColorArcProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cap_diameter, "200px")
                .addAttribute(R.attr.cap_front_width, "10px")
                .build());
        full.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // A full circle's height holds the stroke, the diameter and a single padding, while its
        // width holds the padding twice.
        assertEquals(10 + 200 + padding, full.getMeasuredHeight());
    }

    @Test
    public void arcProgressShowsItsLayoutsInitialValueOnTheArc() {
        ColorArcProgressBar bar = new ColorArcProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cap_current_value, "30")
                .build());
        bar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 30 of the default 60 over the default 240 degrees
        assertEquals(120f, (float) arcsDrawnBy(bar).get(1)[1], 0.01f);
    }

    @Test
    public void arcProgressTakesANewDiameterAndStrokeWidthOnceShown() {
        ColorArcProgressBar bar = new ColorArcProgressBar(activity);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Lets the view attach and lay out first, so the new sizes are applied to a view already
        // on screen.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        bar.setDiameter(100);
        bar.setProgressWidth(20);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        float density = activity.getResources().getDisplayMetrics().density;
        // setDiameter takes dp, converted as the padding is. setProgressWidth takes pixels: the
        // stroke is expected to be exactly 20.
        int diameter = (int) (100 * density + 0.5f);
        int padding = (int) (17 * density + 0.5f);
        assertEquals(20 + diameter + padding * 2, bar.getWidth());
        Object[] track = arcsDrawnBy(bar).get(0);
        // The track's oval spans the converted diameter.
        assertEquals(diameter, ((RectF) track[0]).width(), 0.01f);
        assertEquals(20f, ((Paint) track[2]).getStrokeWidth(), 0.01f);
    }

    // ---- panel gauge ----

    @Test
    public void panelGaugeWithoutABackgroundDrawsItsProgressOverAGreyTrack() {
        HbPanelView gauge = new HbPanelView(activity);
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(gauge);
        // The gauge gets its size from the parent's layout pass, not from a direct layout call.
        layout(parent, 400, 400);
        gauge.setReferValue(50, null);

        // drawn through its parent, as on screen
        List<Object[]> arcs = arcsDrawnBy(parent);
        // Exactly two arcs are drawn: the track first, then the progress.
        assertEquals(2, arcs.size());
        assertNull("the track is grey", ((Paint) arcs.get(0)[2]).getShader());
        assertNotNull("the progress is the gradient", ((Paint) arcs.get(1)[2]).getShader());
    }

    // ---- property item ----

    @Test
    public void propertyItemShowsAZeroTotalAsAnAmountInItsFormat() {
        PropertyItemLayout item = (PropertyItemLayout) LayoutInflater.from(activity)
                .inflate(R.layout.property_item_layout, root, false);
        item.setTotalAmt("0", "{}元");
        // The "{}" in the format is replaced by the amount written with two decimals, so "0"
        // becomes "0.00元".
        assertEquals("0.00元", item.getItemTotalAmtView().getText().toString());
    }

    // ---- income bar ----

    @Test
    public void incomeBarsDrawWhenEveryRateIsZeroOrADayHasNoRate() {
        // the year-rate list: every seven-day rate 0, so the largest (the weight) is 0 too
        IncomeItem zero = new IncomeItem(activity);
        // Neither draw is followed by an assertion. The test passes when drawing completes with a
        // weight of 0 and with a null rate.
        zero.setRequiredValues("05-01", "0.0000", "0.0000%", 0);
        layout(zero, 600, 60);
        zero.draw(new Canvas(Bitmap.createBitmap(600, 60, Bitmap.Config.ARGB_8888)));
        // a day without a rate comes first: the list passes its rate as null
        IncomeItem none = new IncomeItem(activity);
        none.setRequiredValues("05-02", null, "null%", 2.4);
        layout(none, 600, 60);
        none.draw(new Canvas(Bitmap.createBitmap(600, 60, Bitmap.Config.ARGB_8888)));
    }

    // ---- tips rows ----

    @Test
    public void tipsTooWideForARowGetARowOfTheirOwnAndNoTipsAddNoRow() {
        // The addView override makes a runaway row count fail the test at the fifth child, instead
        // of looping on.
        TipsGroupView tips = new TipsGroupView(activity) {
            @Override
            public void addView(View child, int index, ViewGroup.LayoutParams params) {
                // A tip that fits no row must not make the view add empty rows without end.
                assertTrue("rows keep being added", getChildCount() < 5);
                super.addView(child, index, params);
            }
        };
        root.addView(tips);
        StringBuilder longName = new StringBuilder();
        // 200 repeats of a two-character word make a tip far wider than any row.
        for (int i = 0; i < 200; i++) {
            longName.append("存钱");
        }

        tips.layoutItems(new String[]{longName.toString(), "旅行"}, null);
        // The long tip gets a row of its own, and "旅行" goes in the next row.
        assertEquals(2, tips.getChildCount());

        TipsGroupView none = new TipsGroupView(activity);
        // An empty list adds no row at all.
        none.setItems(Collections.<String>emptyList(), null);
        assertEquals(0, none.getChildCount());
    }

    // ---- countdown button ----

    @Test
    @Config(application = AppPiggy.class)
    public void countdownForANewPhoneRunsItsFullMinute() {
        CountDownButton button = new CountDownButton(activity, null);
        root.addView(button);
        // The countdowns are kept statically across buttons and tests, so they are reset first.
        CountDownButton.reset();
        button.startCountDownFor("13800000001");
        // At 30 s the second number starts its own minute. At 70 s the first number's minute is
        // over, but the second is only 40 s into its minute, so the button stays disabled. At 95 s
        // the second number is 65 s in and the button is enabled again.
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        button.startCountDownFor("13800000002");
        // the first number's minute is over, the second one's is not
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        assertFalse(button.isEnabled());
        assertTrue(CountDownButton.isCountingFor("13800000002"));
        ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertFalse(CountDownButton.isCountingFor("13800000002"));
    }
}
