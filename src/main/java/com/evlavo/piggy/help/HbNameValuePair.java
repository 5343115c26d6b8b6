/*
 * Carries one name and value string pair that works both as an Apache NameValuePair and as a
 * Parcelable, so it can travel in a Bundle or Intent. writeToParcel writes the name and then the
 * value, and the Parcel constructor reads them back in that same order, which must stay in step.
 * CREATOR builds instances and arrays for the Android parcel system.
 */
package com.evlavo.piggy.help;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.http.NameValuePair;

public class HbNameValuePair implements Parcelable, NameValuePair {

    public int describeContents() {
        return 0;
    }

    public HbNameValuePair(Parcel source) {
        this.mName = source.readString();
        this.mValue = source.readString();
    }

    public HbNameValuePair(String variableName, String variableValue) {
        this.mName = variableName;
        this.mValue = variableValue;
    }

    /**
     * 将数据集写到Parcel类中
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor; a null field is written and read back as null.
        dest.writeString(mName);
        dest.writeString(mValue);
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor and newArray
     * returns an array of nulls.
     */
    public static final Parcelable.Creator<HbNameValuePair> CREATOR = new Parcelable.Creator<HbNameValuePair>() {

        @Override
        public HbNameValuePair createFromParcel(Parcel source) {
            return readFromParcel(source);
        }

        @Override
        public HbNameValuePair[] newArray(int size) {
            return newArrayOf(size);
        }

        private HbNameValuePair readFromParcel(Parcel source) {
            return new HbNameValuePair(source);
        }

        private HbNameValuePair[] newArrayOf(int size) {
            return new HbNameValuePair[size];
        }
    };

    private String mName;
    private String mValue;

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public String toString() {
        // Example: name "id" and value "7" give id="7"; a null value prints as id="null".
        return this.getName() + "=\"" + this.getValue() + "\"";
    }
}
