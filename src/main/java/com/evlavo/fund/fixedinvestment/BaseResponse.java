package com.evlavo.fund.fixedinvestment;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.normal.AbsNormalBody;
import com.evlavo.fund.net.entity.common.normal.NormalHeaderInfo;

/**
 * 普通接口返回体的基类：返回头随实体一起打包
 */
public abstract class BaseResponse extends AbsNormalBody implements Parcelable {

    protected BaseResponse() {
    }

    protected BaseResponse(Parcel in) {
        mHeadInfo = in.readParcelable(NormalHeaderInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mHeadInfo, flags);
    }
}
