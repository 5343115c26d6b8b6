/*
 * Supplies the hot-country rows that IndexableHeaderAdapter shows above the indexed list, under
 * the index and title given to the base. Only content rows are built here, as AdpCity.TextHolder,
 * each showing the country's name.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.datalib.entity.crs.CountryEntity;
import com.evlavo.libindexbar.IndexableHeaderAdapter;

import java.util.List;

/**
 * The hot countries, shown above the indexed country list under their own index entry.
 */
public class AdpHotCountryHeader extends IndexableHeaderAdapter<CountryEntity> {
    private final LayoutInflater mInflater;

    /**
     * The index and indexTitle decide where the base places this block in the index bar and list.
     */
    public AdpHotCountryHeader(Context context, String index, String indexTitle, List<CountryEntity> datas) {
        super(index, indexTitle, datas);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return AdpCity.TextHolder.create(mInflater, parent);
    }

    /**
     * The cast holds because onCreateContentViewHolder builds only AdpCity.TextHolder rows.
     */
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CountryEntity entity) {
        ((AdpCity.TextHolder) holder).text.setText(entity.getName());
    }
}
