/*
 * Response body holding a list of TagInfo that can also pass through an Android Parcel; getList
 * and setList read and replace tagList.
 */
package com.evlavo.datalib.entity.label;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * @desc 标签列表
 */
public class TagList extends AbsBody implements Parcelable {
    List<TagInfo> tagList;

    public List<TagInfo> getList() {
        return tagList;
    }

    public void setList(List<TagInfo> tagList) {
        this.tagList = tagList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only tagList is written, so fields inherited from AbsBody do not travel with the Parcel.
        // A null list is written as a null marker and read back as null by createTypedArrayList.
        dest.writeTypedList(this.tagList);
    }

    public TagList() {
    }

    protected TagList(Parcel in) {
        this.tagList = in.createTypedArrayList(TagInfo.CREATOR);
    }

    public static final Parcelable.Creator<TagList> CREATOR = new Parcelable.Creator<TagList>() {
        @Override
        public TagList createFromParcel(Parcel source) {
            return new TagList(source);
        }

        @Override
        public TagList[] newArray(int size) {
            return new TagList[size];
        }
    };
}
