package com.evlavo.android.toast;

/** The toasts under another name: {@link ToastManager}. */
public class ToastUtil extends ToastManager {
}
