/*
 * Mutable holder for one connection pool's settings: name, URL, driver class, extra properties and
 * three capacity figures. It neither checks nor defaults anything, so unset references stay null
 * and unset capacities stay zero. It is handed, together with a WeblogicDataSourceInfo, to
 * createDatasource of WebLogicAgent9Extension.
 */
package com.intellij.javaee.weblogic.agent.dataSource;

import java.util.Properties;

public class WeblogicConnectionPoolInfo {
  private String myName;
  private String myUrl;
  private String myDriverClassname;
  private Properties myProperties;
  private int myInitialCapacity;
  private int myMaxCapacity;
  private int myCapacityIncrement;

  public String getName() {
    return myName;
  }

  public String getUrl() {
    return myUrl;
  }

  public String getDriverClassname() {
    return myDriverClassname;
  }

  public Properties getProperties() {
    return myProperties;
  }

  public int getInitialCapacity() {
    return myInitialCapacity;
  }

  public int getMaxCapacity() {
    return myMaxCapacity;
  }

  public int getCapacityIncrement() {
    return myCapacityIncrement;
  }

  public void setName(final String name) {
    myName = name;
  }

  public void setUrl(final String url) {
    myUrl = url;
  }

  public void setDriverClassname(final String driverClassname) {
    myDriverClassname = driverClassname;
  }

  /**
   * Keeps the caller's Properties object itself rather than a copy, so later changes to it show
   * through getProperties.
   */
  public void setProperties(final Properties properties) {
    myProperties = properties;
  }

  public void setInitialCapacity(final int initialCapacity) {
    myInitialCapacity = initialCapacity;
  }

  public void setMaxCapacity(final int maxCapacity) {
    myMaxCapacity = maxCapacity;
  }

  public void setCapacityIncrement(final int capacityIncrement) {
    myCapacityIncrement = capacityIncrement;
  }
}
