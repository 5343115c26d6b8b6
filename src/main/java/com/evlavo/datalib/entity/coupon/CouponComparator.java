package com.evlavo.datalib.entity.coupon;

import java.util.Comparator;

/**
 * Orders coupons by denomination descending, then end date descending; both are compared as
 * strings, not numbers or dates.
 */
public class CouponComparator implements Comparator<Coupon> {

    @Override
    public int compare(Coupon o1, Coupon o2) {
        // Lexical compare: "9" sorts above "10", and a null denomination throws
        // NullPointerException.
        if(o1.getDenomination().compareTo(o2.getDenomination()) > 0){
            return -1;
        }else if(o1.getDenomination().compareTo(o2.getDenomination()) == 0){
            // Equal denominations put the later end date first, which holds only if dates share
            // one fixed-width format.
            return o2.getEndDate().compareTo(o1.getEndDate());
        }else{
            return 1;
        }
    }
}
