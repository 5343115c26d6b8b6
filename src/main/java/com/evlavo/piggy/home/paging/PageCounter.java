/*
 * A page number is tracked in two steps. advance() proposes the next page, recordCount() commits
 * it once results arrive, and rollback() discards it after a failure. The two-argument constructor
 * leaves cursor at 0, so reset() should run before the first advance().
 */
package com.evlavo.piggy.home.paging;

public class PageCounter {
    private final int start;
    private final int limit;
    private int reported;
    private int cursor;
    /**
     * This is true when the last recorded page held at least limit items.
     */
    private boolean reachedLimit;

    public PageCounter(int limit) {
        this.limit = limit;
        this.start = 1;
        this.cursor = 1;
    }

    public PageCounter(int limit, int start) {
        this.limit = limit;
        this.start = start;
    }

    public void reset() {
        reported = cursor = start;
    }

    public int advance() {
        // For example, with cursor at 1 this returns 2, and the cursor stays at 1 until
        // recordCount() runs.
        return reported = cursor + 1;
    }

    public void rollback() {
        reported = cursor;
    }

    public void recordCount(int count) {
        cursor = reported;
        reachedLimit = count >= limit;
    }

    public boolean hasReachedLimit() {
        return reachedLimit;
    }
}
