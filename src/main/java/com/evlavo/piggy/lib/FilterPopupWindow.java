/*
 * Shows a full-screen popup with a translucent black backdrop and a single-choice list pinned to
 * the top. Rows come from setItems or setFilterInfos, each of which builds a new adapter and marks
 * row 0. Tapping a row passes its position to the registered OnFilterSelectedListener and closes
 * the popup. Tapping the backdrop only closes it. setItems or setFilterInfos must run before
 * setSelectedIndex, because the adapter is created there.
 */
package com.evlavo.piggy.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evlavo.datalib.entity.common.ProductFilterInfo;

import evlavo.android.piggy.R;

import java.util.ArrayList;

public class FilterPopupWindow extends PopupWindow implements View.OnClickListener {

	/**
	 * Lets onClick tell the backdrop apart from other clicked views.
	 */
	private static final int OVERLAY_VIEW_ID = 10;
	private ListView listView;
	private FilterAdapter adapter;
	private OnFilterSelectedListener listener;
	private FrameLayout rootLayout;
	private Context context;

	public FilterPopupWindow(Context context) {
		super(context);
		this.context = context;
		setContentView(buildContentView());

		// Filling the parent lets the backdrop cover the whole window. The empty BitmapDrawable
		// background together with outside-touchable lets a touch outside dismiss the popup, and
		// focusable lets the list take key events.
		setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		setBackgroundDrawable(new BitmapDrawable(context.getResources()));
		setOutsideTouchable(true);
		setFocusable(true);
	}

	/**
	 * Only stores the row to mark, so the change shows when getView next binds the rows.
	 */
	public void setSelectedIndex(int selectedIndex) {
		adapter.setSelectedPosition(selectedIndex);
	}

	private View buildContentView() {

		rootLayout = new FrameLayout(context);
		rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		// Added first so the FrameLayout stacks the list above it, and it catches taps on any area
		// the list does not cover.
		View view = new View(context);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		view.setBackgroundColor(Color.argb(0x88, 0, 0, 0));
		view.setId(OVERLAY_VIEW_ID);
		view.setOnClickListener(this);
		rootLayout.addView(view);

		listView = new ListView(context);
		listView.setId(11);
		listView.setDividerHeight(0);
		listView.setFocusable(true);
		listView.setClickable(true);
		listView.setCacheColorHint(0);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Reports the tapped position, then closes the popup.
				listView.setSelection(position);
				listener.onFilterSelected(position);
				dismiss();
			}
		});
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// With wrap-content height and top gravity, the list hangs from the top and the rest of
		// the screen shows the backdrop.
		lp.gravity = Gravity.TOP;
		listView.setLayoutParams(lp);
		rootLayout.addView(listView);
		return rootLayout;
	}

	public void setItems(String[] items) {

		adapter = new FilterAdapter(context, items);
		listView.setAdapter(adapter);
		// Every new list starts with its first row marked.
		adapter.setSelectedPosition(0);
	}

	/**
	 * Names are taken in list order, so the position reported to the listener is also the index
	 * into infos.
	 */
	public void setFilterInfos(ArrayList<ProductFilterInfo> infos) {
		String[] names = new String[infos.size()];
		for (int i = 0; i < infos.size(); i++) {
			names[i] = infos.get(i).getTypeFullName();
		}

		setItems(names);
	}

	public void setOnSelectListener(OnFilterSelectedListener listener) {
		this.listener = listener;
	}

	@Override public void onClick(View v) {
		if (v.getId() == OVERLAY_VIEW_ID) {
			dismiss();
		}
	}

	private final class FilterAdapter extends BaseAdapter {

		private String[] items;
		private int selectedPosition = 0;
		private Context context;

		public FilterAdapter(Context context, String[] items) {
			this.context = context;
			this.items = items;
		}

		@Override public int getCount() {
			return items.length;
		}

		@Override public Object getItem(int position) {
			return null;
		}

		@Override public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycles convertView through the ViewHolder kept in its tag. The marked row shows the
		 * icon and one text color; other rows use INVISIBLE, which keeps the icon's space so the
		 * text stays aligned.
		 */
		@Override public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (null == convertView) {
				convertView = LayoutInflater.from(context).inflate(R.layout.lay_pop_filter, null);
				holder = new ViewHolder();
				holder.textView = (TextView) convertView.findViewById(R.id.filter_txt);
				holder.selectIcon = (ImageView) convertView.findViewById(R.id.select_iv);
				convertView.setTag(holder);
			}
			else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.textView.setText(items[position]);
			if (selectedPosition == position) {
				holder.selectIcon.setVisibility(View.VISIBLE);
				holder.textView.setTextColor(Color.parseColor("#727b8a"));
			}
			else {
				holder.selectIcon.setVisibility(View.INVISIBLE);
				holder.textView.setTextColor(Color.parseColor("#8794a3"));
			}
			return convertView;
		}

		public void setSelectedPosition(int selectedPosition) {
			this.selectedPosition = selectedPosition;
		}

		private class ViewHolder {
			TextView textView;
			ImageView selectIcon;
		}
	}

	/**
	 * The index is the row position, which matches the index into the array or list last given to
	 * the popup.
	 */
	public interface OnFilterSelectedListener {
		void onFilterSelected(int index);

	}
}
