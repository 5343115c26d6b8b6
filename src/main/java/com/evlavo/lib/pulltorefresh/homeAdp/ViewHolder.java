/*
 * A RecyclerView holder that caches child views by id, so repeated getView calls skip
 * findViewById.
 */
package com.evlavo.lib.pulltorefresh.homeAdp;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder
{
	private SparseArray<View> mViews;
	private View mConvertView;

	public ViewHolder(View itemView)
	{
		super(itemView);
		mConvertView = itemView;
		mViews = new SparseArray<View>();
	}

	/**
	 * Inflates layoutId with parent only for layout params, without attaching it.
	 */
	public static ViewHolder get(ViewGroup parent, int layoutId)
	{
		View itemView = LayoutInflater.from(parent.getContext()).inflate(
				layoutId, parent, false);
		ViewHolder holder = new ViewHolder(itemView);
		return holder;
	}

	public <T extends View> T getView(int viewId)
	{
		// SparseArray returns null both when an id is missing and when null was stored, so an id
		// that is not found is searched again on every call. The unchecked cast fails in the
		// caller if T is the wrong view type.
		View view = mViews.get(viewId);
		if (view == null)
		{
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}
}
