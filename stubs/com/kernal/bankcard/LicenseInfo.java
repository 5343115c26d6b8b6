/*
 * Stand-in for the bank-card OCR SDK's parsed licence (com.kernal.bankcard), which cannot be had.
 * There is no licence here: it names no project, and every check refuses.
 */
package com.kernal.bankcard;

public class LicenseInfo {
    /** Answer of verify: no licence for this app. */
    public static final int NOT_LICENSED = -10400;

    public String[] projectTypes = new String[0];
    public String[] packageNames = new String[0];
    public String[] appNames = new String[0];
    public String[] companyNames = new String[0];
    public String[] serialKeys = new String[0];
    public String version = "";
    public String expiryDate = "";

    public boolean containsProject(String projectType) {
        return false;
    }

    public boolean hasExpiryLimit(String projectType) {
        return false;
    }

    /** 0 while the licence has not expired; there is none, so it counts as expired. */
    public int checkExpiry(String projectType, String currentDate) {
        return 1;
    }

    /** 1 when the expiry warning is due; none is given without a licence. */
    public int checkExpiryWarning() {
        return 0;
    }

    public int verify(String projectType, String serialKey, String packageName, String appName, String company) {
        return NOT_LICENSED;
    }
}
