/*
 * Keeps one lazily created, process-wide stack of activities that callers push onto and later
 * finish: the top one, one given instance, all of one class, or all of them. The stack itself is
 * created on the first push. Because of that, top, finishTop, finishActivity, finishActivitiesOf
 * and finishAll all assume at least one push has already happened.
 */
package com.evlavo.piggy.help;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 本类主要功能是用于记录用户当前点击Activit类
 */
public class ActivityStack {
    private static ActivityStack instance = null;

    private Stack<Activity> activityStack = null;

    private ActivityStack() {
    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public Activity top() {
        // lastElement throws NoSuchElementException when the stack is empty.
        return activityStack.lastElement();
    }

    public void finishTop() {
        finishActivity(activityStack.lastElement());
    }

    public void finishActivity(Activity activity) {
        // Activities that are already finishing are removed but not finished again.
        if (null != activity) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivitiesOf(Class<?> clz) {
        // 遍历副本，finishActivity 会从栈中移除
        for (Activity activity : new ArrayList<Activity>(activityStack)) {
            // Matches the exact class only; instances of subclasses are left alone.
            if (activity.getClass().equals(clz)) {
                finishActivity(activity);
            }
        }
    }

    public void finishAll() {
        // Every activity is finished before the single clear, so nothing is removed from the stack
        // while this loop runs.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null && !activityStack.get(i).isFinishing()) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }
}
