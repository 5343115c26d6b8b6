/*
 * Holds eighteen String fields of a person's tax-residence and birth details and carries them
 * across Android Parcels. writeToParcel and the Parcel constructor walk the fields in the
 * declaration order. indiTaxForeigCity comes last in both, even though its accessors come first in
 * the class. Setters store values as given, with no checks or format conversion, so dates, codes
 * and identifiers stay in whatever text form the caller supplies. CREATOR unparcels through the
 * Parcel constructor, and the no-arg constructor leaves every field null.
 */
package com.evlavo.datalib.entity.crs;

import android.os.Parcel;
import android.os.Parcelable;

public class CrsInfo implements Parcelable {

    /**
     * No format is enforced for this value anywhere in the class; it is stored, parceled and
     * returned as the exact text given.
     */
    private String indiTaxBrith; //出生日期
    private String indiTaxResidType;//个人非中国税收居民类型
    private String indiTaxFirstName;
    private String indiTaxSecondName;
    private String indiTaxChinCountry;
    private String indiTaxChinProvince;
    private String indiTaxChinCity;
    private String indiTaxChinAddr;//中文详细地址
    private String indiTaxForeigCountry;//国外税收居住国家
    private String indiTaxForeigAddr;//外文详细地址
    private String indiChinBrithCountry;//出生国家
    private String indiChinBrithProvince;//出生省份
    private String indiChinBrithCity;//出生城市
    private String indiForeigBrithCountry;//外文出生国家
    private String indiTaxIdentNum;//国外税收居民身份证号
    /**
     * This field and indiTaxUnReason are parceled as the sixteenth and seventeenth strings, just
     * before indiTaxForeigCity.
     */
    private String indiTaxUnProvide;
    private String indiTaxUnReason;
    /**
     * Declared last and parceled last, so it takes the eighteenth and final slot in both
     * writeToParcel and the Parcel constructor.
     */
    private String indiTaxForeigCity;

    /**
     * The accessors sit first in the class, but the parcel position of this field follows its
     * declaration, not the order of these methods.
     */
    public String getIndiTaxForeigCity() {
        return indiTaxForeigCity;
    }

    public void setIndiTaxForeigCity(String indiTaxForeigCity) {
        this.indiTaxForeigCity = indiTaxForeigCity;
    }

    public String getIndiTaxBrith() {
        return indiTaxBrith;
    }

    public void setIndiTaxBrith(String indiTaxBrith) {
        this.indiTaxBrith = indiTaxBrith;
    }

    public String getIndiTaxResidType() {
        return indiTaxResidType;
    }

    public void setIndiTaxResidType(String indiTaxResidType) {
        this.indiTaxResidType = indiTaxResidType;
    }

    public String getIndiTaxFirstName() {
        return indiTaxFirstName;
    }

    public void setIndiTaxFirstName(String indiTaxFirstName) {
        this.indiTaxFirstName = indiTaxFirstName;
    }

    public String getIndiTaxSecondName() {
        return indiTaxSecondName;
    }

    public void setIndiTaxSecondName(String indiTaxSecondName) {
        this.indiTaxSecondName = indiTaxSecondName;
    }

    public String getIndiTaxChinCountry() {
        return indiTaxChinCountry;
    }

    public void setIndiTaxChinCountry(String indiTaxChinCountry) {
        this.indiTaxChinCountry = indiTaxChinCountry;
    }

    public String getIndiTaxChinProvince() {
        return indiTaxChinProvince;
    }

    public void setIndiTaxChinProvince(String indiTaxChinProvince) {
        this.indiTaxChinProvince = indiTaxChinProvince;
    }

    public String getIndiTaxChinCity() {
        return indiTaxChinCity;
    }

    public void setIndiTaxChinCity(String indiTaxChinCity) {
        this.indiTaxChinCity = indiTaxChinCity;
    }

    public String getIndiTaxChinAddr() {
        return indiTaxChinAddr;
    }

    public void setIndiTaxChinAddr(String indiTaxChinAddr) {
        this.indiTaxChinAddr = indiTaxChinAddr;
    }

    public String getIndiTaxForeigCountry() {
        return indiTaxForeigCountry;
    }

    public void setIndiTaxForeigCountry(String indiTaxForeigCountry) {
        this.indiTaxForeigCountry = indiTaxForeigCountry;
    }

    public String getIndiTaxForeigAddr() {
        return indiTaxForeigAddr;
    }

    public void setIndiTaxForeigAddr(String indiTaxForeigAddr) {
        this.indiTaxForeigAddr = indiTaxForeigAddr;
    }

    public String getIndiChinBrithCountry() {
        return indiChinBrithCountry;
    }

    public void setIndiChinBrithCountry(String indiChinBrithCountry) {
        this.indiChinBrithCountry = indiChinBrithCountry;
    }

    public String getIndiChinBrithProvince() {
        return indiChinBrithProvince;
    }

    public void setIndiChinBrithProvince(String indiChinBrithProvince) {
        this.indiChinBrithProvince = indiChinBrithProvince;
    }

    public String getIndiChinBrithCity() {
        return indiChinBrithCity;
    }

    public void setIndiChinBrithCity(String indiChinBrithCity) {
        this.indiChinBrithCity = indiChinBrithCity;
    }

    public String getIndiForeigBrithCountry() {
        return indiForeigBrithCountry;
    }

    public void setIndiForeigBrithCountry(String indiForeigBrithCountry) {
        this.indiForeigBrithCountry = indiForeigBrithCountry;
    }

    public String getIndiTaxIdentNum() {
        return indiTaxIdentNum;
    }

    public void setIndiTaxIdentNum(String indiTaxIdentNum) {
        this.indiTaxIdentNum = indiTaxIdentNum;
    }

    public String getIndiTaxUnProvide() {
        return indiTaxUnProvide;
    }

    public void setIndiTaxUnProvide(String indiTaxUnProvide) {
        this.indiTaxUnProvide = indiTaxUnProvide;
    }

    public String getIndiTaxUnReason() {
        return indiTaxUnReason;
    }

    public void setIndiTaxUnReason(String indiTaxUnReason) {
        this.indiTaxUnReason = indiTaxUnReason;
    }

    /**
     * Every field stays null until its setter is called; no field has a default value.
     */
    public CrsInfo() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parceled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcels store values by position only, so the first string written here is read back as
        // indiTaxBrith only because the constructor also reads it first.
        dest.writeString(this.indiTaxBrith);
        dest.writeString(this.indiTaxResidType);
        dest.writeString(this.indiTaxFirstName);
        dest.writeString(this.indiTaxSecondName);
        dest.writeString(this.indiTaxChinCountry);
        dest.writeString(this.indiTaxChinProvince);
        dest.writeString(this.indiTaxChinCity);
        dest.writeString(this.indiTaxChinAddr);
        // The ninth slot; the constructor fills indiTaxForeigCountry from the ninth readString.
        dest.writeString(this.indiTaxForeigCountry);
        dest.writeString(this.indiTaxForeigAddr);
        dest.writeString(this.indiChinBrithCountry);
        dest.writeString(this.indiChinBrithProvince);
        dest.writeString(this.indiChinBrithCity);
        // The fourteenth slot, just before indiTaxIdentNum as the fifteenth.
        dest.writeString(this.indiForeigBrithCountry);
        dest.writeString(this.indiTaxIdentNum);
        dest.writeString(this.indiTaxUnProvide);
        dest.writeString(this.indiTaxUnReason);
        // The last of the eighteen writes. A new field belongs after this call and after the
        // matching read at the end of the Parcel constructor, so that existing positions stay the
        // same.
        dest.writeString(this.indiTaxForeigCity);
    }

    /**
     * Each readString takes the next value in write order. If this side read one string fewer than
     * the writer, every later field would take its neighbour's value; reading indiTaxFirstName
     * third is what keeps indiTaxSecondName in the fourth slot.
     */
    protected CrsInfo(Parcel in) {
        this.indiTaxBrith = in.readString();
        this.indiTaxResidType = in.readString();
        this.indiTaxFirstName = in.readString();
        this.indiTaxSecondName = in.readString();
        this.indiTaxChinCountry = in.readString();
        this.indiTaxChinProvince = in.readString();
        this.indiTaxChinCity = in.readString();
        this.indiTaxChinAddr = in.readString();
        this.indiTaxForeigCountry = in.readString();
        this.indiTaxForeigAddr = in.readString();
        this.indiChinBrithCountry = in.readString();
        this.indiChinBrithProvince = in.readString();
        this.indiChinBrithCity = in.readString();
        this.indiForeigBrithCountry = in.readString();
        // The fifteenth read, matching the fifteenth write of indiTaxIdentNum; a null written
        // there is read back as null.
        this.indiTaxIdentNum = in.readString();
        this.indiTaxUnProvide = in.readString();
        this.indiTaxUnReason = in.readString();
        // The final read takes the eighteenth string, the one writeToParcel wrote last.
        this.indiTaxForeigCity = in.readString();
    }

    /**
     * Parcel calls this to rebuild a CrsInfo through the protected constructor, or to size an
     * array of them.
     */
    public static final Parcelable.Creator<CrsInfo> CREATOR = new Parcelable.Creator<CrsInfo>() {
        @Override
        public CrsInfo createFromParcel(Parcel source) {
            return new CrsInfo(source);
        }

        @Override
        public CrsInfo[] newArray(int size) {
            return new CrsInfo[size];
        }
    };
}
