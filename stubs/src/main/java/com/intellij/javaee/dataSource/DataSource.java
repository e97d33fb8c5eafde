// Stand-in for the Java EE plug-in's data source: a data source description, plain.
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DataSourceInfo;

public interface DataSource extends DataSourceInfo {
}
