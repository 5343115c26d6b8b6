/*
 * Fragment that inflates the frag_history_devices layout through view binding and does nothing
 * else; both the network-finished callback and the view setup hook are empty.
 */
package com.evlavo.piggy.frag.cert;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.evlavo.fund.net.entity.http.ReqResult;
import com.evlavo.piggy.base.AbsFragViewBinding;

import evlavo.android.piggy.R;
import evlavo.android.piggy.databinding.FragHistoryDevicesBinding;

public class FragHistoryDevices extends AbsFragViewBinding {
    @Override
    protected ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createBinding(layoutInflater, viewGroup);
    }

    protected FragHistoryDevicesBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing false for attachToParent leaves adding the root view to the fragment framework,
        // which is why the parent is given only for layout parameters.
        return FragHistoryDevicesBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_history_devices;
    }

    @Override
    public void onReqNetFinished(ReqResult hvNetResult) {

    }

    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {

    }
}
