/*
 * One compliance check, which blocks a trade only when it is required and not passed.
 */
package com.evlavo.piggy.account.access;

class CheckItem {

    boolean required;
    boolean passed;
    String label = "";
    Runnable onFail;
}
