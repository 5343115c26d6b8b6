/*
 * Groups a list of HoldBalModule entries under a module name and module type and parcels them as
 * one unit, forming the middle level between HoldFundSummary and HoldBalModule. writeToParcel
 * writes the two strings before the list, and the Parcel constructor reads them back in that
 * order.
 */
package com.evlavo.datalib.entity.newproperty;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class HoldBalModuleParams implements Parcelable {

    private List<HoldBalModule> holdBalModuleList;
    private String moduleName;//模块名称

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    private String moduleType;

    public List<HoldBalModule> getHoldBalModuleList() {
        return holdBalModuleList;
    }

    public void setHoldBalModuleList(List<HoldBalModule> holdBalModuleList) {
        this.holdBalModuleList = holdBalModuleList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moduleName);
        dest.writeString(moduleType);
        // writeTypedList calls each HoldBalModule's writeToParcel. A null list is written as -1
        // and read back as null, while a non-null list comes back as a new ArrayList.
        dest.writeTypedList(holdBalModuleList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HoldBalModuleParams> CREATOR = new Creator<HoldBalModuleParams>() {
        @Override
        public HoldBalModuleParams createFromParcel(Parcel in) {
            return new HoldBalModuleParams(in);
        }

        @Override
        public HoldBalModuleParams[] newArray(int size) {
            return new HoldBalModuleParams[size];
        }
    };

    public HoldBalModuleParams() {
    }

    protected HoldBalModuleParams(Parcel in) {
        // The two strings must be read before the list, matching writeToParcel.
        moduleName=in.readString();
        moduleType=in.readString();
        holdBalModuleList = in.createTypedArrayList(HoldBalModule.CREATOR);
    }
}
