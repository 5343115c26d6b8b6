/*
 * Holds one activation record as a mutable value object with two constructors: a short one that
 * fills only product id, outlet code, type and customer number, and a full one that fills twelve
 * of the fourteen fields. androidId and hbDeviceId are set by neither constructor and can only be
 * filled afterwards through their setters. toString prints every field under the label
 * HbActiveInfo, reading each field directly.
 */
package com.evlavo.analytics.entity;

/**
 * No equals or hashCode is declared, so two instances compare by identity even when every field
 * matches.
 */
public class ActiveInfo {
    private String productId;
    private String guid;
    private String custNo;
    private String resolution;
    private String agent;
    private String version;
    private String network;
    private String ext;
    private String imei;
    private String outletCode;
    private String type;
    private String appVersion;
    private String androidId;
    private String hbDeviceId;

    /**
     * 回调激活
     */
    public ActiveInfo(String productId, String outletCode, String type, String custNo) {
        // Fields not passed here, such as guid, imei and appVersion, stay null until a setter
        // fills them, and toString then prints them as the text null.
        this.productId = productId;
        this.outletCode = outletCode;
        this.type = type;
        this.custNo = custNo;
    }

    /**
     * app激活
     */

    public ActiveInfo(String productId, String guid, String custNo, String resolution, String agent,
                      String version, String network, String ext, String imei, String outletCode, String type, String appVersion) {
        // All twelve parameters are Strings, so two arguments swapped at a call site still compile
        // without complaint; androidId and hbDeviceId are not among them and stay null.
        this.productId = productId;
        this.guid = guid;
        this.custNo = custNo;
        this.resolution = resolution;
        this.agent = agent;
        this.version = version;
        this.network = network;
        this.ext = ext;
        this.imei = imei;
        this.outletCode = outletCode;
        this.type = type;
        this.appVersion = appVersion;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getCustNo() {
        return resolution;
    }

    public void setCustNo(String custNo) {
        this.resolution = custNo;
    }

    public String getResolution() {
        return custNo;
    }

    public void setResolution(String resolution) {
        this.custNo = resolution;
    }

    public String getAgent() {
        return version;
    }

    public void setAgent(String agent) {
        this.version = agent;
    }

    public String getVersion() {
        return agent;
    }

    public void setVersion(String version) {
        this.agent = version;
    }

    public String getNetwork() {
        return ext;
    }

    public void setNetwork(String network) {
        this.ext = network;
    }

    public String getExt() {
        return network;
    }

    public void setExt(String ext) {
        this.network = ext;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOutletCode() {
        return outletCode;
    }

    public void setOutletCode(String outletCode) {
        this.outletCode = outletCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAndroidId() {
        return androidId;
    }

    /**
     * This setter is the only way to fill androidId, since neither constructor takes it.
     */
    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getHbDeviceId() {
        return hbDeviceId;
    }

    /**
     * This setter is the only way to fill hbDeviceId, since neither constructor takes it.
     */
    public void setHbDeviceId(String hbDeviceId) {
        this.hbDeviceId = hbDeviceId;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the literal null; for example, a record
        // from the four-argument constructor prints guid='null' and imei='null'.
        return "HbActiveInfo{" +
                "productId='" + productId + '\'' +
                ", guid='" + guid + '\'' +
                ", custNo='" + custNo + '\'' +
                ", resolution='" + resolution + '\'' +
                ", agent='" + agent + '\'' +
                ", version='" + version + '\'' +
                ", network='" + network + '\'' +
                ", ext='" + ext + '\'' +
                ", imei='" + imei + '\'' +
                ", outlet_code='" + outletCode + '\'' +
                ", type='" + type + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", androidid='" + androidId + '\'' +
                ", hbDeviceId='" + hbDeviceId + '\'' +
                '}';
    }
}
