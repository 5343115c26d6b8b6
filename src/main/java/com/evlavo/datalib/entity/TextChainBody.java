/*
 * Holds a link address and a title, extending AbsNormalBody rather than AbsBody, and parcels the
 * two strings in the order URL, then title.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;

public class TextChainBody extends AbsNormalBody implements Parcelable{
    private String URL;//跳转链接地址
    private String title;//标题

    /**
     * No setters are declared, so inside this class the fields are assigned only by the Parcel
     * constructor. The no-argument constructor leaves both null.
     */
    public String getURL() {
        return URL;
    }

    public String getTitle() {
        return title;
    }

    public TextChainBody() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.URL);
        dest.writeString(this.title);
    }

    protected TextChainBody(Parcel in) {
        this.URL = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<TextChainBody> CREATOR = new Parcelable.Creator<TextChainBody>() {
        @Override
        public TextChainBody createFromParcel(Parcel source) {
            return new TextChainBody(source);
        }

        @Override
        public TextChainBody[] newArray(int size) {
            return new TextChainBody[size];
        }
    };
}
