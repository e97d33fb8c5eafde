/*
 * Holds an immutable reply to a value request: the value's name, numeric id, ValueType, optional
 * class name, string form and optional marker. Every field is set once in the constructor and is
 * only read back through the getters.
 */
package com.intellij.firefoxConnector.commands.responses;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.debugger.values.ValueType;

public class ValueInfoResponse extends FirefoxResponseToRequest {
  private final String myName;
  private final int myValueId;
  private final ValueType myValueType;
  private final String myClassName;
  private final String myStringValue;
  private final Integer myMarker;

  public ValueInfoResponse(int id, String name, int valueId, ValueType valueType, @Nullable String className, String stringValue, Integer marker) {
    super(id);
    myName = name;
    myValueId = valueId;
    myValueType = valueType;
    myClassName = className;
    myStringValue = stringValue;
    myMarker = marker;
  }

  public String getName() {
    return myName;
  }

  @Nullable
  public String getClassName() {
    return myClassName;
  }

  public int getValueId() {
    return myValueId;
  }

  public ValueType getValueType() {
    return myValueType;
  }

  public String getStringValue() {
    return myStringValue;
  }

  /**
   * Returns null when the reply carried no marker, which is why it is boxed rather than an int.
   */
  public Integer getMarker() {
    return myMarker;
  }
}
