/*
 * Base body type holding the shared HeaderInfo; subclasses such as SimpleDto add the payload
 * alongside it.
 */
package com.evlavo.fund.net.entity.common;

/**
 * 包体Dto
 */
public class AbsBody  {
	/**
	 * Public and directly assigned by subclass parcel code; defaults to null.
	 */
	public HeaderInfo mHeadInfo = null;

	public AbsBody() {
		super();
	}

	public AbsBody(HeaderInfo headInf) {
		super();
		this.mHeadInfo = headInf;
	}

	public HeaderInfo getHeadInfo() {
		return mHeadInfo;
	}

	public void setHeadInf(HeaderInfo headInf) {
		this.mHeadInfo = headInf;
	}

	@Override
	public String toString() {
		return "TopHeaderDto [mHeadInfo=" + mHeadInfo + "]";
	}
}
