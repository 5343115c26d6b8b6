/*
 * Mirrors AdpCity for CountryEntity and shows each country's name. It uses AdpCity.TextHolder for
 * both title and content rows, so the casts in both bind methods hold. The layouts and binding
 * steps match the city list, so a change to TextHolder affects both pickers.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.datalib.entity.crs.CountryEntity;
import com.evlavo.libindexbar.IndexableAdapter;

import evlavo.android.piggy.databinding.ItemIndexLayoutBinding;

/**
 * The countries of the country picker, grouped under the index letters of their names.
 */
public class AdpCountry extends IndexableAdapter<CountryEntity> {
    private final LayoutInflater mInflater;

    public AdpCountry(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        ItemIndexLayoutBinding b = ItemIndexLayoutBinding.inflate(mInflater, parent, false);
        // Title rows show the index layout's indexText, just as in the city list.
        return new AdpCity.TextHolder(b.getRoot(), b.indexText);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return AdpCity.TextHolder.create(mInflater, parent);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((AdpCity.TextHolder) holder).text.setText(indexTitle);
    }

    /**
     * The cast is valid because onCreateContentViewHolder returns only AdpCity.TextHolder.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CountryEntity entity) {
        ((AdpCity.TextHolder) holder).text.setText(entity.getName());
    }
}
