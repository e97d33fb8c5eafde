// Stand-in for the vendor debugger library's value: its type.
package org.jetbrains.debugger.values;

public interface Value {
  ValueType getType();

  default String getValueString() {
    return null;
  }
}
