/*
 * Groups five lists of DisCoveryBean (report, fundhot, theme, banner and atob) with the inherited
 * HeaderInfo into one parcelable response body. writeToParcel writes the five lists in that order
 * and then the header. The protected Parcel constructor, called by CREATOR, reads the same
 * sequence back. The accessors hand out and accept the ArrayList objects themselves, so changes
 * made through a returned list show up in this object.
 */
package com.evlavo.datalib.entity.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.datalib.entity.DisCoveryBean;
import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;

public class DisNewInfo extends AbsBody implements Parcelable {
    private ArrayList<DisCoveryBean> report;
    private ArrayList<DisCoveryBean> fundhot;
    private ArrayList<DisCoveryBean> theme;
    private ArrayList<DisCoveryBean> banner;
    private ArrayList<DisCoveryBean> atob;
    public DisNewInfo(HeaderInfo headerInfo) {
        super(headerInfo);
    }

    /**
     * createTypedArrayList builds a new list for each field, or returns null when writeTypedList
     * was given null. Each field therefore keeps its null or non-null state across the parcel.
     */
    protected DisNewInfo(Parcel in) {
        report = in.createTypedArrayList(DisCoveryBean.CREATOR);
        fundhot = in.createTypedArrayList(DisCoveryBean.CREATOR);
        theme = in.createTypedArrayList(DisCoveryBean.CREATOR);
        banner = in.createTypedArrayList(DisCoveryBean.CREATOR);
        atob = in.createTypedArrayList(DisCoveryBean.CREATOR);
        // The header comes last because writeToParcel writes it last. Reading it earlier would
        // misalign every list.
        mHeadInfo = (HeaderInfo) in.readParcelable(HeaderInfo.class.getClassLoader());

    }

    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here (report, fundhot, theme, banner, atob, then header) is the contract the
        // Parcel constructor relies on. Change both places together.
        dest.writeTypedList(report);
        dest.writeTypedList(fundhot);
        dest.writeTypedList(theme);
        dest.writeTypedList(banner);
        dest.writeTypedList(atob);
        dest.writeParcelable(mHeadInfo, PARCELABLE_WRITE_RETURN_VALUE);
    }

    public ArrayList<DisCoveryBean> getReport() {
        return report;
    }

    public void setReport(ArrayList<DisCoveryBean> report) {
        this.report = report;
    }

    public ArrayList<DisCoveryBean> getTheme() {
        return theme;
    }

    public void setTheme(ArrayList<DisCoveryBean> theme) {
        this.theme = theme;
    }

    public ArrayList<DisCoveryBean> getFundhot() {
        return fundhot;
    }

    public void setFundhot(ArrayList<DisCoveryBean> fundhot) {
        this.fundhot = fundhot;
    }

    public ArrayList<DisCoveryBean> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<DisCoveryBean> banner) {
        this.banner = banner;
    }

    public ArrayList<DisCoveryBean> getAtob() {
        return atob;
    }

    public void setAtob(ArrayList<DisCoveryBean> atob) {
        this.atob = atob;
    }

    public static final Creator<DisNewInfo> CREATOR = new Creator<DisNewInfo>() {
        @Override
        public DisNewInfo createFromParcel(Parcel source) {
            return new DisNewInfo(source);
        }

        @Override
        public DisNewInfo[] newArray(int size) {
            return new DisNewInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
