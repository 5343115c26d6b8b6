/*
 * Describes the ways a bank card can be bound and verified. It holds a list of BindAuthMode
 * entries, several status strings, an optional DirectParam block of redirect data, and the
 * inherited mHeadInfo header. getDefaultAuth scans the mode list to pick either the entry flagged
 * as default or the entry for a requested mode. The outer class and the nested DirectParam each
 * declare only a Parcel constructor, so both are built from Parcels. Because the outer writer
 * nests DirectParam through writeParcelable, DirectParam's own write and read order must stay
 * matched, as well as the outer one.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;
import com.evlavo.fund.net.entity.common.HeaderInfo;
import com.evlavo.lib.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class BindAuthType extends AbsBody implements Parcelable {

    /**
     * Redirect data: target and callback URLs, encrypted parameters, an application deal number, a
     * charset and a support link. These are exposed only through getters, so they are fixed once
     * read from a Parcel.
     */
    public static class DirectParam implements Parcelable {

        private String acceptcharset;
        private String applyDealNo;
        private String callbackUrl;
        private String directUrl;
        private String encryptParams;
        private String supportHref;

        /**
         * Reads in the order supportHref, directUrl, encryptParams, callbackUrl, applyDealNo,
         * acceptcharset. This mirrors writeToParcel below, not the order in which the fields are
         * declared.
         */
        protected DirectParam(Parcel in) {
            this.supportHref = in.readString();
            this.directUrl = in.readString();
            this.encryptParams = in.readString();
            this.callbackUrl = in.readString();
            this.applyDealNo = in.readString();
            this.acceptcharset = in.readString();
        }

        public String getSupportHref() {
            return supportHref;
        }

        public String getDirectUrl() {
            return directUrl;
        }

        public String getEncryptParams() {
            return encryptParams;
        }

        public String getCallbackUrl() {
            return callbackUrl;
        }

        public String getApplyDealNo() {
            return applyDealNo;
        }

        public String getAcceptcharset() {
            return acceptcharset;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.supportHref);
            dest.writeString(this.directUrl);
            dest.writeString(this.encryptParams);
            dest.writeString(this.callbackUrl);
            dest.writeString(this.applyDealNo);
            dest.writeString(this.acceptcharset);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<DirectParam> CREATOR = new Parcelable.Creator<DirectParam>() {
            @Override
            public DirectParam createFromParcel(Parcel source) {
                return new DirectParam(source);
            }

            @Override
            public DirectParam[] newArray(int size) {
                return new DirectParam[size];
            }
        };
    }


    private String channelId;
    private String cardIdentifyStat;
    private String vefyType;
    private String cardVrfyStat;
    private String appContractNo;

    /**
     * Package-private, and getAuthMode hands out this same list reference. It is never null on an
     * instance read from a Parcel, because the constructor always creates it.
     */
    List<BindAuthMode> authMode;
    DirectParam directParam = null;

    /**
     * Returns the first matching mode in list order, or null when the list is null or nothing
     * matches. With a null type, it matches entries whose getIsDefault() equals "1". Otherwise it
     * compares type with getAuthMode() through StrUtils.equals and ignores the default flag.
     * Example: for modes [X with isDefault "0", Y with isDefault "1"], a null type yields Y. A
     * type equal to X's mode yields X, even though Y is the default.
     */
    public BindAuthMode getDefaultAuth(String type){
        if(authMode != null){
            for(BindAuthMode m : authMode){
                //指定为默认
                if(type == null) {
                    // The literal is on the left, so an entry with a null isDefault simply fails
                    // to match instead of throwing.
                    if("1".equals(m.getIsDefault())) {
                        return m;
                    }
                }
                //指定类型
                else if(StrUtils.equals(type, m.getAuthMode())){
                    return m;
                }
            }
        }
        return null;
    }

    public List<BindAuthMode> getAuthMode() {
        return authMode;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCardIdentifyStat() {
        return cardIdentifyStat;
    }

    public String getVefyType() {
        return vefyType;
    }

    public String getCardVrfyStat() {
        return cardVrfyStat;
    }

    public String getAppContractNo() {
        return appContractNo;
    }

    public DirectParam getDirectParam() {
        return directParam;
    }

    @Override
    public String toString() {
        return "BindAuthType{" +
                "channelId='" + channelId + '\'' +
                ", cardIdentifyStat='" + cardIdentifyStat + '\'' +
                ", vefyType='" + vefyType + '\'' +
                ", cardVrfyStat='" + cardVrfyStat + '\'' +
                ", appContractNo='" + appContractNo + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written first, ahead of the strings. writeTypedList records a length and
        // then writes each element with its own writeToParcel.
        dest.writeTypedList(this.authMode);
        dest.writeString(this.channelId);
        dest.writeString(this.cardIdentifyStat);
        dest.writeString(this.vefyType);
        dest.writeString(this.cardVrfyStat);
        dest.writeString(this.appContractNo);
        // A null directParam is written as a null entry and comes back as null.
        dest.writeParcelable(this.directParam, 0);
        dest.writeParcelable(this.mHeadInfo, 0);
    }

    private BindAuthType(Parcel in) {
        // readTypedList fills an existing list rather than returning one, so a fresh list has to
        // be created first.
        this.authMode = new ArrayList<>();
        in.readTypedList(this.authMode, BindAuthMode.CREATOR);
        this.channelId = in.readString();
        this.cardIdentifyStat = in.readString();
        this.vefyType = in.readString();
        this.cardVrfyStat = in.readString();
        this.appContractNo = in.readString();
        // Uses DirectParam's class loader so readParcelable can find its CREATOR.
        this.directParam = in.readParcelable(DirectParam.class.getClassLoader());
        this.mHeadInfo = in.readParcelable(HeaderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BindAuthType> CREATOR = new Parcelable.Creator<BindAuthType>() {
        @Override
        public BindAuthType createFromParcel(Parcel source) {
            return new BindAuthType(source);
        }

        @Override
        public BindAuthType[] newArray(int size) {
            return new BindAuthType[size];
        }
    };
}
