/*
 * Stand-in for the Udesk customer-service SDK's chat title bar (cn.udesk.widget): a back text on
 * the left, an agent state image, and an action text on the right.
 */
package cn.udesk.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class UdeskTitleBar extends LinearLayout {
    private final TextView leftText;
    private final ImageView stateImg;
    private final TextView rightText;

    public UdeskTitleBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        leftText = new TextView(context);
        stateImg = new ImageView(context);
        rightText = new TextView(context);
        addView(leftText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(stateImg);
        addView(rightText);
    }

    public void setLeftTextSequence(CharSequence text) {
        leftText.setText(text);
    }

    public void setLeftViewClick(View.OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }

    public void setRightTextSequence(CharSequence text) {
        rightText.setText(text);
    }

    public void setRightTextVis(int visibility) {
        rightText.setVisibility(visibility);
    }

    public void setRightViewClick(View.OnClickListener listener) {
        rightText.setOnClickListener(listener);
    }

    public TextView getRightTextView() {
        return rightText;
    }

    public ImageView getudeskStateImg() {
        return stateImg;
    }
}
