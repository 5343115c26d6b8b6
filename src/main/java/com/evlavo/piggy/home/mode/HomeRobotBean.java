/*
 * Adds buyUrl and urlLink to the fields inherited from HomeSimpleProductBean.
 */
package com.evlavo.piggy.home.mode;

public class HomeRobotBean extends HomeSimpleProductBean {
    public String buyUrl;
    public String urlLink;
}
