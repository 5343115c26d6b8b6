/*
 * Wraps one SpannableString whose text is fixed at construction. The instance methods attach spans
 * to it over start-to-end ranges and return this, so calls can be chained before apply() puts the
 * result into a TextView. Most of them use the default flag from the constructor. The static
 * helpers build a new SpannableStringBuilder by appending two or three segments, each with its own
 * color and dip size. One variant also makes the second segment clickable. Every static helper
 * except getAbsoluteSizeSpan returns an empty builder on any exception.
 */
package com.evlavo.lib.utils;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.TypefaceSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.evlavo.lib.widget.VerticalImageSpan;

@SuppressWarnings("unused")
public class SpanBuilder {

    /**
     * Set only by the constructors, which always create it, so it is never null once an instance
     * exists.
     */
    private SpannableString mSp = null;
    /**
     * Flag shared by the chained styling methods. The two-argument constructor replaces it, while
     * addImg and setImg always use SPAN_INCLUSIVE_EXCLUSIVE.
     */
    private int             mDefSpanFlag = Spannable.SPAN_INCLUSIVE_EXCLUSIVE;

    public SpanBuilder(CharSequence text) {
        mSp = new SpannableString(text);
    }

    public SpanBuilder(CharSequence text, int flag) {
        mSp = new SpannableString(text);
        mDefSpanFlag = flag;
    }

    public String getString() {
        return mSp == null ? "" : mSp.toString();
    }

    public SpannableString getSpannableString(){
        return mSp;
    }

    /**
     * 替换颜色
     *
     * @param start
     * @param len
     * @param color
     * @return
     */
    public SpanBuilder color(int start, int len, int color, boolean isBackground) {
        // len is passed to setSpan as the exclusive end offset, not a length: color(2, 5, c,
        // false) colors characters 2 to 4. Out-of-range offsets make setSpan throw
        // IndexOutOfBoundsException, and every instance method here works the same way.
        CharacterStyle cs = isBackground ? new BackgroundColorSpan(color) : new ForegroundColorSpan(color);
        mSp.setSpan(cs, start, len, mDefSpanFlag);
        return this;
    }

    /**
     * 替换字体类型
     *
     * @param start
     * @param len
     * @param family
     * @return
     */
    public SpanBuilder fontType(int start, int len, String family) {
        // family is a typeface family name such as "monospace" or "serif".
        TypefaceSpan tfs = new TypefaceSpan(family);
        mSp.setSpan(tfs, start, len, mDefSpanFlag);
        return this;
    }

    /**
     * 字体类型 如粗体 正常，{@link android.graphics.Typeface#BOLD}
     *
     * @param start
     * @param len
     * @param fontStyle
     * @return
     */
    public SpanBuilder fontStyle(int start, int len, int fontStyle) {
        StyleSpan ss = new StyleSpan(fontStyle);
        mSp.setSpan(ss, start, len, mDefSpanFlag);
        return this;
    }

    /**
     * 设置大小,以px为单位设置字体大小
     *
     * @param start
     * @param len
     * @param size
     * @return
     */
    public SpanBuilder size(int start, int len, int size, boolean dip) {
        // dip true treats size as density-independent pixels, scaled when the text is drawn; false
        // treats it as raw pixels.
        AbsoluteSizeSpan abs = new AbsoluteSizeSpan(size, dip);
        mSp.setSpan(abs, start, len, mDefSpanFlag);
        return this;
    }

    /**
     * 相对大小
     *
     * @param start
     * @param len
     * @param proportion
     * @return
     */
    public SpanBuilder size(int start, int len, float proportion) {
        // The proportion multiplies the current text size: 1.5f on 14sp text draws at 21sp.
        RelativeSizeSpan rs = new RelativeSizeSpan(proportion);
        mSp.setSpan(rs, start, len, mDefSpanFlag);
        return this;
    }

    /**
     * 水平放大倍数
     *
     * @param start
     * @param len
     * @param proportion
     * @return
     */
    public SpanBuilder scalX(int start, int len, float proportion) {
        // Stretches glyph widths only; the text height is unchanged.
        ScaleXSpan ss = new ScaleXSpan(proportion);
        mSp.setSpan(ss, start, len, mDefSpanFlag);
        return this;
    }

    /**
     * 添加下划线或删除线
     *
     * @param start
     * @param len
     * @param add   true 下划线 ，false删除线
     * @return
     */
    public SpanBuilder line(int start, int len, boolean add) {
        CharacterStyle cs = add ? new UnderlineSpan() : new StrikethroughSpan();
        mSp.setSpan(cs, start, len, mDefSpanFlag);
        return this;
    }

    /**
     * 上标角标 在想增加处添加 {@link SuperscriptSpan} ，
     *
     * @param start
     * @param len
     * @param add   true 上标 ，false下标
     * @return
     */
    public SpanBuilder subMark(int start, int len, boolean add) {
        CharacterStyle cs = add ? new SuperscriptSpan() : new SubscriptSpan();
        mSp.setSpan(cs, start, len, mDefSpanFlag);
        return this;
    }

    /**
     * 添加链接
     *
     * @param start
     * @param len
     * @param url
     * @param tvRegLink 传递文本控件显示连接
     * @return
     */
    public SpanBuilder link(int start, int len, String url, TextView tvRegLink) {
        // The URLSpan only reacts to taps when the TextView has LinkMovementMethod. That is set
        // here when a view is passed; a null view still gets the span.
        URLSpan us = new URLSpan(url);
        mSp.setSpan(us, start, len, mDefSpanFlag);
        if (null != tvRegLink) {
            tvRegLink.setMovementMethod(LinkMovementMethod.getInstance());
        }
        return this;
    }

    /**
     * @param start 起始位置
     * @param len  结束位置
     * @param spans 可变span，以Object传入以便使用子样式
     * @return
     */
    public SpannableString apply(TextView tv, int start, int len, Object... spans) {
        // Every object in spans is attached over the same range. A null varargs array is skipped,
        // and the result is then shown through apply(tv).
        if (null != spans) {
            for (int i = 0; i < spans.length; i++) {
                mSp.setSpan(spans[i], start, len, mDefSpanFlag);
            }
        }
        return apply(tv);
    }

    public SpannableString apply(TextView tv) {
        // A null TextView skips setText, so the method just returns the spannable.
        if (null != tv) {
            tv.setText(mSp);
        }
        return mSp;
    }

    public SpannableString addImg(int start, int len, Drawable d) {
        // The characters in the range are replaced on screen by the span built around the
        // drawable, and the flag ignores mDefSpanFlag.
        VerticalImageSpan s = new VerticalImageSpan(d);
        mSp.setSpan(s, start, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return mSp;
    }

    public SpannableString addImg(ImageSpan is, int start, int len) {
        // An ImageSpan draws its image in place of the characters it covers. This and setImg
        // differ only in argument order.
        mSp.setSpan(is, start, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return mSp;
    }

    public SpannableString setImg(int start,int len,ImageSpan is){
        mSp.setSpan(is, start, len, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return mSp;
    }

    public SpannableString getmSp() {
        return mSp;
    }


    public static SpannableStringBuilder spannableAll(String content,int color1) {
        // The color spans the whole content. A null content throws inside the try and yields an
        // empty builder.
        try{
            SpannableStringBuilder style = new SpannableStringBuilder(content);
            ForegroundColorSpan ssb1 = new ForegroundColorSpan(color1);
            style.setSpan(ssb1, 0, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return style;
        }catch (Exception e){
            e.printStackTrace();
            return new SpannableStringBuilder();
        }
    }

    public static SpannableStringBuilder spannable2ping(String content1,int color1, int size1,
                                                        String content2,int color2,int size2) {
        try{
            // content1 gets color1 and size1 over 0 to its length, then content2 is appended and
            // styled from there to the end. Sizes are in dip. For example, "Total:" plus "12"
            // gives ranges 0 to 6 and 6 to 8.
            SpannableStringBuilder style = new SpannableStringBuilder(content1);
            ForegroundColorSpan ssb1 = new ForegroundColorSpan(color1);
            style.setSpan(ssb1, 0, content1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan asp1 = new AbsoluteSizeSpan(size1, true);
            style.setSpan(asp1,0, content1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            style.append(content2);
            ForegroundColorSpan ssb2 = new ForegroundColorSpan(color2);
            style.setSpan(ssb2, content1.length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan asp2 = new AbsoluteSizeSpan(size2, true);
            style.setSpan(asp2, content1.length(), style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return style;
        }catch (Exception e){
            e.printStackTrace();
            return new SpannableStringBuilder();
        }
    }

    public static SpannableStringBuilder spannable2ping(String content1,int color1,int bg, int size1,
                                                        String content2,int color2,int size2) {
        try{
            SpannableStringBuilder style = new SpannableStringBuilder(content1);
            ForegroundColorSpan ssb1 = new ForegroundColorSpan(color1);
            style.setSpan(ssb1, 0, content1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Only the first segment gets the background color.
            BackgroundColorSpan s = new BackgroundColorSpan(bg);
            style.setSpan(s,0,content1.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan asp1 = new AbsoluteSizeSpan(size1, true);
            style.setSpan(asp1,0, content1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            style.append(content2);
            ForegroundColorSpan ssb2 = new ForegroundColorSpan(color2);
            style.setSpan(ssb2, content1.length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan asp2 = new AbsoluteSizeSpan(size2, true);
            style.setSpan(asp2, content1.length(), style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return style;
        }catch (Exception e){
            e.printStackTrace();
            return new SpannableStringBuilder();
        }
    }
    /**
    * 链接ping
    * @param content1
    * @param color1
    * @param size1
    * @param content2
    * @param color2
    * @param size2
    * @param runnable
    * @return
    */

    public static SpannableStringBuilder spannable2ping(String content1,int color1, int size1,
                                                        String content2,int color2,int size2, final Runnable runnable) {
        // Same two-segment styling as above, plus a ClickableSpan over the second segment that
        // calls runnable when tapped. Taps only arrive if the TextView has LinkMovementMethod,
        // which this method does not set.
        try{
            SpannableStringBuilder style = new SpannableStringBuilder(content1);
            ForegroundColorSpan ssb1 = new ForegroundColorSpan(color1);
            style.setSpan(ssb1, 0, content1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan asp1 = new AbsoluteSizeSpan(size1, true);
            style.setSpan(asp1,0, content1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            style.append(content2);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    runnable.run();
                }
                @Override
                public void updateDrawState(TextPaint ds) {
                    // Overriding updateDrawState without calling super skips ClickableSpan's
                    // default link color and underline, so color2 from ssb2 stays visible.
                    ds.setUnderlineText(false);
                }
            };
            style.setSpan(clickableSpan, content1.length(), style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan ssb2 = new ForegroundColorSpan(color2);
            style.setSpan(ssb2, content1.length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan asp2 = new AbsoluteSizeSpan(size2, true);
            style.setSpan(asp2, content1.length(), style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return style;
        }catch (Exception e){
            e.printStackTrace();
            return new SpannableStringBuilder();
        }
    }

    public static SpannableStringBuilder spannable3ping(String content1, int color1, int size1,
                                                        String content2,int color2,int size2,
                                                        String content3,int color3,int size3) {

        try{
            // Each segment is styled from where it starts to the current end of the text. content3
            // starts at content1.length() + content2.length(). For example, "A", "BC" and "D" give
            // ranges 0 to 1, 1 to 3 and 3 to 4.
            SpannableStringBuilder style = new SpannableStringBuilder(content1);
            ForegroundColorSpan ssb1 = new ForegroundColorSpan(color1);
            style.setSpan(ssb1, 0, content1.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan asp1 = new AbsoluteSizeSpan(size1, true);
            style.setSpan(asp1,0, content1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            style.append(content2);
            ForegroundColorSpan ssb2 = new ForegroundColorSpan(color2);
            style.setSpan(ssb2, content1.length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            AbsoluteSizeSpan asp2 = new AbsoluteSizeSpan(size2, true);
            style.setSpan(asp2, content1.length(), style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            style.append(content3);
            ForegroundColorSpan ssb3 = new ForegroundColorSpan(color3);
            style.setSpan(ssb3, content1.length()+content2.length(), style.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan asp3 = new AbsoluteSizeSpan(size3, true);
            style.setSpan(asp3, content1.length()+content2.length(), style.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            return style;
        }catch (Exception e){
            e.printStackTrace();
            return new SpannableStringBuilder();
        }
    }

    /**
     * 设置字体绝对大小
     */
    public static CharSequence getAbsoluteSizeSpan(String content,int start, int end, int size){

        CharSequence text;
        // size is applied in dip over start to end. Unlike the other static helpers, nothing is
        // caught, so bad offsets or a null content throw to the caller.
        Spannable s = new SpannableString(content);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size, true);
        //DIP以是否转化为像素
        s.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text = s;
        return text;
    }
}
