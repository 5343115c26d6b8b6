/*
 * A recyclable-list adapter for RecommendItemBean rows that passes its view holder factory and
 * item binder straight to SimpleTypeAdapter, adding no behavior of its own.
 */
package com.evlavo.piggy.home.recommend;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.piggy.arch.SimpleTypeAdapter;
import com.evlavo.piggy.home.mode.RecommendItemBean;
import com.evlavo.piggy.home.topic.view.ItemBinder;
import com.evlavo.piggy.home.topic.view.ViewHolderFactory;

public class AdapterRecommend extends SimpleTypeAdapter<RecommendItemBean> {
    public AdapterRecommend(ViewHolderFactory viewHolderFactory, ItemBinder<RecommendItemBean, RecyclerView.ViewHolder> itemBinder) {
        super(viewHolderFactory, itemBinder);
    }
}
