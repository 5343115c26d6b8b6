/*
 * Comment record for topic discussions, carrying the comment text, author display data, the like
 * count and marks, and passable between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same fields in the same order. The transient up flag is not
 * written to the parcel, so a rebuilt copy always has it false.
 */
package com.evlavo.piggy.home.topic.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.lib.utils.StrUtils;

public class Topic    implements Parcelable {
    /**
     * 评论id
     */
    public String commentId;

    /**
     * 评论内容
     */
    public String content;

    /**
     * 时间
     */

    public String commentTime;

    /**
     * 讨论目标
     */

    public String discussionTarget;

    /**
     * 点赞数
     */

    public String upCount;

    /**
     * 用户补充：等级名
     */

    public String levelName;

    /**
     * 用户等级
     */

    public String userLevel;

    /**
     * 用户名
     */
    public String userName;

    /**
     * 是否有用户点赞
     */
    public transient boolean up;

    //头像url
    public String headUrl;

    /**
     * The two medal icon URLs are written to the parcel as 2 then 1, and are read back in that
     * same order.
     */
    public String medalIconUrl2;

    public String medalIconUrl1;

    public String medalName;

    public String discussionTargetUrlLink;

    //用户点赞标记
    public String upBySelf;

    //用户评论标记(人气评论标记,1：热门评论)
    public String eliteMark;
    /**
     * Returns true only when eliteMark equals "1"; any other mark gives false.
     */
    public boolean isPopularComment(){
       return  StrUtils.equals("1",eliteMark);
    }

    /**
     * Returns this comment's like count minus the given count, so a positive result means this
     * comment has more likes. Any value that does not parse as an int, such as null, empty or
     * "1.5", counts as 0. For example, upCount "12" against "5" gives 7, and upCount "12" against
     * "abc" gives 12.
     */
    public int compareUpCount(String comCount) {
        int c1 = 0;
        int c2 = 0;
        // Each parse has its own try block, so one bad value does not discard the other.
        try {
            c1 = Integer.parseInt(comCount);
        } catch (Exception e) {
        }
        try {
            c2 = Integer.parseInt(upCount);
        } catch (Exception e) {
        }
        return c2 - c1;
    }

    @Override
    public String toString() {
        // Lists a subset of the fields for logging, with medal icon 1 printed before medal icon 2.
        return "Topic{" +
                "content='" + content + '\'' +
                ", userName='" + userName + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", userLevel='" + userLevel + '\'' +
                ", levelName='" + levelName + '\'' +
                ", medalIconUrl='" + medalIconUrl1 + '\'' +
                ", medalIconUrl='" + medalIconUrl2 + '\'' +
                ", commentTime='" + commentTime + '\'' +
                ", upCount='" + upCount + '\'' +
                ", commentId='" + commentId + '\'' +
                ", eliteMark='" + eliteMark + '\'' +
                '}';
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor below. If a field
        // is added or moved in only one of the two places, every later string is read into the
        // wrong field.
        dest.writeString(this.content);
        dest.writeString(this.userName);
        dest.writeString(this.headUrl);
        dest.writeString(this.userLevel);
        dest.writeString(this.levelName);
        dest.writeString(this.commentTime);
        dest.writeString(this.upCount);
        dest.writeString(this.commentId);
        dest.writeString(this.eliteMark);
        dest.writeString(this.upBySelf);
        dest.writeString(this.discussionTarget);
        dest.writeString(this.discussionTargetUrlLink);
        dest.writeString(this.medalIconUrl2);
        dest.writeString(this.medalIconUrl1);
        dest.writeString(this.medalName);
    }

    public Topic() {
    }

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them; up is not read and
     * keeps its default false.
     */
    protected Topic(Parcel in) {
        this.content = in.readString();
        this.userName = in.readString();
        this.headUrl = in.readString();
        this.userLevel = in.readString();
        this.levelName = in.readString();
        this.commentTime = in.readString();
        this.upCount = in.readString();
        this.commentId = in.readString();
        this.eliteMark = in.readString();
        this.upBySelf = in.readString();
        this.discussionTarget = in.readString();
        this.discussionTargetUrlLink = in.readString();
        this.medalIconUrl2 = in.readString();
        this.medalIconUrl1 = in.readString();
        this.medalName = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild Topic objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
