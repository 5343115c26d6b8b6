/*
 * The table is filled once in the static block when the class loads; the upper-case name is the
 * key, e.g. "RA_QA_BONUS" gives "raQaBonus".
 */
package com.evlavo.h5.h5config;

import java.util.HashMap;
import java.util.Map;

/**
 * H5 弹窗提示页（POPUP_TIP）的提示编号，按原生界面的叫法取。
 */
public class H5Constants {
    public static final Map<String, String> PAGE_MAP = new HashMap<>();

    static {
        PAGE_MAP.put("RA_QA_BONUS", "raQaBonus");
        PAGE_MAP.put("RA_QA_EQUILIBRIUM", "raQaEquilibrium");
    }
}
