// Stand-in for the host data-flow engine's variable value: a descriptor's value, typed as its descriptor gives.
package com.intellij.codeInspection.dataFlow.value;

public class DfaVariableValue extends DfaValue {
  private final VariableDescriptor myDescriptor;

  DfaVariableValue(DfaValueFactory factory, VariableDescriptor descriptor) {
    super(factory, descriptor.getDfType(null));
    myDescriptor = descriptor;
  }

  public VariableDescriptor getDescriptor() {
    return myDescriptor;
  }
}
