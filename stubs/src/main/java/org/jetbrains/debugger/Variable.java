// Stand-in for the vendor debugger library's variable: a name, a value and its modifier.
package org.jetbrains.debugger;

import org.jetbrains.debugger.values.Value;

public interface Variable {
  String getName();

  Value getValue();

  ValueModifier getValueModifier();

  default boolean isReadable() {
    return true;
  }

  default void setValue(Value value) {
  }

  default boolean isMutable() {
    return false;
  }
}
