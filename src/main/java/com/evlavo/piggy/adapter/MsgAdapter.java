package com.evlavo.piggy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlavo.datalib.entity.Msg;
import com.evlavo.lib.utils.DateUtils;

import evlavo.android.piggy.R;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TreeMap;

/**
 * @ClassName MsgAdapter
 * @Description 消息列表适配器
 */
public class MsgAdapter extends BaseAdapter {

	private static final String TAG = "MsgAdp";

	private List<Msg> msgs = new LinkedList<Msg>();
	/**
	 * TreeMap iterates the keys in sorted order, and the flattened list and every position lookup
	 * depend on that order.
	 */
	private TreeMap<String, List<Msg>> groups;
	private LayoutInflater inflater;
	private Context context;

	private static final int TYPE_DATE = 0;
	private static final int TYPE_MESSAGE = 1;

	public MsgAdapter(Context context, TreeMap<String, List<Msg>> groups) {
		this.context = context;
		this.groups = groups;
		inflater = LayoutInflater.from(context);
		if (groups != null) {
			Iterator<String> iterator = groups.keySet().iterator();
			while (iterator.hasNext()) {
				// Messages are flattened group by group in key order, so msgs follows the same
				// order as the displayed rows.
				List<Msg> group = groups.get(iterator.next());
				for (Msg msg : group) {
					msgs.add(msg);
				}
			}
		}
	}

	@Override
	public int getCount() {
		if (msgs == null) {
			return 0;
		} else {
			// Each group adds one date header row to its messages; for example, two groups of 3
			// and 2 give 5 + 2 = 7 rows.
			return msgs.size() + groups.size();
		}
	}

	@Override
	public Object getItem(int position) {
		return getMsgAt(position);
	}

	/**
	 * Walks the groups, treating each as a block of size + 1 rows. The header offset 0 returns the
	 * group's first message, so the header can show that message's date.
	 */
	public Msg getMsgAt(int position) {
		if (groups == null || position < 0 || position > getCount()) {
		} else {
			Iterator<String> iterator = groups.keySet().iterator();
			int pos = 0;
			while (iterator.hasNext()) {
				List<Msg> group = groups.get(iterator.next());
				// Example with groups of sizes 3 and 2: positions 0–3 belong to the first group,
				// so position 4 starts the second and gives offset 0, its header.
				if (position - pos < group.size() + 1) {

					if (position - pos == 0) {
						return group.get(position - pos);
					} else {
						return group.get(position - pos - 1);
					}
				} else {
					pos += group.size() + 1;
				}
			}
		}

		return null;
	}

	@Override
	public int getItemViewType(int position) {
		if (groups == null || position < 0 || position > getCount()) {
		} else {
			Iterator<String> iterator = groups.keySet().iterator();
			int pos = 0;
			while (iterator.hasNext()) {
				List<Msg> group = groups.get(iterator.next());
				if (position - pos < group.size() + 1) {
					if (position - pos == 0) {
						return TYPE_DATE;
					} else {
						return TYPE_MESSAGE;
					}
				} else {
					pos += group.size() + 1;
				}
			}
		}

		// An out-of-range position falls back to the message type.
		return TYPE_MESSAGE;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private class MsgViewHolder {
		ImageView typeIcon;
		ImageView unreadView;
		TextView titleView;
		TextView contentView;
		TextView timeView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Msg tempMsg = getMsgAt(position);
		int type = getItemViewType(position);
		switch (type) {
			case TYPE_DATE:
				// Header rows are inflated on every call, never recycled; the first header uses a
				// separate layout.
				if (position == 0) {
					convertView = inflater.inflate(R.layout.item_msg_date_first_tag, null);
				} else {
					convertView = inflater.inflate(R.layout.item_msg_date_tag, null);
				}
				TextView dateView = (TextView) convertView.findViewById(R.id.tv_date_tag);
				if (tempMsg != null) {
					try {
						// getCreatTime is parsed as a double and truncated to a long before
						// formatting; a parse failure leaves the date blank.
						dateView.setText(DateUtils.timeFormat(Long.valueOf(Double.valueOf(tempMsg.getCreatTime()).longValue()), "yyyy-MM-dd"));
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;

			case TYPE_MESSAGE:
				MsgViewHolder holder;
				if (convertView == null) {
					convertView = inflater.inflate(R.layout.item_msg_info, null);
					holder = new MsgViewHolder();
					holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
					holder.typeIcon = (ImageView) convertView.findViewById(R.id.tv_type);
					holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
					holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
					holder.unreadView = (ImageView) convertView.findViewById(R.id.iv_unread);
					convertView.setTag(holder);
				} else {
					holder = (MsgViewHolder) convertView.getTag();
				}

				if (tempMsg != null) {
					try {
						holder.typeIcon.setImageResource(iconForType(tempMsg.getMessageType()));
						holder.titleView.setText(tempMsg.getName());
						holder.contentView.setText(tempMsg.getSummary());
						long time = Double.valueOf(tempMsg.getCreatTime()).longValue();
						holder.timeView.setText(DateUtils.timeFormat(Long.valueOf(time), "HH:mm"));
						// A status of "1" hides the unread dot; any other value shows it.
						holder.unreadView.setVisibility("1".equals(tempMsg.getStatus()) ? View.INVISIBLE : View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
		}
		return convertView;
	}

	private int iconForType(String type) {
		if ("活动消息".equals(type)) {
			return R.drawable.activity;
		} else if ("系统通知".equals(type)) {
			return R.drawable.notice;
		} else {
			return R.drawable.noupdated;
		}
	}

	@Override
	public boolean isEnabled(int position) {
		// Date headers cannot be clicked or selected.
		return getItemViewType(position) != TYPE_DATE;
	}

	public void clearAll() {
		// Subclasses are notified before the lists are cleared, so the removed messages are still
		// available to them.
		onMessagesRemoved(null, msgs);
		msgs.clear();
		groups.clear();
		refresh(true);
	}

	public void refresh(boolean invalidate) {
		notifyDataSetChanged();
		if (invalidate) {
			// Invalidating as well tells the list that the old data is no longer valid, not just
			// changed.
			notifyDataSetInvalidated();
		}
	}

	/**
	 * Call back when messages had been removed.
	 * 
	 * @param msgs
	 */
	protected void onMessagesRemoved(Msg msg, List<Msg> msgs){

	}

}
