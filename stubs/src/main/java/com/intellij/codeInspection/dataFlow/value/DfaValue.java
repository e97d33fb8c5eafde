// Stand-in for the host data-flow engine's value: what it knows of a value, as a type.
package com.intellij.codeInspection.dataFlow.value;

import com.intellij.codeInspection.dataFlow.types.DfType;

public class DfaValue {
  private final DfType myType;

  DfaValue(DfType type) {
    myType = type;
  }

  public DfType getDfType() {
    return myType;
  }

  @Override
  public String toString() {
    return String.valueOf(myType);
  }
}
