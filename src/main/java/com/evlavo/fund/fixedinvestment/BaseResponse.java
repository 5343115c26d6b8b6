/*
 * Reads and writes the inherited header through a Parcel, so subclasses can chain their own fields
 * after it.
 */
package com.evlavo.fund.fixedinvestment;

import android.os.Parcel;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
 * Base of the parcelable response entities: carries the response header, which is written
 * first and read back first by the Parcel constructor.
 */
public class BaseResponse extends AbsBody {

    public BaseResponse() {
        super();
    }

    /**
     * A subclass must call this before it reads its own fields, and its writeToParcel must call
     * super first, because the header takes the start of the parcel.
     */
    protected BaseResponse(Parcel in) {
        mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mHeadInfo, flags);
    }
}
