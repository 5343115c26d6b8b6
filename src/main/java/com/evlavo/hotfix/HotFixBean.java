/*
 * Holds a fix scope string and a list of token ids, written to and read from an Android Parcel in
 * that order. The only constructor takes a Parcel, so instances come only from unparcelling.
 */
package com.evlavo.hotfix;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HotFixBean implements Parcelable {
    public static final Parcelable.Creator<HotFixBean> CREATOR = new Parcelable.Creator<HotFixBean>() {
        @Override
        public HotFixBean createFromParcel(Parcel parcel) {
            return createBean(parcel);
        }

        @Override
        public HotFixBean[] newArray(int i) {
            return createBeanArray(i);
        }

        public HotFixBean createBean(Parcel parcel) {
            return new HotFixBean(parcel);
        }

        public HotFixBean[] createBeanArray(int size) {
            return new HotFixBean[size];
        }
    };
    private String fix_scope;
    private List<String> token_ids;

    protected HotFixBean(Parcel in) {
        fix_scope = in.readString();
        // createStringArrayList returns a new list, or null when writeStringList was given a null
        // list.
        token_ids = in.createStringArrayList();
    }

    public String getFix_scope() {
        return fix_scope;
    }

    public List<String> getToken_ids() {
        return token_ids;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fix_scope);
        dest.writeStringList(this.token_ids);
    }
}
