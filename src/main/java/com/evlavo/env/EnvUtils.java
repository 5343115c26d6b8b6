package com.evlavo.env;

/** The environment under another package: {@link com.evlavo.config.EnvUtils}. */
public class EnvUtils extends com.evlavo.config.EnvUtils {
}
