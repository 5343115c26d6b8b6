/*
 * Carries one activity task between Android components as a Parcelable: three strings and an
 * enabled flag, written and read back in the same fixed order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 活动任务：任务号、可得分值、任务状态与是否开放
 */
public class ActiveTask implements Parcelable {
    private String taskId;
    private String taskScore;
    private String taskState;
    /**
     * taskScore and enable have no setters, so in this class they change only through the Parcel
     * constructor.
     */
    private boolean enable;

    public ActiveTask() {
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskScore() {
        return taskScore;
    }

    public String getTaskState() {
        return taskState;
    }

    public void setTaskState(String taskState) {
        this.taskState = taskState;
    }

    public boolean isEnable() {
        return enable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(taskId);
        dest.writeString(taskScore);
        dest.writeString(taskState);
        // enable is written as one byte, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte((byte) (enable ? 1 : 0));
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, or values shift into
     * the wrong fields.
     */
    protected ActiveTask(Parcel in) {
        taskId = in.readString();
        taskScore = in.readString();
        taskState = in.readString();
        enable = in.readByte() != 0;
    }

    public static final Creator<ActiveTask> CREATOR = new Creator<ActiveTask>() {
        @Override
        public ActiveTask createFromParcel(Parcel in) {
            return new ActiveTask(in);
        }

        @Override
        public ActiveTask[] newArray(int size) {
            return new ActiveTask[size];
        }
    };
}
