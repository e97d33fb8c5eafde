// Stand-in for the host's failure to collect usage statistics.
package com.intellij.internal.statistic;

public class CollectUsagesException extends Exception {
  public CollectUsagesException(String message) {
    super(message);
  }
}
