/*
 * Merges a fetched message list with the read and deleted marks kept in the local database and
 * publishes the result. handleNetResult caches the response as JSON, stamps each message with the
 * current customer number and hands the list to filterMessages. filterMessages copies each stored
 * status onto the message with the same id, drops deleted ones and inserts unknown ones before
 * publishMessages runs. publishMessages counts unread messages, puts a date-grouped map and a Msgs
 * summary into the global object map and sends a broadcast.
 */
package com.evlavo.piggy.help;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.GsonUtils;
import com.evlavo.datalib.entity.Msg;
import com.evlavo.datalib.entity.Msgs;
import com.evlavo.fund.net.entity.http.ReqNetOpt;
import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.lib.compont.GlobalApp;
import com.evlavo.lib.compont.Receiver;
import com.evlavo.lib.utils.DateUtils;
import com.evlavo.lib.utils.LogUtils;
import com.evlavo.lib.utils.StrUtils;
import com.evlavo.piggy.data.PiggyDataCache;
import com.evlavo.piggy.data.UserHelper;
import com.evlavo.piggy.database.UserDao;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeMap;

public class MessageHelper {

	public static final String ACTION_FILTER_MSG = "ACTION_MSG_FILTER";
	public static final String MSG_MAP_KEY = "MSG_MAP";
	public static final String MSGS_TAG_KEY = "MSGS_TAG";
	public static final String NET_MSG_LIST_KEY = "NET_MSG_LIST";
	public static final String STATUS_READ = "1";
	public static final String STATUS_DELETED = "2";
	public static final String DEFAULT_CUSTOMER_NO = "DEFAULT_CUST_NO";
	public static final String LOG_TAG = "MsgHelper";
	private static MessageHelper INSTANCE;

	/**
	 * Created lazily on the first call and reused afterward.
	 */
	public static MessageHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MessageHelper();
		}
		return INSTANCE;
	}

	public void filterMessages(final Context context, final ArrayList<Msg> msgs) {
		// A null or empty list is only logged; nothing is queried or published, so listeners keep
		// the data from the last publish.
		if (null != msgs && msgs.size() >= 1) {
			LogUtils.d(LOG_TAG, "filerMsg  lists  size : " + msgs.size());
			synchronized (lock) {
				// Guests read stored messages under DEFAULT_CUSTOMER_NO, so their read and deleted
				// marks are kept apart from any customer's.
				UserDao.getInstance().queryMessages(UserHelper.isLoggedIn() ? UserHelper.getCustNo() : DEFAULT_CUSTOMER_NO, new UserDao.DataCallback() {
					@Override
					protected void onMessageList(List<Msg> lists) {
						ArrayList<Msg> needInsert = new ArrayList<>();
						ArrayList<Msg> needDel = new ArrayList<>();
						boolean flag;
						// Each incoming message takes the status of the first stored message with
						// the same id. Example: incoming A, B, C against stored A with "1" and B
						// with "2" gives A marked read, B removed and C inserted, and then A and C
						// are published.
						for (Msg msg1 : msgs) {
							flag = false;
							if (null != lists) {
								for (Msg msg2 : lists) {
									String msg1Id = null, msg2Id = null;
									String msg2Status = null;
									if (msg1 != null && msg2 != null) {
										msg1Id = msg1.getId();
										msg2Id = msg2.getId();
										msg2Status = msg2.getStatus();
									}
									if (msg1Id != null && StrUtils.equals(msg1Id, msg2Id)) {
										msg1.setStatus(msg2Status);
										if (StrUtils.equals(STATUS_READ, msg2Status)) {
											msg1.setIsRead(1);
										} else if (StrUtils.equals(STATUS_DELETED, msg2Status)) {
											needDel.add(msg1);
										}
										flag = true;
										break;
									}
								}
							}
							if (!flag) {
								needInsert.add(msg1);
							}
						}
						// Deleted messages leave the list before either publish path runs.
						removeMessages(msgs, needDel);
						if (needInsert.size() > 0) {
							LogUtils.d(LOG_TAG, "need insert message size : " + needInsert.size());
							// Publishing waits for the insert callback and runs whether or not the
							// insert succeeded.
							UserDao.getInstance().insertMessages(needInsert, new UserDao.DataCallback() {
								@Override
								protected void onResult(Boolean success) {
									super.onResult(success);
									LogUtils.d(LOG_TAG, "insertInsideLetter " + (success ? "success" : "fail"));
									publishMessages(context, msgs);
								}
							});
						} else {
							publishMessages(context, msgs);
						}
					}
				});
			}
		} else {
			LogUtils.d(LOG_TAG, "filerMsg  lists  null or size == 0");
		}
	}

	private boolean removeMessages(List<Msg> msgs, List<Msg> need2Remove) {
		boolean removeFlag = false;
		if (need2Remove != null && need2Remove.size() > 0) {
			removeFlag = msgs.removeAll(need2Remove);
		}
		return removeFlag;
	}

	private void publishMessages(Context context, ArrayList<Msg> msgs) {
		int count = 0;//未读条数
		// Any non-empty status, including one copied from storage, counts as read; only a null or
		// empty status is counted as unread.
		for (Msg msg : msgs) {
			String status = msg.getStatus();
			if (status == null || StrUtils.equals("", status)) {
				count++;
			}
		}
		GlobalApp.getApp().getMapObj().put(MSG_MAP_KEY, groupByDate(msgs));
		Msgs ms = new Msgs();
		ms.setMsgList(msgs);
		ms.setUnReadCount(count);
		GlobalApp.getApp().getMapObj().put(MSGS_TAG_KEY, ms);
		Bundle bd = new Bundle();
		bd.putString("IT_TYPE", ACTION_FILTER_MSG);
		// The bundle carries only IT_TYPE; receivers read the message data from the global map
		// under MSG_MAP_KEY and MSGS_TAG_KEY.
		Receiver.instance(context).sendBroadcast(1, bd);
	}

	private final Object lock = new Object();

	private TreeMap<String, List<Msg>> groupByDate(List<Msg> msgs) {
		// Keys are compared as strings in reverse order, and with the fixed-width yyyy-MM-dd
		// format this puts the most recent day first.
		TreeMap<String, List<Msg>> map = new TreeMap<String, List<Msg>>(new Comparator<Object>() {
			@Override
			public int compare(Object lhs, Object rhs) {
				if (lhs != null && rhs != null) {
					String s1 = String.valueOf(lhs);
					String s2 = String.valueOf(rhs);
					return s2.compareTo(s1);
				}
				return 0;
			}
		});
		for (Msg msg : msgs) {
			try {
				String creatTimeStr = msg.getCreatTime();
				// The creation time is parsed as a double and truncated, so "123.9" becomes 123. A
				// null or non-numeric time throws, and that message is left out of the grouping
				// but stays in the list.
				double creatTimeD = Double.valueOf(creatTimeStr);
				long creatTimeL = (long) creatTimeD;
				String key = DateUtils.timeFormat(creatTimeL, "yyyy-MM-dd");
				if (map.containsKey(key)) {
					List<Msg> values = map.get(key);
					values.add(msg);
				} else {
					List<Msg> values = new ArrayList<Msg>();
					values.add(msg);
					map.put(key, values);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return map;
	}

	public void handleNetResult(Context context, ReqResult<ReqNetOpt> result) {
		ArrayList<Msg> msgs = new ArrayList<>();
		// On failure the list stays empty, so filterMessages only logs.
		if (result.isSuccess()) {
			Msgs ms = (Msgs) result.mData;
			if (null != ms) {
				List<Msg> list = ms.getMsgList();
				// A response carrying a null message list adds nothing.
				if (list != null) {
					msgs.addAll(list);
				}
				// The whole response is cached as JSON under "URL_CMS_MESSAGE", even when its
				// message list is null.
				String json = GsonUtils.toJson(ms);
				PiggyDataCache.getInstance().writeCacheAsync(json, "URL_CMS_MESSAGE");
			}
		}
		String custNo = UserHelper.getCustNo();
		for (Msg msg : msgs) {
			msg.setCustNo(custNo);
		}
		LogUtils.d(LOG_TAG, "msg : " + msgs.size());
		filterMessages(context, msgs);
	}
}
