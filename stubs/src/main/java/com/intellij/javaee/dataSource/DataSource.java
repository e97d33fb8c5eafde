// Stand-in for the Java EE plug-in's data source: a data source description, plain; its database dialect none unless it tells one.
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DataSourceInfo;

public interface DataSource extends DataSourceInfo {
  default com.intellij.persistence.database.dialects.DatabaseDialect getDatabaseDialect() {
    return null;
  }
}
