/*
 * Pairs a HeaderInfo with an arbitrary body and makes the pair Parcelable. getbody normalises the
 * body to a string, treating null, "" and the text "null" alike as empty, and writeToParcel uses
 * that string, so a parcelled copy always holds a String body: a null body comes back as "" and
 * other objects as their toString.
 */
package com.evlavo.fund.net.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleDto extends AbsBody implements Parcelable {

    private Object body = null;

    public SimpleDto(HeaderInfo headInfo, Object body) {
        super(headInfo);
        this.body = body;
    }

    /**
     * 返回body
     */
    public String getbody() {
        // Example: a body whose toString is "null" returns "", the same as a real null.
        return bodyIsNull(body) ? "" : body.toString();
    }

    private boolean bodyIsNull(Object body) {
        return body == null || "".equals(body.toString()) || "null".equals(body.toString());
    }

    public Object getBodyObj() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public static final Creator<SimpleDto> CREATOR = new Creator<SimpleDto>() {
        @Override
        public SimpleDto createFromParcel(Parcel source) {
            // The header and body are set directly on the fields after construction, reading body
            // first and header second to match writeToParcel.
            SimpleDto dto = new SimpleDto(null, null);
            dto.body = source.readString();
            dto.mHeadInfo = source.readParcelable(HeaderInfo.class.getClassLoader());

            return dto;
        }

        @Override
        public SimpleDto[] newArray(int size) {
            return new SimpleDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getbody());
        dest.writeParcelable(mHeadInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    @Override
    public String toString() {
        return "SimpleDto [body=" + body + ", mHeadInfo=" + mHeadInfo + "]";
    }
}
