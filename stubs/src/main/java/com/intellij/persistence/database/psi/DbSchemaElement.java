// Stand-in for the persistence plug-in's PSI of a schema: plain.
package com.intellij.persistence.database.psi;

import com.intellij.util.Processor;

import java.util.Collection;
import java.util.Collections;

public interface DbSchemaElement extends DbElement {
  default Collection<? extends DbTableElement> getTables() {
    return Collections.emptyList();
  }

  default boolean processDbChildren(Processor<DbElement> processor) {
    return true;
  }
}
