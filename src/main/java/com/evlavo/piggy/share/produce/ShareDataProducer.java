/*
 * Contract for turning one share payload object into a list of share items.
 */
package com.evlavo.piggy.share.produce;

import com.evlavo.share.entity.ShareItem;

import java.util.List;

public interface ShareDataProducer {

    List<ShareItem> convert(Object object);
}
