/*
 * Base fragment that gets its view from a subclass's inflateBinding, stores the root in mRootView
 * and drops the binding again in onDestroyView. Reading viewBinding is only valid between those
 * two calls.
 */
package com.evlavo.piggy.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class AbsFragViewBinding<VB : ViewBinding> : AbsPiggyNetFrag() {
    private var binding: VB? = null

    /**
     * Throws NullPointerException if read before onCreateView inflates the binding or after
     * onDestroyView clears it.
     */
    val viewBinding: VB get() = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no host activity, nothing is inflated and null is returned, so binding stays null.
        if (null == activity) {
            return null;
        }
        binding = inflateBinding(inflater, container);
        mRootView = viewBinding.root;
        return mRootView;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after super's cleanup, so viewBinding fails fast once the view is gone.
        this.binding = null;
    }

    protected abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun stepAllViews(root: View?, savedInstanceState: Bundle?) {
    }

}
