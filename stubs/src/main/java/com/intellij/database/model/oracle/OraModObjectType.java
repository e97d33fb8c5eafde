// Stand-in for the database plug-in's Oracle object type: plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModSingleFamily;

public interface OraModObjectType extends OraModObject {
  String getSuperSchemaName();

  void setSuperSchemaName(String name);

  String getSuperObjectName();

  void setSuperObjectName(String name);

  boolean isIncomplete();

  void setIncomplete(boolean incomplete);

  boolean getFinal();

  void setFinal(boolean isFinal);

  boolean getInstantiable();

  void setInstantiable(boolean instantiable);

  ModSingleFamily<OraModObjectTypeBody> getBodies();

  ModNamingFamily<OraModObjectAttribute> getAttributes();
}
