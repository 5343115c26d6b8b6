/*
 * Reduces a list to the entries that satisfy the given matchers.
 */
package com.evlavo.piggy.account.local;

import java.util.List;

public interface AccountListFilter<T> {
    List<T> filter(List<T> list, AccountMatcher<T>... matchers);
}
