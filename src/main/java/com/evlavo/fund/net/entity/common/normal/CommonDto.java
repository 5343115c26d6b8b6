/*
 * Response DTO that pairs a NormalHeaderInfo header with an untyped body. It is parcelled as the
 * body's string form followed by the header.
 */
package com.evlavo.fund.net.entity.common.normal;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基金数据传输类
 * {
 * "head":{"returnCode":"00000000","returnMsg":"","version":"3.0","language":"","nodeID":"33c5ccda4d4af0a2ce57223c10aa16d9"},
 * "body":{"dealList":[]}
 * }
 */
public class CommonDto extends AbsNormalBody implements Parcelable {
    private Object body;

    public CommonDto(NormalHeaderInfo headInfo, Object body) {
        super(headInfo);
        this.body = body;
    }

    /**
     * A null body reads as an empty string, so writeToParcel never passes null for the body.
     */
    public String getbody() {
        return body == null ? "" : body.toString();
    }

    @Override
    public String toString() {
        return "CommonDto [body=" + body + ", mHeadInfo=" + mHeadInfo + "]";
    }

    public Object getBodyObj() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in createFromParcel: body string first, then
        // header. The body crosses as its toString() text, so after unparcelling getBodyObj
        // returns a String, and a null body comes back as an empty string.
        dest.writeString(getbody());
        dest.writeParcelable(getHeadInfo(), Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }

    public static final Creator<CommonDto> CREATOR = new Creator<CommonDto>() {
        @Override
        public CommonDto createFromParcel(Parcel source) {
            CommonDto dto = new CommonDto(null, null);
            dto.body = source.readString();
            dto.mHeadInfo = (NormalHeaderInfo) source.readParcelable(NormalHeaderInfo.class.getClassLoader());
            return dto;
        }

        @Override
        public CommonDto[] newArray(int size) {
            return new CommonDto[size];
        }
    };
}
