// Stand-in for the Java EE plug-in's data source base: a named data source, plain.
package com.intellij.javaee.dataSource;

import com.intellij.openapi.diagnostic.Logger;

public abstract class AbstractDataSource implements DataSource {
  protected static final Logger LOG = Logger.getInstance(AbstractDataSource.class.getName());
  private String myName;

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }
}
