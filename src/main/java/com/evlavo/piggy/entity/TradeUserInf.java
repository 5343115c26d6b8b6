/*
 * Keeps one user's identity, contact details, account number, two password strings, login time,
 * state, login type and card hash. It can move between components as a Parcelable or as a
 * Serializable. loginIn copies another instance's data, stamps the current time and sets state to
 * 1, while the copy constructor also copies the old time and state. writeToParcel and CREATOR must
 * keep the same eleven-field order.
 */
package com.evlavo.piggy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.GsonUtils;
import com.evlavo.lib.utils.StrUtils;

import java.io.Serializable;

public class TradeUserInf implements Parcelable, Serializable {

    /**
     * Values for loginType; LOGIN_NORMAL is the default.
     */
    public static final int LOGIN_NORMAL = 0;
    public static final int LOGIN_OPEN = 1;
    public static final int LOGIN_ACTIVE = 2;

    /**
     * Display labels; getCardTypeName returns the same texts for codes 1, 2, 3, 4, A and the
     * default case.
     */
    public static final String ID_TYPE_NAME_NORMAL_LOGIN = "账户";
    public static final String ID_TYPE_NAME_NORMAL = "账户";
    public static final String ID_TYPE_NAME_HBVIP = "HBVIP";
    public static final String ID_TYPE_NAME_PASSPORT = "护照";
    public static final String ID_TYPE_NAME_TAIWAN = "台胞证";
    public static final String ID_TYPE_NAME_HONGKONG = "港澳通行证";
    public static final String ID_TYPE_NAME_OFFICER_CERT = "军官证";
    public static final String ID_TYPE_NAME_SOLDIER_CERT = "士兵证";

    /**
     * Fixes the Serializable stream version, so stored forms stay readable while this value is
     * unchanged.
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String cardId; //身份证
    private String cardType; // 证件类型

    private String mobile;
    private String hboneNo;
    private String passLogin;
    private String passTrade;
    /**
     * Stays 0 until loginIn, setTimeLogin, the copy constructor or CREATOR assigns it.
     */
    private long timeLogin = 0;
    /**
     * Becomes 1 in loginIn; otherwise it changes only through setState, the copy constructor or
     * CREATOR.
     */
    private int state = 0;

    private int loginType = LOGIN_NORMAL;
    /**
     * Holds an int supplied from outside; this class never computes it.
     */
    private int defCardHash = 0;

    public TradeUserInf() {
        super();
    }

    /**
     * Copies every field, including timeLogin and state; a null source leaves a default object
     * instead of throwing.
     */
    public TradeUserInf(TradeUserInf inf) {
        super();
        if (inf == null) {
            return;
        }
        this.timeLogin = inf.timeLogin;
        this.state = inf.state;
        this.name = inf.name;
        this.cardId = inf.cardId;
        this.cardType = inf.cardType;
        this.mobile = inf.mobile;
        this.hboneNo = inf.hboneNo;
        this.passLogin = inf.passLogin;
        this.passTrade = inf.passTrade;
        this.loginType = inf.loginType;
        this.defCardHash = inf.defCardHash;
    }

    /**
     * Unlike the copy constructor, sets timeLogin to the current clock time and forces state to 1,
     * then copies the other nine fields from inf; a null inf leaves this object unchanged.
     */
    public void loginIn(TradeUserInf inf) {
        if (inf == null) {
            return;
        }
        timeLogin = System.currentTimeMillis();
        state = 1;
        this.name = inf.name;
        this.cardId = inf.cardId;
        this.cardType = inf.cardType;
        this.mobile = inf.mobile;
        this.hboneNo = inf.hboneNo;
        this.passLogin = inf.passLogin;
        this.passTrade = inf.passTrade;
        this.loginType = inf.loginType;
        this.defCardHash = inf.defCardHash;
    }

    /**
     * Depends only on cardId, so a user with a name or mobile but no card ID still counts as
     * empty.
     */
    public boolean isEmpty() {
        return StrUtils.isEmpty(cardId);
    }

    /**
     * Sets only the identity and contact fields; passwords and login data are kept.
     */
    public void setInf(String name, String cardId, String cardType, String mobile) {
        this.name = name;
        this.cardId = cardId;
        this.cardType = cardType;
        this.mobile = mobile;
    }

    /**
     * Sets both password strings together and leaves the identity fields as they are.
     */
    public void setInf(String passLogin, String passTrade) {
        this.passLogin = passLogin;
        this.passTrade = passTrade;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * Reports a null or empty cardType as "0", which getCardTypeName maps to the default label.
     */
    public String getCardType() {
        if (StrUtils.isEmpty(this.cardType))
            return "0";
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHboneNo() {
        return hboneNo;
    }

    public void setHboneNo(String hboneNo) {
        this.hboneNo = hboneNo;
    }

    public String getPassLogin() {
        return passLogin;
    }

    public void setPassLogin(String passLogin) {
        this.passLogin = passLogin;
    }

    public String getPassTrade() {
        return passTrade;
    }

    public void setPassTrade(String passTrade) {
        this.passTrade = passTrade;
    }

    public void setTimeLogin(long timeLogin) {
        this.timeLogin = timeLogin;
    }

    public long getTimeLogin() {
        return this.timeLogin;
    }

    public void setLoginType(int type) {
        this.loginType = type;
    }

    public void setDefCardHash(int hash) {
        this.defCardHash = hash;
    }

    public int getDefCardHash() {
        return this.defCardHash;
    }

    public int getLoginType() {
        return this.loginType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match createFromParcel: one long, one int, seven strings, then two ints.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeLogin);
        dest.writeInt(state);
        dest.writeString(name);
        dest.writeString(cardId);
        dest.writeString(cardType);
        dest.writeString(mobile);
        dest.writeString(hboneNo);
        dest.writeString(passLogin);
        dest.writeString(passTrade);
        dest.writeInt(loginType);
        dest.writeInt(defCardHash);
    }

    /**
     * Builds the object with the no-arg constructor, then assigns fields directly in the same
     * order writeToParcel used.
     */
    public static final Creator<TradeUserInf> CREATOR = new Creator<TradeUserInf>() {
        @Override
        public TradeUserInf createFromParcel(Parcel parcel) {
            TradeUserInf bean = new TradeUserInf();
            bean.timeLogin = parcel.readLong();
            bean.state = parcel.readInt();
            bean.name = parcel.readString();
            bean.cardId = parcel.readString();
            bean.cardType = parcel.readString();
            bean.mobile = parcel.readString();
            bean.hboneNo = parcel.readString();
            bean.passLogin = parcel.readString();
            bean.passTrade = parcel.readString();
            bean.loginType = parcel.readInt();
            bean.defCardHash = parcel.readInt();
            return bean;
        }

        @Override
        public TradeUserInf[] newArray(int size) {
            return new TradeUserInf[size];
        }
    };

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        // Returns the JSON text that GsonUtils.toJson produces for this object.
        return GsonUtils.toJson(this);
    }

    /**
     * The label depends only on inf.getCardType(), so inf must be non-null. For example, cardType
     * "A" returns the label for code A, and a null type or an unknown code such as "9" falls
     * through to the default label.
     */
    public static String getCardTypeName(TradeUserInf inf, boolean normalName) {

        switch (inf.getCardType()) {
            case "1":
                return "护照";
            case "2":
                return "军官证";
            case "3":
                return "士兵证";
            case "4":
                return "港澳通行证";
            case "A":
                return "台胞证";
            case "0":
            default:
                return "账户";

        }
    }
}
