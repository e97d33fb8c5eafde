// Stand-in for the database plug-in's Sybase ASE procedure group: its procedures by number, plain.
package com.intellij.database.model.sybase;

import com.intellij.database.model.families.ModPositioningNamingFamily;

public interface SybaseModProcedureGroup extends SybaseModMajorObject {
  ModPositioningNamingFamily<SybaseModRoutine> getProcedures();
}
