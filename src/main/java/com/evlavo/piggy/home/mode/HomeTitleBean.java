/*
 * Abstract base that gives its subclasses a shared title and info field.
 */
package com.evlavo.piggy.home.mode;

public abstract class HomeTitleBean {
    public String title;

    public String info;
}
