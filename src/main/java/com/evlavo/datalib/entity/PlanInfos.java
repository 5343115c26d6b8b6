/*
 * Carries a list of UpPlanInfo entries, string-valued totals and model display data, and moves
 * them through a Parcel. The Parcel constructor and writeToParcel share one order: the typed list
 * first, then five strings. The HeaderInfo constructor passes the header to the base class. The
 * Parcel path reads and writes only the fields declared in this class.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

import java.util.List;

/**
 * Description :获取投顾服务订单是及其诶口<br>
 */
public class PlanInfos extends AbsBody implements Parcelable {

    /**
     * This field is package-private, so code in the same package can assign it directly as well as
     * through setPlan.
     */
    List<UpPlanInfo> plan;
    /**
     * 累计可申购金额
     */
    private String accumulateTotalAmt;
    /**
     * 最大可持续执行期数
     */
    private String maxSustainExecNum;
    /**
     * 组合模型名称
     */
    private String  modelName;
    //h5规则
    private String modelImg;
    /**
     * modelImg and this field are held as plain strings. Nothing in this class parses or checks
     * them.
     */
    private String modelH5KeyParam;
    public String getModelName() {
        return modelName;
    }

    public String getModelH5KeyParam() {
        return modelH5KeyParam;
    }

    public void setModelH5KeyParam(String modelH5KeyParam) {
        this.modelH5KeyParam = modelH5KeyParam;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getModelImg() {
        return modelImg;
    }

    public void setModelImg(String modelImg) {
        this.modelImg = modelImg;
    }

    public String getAccumulateTotalAmt() {
        return accumulateTotalAmt;
    }

    public void setAccumulateTotalAmt(String accumulateTotalAmt) {
        this.accumulateTotalAmt = accumulateTotalAmt;
    }

    public String getMaxSustainExecNum() {
        return maxSustainExecNum;
    }

    public void setMaxSustainExecNum(String maxSustainExecNum) {
        this.maxSustainExecNum = maxSustainExecNum;
    }

    public PlanInfos(HeaderInfo mHeadInfo) {
        super(mHeadInfo);
    }

    /**
     * createTypedArrayList returns null when a null list was written, so plan can be null after
     * unparceling. The five strings then follow in writeToParcel's order.
     */
    protected PlanInfos(Parcel in) {
        plan = in.createTypedArrayList(UpPlanInfo.CREATOR);
        accumulateTotalAmt = in.readString();
        maxSustainExecNum = in.readString();
        modelName = in.readString();
        modelImg = in.readString();
        modelH5KeyParam = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list must be written before the strings because the Parcel constructor reads it
        // first.
        dest.writeTypedList(plan);
        dest.writeString(accumulateTotalAmt);
        dest.writeString(maxSustainExecNum);
        dest.writeString(modelName);
        dest.writeString(modelImg);
        dest.writeString(modelH5KeyParam);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<UpPlanInfo> getPlan() {
        return plan;
    }

    public void setPlan(List<UpPlanInfo> plan) {
        this.plan = plan;
    }

    /**
     * Android uses this field to rebuild instances. createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<PlanInfos> CREATOR = new Creator<PlanInfos>() {
        @Override
        public PlanInfos createFromParcel(Parcel in) {
            return new PlanInfos(in);
        }
        @Override
        public PlanInfos[] newArray(int size) {
            return new PlanInfos[size];
        }
    };
}
