/*
 * Parcelable record of one timed task. The constructor stamps the start time both in millis and as
 * a formatted string, and onEnd() stores the elapsed milliseconds in taskTime. writeToParcel and
 * the Parcel constructor carry all six fields through a Parcel.
 */
package com.evlavo.fund.logupload.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.evlavo.lib.utils.DateUtils;

import java.util.Calendar;

public class CostTimeTask implements Parcelable{
    public static final String TYPE_START = "Startup";
    public static final String TYPE_GUOMI = "GuoMi";

    private String startTime;
    private String taskName;
    private String type;
    private String isFirst;
    private long taskTime;
    //task开始时间
    private long startTimeMillis;

    public CostTimeTask(String taskName, String type) {
        // Starts the clock at the current wall-clock time from Calendar.
        this(taskName, type, Calendar.getInstance().getTimeInMillis());
    }

    public CostTimeTask(String taskName, String type, long timeMillis) {
        this.taskName = taskName;
        this.type = type;

        startTimeMillis = timeMillis;
        // The formatted copy is what getStartTime returns; startTimeMillis is what onEnd measures
        // from.
        startTime = DateUtils.timeFormat(timeMillis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Must read fields in the exact order writeToParcel writes them (startTime, taskName, type,
     * isFirst, taskTime, startTimeMillis); changing one side alone shifts every later value.
     */
    protected CostTimeTask(Parcel in) {
        startTime = in.readString();
        taskName = in.readString();
        type = in.readString();
        isFirst = in.readString();
        taskTime = in.readLong();
        startTimeMillis = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(taskName);
        dest.writeString(type);
        dest.writeString(isFirst);
        dest.writeLong(taskTime);
        dest.writeLong(startTimeMillis);
    }

    @Override
    public int describeContents() {
        // Returns 0 because writeToParcel writes no file descriptors.
        return 0;
    }

    public static final Creator<CostTimeTask> CREATOR = new Creator<CostTimeTask>() {
        @Override
        public CostTimeTask createFromParcel(Parcel in) {
            return new CostTimeTask(in);
        }

        @Override
        public CostTimeTask[] newArray(int size) {
            return new CostTimeTask[size];
        }
    };

    /**
     * Elapsed time is taken from startTimeMillis; e.g. a start of 1000000 and an end of 1000450
     * gives taskTime 450. If setStartTime stored an empty or null string, taskTime keeps its old
     * value, and a second call overwrites the first result.
     */
    public void onEnd() {
        if (!TextUtils.isEmpty(startTime)) {
            // 已经设置了开始时间了
            taskTime = Calendar.getInstance().getTimeInMillis() - startTimeMillis;
        }
    }


    public String getStartTime() {
        return startTime;
    }

    /**
     * Changes only the formatted string, not startTimeMillis, so it does not move the point onEnd
     * measures from.
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public long getTaskTime() {
        return taskTime;
    }

    public void setTaskTime(long taskTime) {
        this.taskTime = taskTime;
    }
}
