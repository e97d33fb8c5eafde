// Stand-in for the Java EE plug-in's settings page of a data source: keeps what it was given; a data source is new until the project's data sources hold it.
package com.intellij.javaee.dataSource;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;

public abstract class AbstractDataSourceConfigurable<M, T> implements Configurable {
  protected final M myManager;
  protected final T myDataSource;
  protected final Project myProject;

  protected AbstractDataSourceConfigurable(M manager, T dataSource, Project project) {
    myManager = manager;
    myDataSource = dataSource;
    myProject = project;
  }

  /** Whether the page edits a data source not yet added: one the project's data sources hold no element of. */
  protected boolean isNewDataSource() {
    return !(myDataSource instanceof com.intellij.persistence.database.DataSourceInfo) || com.intellij.persistence.database.psi.DbPsiFacade
      .getInstance(myProject).findDataSource(((com.intellij.persistence.database.DataSourceInfo)myDataSource).getUniqueId()) == null;
  }

  /** Tells the page's listeners that its state changed; the stand-in has none. */
  protected void fireStateChanged() {
  }

  /** The data source as the page's current input describes it. */
  public T getTempDataSource() {
    return myDataSource;
  }
}
