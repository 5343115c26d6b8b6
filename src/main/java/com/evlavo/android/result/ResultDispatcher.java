/*
 * Keeps result callbacks per activity in two static SparseArrays. listenerMap maps a hash of the
 * activity and request code to its listener, and requestCodeListMap maps a hash of the activity
 * alone to the request codes registered for it. addResultListener fills both maps, dispatchResult
 * pops the matching listener and hands it the result, and clearListeners drops every listener
 * recorded for one activity. All of this state is static and shared by every caller.
 */
package com.evlavo.android.result;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class ResultDispatcher {
    private static final SparseArray<ResultListener> listenerMap = new SparseArray<>();
    private static final SparseArray<List<Integer>> requestCodeListMap = new SparseArray<>();

    public static void addResultListener(final Activity act,
                                         final int requestCode, final ResultListener listener) {
        if (act == null || listener == null) {
            return;
        }
        int scopeKey, requestKey;
        requestKey = requestKey(act, requestCode);
        // Objects.hash(act) equals 31 + act.hashCode(), so the scope key follows the activity's
        // hashCode.
        scopeKey = Objects.hash(act);
        List<Integer> requestCodeList = requestCodeListMap.get(scopeKey);
        if (requestCodeList == null) {
            requestCodeList = new LinkedList<>();
            requestCodeListMap.put(scopeKey, requestCodeList);
        }
        // A code is appended even if it is already listed, so registering the same code twice
        // lists it twice, while the second listener replaces the first in listenerMap.
        requestCodeList.add(requestCode);
        listenerMap.put(requestKey, listener);
        Log.d("DebugDispatcher", "addResultListener,        listenerMap size:" + listenerMap.size());
        Log.d("DebugDispatcher", "addResultListener, requestCodeListMap size:" + requestCodeListMap.size());
    }

    public static ResultListener popResultListener(Activity act, int requestCode) {
        if (act == null) {
            return null;
        }
        ResultListener listener;
        int requestKey;
        requestKey = requestKey(act, requestCode);
        listener = listenerMap.get(requestKey);
        if (listener == null) {
            return null;
        }
        // Removing the listener on read means one registration is delivered at most once; its
        // request code stays in requestCodeListMap until clearListeners runs.
        listenerMap.remove(requestKey);
        return listener;
    }

    private static int requestKey(Activity act, int requestCode) {
        return Objects.hash(act, requestCode);
    }

    public static void clearListeners(Activity act) {
        if (act == null) {
            return;
        }
        if (requestCodeListMap.size() == 0) {
            return;
        }
        int actKey = Objects.hash(act);
        List<Integer> requestCodeList = requestCodeListMap.get(actKey);
        if (requestCodeList == null) {
            return;
        }
        // The list is removed first; then each of its codes is turned back into a listener key and
        // that entry is dropped.
        requestCodeListMap.remove(actKey);
        int requestKey;
        for (Integer requestCode : requestCodeList) {
            // Null codes are skipped, since unboxing one for requestKey would throw.
            if (requestCode == null) {
                continue;
            }
            requestKey = requestKey(act, requestCode);
            listenerMap.remove(requestKey);
        }
    }

    public static boolean dispatchResult(Activity act, int requestCode, int resultCode,
                                         Intent data) {
        // Returns false when no listener was registered for this activity and code; otherwise it
        // returns the listener's own boolean.
        ResultListener listener = popResultListener(act, requestCode);
        if (listener == null) {
            return false;
        }
        Log.d("DebugDispatcher", "after dispatch, listener cache count:" + listenerMap.size());
        return listener.acceptResult(resultCode, data);
    }
}
