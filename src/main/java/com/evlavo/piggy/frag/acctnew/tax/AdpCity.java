/*
 * Supplies CityEntity rows to the index-bar list. The IndexableAdapter base asks for two kinds of
 * row, a title row for each index letter and a content row for each city, and then binds each row
 * with its text. Both kinds use the shared TextHolder, so the two layouts differ only in which
 * TextView is passed in. AdpCountry and both hot-list header adapters reuse the same holder.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.datalib.entity.crs.CityEntity;
import com.evlavo.libindexbar.IndexableAdapter;

import evlavo.android.piggy.databinding.ItemIndexLayoutBinding;
import evlavo.android.piggy.databinding.ItemTextviewBinding;

/**
 * The cities of the city picker, grouped under their index letters.
 */
public class AdpCity extends IndexableAdapter<CityEntity> {
    /**
     * Created once from the constructor's context and reused to inflate every row.
     */
    private final LayoutInflater mInflater;

    public AdpCity(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // The row is not attached to the parent here, because the RecyclerView adds it itself.
        ItemIndexLayoutBinding b = ItemIndexLayoutBinding.inflate(mInflater, parent, false);
        return new TextHolder(b.getRoot(), b.indexText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return TextHolder.create(mInflater, parent);
    }

    /**
     * The cast holds because onCreateTitleViewHolder always returns a TextHolder.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextHolder) holder).text.setText(indexTitle);
    }

    /**
     * This cast holds for the same reason, because content rows also come from TextHolder.create.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        ((TextHolder) holder).text.setText(entity.getCityName());
    }

    /** A row of one text: an index title, a city or a country. */
    static class TextHolder extends RecyclerView.ViewHolder {
        /**
         * This is the only view a row binds: the index layout's indexText for title rows, and
         * item_textview's text for content rows.
         */
        final TextView text;

        TextHolder(android.view.View itemView, TextView text) {
            super(itemView);
            this.text = text;
        }

        /**
         * Builds every content row, both here and in the country and hot-list adapters.
         */
        static TextHolder create(LayoutInflater inflater, ViewGroup parent) {
            ItemTextviewBinding b = ItemTextviewBinding.inflate(inflater, parent, false);
            return new TextHolder(b.getRoot(), b.text);
        }
    }
}
