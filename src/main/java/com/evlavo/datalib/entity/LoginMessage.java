/*
 * Holds six login-related strings: operation, open, login and activate states, plus hboneNo and
 * nowdate. writeToParcel and the Parcel constructor both walk the fields in declaration order, and
 * toString prints them in that order too. Callers can also build an empty instance and fill it
 * through setters.
 */
package com.evlavo.datalib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlavo.fund.net.entity.common.AbsBody;

public class LoginMessage extends AbsBody implements Parcelable {
    private String operationState;
    private String openState;
    private String hboneNo;
    private String loginState;
    private String activateState;
    private String nowdate;

    /**
     * The accessors pass values through unchanged. State values stay raw strings, so callers must
     * do any comparison or interpretation themselves.
     */
    public String getOperationState() {
        return operationState;
    }

    public void setOperationState(String operationState) {
        this.operationState = operationState;
    }

    public String getOpenState() {
        return openState;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

    public String getHboneNo() {
        return hboneNo;
    }

    public void setHboneNo(String hboneNo) {
        this.hboneNo = hboneNo;
    }

    public String getLoginState() {
        return loginState;
    }

    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }

    public String getActivateState() {
        return activateState;
    }

    public void setActivateState(String activateState) {
        this.activateState = activateState;
    }

    public String getNowdate() {
        return nowdate;
    }

    public void setNowdate(String nowdate) {
        this.nowdate = nowdate;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is a positional write: the constructor below reads the same six strings back in the
        // same order. Adding a field therefore means adding it at the same spot in both methods.
        dest.writeString(this.operationState);
        dest.writeString(this.openState);
        dest.writeString(this.hboneNo);
        dest.writeString(this.loginState);
        dest.writeString(this.activateState);
        dest.writeString(this.nowdate);
    }

    /**
     * Reads operationState first and nowdate last. A null string written by writeToParcel comes
     * back as null.
     */
    protected LoginMessage(Parcel in) {
        this.operationState = in.readString();
        this.openState = in.readString();
        this.hboneNo = in.readString();
        this.loginState = in.readString();
        this.activateState = in.readString();
        this.nowdate = in.readString();
    }

    /**
     * All six fields start null.
     */
    public LoginMessage() {
    }

    public static final Creator<LoginMessage> CREATOR = new Creator<LoginMessage>() {
        @Override
        public LoginMessage createFromParcel(Parcel source) {
            return new LoginMessage(source);
        }

        @Override
        public LoginMessage[] newArray(int size) {
            return new LoginMessage[size];
        }
    };

    @Override
    public String toString() {
        // Each value is wrapped in single quotes, so a null field shows as 'null' while a real
        // string shows between the quotes.
        return "LoginMessage{" +
                "operationState='" + operationState + '\'' +
                ", openState='" + openState + '\'' +
                ", hboneNo='" + hboneNo + '\'' +
                ", loginState='" + loginState + '\'' +
                ", activateState='" + activateState + '\'' +
                ", nowdate='" + nowdate + '\'' +
                '}';
    }
}
