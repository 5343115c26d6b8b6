package com.evlavo.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CustomViewDialog extends ConfirmDialog {
    private View customView;

    public CustomViewDialog(Context context, View customView) {
        super(context);
        this.customView = customView;
    }

    @Override
    protected void initContentView() {
        // Index 1 puts the view right after the first child of the layout, presumably the title.
        // Each show() calls this again, so the view is first taken from the layout that holds it.
        if (customView.getParent() instanceof ViewGroup) {
            ((ViewGroup) customView.getParent()).removeView(customView);
        }
        dialogLayout.addView(customView, 1);
    }
}
