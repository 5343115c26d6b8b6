/*
 * Maps one-character ID document type codes to their Chinese display names and keeps each name as
 * a public constant.
 */
package com.evlavo.piggy.entity;

/**
 * 证件类型<br/>
 * 0:身份证；1：中国护照；2：军官证；3：士兵证；4：港澳通行证；5：户口本；6：外国护照；7：其它；8：文职证；9：警官证；A：台胞证；B：外国人永久居留身份证；C：港澳台居住证；
 */
public class IdTypeEnum {
    public static final String ID_TYPE_NAME_NORMAL = "身份证";
    public static final String ID_TYPE_NAME_PASSPORT = "中国护照";
    public static final String ID_TYPE_NAME_OFFICER_CERT = "军官证";
    public static final String ID_TYPE_NAME_SOLDIER_CERT = "士兵证";
    public static final String ID_TYPE_NAME_HONGKONG = "港澳通行证";
    public static final String ID_TYPE_NAME_HUKOU = "户口本";
    public static final String ID_TYPE_NAME_OTHER = "其它";
    public static final String ID_TYPE_NAME_TAIWAN = "台胞证";
    public static final String ID_TYPE_NAME_CIVIL_SERVICE = "文职证";
    public static final String ID_TYPE_NAME_POLICE = "警官证";
    public static final String ID_TYPE_NAME_FOREIGN_PASSPORT = "外国护照";
    public static final String ID_TYPE_NAME_PERMANENT_RESIDENCE = "外国人永久居留身份证";
    public static final String ID_TYPE_NAME_HKMT_RESIDENCE = "港澳台居住证";

    /**
     * Codes "1" to "9" and "A" to "C" each map to their own name. null, "0" and any other value,
     * such as lowercase "a" or " 1" with a space, fall back to the ID-card name, so the result is
     * never null. Matching is exact and case-sensitive because a String switch compares with
     * equals.
     */
    public static String getCardTypeName(String type) {
        if (type == null)
            return ID_TYPE_NAME_NORMAL;
        switch (type) {
            case "1":
                return ID_TYPE_NAME_PASSPORT;
            case "2":
                return ID_TYPE_NAME_OFFICER_CERT;
            case "3":
                return ID_TYPE_NAME_SOLDIER_CERT;
            case "4":
                return ID_TYPE_NAME_HONGKONG;
            case "5":
                return ID_TYPE_NAME_HUKOU;
            case "6":
                return ID_TYPE_NAME_FOREIGN_PASSPORT;
            case "7":
                return ID_TYPE_NAME_OTHER;
            case "8":
                return ID_TYPE_NAME_CIVIL_SERVICE;
            case "9":
                return ID_TYPE_NAME_POLICE;
            case "A":
                return ID_TYPE_NAME_TAIWAN;
            case "B":
                return ID_TYPE_NAME_PERMANENT_RESIDENCE;
            case "C":
                return ID_TYPE_NAME_HKMT_RESIDENCE;
        }
        return ID_TYPE_NAME_NORMAL;
    }
}
