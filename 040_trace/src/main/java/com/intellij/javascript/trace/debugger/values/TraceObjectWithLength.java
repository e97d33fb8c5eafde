package com.intellij.javascript.trace.debugger.values;

/**
 * A recorded object value whose length was recorded with it.
 */
public interface TraceObjectWithLength {
  int getLength();
}
