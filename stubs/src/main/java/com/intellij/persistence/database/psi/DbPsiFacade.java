// Stand-in for the persistence plug-in's registry of the data sources of a project: one per project, with none.
package com.intellij.persistence.database.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public abstract class DbPsiFacade {
  private static final Key<DbPsiFacade> KEY = Key.create("DbPsiFacade");

  public static DbPsiFacade getInstance(Project project) {
    DbPsiFacade facade = project.getUserData(KEY);
    if (facade == null) project.putUserData(KEY, facade = new DbPsiFacadeImpl(project));
    return facade;
  }

  public abstract Project getProject();

  public DbDataSourceElement[] getDataSources() {
    return new DbDataSourceElement[0];
  }

  public DbDataSourceElement findDataSource(String uniqueId) {
    return null;
  }

  /** The element the project's database data hang on. */
  public abstract DbElement getProjectElement();

  public void clearCaches(DbDataSourceElement element) {
  }
}
