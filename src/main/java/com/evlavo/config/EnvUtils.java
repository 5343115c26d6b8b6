/*
 * Reads the debug flag and the build type from AppConfig on every call, caching nothing.
 */
package com.evlavo.config;

/** The environment the app runs in, from {@link AppConfig}. */
public class EnvUtils {

    /** True in debug mode. */
    public static boolean isDebug() {
        return AppConfig.isDebugMode();
    }

    /** The id of the environment: the build type ("debug", "release", "hbTest"). */
    public static String getEnvId() {
        return AppConfig.getBuildType();
    }

    /** Whether data are uploaded: only outside debug mode. */
    public static boolean getUploadConfig() {
        // Always the opposite of isDebug, since both read the same flag.
        return !AppConfig.isDebugMode();
    }
}
