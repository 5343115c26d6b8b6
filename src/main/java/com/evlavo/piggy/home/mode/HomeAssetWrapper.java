/*
 * Wraps one HomeAssetInfo in a public field so that it can be passed around as its own type.
 */
package com.evlavo.piggy.home.mode;

import com.evlavo.datalib.entity.label.home.HomeAssetInfo;

public class HomeAssetWrapper {
    public HomeAssetInfo assetInfo;
}
