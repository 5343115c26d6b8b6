/*
 * Contract for matching the two type codes and for the installed-app check.
 */
package com.evlavo.piggy.business.bind.cmb;

public interface CmbChecker {

    boolean isCode308(String type);

    boolean isCode305(String type);

    boolean isCmbInstalled();
}
