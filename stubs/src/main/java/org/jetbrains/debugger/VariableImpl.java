// Stand-in for the vendor debugger library's variable: the values as given.
package org.jetbrains.debugger;

import org.jetbrains.debugger.values.Value;

public class VariableImpl implements Variable {
  private final String name;
  /**
   * Setting the value does nothing here, since this class keeps the interface's empty setValue,
   * while the library's variable stores the new value.
   */
  private final Value value;
  private final ValueModifier valueModifier;

  public VariableImpl(String name, Value value, ValueModifier valueModifier) {
    this.name = name;
    this.value = value;
    this.valueModifier = valueModifier;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public Value getValue() {
    return value;
  }

  @Override
  public ValueModifier getValueModifier() {
    return valueModifier;
  }
}
