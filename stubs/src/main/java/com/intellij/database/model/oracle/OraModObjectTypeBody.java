// Stand-in for the database plug-in's Oracle object type body: plain.
package com.intellij.database.model.oracle;

public interface OraModObjectTypeBody extends OraModObject {
  void setName(String name);
}
