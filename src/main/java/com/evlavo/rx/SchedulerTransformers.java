/*
 * Factory methods that return a new raw-typed transformer instance on each call.
 */
package com.evlavo.rx;

public class SchedulerTransformers {

  public static IoMainTransformer ioToMain() {
    return new IoMainTransformer();
  }

  public static NewThreadMainTransformer newThreadToMain() {
    return new NewThreadMainTransformer();
  }
}
