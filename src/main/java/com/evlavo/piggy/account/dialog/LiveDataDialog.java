/*
 * Base dialog holding a MutableLiveData result. Subclasses post to the protected field, and
 * callers observe the read-only LiveData returned by getLiveData.
 */
package com.evlavo.piggy.account.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class LiveDataDialog<T> extends Dialog {

    protected MutableLiveData<T> liveData = new MutableLiveData<>();

    public LiveDataDialog(@NonNull Context context) {
        super(context);
    }

    public LiveData<T> getLiveData() {
        return liveData;
    }
}
