/*
 * CoordinatorLayout behavior that slides a floating view off to the right while a vertical nested
 * scroll is under way and slides it back when the scroll stops. onStartNestedScroll accepts only
 * vertical scrolls; onNestedScroll then hides and onStopNestedScroll shows, with the floatVisible
 * flag making each animation start once per change, not on every scroll event. The two-argument
 * constructor is the one CoordinatorLayout uses when the behavior is named in a layout XML
 * attribute.
 */
package com.evlavo.piggy.home;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class FloatVisibleBeahavior extends CoordinatorLayout.Behavior<View> {

    /**
     * Starts true, matching a view shown at rest; flips in hide and show only.
     */
    private boolean floatVisible = true;
    private RecyclerView recyclerView;

    public FloatVisibleBeahavior() {
        super();
    }

    public FloatVisibleBeahavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // Makes CoordinatorLayout lay out this child after any RecyclerView sibling.
        return dependency instanceof RecyclerView;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes,
                                       int type) {
        // Ensure we react to vertical scrolling
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull View child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed,
                               int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // onNestedScroll arrives many times per gesture and in either direction; the flag limits
        // it to one hide.
        if (floatVisible) {
            hide(child);
        }

    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                   @NonNull View child,
                                   @NonNull View target,
                                   int type) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
        if (!floatVisible) {
            show(child);
        }
    }

    private void hide(@NonNull View view) {
        floatVisible = false;
        animateHide(view);
    }

    private void show(@NonNull View view) {
        floatVisible = true;
        animateShow(view);
    }

    private void animateHide(View view) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        ViewPropertyAnimator animator = view.animate();
        int fabBottomMargin = lp.bottomMargin;
        // Half the width plus the bottom margin; e.g. width 112 and margin 16 give 56 + 16 = 72 px
        // to the right.
        int distanceToScroll = view.getWidth() / 2 + fabBottomMargin;
        animator.translationX(distanceToScroll).setInterpolator(new AccelerateInterpolator(3));
        // Starts the queued translation through the same view animator.
        ViewCompat.animate(view).start();
    }

    private void animateShow(View view) {
        ViewPropertyAnimator animator = view.animate();
        // Returns to translation 0, the laid-out position, slowing down toward the end.
        animator.translationX(0f).setInterpolator(new DecelerateInterpolator(3));
        ViewCompat.animate(view).start();
    }
}
