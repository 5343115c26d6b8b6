/*
 * Carries one recommended product entry (identifiers, display text, tag styling, status, times and
 * a linked news item) as fifteen nullable strings with plain getters and setters. Instances cross
 * Android component or process boundaries through Parcelable: writeToParcel flattens the fields,
 * and CREATOR rebuilds an object through the Parcel constructor. RecommendProductInfos holds a
 * list of these and reads them back with this CREATOR, so this type's parcel layout is also part
 * of that list's layout.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecommendProductInfo implements Parcelable {
    private String id;
    private String name;
    private String msg2;
    private String code;
    private String type;
    private String earnValue;
    private String themeName;
    private String topTag;
    private String topTagColor;
    private String profitTypeMemo;
    private String productStatus;
    private String depositStartTime;
    private String currentTime;
    private String newsTitle;
    private String newsUrl;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString also records null, so unset fields come back as null after a round trip. The
        // sequence below is the wire format: the Parcel constructor must read the same fifteen
        // strings in exactly this order, or every later value lands in the wrong field.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.msg2);
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeString(this.earnValue);
        dest.writeString(this.themeName);
        dest.writeString(this.topTag);
        dest.writeString(this.topTagColor);
        dest.writeString(this.profitTypeMemo);
        dest.writeString(this.productStatus);
        dest.writeString(this.depositStartTime);
        dest.writeString(this.currentTime);
        dest.writeString(this.newsTitle);
        dest.writeString(this.newsUrl);
    }

    /**
     * Leaves every field null; callers fill the object through the setters.
     */
    public RecommendProductInfo() {
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them, id first and newsUrl last.
     * Adding, removing or reordering a field needs the same change on both sides. The constructor
     * is protected, so outside code goes through CREATOR.
     */
    protected RecommendProductInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.msg2 = in.readString();
        this.code = in.readString();
        this.type = in.readString();
        this.earnValue = in.readString();
        this.themeName = in.readString();
        this.topTag = in.readString();
        this.topTagColor = in.readString();
        this.profitTypeMemo = in.readString();
        this.productStatus = in.readString();
        this.depositStartTime = in.readString();
        this.currentTime = in.readString();
        this.newsTitle = in.readString();
        this.newsUrl = in.readString();
    }

    /**
     * Framework entry point for unparcelling. createFromParcel delegates to the Parcel
     * constructor, and newArray only allocates empty slots, so newArray(3) gives an array of three
     * nulls.
     */
    public static final Creator<RecommendProductInfo> CREATOR = new Creator<RecommendProductInfo>() {
        @Override
        public RecommendProductInfo createFromParcel(Parcel source) {
            return new RecommendProductInfo(source);
        }

        @Override
        public RecommendProductInfo[] newArray(int size) {
            return new RecommendProductInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMsg2() {
        return msg2;
    }

    public void setMsg2(String msg2) {
        this.msg2 = msg2;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEarnValue() {
        return earnValue;
    }

    public void setEarnValue(String earnValue) {
        this.earnValue = earnValue;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getTopTag() {
        return topTag;
    }

    public void setTopTag(String topTag) {
        this.topTag = topTag;
    }

    public String getTopTagColor() {
        return topTagColor;
    }

    public void setTopTagColor(String topTagColor) {
        this.topTagColor = topTagColor;
    }

    public String getProfitTypeMemo() {
        return profitTypeMemo;
    }

    public void setProfitTypeMemo(String profitTypeMemo) {
        this.profitTypeMemo = profitTypeMemo;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }

    public String getDepositStartTime() {
        return depositStartTime;
    }

    public void setDepositStartTime(String depositStartTime) {
        this.depositStartTime = depositStartTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes, so in logs a null field prints as 'null' and an
        // empty one as ''.
        return "RecommendProductInfo{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", msg2='" + msg2 + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", earnValue='" + earnValue + '\'' +
                ", themeName='" + themeName + '\'' +
                ", topTag='" + topTag + '\'' +
                ", topTagColor='" + topTagColor + '\'' +
                ", profitTypeMemo='" + profitTypeMemo + '\'' +
                ", productStatus='" + productStatus + '\'' +
                ", depositStartTime='" + depositStartTime + '\'' +
                ", currentTime='" + currentTime + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsUrl='" + newsUrl + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened form holds no file descriptors, which matches a
        // layout made only of strings.
        return 0;
    }
}
