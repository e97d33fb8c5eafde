/*
 * Holds what was recorded for an object value: its value type, class name, whether it has
 * properties, display string and length, plus the expression and value manager that identify it
 * for later evaluation. Each getter returns the constructor argument as given, and nothing changes
 * after construction. TraceArray fills these as ARRAY, "Array", YES only when the length is
 * positive, and "Array[n]".
 */
package com.intellij.javascript.trace.debugger.values;

import com.intellij.util.ThreeState;

import org.jetbrains.debugger.values.ObjectValue;
import org.jetbrains.debugger.values.ValueType;

/**
 * A recorded object (or function) value; its properties are evaluated on the trace server through the value manager.
 */
public class TraceObject implements ObjectValue, TraceObjectWithLength {
  private final ValueType myType;
  private final TraceValueManager myValueManager;
  /**
   * The expression under which this value is evaluated again later.
   */
  private final String myExpression;
  private final String myClassName;
  /**
   * Passed in rather than derived from length. TraceArray uses YES only for a positive length, so
   * "Array[0]" reports NO.
   */
  private final ThreeState myHasProperties;
  /**
   * Shown as the value's text, for example "Array[3]" for a three-element TraceArray.
   */
  private final String myValueString;
  private final int myLength;

  public TraceObject(ValueType type, TraceValueManager valueManager, String expression, String className, ThreeState hasProperties,
                     String valueString, int length) {
    myType = type;
    myValueManager = valueManager;
    myExpression = expression;
    myClassName = className;
    myHasProperties = hasProperties;
    myValueString = valueString;
    myLength = length;
  }

  @Override
  public ValueType getType() {
    return myType;
  }

  @Override
  public String getClassName() {
    return myClassName;
  }

  @Override
  public ThreeState hasProperties() {
    return myHasProperties;
  }

  @Override
  public String getValueString() {
    return myValueString;
  }

  @Override
  public int getLength() {
    return myLength;
  }

  public TraceValueManager getValueManager() {
    return myValueManager;
  }

  public String getExpression() {
    return myExpression;
  }
}
