// Stand-in for the persistence plug-in's registry of the data sources of a project: those of the providers registered for the project at DbPsiManagerSpi's extension point.
package com.intellij.persistence.database.psi;

import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;

import java.util.ArrayList;
import java.util.List;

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

  /** The data sources of the project's providers, in registration order. */
  @Override
  public DbDataSourceElement[] getDataSources() {
    List<DbDataSourceElement> result = new ArrayList<>();
    if (myProject instanceof HostProject) {
      for (Registration r : PluginDescriptors.of(DbPsiManagerSpi.EP_NAME.getName())) {
        Object manager = ((HostProject)myProject).instanceOf(r);
        if (manager instanceof DbPsiManagerSpi) result.addAll(((DbPsiManagerSpi)manager).getDataSources());
      }
    }
    return result.toArray(new DbDataSourceElement[0]);
  }

  @Override
  public DbDataSourceElement findDataSource(String uniqueId) {
    for (DbDataSourceElement element : getDataSources()) {
      if (uniqueId != null && uniqueId.equals(element.getUniqueId())) return element;
    }
    return null;
  }

  public DbDataSourceElement createDataSourceWrapperElement(com.intellij.persistence.database.DataSourceInfo dataSource, DbPsiManagerSpi manager) {
    return new DbDataSourceElementImpl(myProject, dataSource, manager);
  }

  private static class ProjectElement extends UserDataHolderBase implements DbElement {
  }
}
