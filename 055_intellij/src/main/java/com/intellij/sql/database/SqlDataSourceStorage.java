/*
 * Persists the project's SQL data sources as a list of their State objects, kept in the project
 * file or, for directory-based projects, in sqlDataSources.xml under the config directory.
 * getState snapshots each data source's state. loadState drops the file pointers of the current
 * data sources, clears the list and rebuilds data sources from the loaded states. Adding always
 * goes through addDataSource, which initialises a data source and its file pointers, and removing
 * drops its pointers.
 */
package com.intellij.sql.database;

import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.openapi.components.PersistentStateComponent;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.components.Storage;
import com.intellij.openapi.components.StorageScheme;
import com.intellij.openapi.project.Project;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.List;

@com.intellij.openapi.components.State(
  name = "SqlDataSourceStorage",
  storages = {
    @Storage(file = "$PROJECT_FILE$"),
    @Storage(file = "$PROJECT_CONFIG_DIR$/sqlDataSources.xml", scheme = StorageScheme.DIRECTORY_BASED)
  }
)
public class SqlDataSourceStorage implements PersistentStateComponent<SqlDataSourceStorage.State> {
  private final Project myProject;
  // A copy-on-write list, so getState can iterate it while sources are being added or removed.
  private final List<SqlDataSource> myDataSources = ContainerUtil.createLockFreeCopyOnWriteList();

  public static SqlDataSourceStorage getInstance(Project project) {
    return ServiceManager.getService(project, SqlDataSourceStorage.class);
  }

  public SqlDataSourceStorage(Project project, DataSourceManager manager) {
    myProject = project;
  }

  @Override
  public State getState() {
    final State state = new State();
    for (SqlDataSource dataSource : myDataSources) {
      state.dataSources.add(dataSource.getState());
    }
    return state;
  }

  @Override
  public void loadState(State state) {
    for (SqlDataSource oldDataSource : myDataSources) {
      oldDataSource.dropFilePointers();
    }
    myDataSources.clear();
    for (SqlDataSource.State dataSourceState: state.dataSources) {
      // Built with null for the first and third arguments; loadState then fills in the stored
      // fields.
      final SqlDataSource dataSource = new SqlDataSource(null, myProject, null);
      dataSource.loadState(dataSourceState);
      addDataSource(dataSource);
    }
  }

  public List<SqlDataSource> getDataSources() {
    // Returns a copy, so callers that change it do not change the stored list.
    return new ArrayList<SqlDataSource>(myDataSources);
  }

  public void removeDataSource(SqlDataSource dataSource) {
    myDataSources.remove(dataSource);
    dataSource.dropFilePointers();
  }

  public void addDataSource(SqlDataSource dataSource) {
    // Both init calls come before the add, so the list never holds a source that has not been
    // initialised.
    dataSource.init();
    dataSource.initFilePointers();
    myDataSources.add(dataSource);
  }

  public static class State {
    /**
     * A public mutable field, so the persistence framework can read and write it.
     */
    public List<SqlDataSource.State> dataSources = new ArrayList<SqlDataSource.State>();
  }
}
