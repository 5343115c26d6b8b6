/*
 * Reads a field by name from klass, bypassing access checks through setAccessible.
 */
package com.evlavo.lib.utils;

import java.lang.reflect.Field;

/** Reading a declared field by name through reflection. */
public class ReflectionUtil {

    /**
     * The value of the field name of klass on obj (null for a static field); null when the class
     * is null or has no such field.
     */
    public static Object getField(Class<?> klass, String name, Object obj) {
        if (klass == null || name == null) {
            return null;
        }
        try {
            // getDeclaredField sees only fields declared on klass itself, not inherited ones. An
            // instance field with a null obj makes f.get throw NullPointerException, which isn't
            // caught.
            Field f = klass.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(obj);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }
}
