// Stand-in for the Java EE plug-in's listener of data source changes.
package com.intellij.javaee.dataSource;

public interface DataSourceListener {
  default void dataSourceAdded(DataSource dataSource) {
  }

  default void dataSourceRemoved(DataSource dataSource) {
  }

  default void dataSourceChanged(DataSource dataSource) {
  }
}
