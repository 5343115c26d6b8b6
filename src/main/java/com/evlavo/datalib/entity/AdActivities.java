/*
 * Indexes ad activity records by their position string so callers can look up the ad for a given
 * slot. parseListToMap builds the map from a list. The parcel code writes the entry count followed
 * by key and value pairs, and the parcel constructor reads them back into a map presized to that
 * count.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @ClassName:AdActivities
 * @PackageName:com.evlavo.datalib.entity
 */
public class AdActivities extends AbsBody implements Parcelable {

    private Map<String, AdActivityInfo> adActivityInfos;

    public AdActivities(Map<String, AdActivityInfo> adActivityInfos) {
        this.adActivityInfos = adActivityInfos;
    }

    /**
     * Walks the list in order and keys each record by getPosition(). If two records share a
     * position, the later one replaces the earlier: positions "a", "b", "a" give a two-entry map
     * holding the third record under "a". The list must be non-null, and a record with a null
     * position is stored under the null key, which HashMap accepts.
     */
    public static AdActivities parseListToMap(List<AdActivityInfo> list) {
        Map<String, AdActivityInfo> infos = new HashMap<String, AdActivityInfo>();
        for (int i = 0; i < list.size(); i++) {
            AdActivityInfo info = list.get(i);
            infos.put(info.getPosition(), info);
        }
        return new AdActivities(infos);
    }

    public AdActivities() {

    }

    public Map<String, AdActivityInfo> getAdActivityInfos() {
        return adActivityInfos;
    }

    public void setAdActivityInfos(Map<String, AdActivityInfo> adActivityInfos) {
        this.adActivityInfos = adActivityInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "AdActivities{" + "adActivityInfos=" + adActivityInfos + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The map must be set before parceling, because the no-arg constructor leaves it null and
        // size() is called on it directly.
        dest.writeInt(this.adActivityInfos.size());
        for (Map.Entry<String, AdActivityInfo> entry : this.adActivityInfos.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeParcelable(entry.getValue(), flags);
        }
    }

    protected AdActivities(Parcel in) {
        int adActivityInfosSize = in.readInt();
        // Presizing uses the count written by writeToParcel, and the loop then reads exactly that
        // many key and value pairs.
        this.adActivityInfos = new HashMap<String, AdActivityInfo>(adActivityInfosSize);
        for (int i = 0; i < adActivityInfosSize; i++) {
            String key = in.readString();
            AdActivityInfo value = in.readParcelable(AdActivityInfo.class.getClassLoader());
            this.adActivityInfos.put(key, value);
        }
    }

    public static final Parcelable.Creator<AdActivities> CREATOR = new Parcelable.Creator<AdActivities>() {
        @Override
        public AdActivities createFromParcel(Parcel source) {
            return new AdActivities(source);
        }

        @Override
        public AdActivities[] newArray(int size) {
            return new AdActivities[size];
        }
    };
}
