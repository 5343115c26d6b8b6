/*
 * Plain Parcelable holder for one task entry with thirteen string fields: icon, name, score,
 * description, detail address, button label, target address, click type, state, id, target status,
 * local resource flag and local resource key. It does not extend AbsBody, so it carries nothing
 * from that base. writeToParcel writes the thirteen strings in declaration order, and the
 * protected Parcel constructor reads them back in the same order. CREATOR builds instances and
 * arrays for Android.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class HdInfo implements Parcelable {
	private String taskIconUrl;      // 任务活动 Icon 链接地址
	private String taskName;         // 任务名称
	/**
	 * Kept as a string, so any arithmetic on the score requires the caller to parse it first.
	 */
	private String taskScore;        // 任务可获得的积分
	private String taskDescription;  // 任务描述
	private String taskDetailUrl;    // 任务详情地址
	private String taskStateName;    // 任务按钮展示名称
	private String taskTargetUrl;    // 任务点击跳转地址
	private String taskClickType;    // 任务点击类型
	private String taskState;        // 任务状态
	private String taskId;           // 任务id
	private String taskTargeStauts;  // 任务跳转状态
	private String isLocalPath;      // 是否本地资源
	private String localPathKey;     // 本地资源key


	public String getTaskIconUrl() {
		return taskIconUrl;
	}

	public void setTaskIconUrl(String taskIconUrl) {
		this.taskIconUrl = taskIconUrl;
	}

	public String getTaskName() {
		return taskName;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public String getTaskScore() {
		return taskScore;
	}

	public void setTaskScore(String taskScore) {
		this.taskScore = taskScore;
	}

	public String getTaskDescription() {
		return taskDescription;
	}

	public void setTaskDescription(String taskDescription) {
		this.taskDescription = taskDescription;
	}

	public String getTaskDetailUrl() {
		return taskDetailUrl;
	}

	public void setTaskDetailUrl(String taskDetailUrl) {
		this.taskDetailUrl = taskDetailUrl;
	}

	public String getTaskStateName() {
		return taskStateName;
	}

	public void setTaskStateName(String taskStateName) {
		this.taskStateName = taskStateName;
	}

	public String getTaskTargetUrl() {
		return taskTargetUrl;
	}

	public void setTaskTargetUrl(String taskTargetUrl) {
		this.taskTargetUrl = taskTargetUrl;
	}

	public String getTaskClickType() {
		return taskClickType;
	}

	public void setTaskClickType(String taskClickType) {
		this.taskClickType = taskClickType;
	}

	public String getTaskState() {
		return taskState;
	}

	public void setTaskState(String taskState) {
		this.taskState = taskState;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getTaskTargeStauts() {
		return taskTargeStauts;
	}

	public void setTaskTargeStauts(String taskTargeStauts) {
		this.taskTargeStauts = taskTargeStauts;
	}

	public String getIsLocalPath() {
		return isLocalPath;
	}

	public void setIsLocalPath(String isLocalPath) {
		this.isLocalPath = isLocalPath;
	}

	public String getLocalPathKey() {
		return localPathKey;
	}

	public void setLocalPathKey(String localPathKey) {
		this.localPathKey = localPathKey;
	}

	public int describeContents() {
		return 0;
	}

	/**
	 * Thirteen writes. This list and the reads in the constructor must keep the same length and
	 * order; otherwise each later field takes its neighbour's value.
	 */
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.taskIconUrl);
		dest.writeString(this.taskName);
		dest.writeString(this.taskScore);
		dest.writeString(this.taskDescription);
		dest.writeString(this.taskDetailUrl);
		dest.writeString(this.taskStateName);
		dest.writeString(this.taskTargetUrl);
		dest.writeString(this.taskClickType);
		dest.writeString(this.taskState);
		dest.writeString(this.taskId);
		dest.writeString(this.taskTargeStauts);
		dest.writeString(this.isLocalPath);
		dest.writeString(this.localPathKey);
	}

	/**
	 * This is the only constructor, and Java adds no default one when a constructor exists.
	 * Outside this package and its subclasses, new instances therefore come only from CREATOR.
	 */
	protected HdInfo(Parcel in) {
		this.taskIconUrl = in.readString();
		this.taskName = in.readString();
		this.taskScore = in.readString();
		this.taskDescription = in.readString();
		this.taskDetailUrl = in.readString();
		this.taskStateName = in.readString();
		this.taskTargetUrl = in.readString();
		this.taskClickType = in.readString();
		this.taskState = in.readString();
		this.taskId = in.readString();
		this.taskTargeStauts = in.readString();
		this.isLocalPath = in.readString();
		this.localPathKey = in.readString();
	}

	/**
	 * Android looks up this static field by its name when unparcelling. newArray returns an array
	 * of nulls of the given size.
	 */
	public static final Creator<HdInfo> CREATOR = new Creator<HdInfo>() {
		public HdInfo createFromParcel(Parcel source) {
			return new HdInfo(source);
		}

		public HdInfo[] newArray(int size) {
			return new HdInfo[size];
		}
	};
}
