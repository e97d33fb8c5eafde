package com.intellij.database.dataSource;

/** What a data source was made from (its driver). */
public interface DataSourceTemplate {
  String getId();
}
