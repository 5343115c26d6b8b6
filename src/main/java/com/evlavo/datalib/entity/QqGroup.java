/*
 * Holds a list of QqDetail entries together with the response header inherited from AbsBody, and
 * passes both as a Parcelable. writeToParcel writes the list and then the header, and CREATOR
 * reads them back in that same order, so the two sides must change together.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * qq群列表
 */
public class QqGroup extends AbsBody implements Parcelable {

    /**
     * This field is package-private, so code in the same package can set it directly; the getter
     * and setter share this reference without copying it.
     */
    List<QqDetail> qqList;

    public QqGroup(HeaderInfo header) {
        super(header);
    }


    public static final Creator<QqGroup> CREATOR = new Creator<QqGroup>() {

        @Override
        public QqGroup createFromParcel(Parcel in) {
            // There is no Parcel constructor, so the object starts with a null header and
            // mHeadInfo is read afterwards. qqList always gets a fresh ArrayList, so it is never
            // null after unparcelling.
            QqGroup qqGroup = new QqGroup(null);
            qqGroup.qqList = new ArrayList<>();
            in.readTypedList(qqGroup.qqList, QqDetail.CREATOR);
            qqGroup.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
            return qqGroup;
        }

        @Override
        public QqGroup[] newArray(int size) {
            return new QqGroup[size];
        }
    };

    /**
     * 获取 LIST<QqDetail>
     *
     * @return
     */
    public List<QqDetail> getQqList() {
        return qqList;
    }

    /**
     * 设置 List<QqDetail>
     *
     * @param qqs
     */
    public void setQqList(List<QqDetail> qqs) {
        this.qqList = qqs;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(qqList);
        dest.writeParcelable(mHeadInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }
}
