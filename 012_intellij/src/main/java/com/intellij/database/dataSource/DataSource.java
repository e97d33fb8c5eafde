package com.intellij.database.dataSource;

/** A data source as its database elements see it: whether it may be changed. */
public interface DataSource {
  boolean isReadOnly();
}
