// Stand-in for the host data-flow engine's value factory: one value per type.
package com.intellij.codeInspection.dataFlow.value;

import com.intellij.codeInspection.dataFlow.types.DfType;
import com.intellij.openapi.project.Project;

import java.util.HashMap;
import java.util.Map;

public class DfaValueFactory {
  private final Map<DfType, DfaValue> myValues = new HashMap<>();

  public DfaValueFactory(Project project) {
  }

  public DfaValue fromDfType(DfType type) {
    return myValues.computeIfAbsent(type, DfaValue::new);
  }
}
