/*
 * Plain name and code pair, set through the constructor or directly through the public fields.
 */
package com.evlavo.piggy.entity;

public class AnnualEarning {
    public String name;
    public String code;

    public AnnualEarning(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public AnnualEarning(){}
}
