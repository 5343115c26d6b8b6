/*
 * Callback that reports the selected position as an int index.
 */
package com.evlavo.callback;

public interface IndexCallback{

    void onSelected(int index);

}
