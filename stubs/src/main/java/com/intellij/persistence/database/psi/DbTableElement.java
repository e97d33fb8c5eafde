// Stand-in for the persistence plug-in's PSI of a table: plain.
package com.intellij.persistence.database.psi;

import java.util.Collections;
import java.util.List;

public interface DbTableElement extends DbElement {
  default List<DbElement> getColumns() {
    return Collections.emptyList();
  }

  default List<DbElement> getIndices() {
    return Collections.emptyList();
  }
}
