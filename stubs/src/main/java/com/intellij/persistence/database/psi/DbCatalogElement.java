// Stand-in for the persistence plug-in's PSI of a catalog: plain.
package com.intellij.persistence.database.psi;

import java.util.Collection;
import java.util.Collections;

public interface DbCatalogElement extends DbElement {
  default Collection<? extends DbSchemaElement> getSchemas() {
    return Collections.emptyList();
  }
}
