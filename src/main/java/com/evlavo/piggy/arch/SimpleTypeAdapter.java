/*
 * A RecyclerView adapter whose content rows come from a list of items placed between the headers
 * and footers of HeaderFooterAdapter. ViewHolderFactory creates the content holders and ItemBinder
 * fills them with the position and item. Each mutator updates the list, calls onContentChanged,
 * and then sends notifications whose positions are shifted by the header count.
 */
package com.evlavo.piggy.arch;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.piggy.home.topic.view.ItemBinder;
import com.evlavo.piggy.home.topic.view.ViewHolderFactory;

import java.util.LinkedList;
import java.util.List;

/**
 * 持有列表数据的Adapter，通过ViewHolderFactory创建条目，通过ItemBinder绑定条目
 */
public class SimpleTypeAdapter<T> extends HeaderFooterAdapter {

    /**
     * A LinkedList, so getItem walks the list and takes linear time for each bind.
     */
    private final List<T> items = new LinkedList<>();

    private final ItemBinder<T,RecyclerView.ViewHolder> binder;

    private final ViewHolderFactory viewCreator;


    public SimpleTypeAdapter(ViewHolderFactory creator, ItemBinder<T,RecyclerView.ViewHolder> binder) {
        this.viewCreator = creator;
        this.binder = binder;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // A missing factory yields a null holder.
        return viewCreator==null?null:viewCreator.create(parent, viewType);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, int viewType, int position) {
        if(binder !=null){
            // The same position is passed to the binder and used as the index into items. Out of
            // range, the binder receives a null item.
            binder.bind(holder,position,getItem(position));
        }
    }

    @Override
    public int getContentItemCount() {
        return items.size();
    }

    public void setItems(List<T> items){
        // The argument must not be null. An empty argument clears the list only if it holds items,
        // and a non-empty one replaces the contents by copying its elements. Both paths notify a
        // full refresh.
        if(items.isEmpty()&&!this.items.isEmpty()){
            this.items.clear();
        }else if(!items.isEmpty()){
            this.items.clear();
            this.items.addAll(items);
        }
        onContentChanged();
        notifyDataSetChanged();
    }

    public void appendItems(List<T> items){
        if(items.isEmpty()){
            return;
        }
        // lstIdx is the old size. With 2 headers and 3 items, appending 4 inserts a range that
        // starts at 5 and holds 4 items.
        int lstIdx = this.items.size();
        this.items.addAll(items);
        onContentChanged();
        // Insert positions are offset by getHeaderCount, like addItem.
        notifyItemRangeInserted(getHeaderCount()+lstIdx,items.size());
    }

    public void addItem(T item){
        this.items.add(item);
        onContentChanged();
        // The position is computed after adding, so one is subtracted to get the index of the new item.
        notifyItemInserted(getHeaderCount()+this.items.size()-1);
    }

    /**
     * Out-of-range positions give null instead of throwing.
     */
    public T getItem(int position){
        if(position<0){
            return null;
        }
        if(position>=this.items.size()){
            return null;
        }

        return this.items.get(position);
    }

    /**
     * Passing false lets the caller clear without a refresh and notify later.
     */
    public void clearItems(boolean notify){
        this.items.clear();
        onContentChanged();
        if(notify){
            notifyDataSetChanged();;
        }
    }

    /**
     * Headers and footers are cleared first, and only clearItems sends the optional refresh.
     */
    public void reset(boolean notify){
        clearHeaders();
        clearFooters();
        clearItems(notify);

    }
    /**
     * Fields left unset stay null, and the adapter tolerates a null factory or binder.
     */
    public static class Builder<T>{
        private ViewHolderFactory viewCreator;

        private ItemBinder<T,RecyclerView.ViewHolder> binder;

        public Builder<T> setViewCreator(ViewHolderFactory viewCreator){
            this.viewCreator = viewCreator;
            return this;
        }

        public Builder<T> setBinder(ItemBinder<T,RecyclerView.ViewHolder> binder){
            this.binder = binder;
            return this;
        }

        public SimpleTypeAdapter<T> build(){
            return new SimpleTypeAdapter<>(this.viewCreator,this.binder);
        }
    }
}
