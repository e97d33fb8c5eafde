package com.intellij.database.console;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.run.ConsoleRunConfiguration;
import com.intellij.openapi.project.Project;
import com.intellij.util.ui.classpath.SimpleClasspathElement;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Driver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Loads a data source's JDBC driver, from the data source's jars when it has any, and keeps it
 * until released.
 */
public class JdbcDriverManager {
  private static final Map<Project, JdbcDriverManager> ourManagers = new HashMap<Project, JdbcDriverManager>();
  private final Project myProject;
  private final Map<LocalDataSource, Driver> myDrivers = new HashMap<LocalDataSource, Driver>();

  private JdbcDriverManager(Project project) {
    myProject = project;
  }

  public static synchronized JdbcDriverManager getDriverManager(Project project) {
    JdbcDriverManager manager = ourManagers.get(project);
    if (manager == null) ourManagers.put(project, manager = new JdbcDriverManager(project));
    return manager;
  }

  public Project getProject() {
    return myProject;
  }

  public ConsoleRunConfiguration getDefaultRunConfiguration(LocalDataSource dataSource) {
    return new ConsoleRunConfiguration(myProject, null, dataSource.getName());
  }

  public synchronized Driver getDriver(LocalDataSource dataSource, @Nullable ConsoleRunConfiguration runConfiguration) throws Exception {
    Driver driver = myDrivers.get(dataSource);
    if (driver == null) {
      List<URL> urls = new ArrayList<URL>();
      for (SimpleClasspathElement element : dataSource.getClasspathElements()) {
        for (String path : element.getClassesRootUrls()) urls.add(new File(path).toURI().toURL());
      }
      ClassLoader loader = urls.isEmpty() ? getClass().getClassLoader()
                                          : new URLClassLoader(urls.toArray(new URL[0]), getClass().getClassLoader());
      driver = (Driver)Class.forName(dataSource.getDriverClass(), true, loader).getDeclaredConstructor().newInstance();
      myDrivers.put(dataSource, driver);
    }
    return driver;
  }

  public synchronized void releaseDriver(LocalDataSource dataSource, @Nullable ConsoleRunConfiguration runConfiguration) {
    myDrivers.remove(dataSource);
  }
}
