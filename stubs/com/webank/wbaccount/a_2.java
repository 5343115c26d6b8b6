/*
 * Stand-in for the WeBank account SDK's result callback (com.webank.wbaccount), a sign-in and
 * account service that cannot be had. The obfuscated names are those the app calls.
 */
package com.webank.wbaccount;

import java.util.Map;

public interface a_2 {
    /** The call succeeded: code, message, returned data. */
    void a(String code, String msg, Map data);

    /** The call failed: error code, message. */
    void a(String error, String msg);
}
