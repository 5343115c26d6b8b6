/*
 * Wraps a PageTrackable and resolves its page configuration, its simple class name and a Context
 * from it. Each lookup returns null when the target is null.
 */
package com.evlavo.analytics.stack;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.evlavo.analytics.AnalysisConfig;
import com.evlavo.analytics.PageTrackable;
import com.evlavo.analytics.entity.AnalyticsBean;

/**
 * @description 页面Source对象
 */

public class PageViewSource {

    private PageTrackable target;

    public PageViewSource(PageTrackable target) {
        this.target = target;
    }

    /**
     * 判断是否是Activity或fragment
     */
    public boolean isFragmentOrActivity() {
        // A PageTrackable that is neither a Fragment nor an Activity gives false.
        return this.target != null && (target instanceof Fragment || target instanceof Activity);
    }

    /**
     * 获取页面配置信息
     */
    public AnalyticsBean getPageInfo() {
        if (this.target == null) {
            return null;
        }
        return AnalysisConfig.getPageConfig(target);
    }

    /**
     * 获取当前页面源对象名称
     */
    public String getTargetName() {
        if (target == null) {
            return null;
        }
        return target.getClass().getSimpleName();
    }

    /**
     * 获取context 对象
     */
    public Context getContext() {
        if (this.target == null) {
            return null;
        }
        if (target instanceof Fragment) {
            // For a Fragment, this is the host activity, which is null when the fragment is not
            // attached.
            return ((Fragment) target).getActivity();
        } else if (target instanceof Activity) {
            return (Activity) target;
        }
        // Targets that are neither Fragment nor Activity have no Context here.
        return null;
    }

}
