package com.evlavo.piggy.account.idcardscan.biz.compatible;

// 简化版本 ItemViewDelegate, 没有包含adpter
// 模拟不同样式，不同布局条目
public interface ItemViewDelegate<T> {

    /**
     * The layout that is inflated for items this delegate claims through isForViewType.
     */
    int getItemViewLayoutId();

    // 每一次convert 必须 把布局全部设置好
    void convert(ViewHolder holder, T t, int position);

    // 该条目是否使用此布局
    boolean isForViewType(T item, int position);


}
