// Stand-in for the vendor debugger library's primitive value: its type and text.
package org.jetbrains.debugger.values;

public class PrimitiveValue implements Value {
  public static final PrimitiveValue UNDEFINED = new PrimitiveValue(ValueType.UNDEFINED, "undefined");
  public static final PrimitiveValue NULL = new PrimitiveValue(ValueType.NULL, "null");

  private final ValueType myType;
  private final String myValueString;

  public PrimitiveValue(ValueType type, String valueString) {
    myType = type;
    myValueString = valueString;
  }

  @Override
  public ValueType getType() {
    return myType;
  }

  @Override
  public String getValueString() {
    return myValueString;
  }
}
