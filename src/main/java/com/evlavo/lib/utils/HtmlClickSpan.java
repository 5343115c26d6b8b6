/*
 * Draws its text in one fixed color, underlined or not as the constructor chose, and on click
 * hands the url to the listener through the clicked view's tag.
 */
package com.evlavo.lib.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class HtmlClickSpan extends ClickableSpan{

    private String url;
    private int color;
    private View.OnClickListener mListener;
    private boolean underlineText=true;


    public HtmlClickSpan(int color, View.OnClickListener listener, boolean isUnderLine){
        this.color=color;
        this.mListener=listener;
        this.underlineText=isUnderLine;
    }

    public HtmlClickSpan(String url, int color, View.OnClickListener listener, boolean isUnderline){
        this.url=url;
        this.color=color;
        this.mListener=listener;
        this.underlineText=isUnderline;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.linkColor=color;
        ds.setUnderlineText(underlineText);
    }

    @Override
    public void onClick(View widget) {
        // The listener reads the url back with getTag(); with the first constructor url stays
        // null, so the tag is set to null.
        widget.setTag(url);
        mListener.onClick(widget);
    }
}
