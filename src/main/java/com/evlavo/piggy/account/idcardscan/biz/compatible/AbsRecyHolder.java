/*
 * Base holder for RecyclerView rows. It runs ButterKnife binding on its own fields and carries a
 * flag telling whether the row has already been loaded once.
 */
package com.evlavo.piggy.account.idcardscan.biz.compatible;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 *
 * recyclerview holder 基类
 */
public abstract class AbsRecyHolder extends RecyclerView.ViewHolder {
    /**
     * 数据加载标识, 在recycyclerview中对view复用
     */
    private boolean mSecondLoadFlag = false;


    public boolean isSecondLoadFlag() {
        return mSecondLoadFlag;
    }

    public void setSecondLoadFlag(boolean mSecondLoadFlag) {
        this.mSecondLoadFlag = mSecondLoadFlag;
    }

    public AbsRecyHolder(View  itemView) {
        super(itemView);
        // Binding here fills the annotated fields of the runtime subclass before the subclass
        // constructor body runs.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public String toString(){
        return getClass().getSimpleName() + "mSecondLoadFlag=" + mSecondLoadFlag + "}";
    }

}
