/*
 * Fills a shared static map from error code to user-facing message the first time it is requested,
 * then returns that same map on every call.
 */
package com.evlavo.datalib.entity.common;

import java.util.HashMap;
import java.util.Map;

public class TranslateCode {
	static Map<String,String> map = new HashMap<String,String>();

	public static Map<String, String> getErrorCodeMap() {
		// The size check adds the entry only while the map is empty. Every caller gets the same
		// mutable map, so entries one caller adds or removes are seen by all later callers.
		if(map.size() == 0){
			map.put("A006", "您已经是好买其他渠道的客户，是否激活储蓄罐？");
		}
		return map;
	}


}
