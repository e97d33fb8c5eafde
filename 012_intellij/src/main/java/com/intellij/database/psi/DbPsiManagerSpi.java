package com.intellij.database.psi;

import com.intellij.openapi.extensions.ExtensionPointName;

/** A data source provider registered with the host; the facade asks each, in registration order. */
public interface DbPsiManagerSpi extends DbPsiManager {
  ExtensionPointName<DbPsiManagerSpi> EP_NAME = ExtensionPointName.create("com.intellij.database.dbPsiManager");
}
