/*
 * Clickable text span that draws its text in a configurable colour and forwards clicks to a
 * listener. Repeated clicks are filtered through SysUtils.isFastClick, and the TextView's tap
 * highlight is cleared first.
 */
package com.evlavo.fund.base.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.evlavo.lib.utils.SysUtils;

public class ClickableLinkSpan extends ClickableSpan {

    private OnLinkClickListener listener;
    private int linkColor;

    public interface OnLinkClickListener{
        void onLinkClick(View widget);
    }

    public ClickableLinkSpan setListener(OnLinkClickListener listener){
        this.listener = listener;
        return this;
    }

    public int getLinkColor() {
        return linkColor;
    }

    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
    }

    @Override
    public void onClick(View widget) {
        // Setting the highlight colour to fully transparent stops the tapped link from showing a
        // coloured background.
        clearHighlight(widget);
        if(!SysUtils.isFastClick())
            listener.onLinkClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A colour of 0 counts as unset, so the default blue is stored and used from then on; this
        // means a caller cannot choose colour value 0.
        if(linkColor == 0)
            linkColor = 0xff68b5ed;
        ds.setColor(linkColor);
    }

    private void clearHighlight(View widget) {
        if (widget != null && widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(Color.parseColor("#00000000"));
        }
    }


}
