// Stand-in for the Java EE plug-in's data sources of a project: one per project, with none and no events.
package com.intellij.javaee.dataSource;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public class DataSourceManager {
  private static final Key<DataSourceManager> KEY = Key.create("DataSourceManager");

  public static DataSourceManager getInstance(Project project) {
    DataSourceManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new DataSourceManager());
    return manager;
  }

  public void addDataSourceListener(DataSourceListener listener, Project project) {
  }

  public DataSource getDataSourceByID(String id) {
    return null;
  }
}
