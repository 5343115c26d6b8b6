/*
 * Top-level holdings summary on AbsBody: totals and day-profit values as public Strings, a list of
 * HoldBalModuleParams groups, and regularKey and regularMemo. Parceling nests three levels, with
 * each list element written by its own writeToParcel and rebuilt by its own CREATOR. Reading must
 * follow the write order: four strings, the list, then two strings.
 */
package com.evlavo.datalib.entity.newproperty;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

public class HoldFundSummary extends AbsBody implements Parcelable {

    /**
     * 所有可用金额总和
     */

    public String allTotalAmt;


    /**
     * 未确认总金额
     */
    public String unconfirmAmtAll;

    /**
     * 总计日收益
     */
    public String totalDayProfit;


    /**
     * 总计日收益日期
     */
    public String totalDayProfitDate;


    /**
     * Public and null until assigned or read; each group holds its own list of HoldBalModule
     * entries.
     */
    public List<HoldBalModuleParams> holdBalModuleParamsList;


    public String regularKey;    //定期本金转入key
    public String regularMemo;   //定期本金转入文案


    @Override
    public String toString() {
        // regularKey and regularMemo are not included in this text.
        return "HoldFundSummary{" +
                "allTotalAmt='" + allTotalAmt + '\'' +
                ", unconfirmAmtAll='" + unconfirmAmtAll + '\'' +
                ", totalDayProfit='" + totalDayProfit + '\'' +
                ", totalDayProfitDate='" + totalDayProfitDate + '\'' +
                ", holdBalModuleParamsList=" + holdBalModuleParamsList +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(allTotalAmt);
        dest.writeString(unconfirmAmtAll);
        dest.writeString(totalDayProfit);
        dest.writeString(totalDayProfitDate);
        // The list sits between the four summary strings and regularKey and regularMemo, so the
        // constructor reads it at the same point. Only the fields declared here are written;
        // nothing from AbsBody is.
        dest.writeTypedList(holdBalModuleParamsList);
        dest.writeString(regularKey);
        dest.writeString(regularMemo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HoldFundSummary> CREATOR = new Creator<HoldFundSummary>() {
        @Override
        public HoldFundSummary createFromParcel(Parcel in) {
            return new HoldFundSummary(in);
        }

        @Override
        public HoldFundSummary[] newArray(int size) {
            return new HoldFundSummary[size];
        }
    };

    public HoldFundSummary() {
    }

    protected HoldFundSummary(Parcel in) {
        allTotalAmt = in.readString();
        unconfirmAmtAll = in.readString();
        totalDayProfit = in.readString();
        totalDayProfitDate = in.readString();
        holdBalModuleParamsList = in.createTypedArrayList(HoldBalModuleParams.CREATOR);
        regularKey = in.readString();
        regularMemo = in.readString();
    }

}
