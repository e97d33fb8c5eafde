// Stand-in for the Java EE plug-in's source of a server integration's data sources: the contract only.
package com.intellij.javaee.dataSource;

import com.intellij.openapi.project.Project;

public interface DataSourceProvider {
  DataSource createNewDataInstance(Project project, String dataSourceName);

  String[] loadConfiguredDataSourceNamesFromServer(ServerInstance serverInstance);
}
