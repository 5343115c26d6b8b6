/*
 * Discussion theme record holding a name, a recommendation reason, a logo URL, an id and
 * participant and reply counts, passable between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor use the same field order, which differs from the declaration order.
 */
package com.evlavo.piggy.home.topic.mode;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicTheme  implements Parcelable {

    /**
     * 讨论主题名
     */
    public String name;
    /**
     * 推荐理由
     */
    public String recommendReason;

    /**
     * logo url
     */
    public String picUrl;
    /**
     * 讨论主题id
     */
    public String wtId;
    /**
     * 参与人数
     */

    public String participateCount;
    /**
     * 回复数
     */
    public String replyCount;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as name, picUrl, participateCount, replyCount, recommendReason, wtId. The
        // constructor below must read in exactly this order, or values land in the wrong fields.
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        dest.writeString(this.participateCount);
        dest.writeString(this.replyCount);
        dest.writeString(this.recommendReason);
        dest.writeString(this.wtId);
    }

    public TopicTheme() {
    }

    /**
     * Mirrors writeToParcel field by field; any change there must be repeated here in the same
     * position.
     */
    protected TopicTheme(Parcel in) {
        this.name = in.readString();
        this.picUrl = in.readString();
        this.participateCount = in.readString();
        this.replyCount = in.readString();
        this.recommendReason = in.readString();
        this.wtId = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild TopicTheme objects and arrays from a Parcel.
     */
    public static final Parcelable.Creator<TopicTheme> CREATOR = new Parcelable.Creator<TopicTheme>() {
        @Override
        public TopicTheme createFromParcel(Parcel source) {
            return new TopicTheme(source);
        }

        @Override
        public TopicTheme[] newArray(int size) {
            return new TopicTheme[size];
        }
    };
}
