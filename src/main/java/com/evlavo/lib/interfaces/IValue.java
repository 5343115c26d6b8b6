/*
 * String keys held as constants; each value is the same as its name.
 */
package com.evlavo.lib.interfaces;

public interface IValue {

    String IT_ENTITY="IT_ENTITY";

    String IT_ID="IT_ID";

    String IT_NAME="IT_NAME";

    String IT_FROM="IT_FROM";
}
