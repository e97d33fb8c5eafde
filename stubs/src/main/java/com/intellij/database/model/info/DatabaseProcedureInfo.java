// Stand-in for the database plug-in's description of a routine: the package that holds it.
package com.intellij.database.model.info;

public interface DatabaseProcedureInfo extends DatabaseElementInfo {
  String getPackage();
}
