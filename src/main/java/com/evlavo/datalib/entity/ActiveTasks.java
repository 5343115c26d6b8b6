/*
 * Holds a list of activation-task records on top of the shared response body and its header, and
 * moves both across Android parcels. writeToParcel puts the task list first and the header second,
 * and the private parcel constructor reads them back in that same order, so the two must change
 * together.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.List;

/**
 * 激活任务
 * @ClassName ActiveTasks
 */
public class ActiveTasks extends AbsBody implements Parcelable{

	/**
	 * Rebuilds instances through the private parcel constructor, which restores both the task list
	 * and the header.
	 */
	public static final Creator<ActiveTasks> CREATOR = new Creator<ActiveTasks>() {

		@Override
		public ActiveTasks createFromParcel(Parcel source) {
			return new ActiveTasks(source);
		}

		@Override
		public ActiveTasks[] newArray(int size) {
			return new ActiveTasks[size];
		}
	};

	/** 激活任务列表 */
	private List<ActiveTask> activeTasks;

	//激活任务类型	0002推荐好友注册奖励   0003首次绑卡奖励  0004一个交易日期内首笔产品交易奖励
	public static String Type_Reg = "0002";

	public static String Type_First_Bind = "0003";

	public static String Type_First_Trade = "0004";

	public static String Type_Comments = "0007";

	public static String Type_Invite = "0008";

	public List<ActiveTask> getActiveTasks() {
		return activeTasks;
	}

	public void setActiveTasks(List<ActiveTask> activeTasks) {
		this.activeTasks = activeTasks;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(activeTasks);
		dest.writeParcelable(this.mHeadInfo, 0);
	}

	public ActiveTasks() {
	}

	private ActiveTasks(Parcel in){
		// A list written as null comes back as null here rather than as an empty list.
		activeTasks = in.createTypedArrayList(ActiveTask.CREATOR);
		this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
	}

	public ActiveTasks(HeaderInfo info) {
		super(info);
	}

	@Override
	public String toString() {
		return "ActiveTasks [activeTasks=" + activeTasks + "]";
	}

	@Override
	public int describeContents() {
		return 0;
	}

}
