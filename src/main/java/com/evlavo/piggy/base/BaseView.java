/*
 * View contract that can be told to refresh and be handed activity results.
 */
package com.evlavo.piggy.base;

import android.content.Intent;

public interface BaseView {
    void onRefresh();
    void onActivityResult(int requestCode, int resultCode, Intent data);

}
