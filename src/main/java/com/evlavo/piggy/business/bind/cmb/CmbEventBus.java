/*
 * Holds two lazily created static string subjects that give screens a process-wide channel for
 * verification results.
 */
package com.evlavo.piggy.business.bind.cmb;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class CmbEventBus {
    private static PublishSubject<String> resultSubject;
    /**
     * Unlike the PublishSubject, this keeps its latest value and replays it to each new
     * subscriber.
     */
    private static BehaviorSubject<String> resultBehaviorSubject;


    public static PublishSubject<String> getResultSubject() {
        if (null == resultSubject) {
            resultSubject = PublishSubject.create();
        }
        return resultSubject;
    }

    public static BehaviorSubject<String> getResultBehaviorSubject() {
        if (null == resultBehaviorSubject) {
            resultBehaviorSubject = BehaviorSubject.create();
        }
        return resultBehaviorSubject;
    }
}
