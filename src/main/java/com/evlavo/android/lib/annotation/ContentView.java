/*
 * Marks an activity class with a layout id, kept at runtime so ViewInjector can read it and call
 * setContentView.
 */
package com.evlavo.android.lib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentView {
    int layoutId();
}
