/*
 * Plain holder for an advertised article's title and its link.
 */
package com.evlavo.piggy.home.mode;

public class AdsDoc {
    public String title;
    public String urlLink;
}
