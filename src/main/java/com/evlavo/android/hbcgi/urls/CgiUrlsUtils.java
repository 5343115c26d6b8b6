/*
 * Has no members and cannot be instantiated, since its only constructor is private.
 */
package com.evlavo.android.hbcgi.urls;

public final class CgiUrlsUtils {

	private CgiUrlsUtils() {
	}

}
