/*
 * Parcelable list of key/value configuration items taken from a normal response body. Only
 * dataArray goes through the parcel. Each Item writes and reads cfgKey and then cfgValue, and the
 * CREATOR fields rebuild both classes.
 */
package com.evlavo.piggy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;

import java.util.List;

public class ConfigParamsBody extends AbsNormalBody implements Parcelable{
    private List<Item> dataArray;

    protected ConfigParamsBody(Parcel in) {
        // createTypedArrayList reads a length and then one Item per entry through Item.CREATOR,
        // matching writeTypedList in writeToParcel. A null list is written as -1 and read back as
        // null.
        dataArray = in.createTypedArrayList(Item.CREATOR);
    }

    public List<Item> getDataArray() {
        return dataArray;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(dataArray);
    }

    /**
     * One configuration entry. Either string may be null, since writeString and readString carry
     * null through the parcel.
     */
    public static class Item implements Parcelable{
        private String cfgKey;
        private String cfgValue;

        public String getCfgKey() {
            return cfgKey;
        }

        public String getCfgValue() {
            return cfgValue;
        }

        /**
         * The order, cfgKey then cfgValue, must stay the same as in writeToParcel.
         */
        protected Item(Parcel in) {
            cfgKey = in.readString();
            cfgValue = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(cfgKey);
            dest.writeString(cfgValue);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                return new Item(in);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };

    }
    public static final Creator<ConfigParamsBody> CREATOR = new Creator<ConfigParamsBody>() {
        @Override
        public ConfigParamsBody createFromParcel(Parcel in) {
            return new ConfigParamsBody(in);
        }

        @Override
        public ConfigParamsBody[] newArray(int size) {
            return new ConfigParamsBody[size];
        }
    };

}
