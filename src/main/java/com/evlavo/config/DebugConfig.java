package com.evlavo.config;

/** The debug switch under another name: {@link EnvUtils}. */
public class DebugConfig extends EnvUtils {
}
