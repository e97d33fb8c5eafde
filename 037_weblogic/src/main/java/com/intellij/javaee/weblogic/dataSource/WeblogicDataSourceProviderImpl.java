/*
 * Connects the generic data-source machinery to WebLogic: it creates data sources by name and asks
 * the server's agent for the names already set up there.
 */
package com.intellij.javaee.weblogic.dataSource;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DataSourceProvider;
import com.intellij.javaee.dataSource.ServerInstance;
import com.intellij.openapi.project.Project;

public class WeblogicDataSourceProviderImpl implements DataSourceProvider {
  public DataSource createNewDataInstance(final Project project, final String dataSourceName) {
    return new WeblogicDataSource(dataSourceName);
  }

  public String[] loadConfiguredDataSourceNamesFromServer(final ServerInstance serverInstance) {
    return WeblogicDataSource.getAgentExtension(serverInstance).getConfiguredDataSourceNames();
  }
}
