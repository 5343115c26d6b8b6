/*
 * Predicate that decides whether a filter keeps one account entry.
 */
package com.evlavo.piggy.account.local;

public interface AccountMatcher<T> {
    boolean test(T t);
}
