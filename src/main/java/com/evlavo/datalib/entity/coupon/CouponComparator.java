package com.evlavo.datalib.entity.coupon;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Orders coupons by denomination descending, then end date descending; the denomination is
 * compared as a number, the end date as a string.
 */
public class CouponComparator implements Comparator<Coupon> {

    @Override
    public int compare(Coupon o1, Coupon o2) {
        // Numeric compare: "10.00" sorts above "9.00"; a null denomination throws
        // NullPointerException.
        BigDecimal denomination1 = new BigDecimal(o1.getDenomination());
        BigDecimal denomination2 = new BigDecimal(o2.getDenomination());
        if(denomination1.compareTo(denomination2) > 0){
            return -1;
        }else if(denomination1.compareTo(denomination2) == 0){
            // Equal denominations put the later end date first, which holds only if dates share
            // one fixed-width format.
            return o2.getEndDate().compareTo(o1.getEndDate());
        }else{
            return 1;
        }
    }
}
