package com.intellij.database.psi;

/**
 * A table of a data source as an element: what stands behind it (its data, its DDL).
 */
public interface DbTableElement {
  Object getDelegate();
}
