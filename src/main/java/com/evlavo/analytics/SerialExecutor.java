/*
 * Wraps one single-thread executor so submitted tasks run one at a time in submission order, which
 * keeps EventBuffer's queue tasks from overlapping each other.
 */
package com.evlavo.analytics;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SerialExecutor {

  private ExecutorService executor;

  public SerialExecutor() {
    executor = Executors.newSingleThreadExecutor();
  }

  public void execute(Runnable task) {
    executor.execute(task);
  }
}
