// Stand-in for the database plug-in's Oracle package: plain.
package com.intellij.database.model.oracle;

import com.intellij.database.model.families.ModSingleFamily;

public interface OraModPackage extends OraModSourceObject {
  ModSingleFamily<OraModPackageBody> getBodies();
}
