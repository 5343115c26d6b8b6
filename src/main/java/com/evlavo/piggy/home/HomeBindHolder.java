/*
 * Base view holder for home list items: subclasses bind one data item of type T and look up child
 * views from itemView. Navigation is delegated, so navigate hands a bundle and request code to the
 * BundleResultCallback set by the owner and only logs when none was set.
 */
package com.evlavo.piggy.home;

import android.os.Bundle;
import android.view.View;

import com.evlavo.callback.BundleResultCallback;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.piggy.account.idcardscan.biz.compatible.AbsRecyHolder;

/**
 * description: 首页列表条目的基础holder
 */
public abstract class HomeBindHolder<T> extends AbsRecyHolder {
    public HomeBindHolder(View itemView) {
        super(itemView);
    }

    protected BundleResultCallback launcherListener;

    /**
     * 绑定数据
     *
     * @param data
     */
    public abstract void bindData(T data);

    /**
     * 从根视图中查找具体的视图
     *
     * @param id
     * @return
     */
    protected <T extends View> T findView(int id) {
        // The method's own T shadows the class's T, so the result is typed as whatever View
        // subtype the call site expects.
        return itemView.findViewById(id);
    }

    public void setLauncherListener(BundleResultCallback launcherListener) {
        this.launcherListener = launcherListener;
    }

    protected void navigate(Bundle bundle, int requestCode) {
        if (launcherListener != null) {
            launcherListener.onResult(bundle, requestCode);
        } else {
            LogUtils.d("Home", "launcherListener is empty, cannot do any navigation");
        }
    }
}
