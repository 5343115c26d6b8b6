/*
 * Shows a row of pwdSum EditText boxes, six by default, each limited to everyPwdMaxSize characters
 * and drawn inside one shared frame with divider lines. Each box's TextWatcher pushes an
 * overflowing character into the next box and steps back to the previous box when one is emptied.
 * It then posts the joined text to InputCompleteListener, adding onComplete once the last box is
 * full. Until setText fills the row, touches are sent to currEditText, the active box, and open
 * the soft keyboard. ignoreTextChange mutes the watchers while clearText or togglePasswordMask
 * rewrite boxes. MaskTransformation shows box text as dots and leaves a newly typed single
 * character briefly readable.
 */
package evlavo.android.piggy.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.text.Editable;
import android.text.GetChars;
import android.text.InputType;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.text.style.UpdateLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;

import com.evlavo.lib.utils.DensityUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.lib.utils.SysUtils;

import java.lang.ref.WeakReference;

/**
 * 逻辑：<br>
 * 当用户每一位输入到达每一位上限时，焦点切换到下一位，用户删除时，焦点前移；<br>
 * 当点击控件时，获取焦点并弹出软键盘。<br>
 */
public class WechatPwdEdt extends LinearLayout implements View.OnFocusChangeListener {


    public static final String TAG = WechatPwdEdt.class.getName();


    /**
     * Serves in pixels as the corner radius, as the blur radius of the glow paints and as the
     * inset of the drawn frame from each edge.
     */
    public static final int CORNER_RADIUS = 7;
    // 边框颜色
    public static final int NORMAL_COLOR = 0xFFBBBBBB;
    // 焦点颜色
    public static final int FOCUS_COLOR = 0xFFCC0000;
    // 主题颜色
    public static final int ACTIVE_COLOR = 0xFF6CB5E9;

    /**
     * 下一个密码控件
     */
    private WechatPwdEdt nextPwdEdt;
    /**
     * 当前编辑框
     */
    private EditText currEditText;

    /**
     * 输入框个数
     */
    private int pwdSum = 6;
    /**
     * 输入框限制长度
     */
    private int everyPwdMaxSize = 1;

    /**
     * Receives onChange after every handled edit and onComplete when the last box fills; it may be
     * null, and each call checks for that.
     */
    private InputCompleteListener inputCompleteListener;

    /**
     * Boxes keyed by position 0..pwdSum-1; setPwdSum empties and refills it, and indexOfValue
     * gives a box's current position.
     */
    private SparseArrayCompat<EditText> editTexts = new SparseArrayCompat<EditText>();

    /**
     * strokePaint draws the idle frame and every divider line. fillPaint, a blurred outer glow in
     * ACTIVE_COLOR, marks focus when the focus frame is enabled. focusPaint is the same glow in
     * FOCUS_COLOR after highlight().
     */
    private Paint                       strokePaint;
    private Paint                       fillPaint;
    private Paint                       focusPaint;
    /**
     * Bounds captured in onLayout; onDraw reads only its width and height.
     */
    private Rect                        layoutRect = new Rect();
    /**
     * Set only by highlight() and cleared by a container touch-down that focuses a box or by any
     * handled text change; onDraw then picks focusPaint first.
     */
    private boolean                     highlighted;
    /**
     * Set when setText gets more than one non-space character and cleared by clearText. While
     * true, the container stops intercepting touches and the box touch listeners return false.
     */
    private boolean                     hasFullText;

    /**
     * Set while the widget itself rewrites boxes. A runnable posted from resetAfterChange clears
     * it, so it stays set for the rest of the current message-loop pass.
     */
    private boolean ignoreTextChange = false;
    /**
     * 输入模式开关，传给 applyPwdInputType
     */
    private boolean masked           = true;

    /**
     * Read by createEditText, so boxes rebuilt through setPwdSum keep the last cursor setting.
     */
    private boolean cursorEnabled = false;

    /**
     * Together with hasFocus, which mirrors the latest focus event from any box, this selects the
     * glowing fillPaint frame in onDraw.
     */
    private boolean focusFrameEnabled = false;
    private boolean hasFocus = false;
    boolean locked;

    public WechatPwdEdt(Context context) {
        this(context, null);

    }

    public WechatPwdEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default, and the frame and dividers are drawn there, so
        // drawing must be turned on.
        setWillNotDraw(false);
        if (SysUtils.getApiVersion() > 11) {
            // A software layer lets the BlurMaskFilter glow of fillPaint and focusPaint render,
            // since hardware-accelerated drawing on many API levels ignores mask filters.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        setOrientation(HORIZONTAL);
        initPaints();
        // Boxes are built after the paints with pwdSum still at its default of 6; another count
        // needs setPwdSum or setText.
        buildEditTexts();
        setMinimumHeight(DensityUtils.dip2px(50));
    }

    /**
     * The last box's editor action moves focus to this widget's currEditText.
     */
    public void setNextPwdFocus(WechatPwdEdt pwdEdt) {
        nextPwdEdt = pwdEdt;
    }

    public EditText getCurrEditText() {
        return currEditText;
    }

    public void setOnInputComplete(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 设置密码模式输入属性
     */
    public int applyPwdInputType(EditText et, boolean masked) {
        int type;
        TransformationMethod tfm;
        // On this branch, masked true gives a plain number type and no transformation, so digits
        // show as typed. masked false gives the number-password variation plus MaskTransformation,
        // so digits show as dots.
        if (SysUtils.getApiVersion() >= 11) {
            if (masked) {
                type = InputType.TYPE_CLASS_NUMBER;
                tfm = null;
            } else {
                type = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
                tfm = MaskTransformation.getInstance();
            }
            et.setInputType(type);
            et.setTransformationMethod(tfm);
        } else {
            // On this branch the type is always plain number, and masked alone decides whether
            // MaskTransformation is applied.
            type = InputType.TYPE_CLASS_NUMBER;
            et.setInputType(type);
            tfm = masked ? MaskTransformation.getInstance() : null;
            et.setTransformationMethod(tfm);
        }
        // Returns the input type just set, for example TYPE_CLASS_NUMBER when masked is true.
        return type;
    }

    /**
     * Until the row is filled by setText, every touch is taken from the boxes and handled in
     * onTouchEvent below. Tapping any box therefore just focuses currEditText.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !hasFullText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LogUtils.d(TAG, "onTouchEvent--id--" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (hasFullText) {
                return super.onTouchEvent(event);
            }
            // Focus goes to the active box, not the tapped one, so entry stays in order.
            if (null != currEditText) {
                highlighted = false;
                invalidate();
                LogUtils.d(TAG, "onTouchEvent--requestFocus--" + currEditText);
                currEditText.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // SHOW_FORCED keeps the keyboard open until it is explicitly hidden.
                inputManager.showSoftInput(currEditText, InputMethodManager.SHOW_FORCED);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private EditText createEditText() {
        final EditText etInput = new EditText(getContext());
        // Each box takes cursorEnabled and masked at creation, so later changes reach existing
        // boxes only through setEnableCursor or togglePasswordMask.
        etInput.setCursorVisible(this.cursorEnabled);
        etInput.setGravity(Gravity.CENTER);
        etInput.setTextSize(18f);
        etInput.setBackgroundColor(Color.TRANSPARENT);
        etInput.setFocusable(true);
        applyPwdInputType(etInput, masked);
        // The container listens to every box's focus and forwards the combined state through
        // focusNotifier.
        etInput.setOnFocusChangeListener(this);
        return etInput;
    }

    /**
     * 设置光标是否可用
     */
    public void setEnableCursor(boolean showCursor) {
        // Updates the existing boxes; the stored flag below covers boxes built later.
        for (int i = 0; i < pwdSum; i++) {
            EditText editText = editTexts.get(i);
            editText.setCursorVisible(showCursor);
        }
        this.cursorEnabled = showCursor;
        invalidate();
    }

    public void setEnableShowFocusFrame(boolean showFocusFrame) {
        this.focusFrameEnabled = showFocusFrame;
        invalidate();
    }

    /**
     * 设置输入内容
     */
    public void setText(String string) {
        // Input that StrUtils reports as empty returns without touching the boxes.
        if (StrUtils.isEmpty(string)) {
            return;
        }
        try {
            String val = string;
            // Spaces are stripped first, so "12 34" counts as four characters.
            val = val.replaceAll(" ", "");
            int textSize = val.length();
            // Any length over one marks the row as filled, which switches off touch interception
            // and the box touch handling.
            if (textSize > 1) {
                hasFullText = true;
            }
            // The box count is the length divided by everyPwdMaxSize, rounded up: 7 characters
            // with a limit of 2 give (7 - 1) / 2 + 1 = 4 boxes.
            int pwdxSum = textSize % everyPwdMaxSize == 0 ? textSize / everyPwdMaxSize : ((textSize - textSize % everyPwdMaxSize) / everyPwdMaxSize) + 1;
            if (pwdxSum != pwdSum) {
                // A different count rebuilds every box, dropping the old boxes and their text
                // before the new slices are written.
                pwdSum = pwdxSum;
                setPwdSum(pwdxSum);
            }
            for (int i = 0; i < pwdSum; i++) {
                // Slices are everyPwdMaxSize long except the last, which is clipped to the text
                // end: with 7 characters and limit 2, box 3 gets substring(6, 7).
                int endLocation = (i + 1) * (everyPwdMaxSize) > textSize ? textSize : (i + 1) * (everyPwdMaxSize);
                String erText = val.substring(i * (everyPwdMaxSize), endLocation);
                EditText editText = editTexts.get(i);
                // This fires the box's watcher, since ignoreTextChange is not set here, so the
                // listener is notified as for typed input.
                editText.setText(erText);
                // Focus ends on the last box, which becomes currEditText.
                if (pwdSum - 1 == i) {
                    currEditText = editTexts.get(i);
                    currEditText.requestFocus();
                }
            }
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getText() {
        // Joins the trimmed text of boxes 0..pwdSum-1, whereas notifyInputChange joins the text
        // untrimmed.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < pwdSum; i++) {
            EditText editText = editTexts.get(i);
            builder.append(editText.getText().toString().trim());
        }
        return builder.toString();
    }

    public boolean isCursorEnabled() {
        return cursorEnabled;
    }

    public void setPwdSum(int pwdSum) {
        this.pwdSum = pwdSum;
        // Drops every box with its listeners and text, then builds the new count, with box 0
        // becoming currEditText and requesting focus.
        editTexts.clear();
        removeAllViews();
        buildEditTexts();
    }

    public void setEveryPwdMaxSize(int everyPwdMaxSize) {
        // Only the limit changes; existing text stays, and the watchers and setText use the new
        // limit on their next run.
        this.everyPwdMaxSize = everyPwdMaxSize;
    }

    // 创建编辑框
    private void buildEditTexts() {
        for (int i = 0; i < pwdSum; i++) {
            EditText et = createEditText();
            // Width 0 with weight 1 splits the row into equal columns, matching the divider
            // spacing of width / pwdSum in onDraw.
            LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1;
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            addView(et, layoutParams);
            // The first box starts focused and active.
            if (i == 0) {
                et.requestFocus();
                currEditText = et;
            }
            editTexts.put(i, et);
            // Reached only when the container does not intercept. Returning true swallows the
            // touch for every box except an empty first box, which alone gets normal focus and
            // cursor handling. Once setText has filled the row, all boxes handle touches normally.
            et.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    LogUtils.d(TAG, "onInnerTouchEvent--id--" + event.getAction());
                    if (hasFullText) {
                        return false;
                    }
                    EditText currEditText = (EditText) v;
                    int inputSize = currEditText.getText().length();
                    return editTexts.indexOfValue(currEditText) != 0 || inputSize != 0;
                }
            });
            // Build-time position used by the editor action; the text watcher looks the position
            // up again through indexOfValue.
            final int currentIndex = i;
            et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the listed action ids are consumed, so the EditText's default action
                    // handling does not run for them. From the last box they also move focus to
                    // the linked widget.
                    if (actionId == 666 || actionId == EditorInfo.IME_NULL) {
                        if (currentIndex == pwdSum - 1) {
                            if (nextPwdEdt != null) {
                                nextPwdEdt.getCurrEditText().requestFocus();
                            }
                        }
                        return true;
                    }
                    return false;
                }
            });
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    LogUtils.d(TAG, "on--" + s.length() + "、     start-" + start + "--before--" + before + "--count--" + count);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    LogUtils.d(TAG, "before--" + s.length() + "、    -start-" + start + "--count--" + count + "--after--" + after);
                }

                // Looks up the box's current position rather than the captured index.
                private int indexOfEditText() {
                    return editTexts.indexOfValue(et);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Set by clearText and togglePasswordMask so that their own rewrites neither
                    // move focus nor notify the listener.
                    if (ignoreTextChange) {
                        //不处理该事件
                        return;
                    }

                    highlighted = false;
                    LogUtils.d(TAG, "after--" + s.length());
                    boolean isFinish = false;
                    int currentIndex = indexOfEditText();
                    // Overflow, for example limit 1 and a box holding "4" receiving "5" to become
                    // "45".
                    if (s.length() > everyPwdMaxSize) {
                        // 当前数据大于最大长度，如果在最后一位则删除
                        if (currentIndex == pwdSum - 1) {
                            // Dropping the final character turns "45" back into "4".
                            s.delete(s.length() - 1, s.length());
                        } else {
                            // 过滤并跳转下一个EditText
                            CharSequence end = s.subSequence(everyPwdMaxSize, everyPwdMaxSize + 1);
                            // For "45" with limit 1, end is "5". It replaces the next box's text
                            // and focus moves there before the trailing character is cut from this
                            // box, which re-enters this watcher with "4".
                            EditText nextEditText = editTexts.get(currentIndex + 1);
                            replaceText(nextEditText, end);
                            s.delete(s.length() - 1, s.length());
                        }
                    } else if (s.length() == 0) {
                        // 删除，且删除位置不为第一位，焦点前移
                        if (currentIndex != 0) {
                            // The previous box becomes active and gets the cursor at its end, so
                            // the next delete removes its last character.
                            EditText tempEt = editTexts.get(currentIndex - 1);
                            setPreEt(tempEt);
                        }
                    }

                    // 确定是否有数据全部输入
                    isFinish = s.length() == everyPwdMaxSize && currentIndex == pwdSum - 1;
                    // Complete means the last box holds exactly everyPwdMaxSize characters: with
                    // six boxes and limit 1, typing the sixth digit gives index 5 == pwdSum - 1.
                    notifyInputChange(isFinish);
                }

                // The post delays the listener until the current edit and its focus moves finish.
                // The text is joined when the runnable runs, so it reflects all boxes at that
                // point. When due, onComplete is called before onChange.
                private void notifyInputChange(final boolean isFinish) {
                    WechatPwdEdt.this.post(new Runnable() {
                        @Override
                        public void run() {
                            StringBuilder sb = new StringBuilder();
                            for (int i = 0; i < pwdSum; i++) {
                                EditText tempEditText = editTexts.get(i);
                                sb.append(tempEditText.getText().toString());
                            }
                            if (isFinish) {
                                LogUtils.d(TAG, "input complete:" + sb.length());
                                if (inputCompleteListener != null) {
                                    inputCompleteListener.onComplete(sb.toString());
                                }
                            }
                            LogUtils.d(TAG, "input current:" + sb.length());
                            if (inputCompleteListener != null) {
                                inputCompleteListener.onChange(sb.toString());
                            }
                        }
                    });
                }
            });
        }
    }


    private void initPaints() {
        // strokePaint outlines with rounded corners. fillPaint adds an OUTER blur so the glow
        // spreads outside the shape, and focusPaint copies fillPaint, changing only the color.
        strokePaint = new Paint();
        strokePaint.setColor(NORMAL_COLOR);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setPathEffect(new CornerPathEffect(CORNER_RADIUS));
        fillPaint = new Paint();
        fillPaint.setColor(ACTIVE_COLOR);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setAntiAlias(true);
        fillPaint.setPathEffect(new CornerPathEffect(CORNER_RADIUS));
        fillPaint.setMaskFilter(new BlurMaskFilter(CORNER_RADIUS, BlurMaskFilter.Blur.OUTER));
        focusPaint = new Paint(fillPaint);
        focusPaint.setColor(FOCUS_COLOR);
    }


    // 替换文本
    private void replaceText(EditText nextEt, CharSequence text) {
        // Makes the next box active and focused, with the cursor after the moved text, for example
        // at position 1 for "5".
        currEditText = nextEt;
        nextEt.setText(text);
        nextEt.requestFocus();
        currEditText.setSelection(text.length());
    }

    // 焦点移到前一个编辑框
    private void setPreEt(EditText preEt) {
        // Used when a box is emptied; the previous box becomes the target of later container
        // touches.
        currEditText = preEt;
        preEt.requestFocus();
        currEditText.setSelection(preEt.length());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Bounds are stored on a layout with nonzero width while layoutRect.left is 0. Once a
        // nonzero left is stored, later layouts no longer update it, whereas a view laid out at
        // left 0 keeps updating.
        if ((r - l) != 0 && layoutRect.left == 0) {
            layoutRect.left = l;
            layoutRect.top = t;
            layoutRect.right = r;
            layoutRect.bottom = b;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtils.d("--onDraw--" + layoutRect);
        // Nothing is drawn before onLayout has captured a width.
        if (layoutRect.width() != 0) {
            LogUtils.d("--onDraw--" + layoutRect);
            int space = 0;
            Rect canvasRect = new Rect(0, 0, layoutRect.width(), layoutRect.height());

            int width = canvasRect.width();

            // Column width by integer division: 600 px over 6 boxes gives 100, and any remainder
            // stays in the last column.
            int locationW = width / pwdSum;
            //继续绘制下一个边框
            boolean drawNextFrame = false;
            Paint framePaint;
            // Priority: highlight first, then the focus glow when it is enabled, otherwise the
            // plain outline.
            if (this.highlighted) {
                framePaint = this.focusPaint;
                drawNextFrame = true;
            } else if (hasFocus && focusFrameEnabled) {
                framePaint = this.fillPaint;
                drawNextFrame = true;
            } else {
                framePaint = this.strokePaint;
            }
            // The frame is inset by CORNER_RADIUS on every side, leaving room for the blur drawn
            // outside it.
            Rect rect = new Rect(canvasRect.left + CORNER_RADIUS, canvasRect.top + CORNER_RADIUS, canvasRect.right - CORNER_RADIUS, canvasRect.bottom - CORNER_RADIUS);
            canvas.drawRect(rect, framePaint);
            if (drawNextFrame) {
                //去掉模糊效果，先用白色填充再描边
                Paint subPaint = new Paint(framePaint);
                subPaint.setMaskFilter(null);
                subPaint.setStyle(Paint.Style.FILL);
                subPaint.setColor(Color.WHITE);
                // The white fill hides whatever the glow paint drew inside the rectangle, so the
                // glow shows only outside, and the sharp outline follows on top.
                canvas.drawRect(rect, subPaint);
                subPaint = new Paint(framePaint);
                subPaint.setMaskFilter(null);
                subPaint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(rect, subPaint);
            }
            int startLocationY = rect.top;
            // rect.bottom + CORNER_RADIUS equals the full height, so dividers run from the frame
            // top to the bottom edge.
            int endLocationY = rect.top + rect.height() + CORNER_RADIUS;
            // Draws pwdSum - 1 dividers at multiples of the column width, for example x = 100,
            // 200, … 500 for six columns 100 px wide.
            for (int i = 1; i < pwdSum; i++) {
                int normalVerx = locationW * i;
                space = normalVerx;
                if (i != 0) {
                    canvas.drawLine(space, startLocationY, space, endLocationY, strokePaint);
                }
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        // One box losing focus and another gaining it arrive as two events. Removing and
        // re-posting focusNotifier collapses them into one check after both, so moving between
        // boxes reports no change.
        removeCallbacks(focusNotifier);
        post(focusNotifier);
    }

    /**
     * Calls this widget's own OnFocusChangeListener only when the combined state differs from the
     * last one reported. Because lastFocus starts false, the first report is a gain.
     */
    public Runnable focusNotifier = new Runnable() {
        public boolean lastFocus;

        @Override
        public void run() {
            if (hasFocus != lastFocus) {
                lastFocus = hasFocus;
                LogUtils.d(TAG, getId() + " mHasFocus:" + hasFocus);
                OnFocusChangeListener listener = getOnFocusChangeListener();
                if (listener != null) {
                    listener.onFocusChange(WechatPwdEdt.this, WechatPwdEdt.this.hasFocus);
                }
                if (focusFrameEnabled) {
                    invalidate();
                }
            }
        }
    };


    public void clearText() {
        // Muting the watchers keeps the emptying of each box from moving focus backward or posting
        // onChange; resetAfterChange clears the flag on the next loop pass.
        ignoreTextChange = true;
        hasFullText = false;
        for (int i = 0; i < pwdSum; i++) {
            EditText editText = editTexts.get(i);
            editText.setText("");
        }
        currEditText = editTexts.get(0);
        currEditText.requestFocus();
        resetAfterChange();
        invalidate();
    }


    public void highlight() {
        // Takes effect on the next redraw. It is cleared by the next container touch-down that
        // focuses a box or by a handled text change.
        this.highlighted = true;
    }

    /**
     * Toggle masked state.
     *
     * @return the new masked state
     */
    public boolean togglePasswordMask() {
        // Applying a transformation method can re-set each box's text and fire the watchers, so
        // they are muted during the loop.
        masked = !masked;
        ignoreTextChange = true;
        for (int i = 0; i < pwdSum; i++) {
            applyPwdInputType(editTexts.get(i), masked);
        }
        resetAfterChange();
        return masked;
    }

    /**
     * 恢复控件状态
     */
    private void resetAfterChange() {
        if (currEditText != null) {
            try {
                // Puts the cursor at the end of the active box; a failure here is printed and
                // ignored.
                currEditText.setSelection(currEditText.getText().length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        removeCallbacks(null);
        // Clearing the flag is deferred until the current message finishes, so watcher calls
        // raised synchronously by the rewrites above are still muted.
        post(new Runnable() {
            @Override
            public void run() {
                ignoreTextChange = false;
            }
        });
    }


    @SuppressWarnings("unused")
    private void reserved() {

    }

    /**
     * Both methods run from a runnable posted to the widget, with the untrimmed text of all boxes
     * joined in order.
     */
    public interface InputCompleteListener {
        /**
         * Invoked when the password is (maybe) completed.
         */
        void onComplete(String inputContent);

        /**
         * Called after every handled edit, including the one that also triggered onComplete.
         */
        void onChange(String inputContent);
    }


    /**
     * A shared TransformationMethod that shows each character as MASK_CHAR. A character covered by
     * a SelfRemovingSpan stays readable when the transformation itself is also attached to the
     * text.
     */
    public static class MaskTransformation implements TextWatcher, TransformationMethod {

        /**
         * Created lazily by getInstance, then shared by every box that applies it.
         */
        private static MaskTransformation instance;

        /**
         * The mask (●) character
         */
        private static char   MASK_CHAR  = '\u25CF';

        /**
         * Wraps the source for display
         */
        private static class MaskedCharSequence implements GetChars, CharSequence {
            /**
             * Kept by reference, so a mutable source such as an Editable shows its later edits
             * through this wrapper.
             */
            private CharSequence source;

            /**
             * Construct an wrapper with given {@code source}.
             *
             * @param source to display
             */
            public MaskedCharSequence(CharSequence source) {
                this.source = source;
            }

            public int length() {
                return source.length();
            }

            public char charAt(int index) {
                if (source instanceof Spanned) {
                    Spanned text = (Spanned) source;
                    // Don't mask layout change
                    boolean dontMask = text.getSpanStart(new NoCopySpan.Concrete()) <= index &&
                            text.getSpanEnd(new NoCopySpan.Concrete()) > index;
                    if (dontMask) {
                        return source.charAt(index);
                    } else {
                        // Iterate through any SelfRemovingSpans
                        SelfRemovingSpan[] spans = text.getSpans(0, text.length(), SelfRemovingSpan.class);
                        // A character is revealed when a SelfRemovingSpan covers it and that
                        // span's transformation is attached to the text: a span on [3, 4) reveals
                        // only index 3.
                        selfspanloop:
                        for (int j, i = 0; i < spans.length; i++) {
                            if (text.getSpanStart(spans[i].transformation) >= 0) {
                                j = text.getSpanStart(spans[i]);
                                dontMask = j <= index && text.getSpanEnd(spans[i]) > index;
                                if (dontMask) {
                                    break selfspanloop;
                                }
                            }
                        }
                        if (dontMask) {
                            return source.charAt(index);
                        }
                    }
                }
                return MASK_CHAR;
            }

            public CharSequence subSequence(int start, int end) {
                // Builds a masked copy through getChars, so the result is a plain String detached
                // from the source.
                char[] buffer = new char[end - start];
                getChars(start, end, buffer, 0);
                return new String(buffer);
            }

            @Override
            public String toString() {
                return subSequence(0, length()).toString();
            }

            public void getChars(
                    int start, int end, char[] dest, int destoff) {
                // Copies the real characters first, then overwrites each position to be hidden;
                // positions left alone keep the real character.
                TextUtils.getChars(source, start, end, dest, destoff);

                int nonMaskStart = -1;
                int nonMaskEnd = -1;
                int[] starts = null;
                int[] ends = null;
                if (source instanceof Spanned) {
                    Spanned text = (Spanned) source;
                    nonMaskStart = text.getSpanStart(new NoCopySpan.Concrete());
                    nonMaskEnd = text.getSpanEnd(new NoCopySpan.Concrete());

                    SelfRemovingSpan[] spans = text.getSpans(0, text.length(), SelfRemovingSpan.class);
                    int count = spans.length;
                    // Sized to all SelfRemovingSpans. Entries whose transformation is not attached
                    // stay 0, an empty [0, 0) range that reveals nothing.
                    starts = new int[count];
                    ends = new int[count];

                    for (int i = 0; i < count; i++) {
                        if (text.getSpanStart(spans[i].transformation) >= 0) {
                            starts[i] = text.getSpanStart(spans[i]);
                            ends[i] = text.getSpanEnd(spans[i]);
                        }
                    }
                }

                for (int i = start; i < end; i++) {
                    if (i >= nonMaskStart && i < nonMaskEnd) {
                        continue;
                    }

                    boolean mask = true;
                    if (starts != null) {
                        for (int j = 0; j < starts.length; j++) {
                            if (i >= starts[j] && i < ends[j]) {
                                mask = false;
                                break;
                            }
                        }
                    }
                    if (mask) {
                        // dest is indexed relative to start: copying [2, 5) at offset 0 writes
                        // dest[0..2].
                        dest[i - start + destoff] = MASK_CHAR;
                    }
                }
            }
        }

        /**
         * Span to be added to the CharSequence to catch TextWatcher callbacks.
         */
        private static class MaskSpan extends WeakReference<View> implements NoCopySpan {
            /**
             * Holds the view weakly, so the span does not keep the view alive; onTextChanged gives
             * up once every referenced view is gone.
             */
            public MaskSpan(View view) {
                super(view);
            }

        }

        /**
         * Span attached to a single character, watched for text changes, and
         * self removing shortly after it is added.
         */
        private static class SelfRemovingSpan extends Handler implements UpdateLayout, Runnable {
            /**
             * The Handler binds to the constructing thread's looper, so the posted run removes the
             * span on that looper's next pass. As an UpdateLayout span, its adding and removal
             * trigger a relayout.
             */
            public SelfRemovingSpan(Spannable text, MaskTransformation t) {
                spannable = text;
                transformation = t;
                post(this);
            }

            public void run() {
                // Removes exactly this instance, leaving other spans on the text in place.
                spannable.removeSpan(this);
            }

            private Spannable spannable;
            private MaskTransformation transformation;
        }


        public static MaskTransformation getInstance() {
            if (instance != null) {
                return instance;
            } else {
                instance = new MaskTransformation();
                return instance;
            }
        }


        public CharSequence getTransformation(CharSequence source, View view) {
            // On a Spannable source, old MaskSpans and pending reveals are cleared, and one
            // MaskSpan for the given view is attached as a point at 0. The returned wrapper masks
            // either way.
            if (source instanceof Spannable) {
                Spannable text = (Spannable) source;
                // Remove previous mask spans, in case of rebind to new view
                MaskSpan[] maskSpans = text.getSpans(0, source.length(), MaskSpan.class);
                for (int i = 0; i < maskSpans.length; i++) {
                    text.removeSpan(maskSpans[i]);
                }

                removeMaskSpans(text);

                text.setSpan(new MaskSpan(view), 0, 0, Spannable.SPAN_POINT_POINT);
            }
            return new MaskedCharSequence(source);
        }

        public void afterTextChanged(Editable s) {
        }

        public void beforeTextChanged(
                CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(
                CharSequence s, int start, int before, int count) {
            if (s instanceof Spannable) {
                Spannable text = (Spannable) s;

                // Acts only on text that carries a MaskSpan whose view is still alive.
                MaskSpan[] maskspans = text.getSpans(0, s.length(), MaskSpan.class);
                if (maskspans.length == 0) {
                    return;
                }
                View view = null;
                for (int i = 0; view == null && i < maskspans.length; i++) {
                    view = maskspans[i].get();
                }
                if (view == null) {
                    return;
                }

                // Set Span on new character
                if (count > 0) {
                    // Any insertion re-masks earlier reveals. Only a one-character insertion, such
                    // as typing one digit, gets a new span over [start, start + 1), so a
                    // multi-character paste stays fully masked.
                    removeMaskSpans(text);
                    if (count == 1) {
                        text.setSpan(
                                new SelfRemovingSpan(text, this), start, count + start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }

        /**
         * Losing focus drops any pending SelfRemovingSpan, so a revealed character is masked at
         * once.
         */
        public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
            if (!focused && (sourceText instanceof Spannable)) {
                Spannable text = (Spannable) sourceText;
                removeMaskSpans(text);
            }
        }

        /**
         * Removes only SelfRemovingSpans, the reveal markers; MaskSpans are cleared separately in
         * getTransformation.
         */
        private static void removeMaskSpans(Spannable text) {
            SelfRemovingSpan[] old = text.getSpans(0, text.length(), SelfRemovingSpan.class);
            for (int i = 0; i < old.length; i++) {
                text.removeSpan(old[i]);
            }
        }

    }


}
