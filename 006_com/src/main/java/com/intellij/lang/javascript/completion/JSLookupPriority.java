package com.intellij.lang.javascript.completion;

import com.intellij.lang.javascript.psi.resolve.VariantsProcessor;

/**
 * How high a completion variant ranks.
 */
public enum JSLookupPriority {
  /** A variant that the expected type gives. */
  SMART_PRIORITY(VariantsProcessor.LookupPriority.HIGHEST);

  private final int myPriority;

  JSLookupPriority(int priority) {
    myPriority = priority;
  }

  public int getPriorityValue() {
    return myPriority;
  }
}
