package com.intellij.javascript.trace.debugger.values;

import com.intellij.util.ThreeState;

import org.jetbrains.debugger.values.ValueType;

/**
 * A recorded array value; its elements are evaluated on the trace server through the value manager.
 */
public class TraceArray extends TraceObject {
  public TraceArray(TraceValueManager valueManager, String expression, int length) {
    super(ValueType.ARRAY, valueManager, expression, "Array", length > 0 ? ThreeState.YES : ThreeState.NO, "Array[" + length + "]", length);
  }
}
