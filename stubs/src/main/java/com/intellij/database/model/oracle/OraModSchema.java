// Stand-in for the database plug-in's Oracle schema: plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModIdentifyingFamily;

public interface OraModSchema extends BasicModSchema {
  ModIdentifyingFamily<OraModTable> getTables();

  ModIdentifyingFamily<OraModView> getViews();

  ModIdentifyingFamily<OraModPackage> getPackages();

  ModIdentifyingFamily<OraModObjectType> getObjectTypes();
}
