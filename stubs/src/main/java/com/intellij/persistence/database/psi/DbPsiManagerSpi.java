// Stand-in for the persistence plug-in's provider of data sources of one kind: registered per project at its extension point; plain.
package com.intellij.persistence.database.psi;

import com.intellij.openapi.extensions.ExtensionPointName;

import java.util.Collections;
import java.util.List;

public abstract class DbPsiManagerSpi {
  public static final ExtensionPointName<DbPsiManagerSpi> EP_NAME = ExtensionPointName.create("com.intellij.persistence.dbPsiManager");

  /** The data sources this provider holds. */
  public List<DbDataSourceElement> getDataSources() {
    return Collections.emptyList();
  }
}
