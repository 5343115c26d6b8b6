/*
 * Plain name and code pair with public fields.
 */
package com.evlavo.piggy.entity;

/**
 * <  职位信息 >
 *
 */

public class Occupation {
    public String name;
    public String code;
}
