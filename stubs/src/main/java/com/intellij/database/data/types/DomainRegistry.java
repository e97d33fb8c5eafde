// Stand-in for the database plug-in's value domains of a server: plain, no domain known.
package com.intellij.database.data.types;

import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.datagrid.mutating.ColumnDescriptor;

public class DomainRegistry {
  public Domain getDomain(ColumnDescriptor column) {
    return null;
  }
}
