// Stand-in for the host data-flow engine's value factory: one value per type, one variable per descriptor.
package com.intellij.codeInspection.dataFlow.value;

import com.intellij.codeInspection.dataFlow.types.DfType;
import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;

public class DfaValueFactory {
  private final Project myProject;
  private final Map<DfType, DfaValue> myValues = new HashMap<>();
  private final Map<VariableDescriptor, DfaVariableValue> myVariables = new HashMap<>();

  public DfaValueFactory(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  public DfaValue fromDfType(DfType type) {
    return myValues.computeIfAbsent(type, t -> new DfaValue(this, t));
  }

  public DfaVariableValue getVarValue(VariableDescriptor descriptor) {
    return myVariables.computeIfAbsent(descriptor, d -> new DfaVariableValue(this, d));
  }
}
