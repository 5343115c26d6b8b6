/*
 * Reflection-based list helpers: they find the largest or smallest element, group elements into a
 * map keyed by a no-argument method's result, and find elements whose method result, as a string,
 * equals a given value. getMethodByName resolves the method the other lookups invoke on each
 * element, searching only methods declared directly on the given class. Reflection errors are
 * swallowed or printed, so failures show up as unchanged or partly filled maps, empty lists or -1
 * rather than exceptions.
 */
package com.evlavo.lib.utils;

import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public class CommonHandleTools {

    public static <T extends Comparable> T getMax(List<T> list) {
        // A null list fails here with NullPointerException, and an empty one throws
        // NoSuchElementException.
        if (list.size() <= 0) {
            throw new NoSuchElementException();
        }
        T max = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            // The strict comparison keeps the first of equal maxima; index 0 only compares the
            // first element with itself.
            if (max.compareTo(list.get(i)) < 0) {
                max = list.get(i);
            }
        }
        return max;
    }

    public static <T extends Comparable> T getMin(List<T> list) {
        if (list.size() <= 0) {
            throw new NoSuchElementException();
        }
        T min = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            // Same scan as getMax, keeping the first of equal minima.
            if (min.compareTo(list.get(i)) > 0) {
                min = list.get(i);
            }
        }
        return min;
    }

    /**
     * 按实体对象中某个对象分组
     *
     * @param list      指定集合
     * @param map       分组结果
     * @param clazz     实体对象的类型
     * @param fieldName 实体对象取值方法名
     * @param <K>       属性类型
     * @param <V>       实体对象类型
     */
    public static <K, V> void listGroup2Map(List<V> list, Map<K, List<V>> map, Class<V> clazz, String fieldName) {
        // A missing argument or an unknown method name leaves the map untouched.
        if (list == null || map == null || clazz == null || TextUtils.isEmpty(fieldName)) {
            return;
        }
        Method method = CommonHandleTools.getMethodByName(clazz, fieldName);
        if (method == null) {
            return;
        }
        listGroup2Map(list, map, method);
    }

    public static <K, V> void listGroup2Map(List<V> list, Map<K, List<V>> map, Method method) {
        if (list == null || map == null || method == null) {
            return;
        }
        // Any invocation failure silently ends the whole loop, so the map keeps only the elements
        // grouped before it.
        try {
            for (V data : list) {
                K key = (K) method.invoke(data);
                // Elements are appended in list order, so each group keeps the original order;
                // keys a, b, a give a=[first, third] and b=[second].
                List<V> tmps = map.get(key);
                if (tmps == null) {
                    tmps = new ArrayList<V>();
                    map.put(key, tmps);
                }
                tmps.add(data);
            }
        } catch (Exception e) {
        }
    }


    /**
     * 按指定类得到特定方法(与调用方法{@link Method#invoke(Object, Object...)}类型一致)。
     *
     * @param cls           类
     * @param methodName    方法名
     * @param parameterType 参数类型，标注注入参数类型顺序
     * @return Method
     */
    public static Method getMethodByName(Class<?> cls, String methodName, Class... parameterType) {
        if (cls == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        Method m = null;
        try {
            // With no parameter types, the no-argument overload is looked up. getDeclaredMethod
            // sees private methods but not inherited ones, and an unmatched name yields null.
            if (parameterType == null || parameterType.length == 0) {
                m = cls.getDeclaredMethod(methodName);
            } else {
                m = cls.getDeclaredMethod(methodName, parameterType);
            }
        } catch (Exception e) {
        }
        return m;
    }

    /**
     * 得到指定类与类型得到列表
     *
     * @param list   列表
     * @param cls    实体对象的类型
     * @param method 指定方法
     * @param value  值
     * @return List
     */
    public static <T, V> List getListByType(List<T> list, Class<V> cls, String method, String value) {
        // Returns null for a missing argument but an empty list when nothing matches.
        if (list == null || cls == null || TextUtils.isEmpty(method) || TextUtils.isEmpty(value)) {
            return null;
        }
        List matches = new ArrayList();
        V tmp = null;
        // If the method is not found, methodGet is null and every invoke throws and is caught, so
        // the result is an empty list.
        Method methodGet = getMethodByName(cls, method);
        for (T t : list) {
            if (t == null) {
                continue;
            }
            try {
                tmp = (V) t;
                // String.valueOf turns a null return into "null", so a value of "null" matches
                // elements whose getter returns null.
                String itemValue = String.valueOf(methodGet.invoke(tmp));
                if (!TextUtils.isEmpty(itemValue) && StrUtils.equals(itemValue, value)) {
                    matches.add(tmp);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return matches;
    }

    /**
     * 得到指定类得到数据位置
     *
     * @param list   列表
     * @param cls    实体对象的类型
     * @param method 指定方法
     * @param value  值
     * @return 第一个匹配的位置，无则-1
     */
    public static <T, V> int getPositionByType(List<T> list, Class<V> cls, String method, String value) {
        int result = -1;
        if (list == null || cls == null || TextUtils.isEmpty(method) || TextUtils.isEmpty(value)) {
            return result;
        }
        V tmp = null;
        Method methodGet = getMethodByName(cls, method);
        for (int i = 0; i < list.size(); i++) {
            try {
                T t = list.get(i);
                if (t == null) {
                    continue;
                }
                tmp = (V) t;
                String itemValue = String.valueOf(methodGet.invoke(tmp));
                if (!TextUtils.isEmpty(itemValue) && StrUtils.equals(itemValue, value)) {
                    // Stops at the first match, so a value found at indexes 2 and 5 returns 2. A
                    // result of -1 covers no match, a missing argument or a method that was not
                    // found.
                    return i;
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
