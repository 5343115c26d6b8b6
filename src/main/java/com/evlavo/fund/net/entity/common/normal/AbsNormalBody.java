/*
 * Base type for DTOs whose header is a NormalHeaderInfo, held in a public field that the
 * constructors and setter fill and subclasses read directly.
 */
package com.evlavo.fund.net.entity.common.normal;

/**
 * 一般头部dto
 */
public class AbsNormalBody {

    public NormalHeaderInfo mHeadInfo = null;

    public AbsNormalBody() {

    }

    public AbsNormalBody(NormalHeaderInfo headInf) {
        mHeadInfo = headInf;
    }

    public NormalHeaderInfo getHeadInfo() {
        return mHeadInfo;
    }

    public void setHeadInf(NormalHeaderInfo headInf) {
        this.mHeadInfo = headInf;
    }

    @Override
    public String toString() {
        return "TopHeaderDto [mHeadInfo=" + mHeadInfo + "]";
    }

}
