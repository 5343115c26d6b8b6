/*
 * Holds the list of risk questions together with the inherited AbsBody header, and makes both
 * parcelable. writeToParcel writes the list and then the header. The private Parcel constructor,
 * reached only through CREATOR, reads them back in that order.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 问题列表结果的封装
 */
public class RiskQuestions extends AbsBody implements Parcelable {

    /**
     * Package-private, so classes in the same package can reach it without the accessors.
     */
    List<RiskQuestion> questions;

    public List<RiskQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<RiskQuestion> questions) {
        this.questions = questions;
    }

    @Override
    public String toString() {
        return "RiskQuestions [questions=" + questions + "]";
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.questions);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    public RiskQuestions() {
    }

    private RiskQuestions(Parcel in) {
        // readTypedList fills a list that already exists, so an empty ArrayList is created first.
        // The header that follows is loaded with HeaderInfo's class loader.
        this.questions = new ArrayList<>();
        in.readTypedList(this.questions, RiskQuestion.CREATOR);
        this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<RiskQuestions> CREATOR = new Parcelable.Creator<RiskQuestions>() {
        public RiskQuestions createFromParcel(Parcel source) {
            return new RiskQuestions(source);
        }

        public RiskQuestions[] newArray(int size) {
            return new RiskQuestions[size];
        }
    };
}
