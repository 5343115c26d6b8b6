package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;

/**
* <pre>
* 货币基金申赎返回
* </pre>
*  
 */
public class CurrDeposite extends AbsBody implements Parcelable
{
	
	
    /**
	 * 赎回名义划转到账日期
	 */
	private String arriveTime;
	
	/**
	 * 合同编号
	 */
	private String contractNo;
	
	/**
	 * 实际申请金额
	 */
	private String appAmt;
	
	/**
	 * 申请成功后，异步返回申请受理结果，成功失败，
	 * 成功后返回13位的流水号。0：受理;／1：申请失败;
	 */
	private String dealNo;
	
     /**
      * 如果dealno为0，受理成功，则返回该字段
      * 允许份额最大值  17
      */
	private String allowDt;
	
	/**
	 * 是否抵扣过红包 0 1 超过22点0
	 */
	
	private String couponFlag;
	
	
	
	
	
	

	

	/**
	 * @return the arriveTime
	 */
	public String getArriveTime()
	{
		return arriveTime;
	}

	/**
	 * @param arriveTime the arriveTime to set
	 * void
	 */
	public void setArriveTime(String arriveTime)
	{
		this.arriveTime = arriveTime;
	}

	/**
	 * @return the contractNo
	 */
	public String getContractNo()
	{
		return contractNo;
	}

	/**
	 * @param contractNo the contractNo to set
	 * void
	 */
	public void setContractNo(String contractNo)
	{
		this.contractNo = contractNo;
	}

	/**
	 * @return the appAmt
	 */
	public String getAppAmt()
	{
		return appAmt;
	}

	/**
	 * @param appAmt the appAmt to set
	 * void
	 */
	public void setAppAmt(String appAmt)
	{
		this.appAmt = appAmt;
	}

	/**
	 * @return the dealNo
	 */
	public String getDealNo()
	{
		return dealNo;
	}

	/**
	 * @param dealNo the dealNo to set
	 * void
	 */
	public void setDealNo(String dealNo)
	{
		this.dealNo = dealNo;
	}

	/**
	 * @return the allowDt
	 */
	public String getAllowDt()
	{
		return allowDt;
	}

	/**
	 * @param allowDt the allowDt to set
	 * void
	 */
	public void setAllowDt(String allowDt)
	{
		this.allowDt = allowDt;
	}

	/**
	 * @return the couponFlag
	 */
	public String getCouponFlag()
	{
		return couponFlag;
	}

	/**
	 * @param couponFlag the couponFlag to set
	 * void
	 */
	public void setCouponFlag(String couponFlag)
	{
		this.couponFlag = couponFlag;
	}

	public static final android.os.Parcelable.Creator<CurrDeposite> CREATOR = new Parcelable.Creator<CurrDeposite>() {

		@Override
		public CurrDeposite createFromParcel(Parcel in) {
			// Built with the no-argument constructor and filled field by field. The read order
			// must stay identical to writeToParcel.
			CurrDeposite currReceiver = new CurrDeposite();
			currReceiver.arriveTime = in.readString();
			currReceiver.contractNo = in.readString();
			currReceiver.appAmt = in.readString();
			currReceiver.dealNo = in.readString();
			currReceiver.allowDt = in.readString();
			currReceiver.couponFlag = in.readString();
			// The header is read last, after the six strings, matching writeToParcel. It is loaded
			// with HeaderInfo's class loader so the nested Parcelable can be rebuilt. If the
			// header is left out on either side, reading it fails or picks up the wrong data.
			currReceiver.mHeadInfo = in.readParcelable(HeaderInfo.class
					.getClassLoader());
			return currReceiver;
		}

		@Override
		public CurrDeposite[] newArray(int size) {
			return new CurrDeposite[size];
		}
	};

	/**
	 * Returns the same CREATOR instance, giving callers a way to reach the creator through a
	 * method call.
	 */
	public static Parcelable.Creator<CurrDeposite> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		dest.writeString(this.arriveTime);
		dest.writeString(this.contractNo);
		dest.writeString(this.appAmt);
		dest.writeString(this.dealNo);
		dest.writeString(this.allowDt);
		dest.writeString(this.couponFlag);
		// The header goes after all string fields. This flag only tells the nested object that it
		// is being written as a return value; it does not change the layout that createFromParcel
		// expects.
		dest.writeParcelable(this.mHeadInfo, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);

	}

	@Override
	public String toString() {
		// The header info is not printed, only the six response fields.
		return "CurrDeposite{" +
				"arriveTime='" + arriveTime + '\'' +
				", contractNo='" + contractNo + '\'' +
				", appAmt='" + appAmt + '\'' +
				", dealNo='" + dealNo + '\'' +
				", allowDt='" + allowDt + '\'' +
				", couponFlag='" + couponFlag + '\'' +
				'}';
	}
}
