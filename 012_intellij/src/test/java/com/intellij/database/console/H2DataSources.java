/*
 * Builds an H2 data source for tests and adds it to a project's data sources. Its removal is tied
 * to the given Disposable, so disposing that Disposable takes the data source out again.
 */
package com.intellij.database.console;

import com.intellij.database.dataSource.DataSourceManagerEx;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.PathUtil;
import com.intellij.util.ui.classpath.SimpleClasspathElement;

import java.util.List;

/** Test helper: an H2 data source, its driver on its classpath, among the project's data sources until the disposable goes. */
public final class H2DataSources {
  private H2DataSources() {
  }

  public static LocalDataSource register(Project project, String name, String url, Disposable disposable) {
    LocalDataSource dataSource = new LocalDataSource(name, "org.h2.Driver", url, "sa", "");
    dataSource.init();
    // The classpath is the jar holding the H2 driver class already loaded in this JVM, so the data
    // source uses that same driver.
    dataSource.setClasspathElements(List.of(new SimpleClasspathElement(List.of(PathUtil.getJarPathForClass(org.h2.Driver.class)))));
    DataSourceManagerEx storage = DataSourceManagerEx.getInstanceEx(project);
    storage.addDataSource(dataSource);
    // Removal is registered on the caller's disposable rather than done here, so the data source
    // stays listed until the caller disposes it.
    Disposer.register(disposable, () -> storage.removeDataSource(dataSource));
    return dataSource;
  }
}
