package com.intellij.javascript.trace.execution.common;

import com.intellij.openapi.util.TextRange;

/**
 * A place in a traced file where a value of the current call was recorded, with that value.
 */
public class TraceRangeValue {
  private final TextRange myTextRange;
  private final Object myValue;

  public TraceRangeValue(TextRange textRange, Object value) {
    myTextRange = textRange;
    myValue = value;
  }

  public TextRange getTextRange() {
    return myTextRange;
  }

  public Object getValue() {
    return myValue;
  }
}
