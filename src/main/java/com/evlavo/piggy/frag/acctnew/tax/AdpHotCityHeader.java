/*
 * Supplies the hot-city rows that IndexableHeaderAdapter places above the indexed list. The index,
 * title and data go to the base, which files these rows under that index entry. Only content rows
 * are built here, as AdpCity.TextHolder, each showing the city's name.
 */
package com.evlavo.piggy.frag.acctnew.tax;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evlavo.datalib.entity.crs.CityEntity;
import com.evlavo.libindexbar.IndexableHeaderAdapter;

import java.util.List;

/**
 * The hot cities, shown above the indexed city list under their own index entry.
 */
public class AdpHotCityHeader extends IndexableHeaderAdapter<CityEntity> {
    private final LayoutInflater mInflater;

    /**
     * The index and indexTitle decide where the base places this block in the index bar and list.
     */
    public AdpHotCityHeader(Context context, String index, String indexTitle, List<CityEntity> datas) {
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
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        ((AdpCity.TextHolder) holder).text.setText(entity.getCityName());
    }
}
