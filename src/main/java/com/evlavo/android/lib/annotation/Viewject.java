/*
 * Tags a field with a view id, kept at runtime for ViewInjector; an id of -1 is skipped.
 */
package com.evlavo.android.lib.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Viewject {
    int viewId();
}
