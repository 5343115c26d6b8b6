/*
 * Carries one portfolio's net value for a date, along with the header passed to the AbsBody
 * constructor, and can be written to and read back from an Android Parcel; all four values are
 * kept as strings.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

public class RatioProfitInfo extends AbsBody implements Parcelable {
    /**
     * "portfolioCode": "G46004",
     "navDt": "20180212",
     "nav": 2.345,
     "navGains": 0.123
     */
    private String portfolioCode;
    private String navDt;
    /**
     * The sample above shows nav and navGains as numbers, but they are stored and parcelled as
     * strings.
     */
    private String nav;
    private String navGains;


    /**
     * Reads the four strings in exactly the order writeToParcel writes them; no header is read
     * here.
     */
    protected RatioProfitInfo(Parcel in) {
        portfolioCode = in.readString();
        navDt = in.readString();
        nav = in.readString();
        navGains = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(portfolioCode);
        dest.writeString(navDt);
        dest.writeString(nav);
        dest.writeString(navGains);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RatioProfitInfo> CREATOR = new Creator<RatioProfitInfo>() {
        @Override
        public RatioProfitInfo createFromParcel(Parcel in) {
            return new RatioProfitInfo(in);
        }

        @Override
        public RatioProfitInfo[] newArray(int size) {
            return new RatioProfitInfo[size];
        }
    };

    /**
     * Passes only the header to AbsBody; the four value fields stay null after this constructor.
     */
    public RatioProfitInfo(HeaderInfo mHeaderInfo) {
        super(mHeaderInfo);
    }
}
