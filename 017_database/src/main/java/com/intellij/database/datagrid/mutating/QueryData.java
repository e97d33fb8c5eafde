package com.intellij.database.datagrid.mutating;

/** What a DML statement of a grid's changes does. */
public interface QueryData {
  enum Operation {
    INSERT, UPDATE, DELETE
  }
}
