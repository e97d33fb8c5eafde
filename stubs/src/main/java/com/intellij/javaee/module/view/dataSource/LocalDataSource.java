// Stand-in for the Java EE plug-in's connection data source: plain.
package com.intellij.javaee.module.view.dataSource;

import com.intellij.javaee.dataSource.DataSource;

public class LocalDataSource implements DataSource {
  public String getDefaultSchemas() {
    return null;
  }
}
