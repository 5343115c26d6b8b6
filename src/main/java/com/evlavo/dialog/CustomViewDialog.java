package com.evlavo.dialog;

import android.content.Context;
import android.view.View;

public class CustomViewDialog extends ConfirmDialog {
    private View customView;

    public CustomViewDialog(Context context, View customView) {
        super(context);
        this.customView = customView;
    }

    @Override
    protected void initContentView() {
        // Index 1 puts the view right after the first child of the layout, presumably the title.
        // Each show() calls this again and adds the same view once more.
        dialogLayout.addView(customView, 1);
    }
}
