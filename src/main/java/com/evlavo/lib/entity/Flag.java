/*
 * Holds bit flags in one int, with set, clear and test operations.
 */
package com.evlavo.lib.entity;

/** A set of bit flags held in one int. */
public class Flag {
    private int mFlag;

    public Flag() {
    }

    public Flag(int flag) {
        mFlag = flag;
    }

    public int getFlag() {
        return mFlag;
    }

    public void setFlag(int flag) {
        mFlag = flag;
    }

    /** Sets the bits of flag. */
    public void addFlag(int flag) {
        mFlag |= flag;
    }

    /** Clears the bits of flag. */
    public void subFlag(int flag) {
        mFlag &= ~flag;
    }

    /** True when all bits of flag are set (and flag has any). */
    public boolean hasFlag(int flag) {
        // Example: with bits 0b101 set, hasFlag(0b100) is true and hasFlag(0b110) is false because
        // one bit is missing; hasFlag(0) is always false.
        return flag != 0 && (mFlag & flag) == flag;
    }
}
