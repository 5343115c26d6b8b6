/*
 * Holds a count as an int, unlike the string-typed counts in the other beans here.
 */
package com.evlavo.piggy.home.mode;

public class PlanJoinCount {
    public int count;

}
