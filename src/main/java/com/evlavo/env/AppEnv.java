/*
 * Reports the test environment whenever AppConfig marks the build as debug mode or as a test
 * build.
 */
package com.evlavo.env;

import com.evlavo.config.AppConfig;

/** Whether the app talks to the test environment. */
public class AppEnv {

    /** True for a debug or a test build. */
    public static boolean isTestEnv() {
        return AppConfig.isDebugMode() || AppConfig.isHbTestBuild();
    }
}
