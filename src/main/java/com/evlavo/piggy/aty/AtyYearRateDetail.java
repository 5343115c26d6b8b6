/*
 * Shows rate details for one income type and lets the user switch type from a popup under the
 * title. The type comes from the IT_TYPE extra on first launch or from the saved state after
 * recreation, is kept in the type field, and decides which detail fragment showRateFragment
 * pushes. Tapping the title opens the popup and turns the arrow to 180 degrees; choosing an item
 * updates type, the title text and the fragment, and dismissing turns the arrow back to 0.
 */
package com.evlavo.piggy.aty;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavo.activity.cache.core.ActivityCacheGuard;
import com.evlavo.android.result.ResultDispatcher;
import com.evlavo.piggy.base.AbsPiggyAty;
import com.evlavo.piggy.frag.FragCurRateDetail;
import com.evlavo.piggy.frag.FragYearRateDetail;
import com.evlavo.piggy.lib.FilterPopupWindow;

import evlavo.android.piggy.R;

public class AtyYearRateDetail extends AbsPiggyAty {
    private RelativeLayout titleLayout;
    private TextView titleText;
    private ImageView arrowIcon, backIcon;
    private FilterPopupWindow incomeTypePopup;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (ActivityCacheGuard.getInstance().onActivityCreated(this, savedInstanceState)) {
            super.onCreate(savedInstanceState);
            return;
        }
        // The no-action-bar theme is applied before super.onCreate and setContentView so the
        // layout inflates with it.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_year_rate);
        initToolbar();
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            // Without extras, type keeps its default 0, which showRateFragment maps to
            // FragCurRateDetail.
            if (null != bundle) {
                type = bundle.getInt("IT_TYPE");
            }
        } else {
            type = savedInstanceState.getInt("IT_TYPE");
        }
        // Needs type already resolved, because it preselects that index and shows its label in the
        // title.
        initSwipeBack();
        // Pushed only on first creation; after recreation the restored fragment stays in place.
        if (savedInstanceState == null) {
            showRateFragment();
        }
    }

    private void initToolbar() {
        backIcon = findViewById(R.id.ivTitleLeft);
        titleLayout = findViewById(R.id.layTitle);
        titleText = findViewById(R.id.custom_title_txt);
        arrowIcon = findViewById(R.id.custom_title_iv);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              AtyYearRateDetail.this.finish();
            }
        });
    }

    private void initSwipeBack() {


        // When getTitleBar returns null, no popup is built and no click listener is set on the
        // title, so tapping it does nothing.
        if (null != getTitleBar()) {
            incomeTypePopup = new FilterPopupWindow(this);
            final String[] type_array = getResources().getStringArray(R.array.income_type);
            incomeTypePopup.setItems(type_array);
            incomeTypePopup.setOnSelectListener(new FilterPopupWindow.OnFilterSelectedListener() {
                @Override
                public void onFilterSelected(int index) {
                    // Each selection pushes a new fragment, including when the already selected
                    // index is picked again.
                    type = index;
                    incomeTypePopup.setSelectedIndex(type);
                    titleText.setText(type_array[type]);
                    showRateFragment();
                }
            });
            incomeTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rotateArrow(0);
                }
            });
            titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTypePopup();
                }
            });
            incomeTypePopup.setSelectedIndex(type);
            // type must be a valid index into the income_type array, or this lookup throws.
            titleText.setText(type_array[type]);

        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt("IT_TYPE", type);
        super.onSaveInstanceState(outState);
    }

    private void showRateFragment() {
        Bundle arg = new Bundle();
        arg.putInt("IT_TYPE", type);
        // Types 1 and 2 get FragYearRateDetail; any other value, such as 0 or 3, gets
        // FragCurRateDetail.
        if (type==1||type==2) {
            pushFragment(FragYearRateDetail.class.getName(), arg);
        } else {
            pushFragment(FragCurRateDetail.class.getName(), arg);
        }
    }


    private void rotateArrow(int degress) {
        // Before Honeycomb, a zero-length animation from and to the same angle with fillAfter
        // holds the arrow at that angle; later versions set the view rotation directly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            RotateAnimation anim = new RotateAnimation(degress, degress, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(100);
            anim.setFillAfter(true);
            arrowIcon.startAnimation(anim);
        } else {
            arrowIcon.setRotation(degress);
        }
    }


    private void showTypePopup() {
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int height = titleLayout.getHeight();
        // Offset from the top of the visible frame by the title bar height, e.g. frame top 72 plus
        // title height 144 gives y 216, just under the title.
        int y = rect.top + height;
        // The anchor is the window's decor view, so placement relies on the computed offset.
        View rootView = getWindow().getDecorView();
        incomeTypePopup.showAtLocation(rootView, Gravity.TOP | Gravity.LEFT, 0, y);
        rotateArrow(180);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (ResultDispatcher.dispatchResult(this, requestCode, resultCode, data)) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onDestroy() {
        ResultDispatcher.clearListeners(this);
        ActivityCacheGuard.getInstance().onActivityStopped(this);
        super.onDestroy();
    }
}
