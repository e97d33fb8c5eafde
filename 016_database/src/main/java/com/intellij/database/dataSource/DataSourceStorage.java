package com.intellij.database.dataSource;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.util.EventDispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;

/**
 * The application's data sources, the global ones, in the order added; listeners hear of each added or removed.
 */
public class DataSourceStorage {
  private final List<LocalDataSource> myDataSources = new CopyOnWriteArrayList<>();
  private final EventDispatcher<DataSourceListener> myDispatcher = EventDispatcher.create(DataSourceListener.class);

  @NotNull
  public static DataSourceStorage getStorage() {
    return ServiceManager.getService(DataSourceStorage.class);
  }

  /** The storage of the project's own data sources. */
  @NotNull
  public static DataSourceStorage getProjectStorage(@NotNull com.intellij.openapi.project.Project project) {
    return DataSourceManagerEx.getInstanceEx(project);
  }

  /** Runs the task once the storage has loaded its data sources: at once, as it keeps them in memory and loads none. */
  public void doWhenInitialized(@NotNull Runnable task) {
    task.run();
  }

  @NotNull
  public List<LocalDataSource> getDataSources() {
    return myDataSources;
  }

  public void addDataSource(@NotNull LocalDataSource dataSource) {
    myDataSources.add(dataSource);
    myDispatcher.getMulticaster().dataSourceAdded(dataSource);
  }

  public void removeDataSource(@NotNull LocalDataSource dataSource) {
    if (myDataSources.remove(dataSource)) myDispatcher.getMulticaster().dataSourceRemoved(dataSource);
  }

  public void addDataSourceListener(@NotNull DataSourceListener listener) {
    myDispatcher.addListener(listener);
  }

  public void addDataSourceListener(@NotNull DataSourceListener listener, @NotNull Disposable parent) {
    myDispatcher.addListener(listener, parent);
  }
}
