/*
 * A minimal stack contract with indexed reads, implemented by FixedLengthStack.
 */
package com.evlavo.analytics.stack;

/**
 * @description 栈
 */

public interface Stack2<E> {
    E pop();

    E get(int position);

    void push(E item);

    boolean isEmpty();

    int size();
}
