/*
 * A fixed-capacity stack kept in a circular array. Once it is full, each push overwrites the
 * oldest item. currentIndex marks the top and startIndex the oldest item, and both are -1 while
 * the stack is empty. size() is computed from these two indices and capacity rather than stored.
 * get counts positions from the oldest item, and pop removes from the top.
 */
package com.evlavo.analytics.stack;

import java.util.Arrays;

/**
 * description 固定长度栈
 */

public class FixedLengthStack<E> implements Stack2<E> {

    private E[] elements;
    /**
     * This holds the array index of the top item, or -1 when empty.
     */
    private int currentIndex = -1;
    /**
     * This is -1 when empty and stays 0 until the first wrap. After that it follows the oldest
     * slot.
     */
    private int startIndex = -1;
    private int capacity;

    public FixedLengthStack(int capacity) {
        // The capacity must be at least 1.
        if (capacity < 1) {
            throw new IllegalArgumentException("mCount must > 0");
        }
        this.capacity = capacity;
        allocate(capacity);
    }

    @SuppressWarnings("unchecked")
    private void allocate(int count) {
        elements = (E[]) new Object[count];
    }

    @Override
    public void push(E item) {
        // The next slot wraps to 0 after the last one. With capacity 3, pushes fill indices 0, 1
        // and 2, and a fourth push goes to 0.
        int index = nextIndex(currentIndex);
        elements[index] = item;
        // This has to run before currentIndex is updated, because updateStartIndex compares the
        // old top with the new index.
        updateStartIndex(index);
        currentIndex = index;
    }

    private void updateStartIndex(int index) {
        if (startIndex == -1) {//首次初始化startIndex
            startIndex = 0;
        } else if (startIndex == 0) {
            boolean needMove = currentIndex == capacity - 1 && index == 0;
            if (needMove) {
                startIndex = 1;//移动
            }
        } else if (index == startIndex) {
            // When the buffer is full, a push overwrites the oldest item, so the start moves to
            // the slot right after the new top.
            if (index + 1 < capacity) {
                startIndex = index + 1;
            } else {
                startIndex = 0;
            }
        }
    }

    @Override
    public E pop() {
        // Popping an empty stack returns null rather than throwing.
        if (isEmpty()) {
            return null;
        }
        E result = elements[currentIndex];
        elements[currentIndex] = null;
        // adjustIndexAfterPop reads size() while currentIndex still points at the popped slot, so
        // that size includes the removed item.
        adjustIndexAfterPop();
        return result;
    }

    private void adjustIndexAfterPop() {
        int newIndex = currentIndex - 1;
        int size = size();
        // The size here is the size before the pop. For example, with capacity 3, start 2 and top
        // 0, a size of 2 moves the top back to index 2.
        if (size > 1) {
            if (newIndex < 0) {//回绕到数组末尾
                newIndex = capacity - 1;
            }
        } else if (size == 1) {//栈被清空
            this.startIndex = -1;
            newIndex = -1;
        } else if (size == 0) {
            newIndex = -1;
        }
        currentIndex = newIndex;
    }

    @Override
    public boolean isEmpty() {
        return size() < 1;
    }

    public E peek() {
        if (isEmpty()) {
            return null;
        }
        return elements[currentIndex];
    }

    @Override
    public int size() {
        // For example, with capacity 3, start 2 and top 0, the stack has wrapped, and the last
        // branch gives 0 + 1 + (3 - 2) = 2.
        if (startIndex == -1) {
            return 0;
        } else if (startIndex == 0) {
            return currentIndex + 1;
        } else {
            // The stack is full exactly when the oldest slot sits right after the top, in circular
            // order.
            if (startIndex - 1 == currentIndex) {
                return capacity;
            } else if (currentIndex > startIndex) {
                return currentIndex - startIndex + 1;
            } else if (currentIndex == startIndex) {
                return 1;
            } else {
                return currentIndex + 1 + (capacity - startIndex);
            }
        }
    }

    @Override
    public E get(int position) {
        // Only capacity is checked, not size. A position at or beyond size() reads a slot that may
        // be null.
        if (position >= capacity) {
            throw new IllegalArgumentException("max is--" + capacity + "--index is-->" + currentIndex);
        }
        return elements[toArrayIndex(position)];
    }

    private int toArrayIndex(int position) {
        // Before any wrap, positions equal array indices.
        if (startIndex <= 0) {
            return position;
        }
        // Maps a position counted from the oldest item to an array index by counting from
        // startIndex and wrapping at the end of the array.
        int result = startIndex + position;
        if (result < capacity) {
            return result;
        } else {
            return result - capacity;
        }
    }

    /**
     * From -1 (empty) the next slot is 0. From the last slot it wraps to 0.
     */
    private int nextIndex(int index) {
        if (index == -1) {
            return 0;
        }
        return index < capacity - 1 ? index + 1 : 0;
    }

    @Override
    public String toString() {
        return "FixedLengthStack{" +
                "mData=" + Arrays.toString(elements) +
                "--Size-->" + size() +
                "--mIndex-->" + currentIndex +
                "--mStartIndex-->" + startIndex +
                '}';
    }
}
