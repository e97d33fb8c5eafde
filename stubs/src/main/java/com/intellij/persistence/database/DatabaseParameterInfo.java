// Stand-in for the persistence plug-in's description of a routine parameter: plain conditions on the parameter kind.
package com.intellij.persistence.database;

import com.intellij.openapi.util.Condition;

public interface DatabaseParameterInfo extends DatabaseTypedElementInfo {
  Condition<DatabaseParameterInfo> INPUT_CONDITION =
    p -> p.getParameterType() != ProcedureParameterType.OUT && p.getParameterType() != ProcedureParameterType.RETURN;
  Condition<DatabaseParameterInfo> OUTPUT_CONDITION =
    p -> p.getParameterType() == ProcedureParameterType.OUT || p.getParameterType() == ProcedureParameterType.INOUT ||
         p.getParameterType() == ProcedureParameterType.RETURN;

  default ProcedureParameterType getParameterType() {
    return ProcedureParameterType.IN;
  }
}
