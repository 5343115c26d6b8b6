/*
 * Creates one DialogQueue bound to lifecycleOwner on first request, then returns that same
 * instance on every later call.
 */
package com.evlavo.piggy.main

import com.evlavo.piggy.arch.ClearViewModel
import com.evlavo.piggy.arch.DialogQueue

class MainViewModel : ClearViewModel() {
    private var dialogQueue: DialogQueue? = null

    fun getDialogQueue(): DialogQueue {
        if (dialogQueue == null) {
            dialogQueue = DialogQueue(lifecycleOwner)
        }
        return dialogQueue!!
    }
}
