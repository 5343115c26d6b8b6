package com.evlavo.piggy.business.bind.cmb;

import io.reactivex.l.b_2;
import io.reactivex.l.e;

/**
 * Lazily created shared subjects that carry strings between the bind flow and the result page.
 */
public class CmbEventBus {
    private static e<String> resultSubject;
    private static b_2<String> resultBehaviorSubject;


    /**
     * Lazy creation is not synchronized, so first access should happen on one thread.
     */
    public static e<String> getResultSubject() {
        if (null == resultSubject) {
            resultSubject = e.O();
        }
        return resultSubject;
    }

    public static b_2<String> getResultBehaviorSubject() {
        if (null == resultBehaviorSubject) {
            resultBehaviorSubject = b_2.O();
        }
        return resultBehaviorSubject;
    }
}
