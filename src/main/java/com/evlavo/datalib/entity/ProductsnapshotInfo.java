/*
 * Carries a list of FundInnerConfig entries and moves only that list through a Parcel. Instances
 * come from CREATOR through the protected Parcel constructor. setProductSnapshotList stores the
 * given list reference as it is.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

import java.util.List;

/**
 * Description :根据用户等级查询配置的大额产品<br>
 */
public class ProductsnapshotInfo extends AbsBody implements Parcelable {
    private List<FundInnerConfig> productSnapshotList;

    public List<FundInnerConfig> getProductSnapshotList() {
        return productSnapshotList;
    }

    public void setProductSnapshotList(List<FundInnerConfig> list) {
        this.productSnapshotList = list;
    }

    protected ProductsnapshotInfo(Parcel in) {
        // createTypedArrayList gives null when writeTypedList wrote a null list. Otherwise it
        // returns a new list whose elements are built with FundInnerConfig.CREATOR.
        productSnapshotList = in.createTypedArrayList(FundInnerConfig.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(productSnapshotList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProductsnapshotInfo> CREATOR = new Creator<ProductsnapshotInfo>() {
        @Override
        public ProductsnapshotInfo createFromParcel(Parcel in) {
            return new ProductsnapshotInfo(in);
        }
        @Override
        public ProductsnapshotInfo[] newArray(int size) {
            return new ProductsnapshotInfo[size];
        }
    };
}
