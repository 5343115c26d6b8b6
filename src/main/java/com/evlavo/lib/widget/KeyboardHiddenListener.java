/*
 * Detects the soft keyboard from the height of the activity's content view on each global layout.
 * The first non-zero height is kept as the full height. Later changes are reported as shown, with
 * the missing height as keyboard height, or as hidden once the height is back to full. The
 * constructor registers the observer, so the listener can be set afterwards.
 */
package com.evlavo.lib.widget;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

//通过内容区域高度变化监听软键盘的显示与隐藏
public class KeyboardHiddenListener implements
        ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "ListenerHandler";
    private View mContentView;
    private int mOriginHeight;
    private int mPreHeight;

    private KeyBoardListener mKeyBoardListen;

    public void setKeyBoardListener(KeyBoardListener keyBoardListen) {
        mKeyBoardListen = keyBoardListen;
    }

    public KeyboardHiddenListener(Activity contextObj) {
        // Without an activity nothing is registered and no callbacks arrive.
        if (null == contextObj) {
            Log.i(TAG, "contextObj is null");
            return;
        }
        mContentView = findContentView(contextObj);
        if (null != mContentView) {
            addContentTreeObserver();
        }
    }

    private View findContentView(Activity contextObj) {
        return contextObj.findViewById(android.R.id.content);
    }

    private void addContentTreeObserver() {
        mContentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        boolean hasChange = false;
        int currHeight = mContentView.getHeight();
        // Zero means not laid out yet. Skipping it lets mPreHeight 0 mean that no baseline exists.
        if (currHeight == 0) {
            Log.i(TAG, "currHeight is 0");
            return;
        }
        if (mPreHeight == 0) {
            mPreHeight = currHeight;
            mOriginHeight = currHeight;
        } else {
            if (mPreHeight != currHeight) {
                mPreHeight = currHeight;
                hasChange = true;
            } else {
                hasChange = false;
            }
        }
        if (hasChange) {
            boolean isShow;
            int keyboardHeight = 0;
            // Example: full height 1800 and now 1100 gives shown with 700; back at 1800 gives
            // hidden with 0.
            if (mOriginHeight == currHeight) {
                isShow = false;
            } else {
                keyboardHeight = mOriginHeight - currHeight;
                isShow = true;
            }
            if(mKeyBoardListen != null){
                mKeyBoardListen.onKeyboardChange(isShow, keyboardHeight);
            }
        }
    }

    public interface KeyBoardListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

}
