/*
 * Adapter for lists whose rows all share one layout. The constructor registers a single delegate
 * that accepts every item, returns layoutId, and forwards binding to the subclass's convert.
 */
package com.evlavo.piggy.account.idcardscan.biz.compatible;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.List;

/**
 * 公共adapter
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected Context adapterContext;
    protected LayoutInflater inflater;
    protected int layoutId;
    protected List<T> adapterData;

    /**
     * Subclasses fill the row here. It is reached through MultiItemTypeAdapter.bindItem and the
     * delegate below, and it receives the holder's adapter position.
     */
    abstract protected void convert(ViewHolder holder, T t, int position);

    public CommonAdapter(Context context, final int layoutId, List<T> data) {
        super(context, data);
        this.adapterContext = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        // adapterData is the same list object as the parent's data, so changes made through either are
        // seen by both.
        this.adapterData = data;

        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because it accepts any item, this delegate fits every row the adapter is given.
                return true; // 默认没有复杂条目布局
            }
        });
    }


}
