// Stand-in for the persistence plug-in's registry of the data sources of a project: plain.
package com.intellij.persistence.database.psi;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;

public class DbPsiFacadeImpl extends DbPsiFacade {
  private final Project myProject;
  private final DbElement myProjectElement = new ProjectElement();

  public DbPsiFacadeImpl(Project project) {
    myProject = project;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  public DbElement getProjectElement() {
    return myProjectElement;
  }

  public DbDataSourceElement createDataSourceWrapperElement(DataSource dataSource, DbPsiManagerSpi manager) {
    return null;
  }

  public DbDataSourceElement createDataSourceWrapperElement(com.intellij.persistence.database.DataSourceInfo dataSource, DbPsiManagerSpi manager) {
    return null;
  }

  private static class ProjectElement extends UserDataHolderBase implements DbElement {
  }
}
