package com.intellij.database.psi;

import com.intellij.database.model.DasObject;
import com.intellij.database.dataSource.AbstractDataSource;
import com.intellij.database.model.info.DataSourceInfo;
import com.intellij.openapi.project.Project;
import icons.DatabaseIcons;

/** The PSI wrapper of a manager's data source: its id is the data source's. */
public class DbDataSourceElementImpl extends DbElementImpl implements DbDataSourceElement {
  public static final DbElementType TYPE = new DbElementType("data source", DatabaseIcons.DB);

  private final Project myProject;
  private final DataSourceInfo myInfo;
  private final DbPsiManagerSpi myManager;

  public DbDataSourceElementImpl(Project project, DataSourceInfo info, DbPsiManagerSpi manager) {
    myProject = project;
    myInfo = info;
    myManager = manager;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  public String getUniqueId() {
    return myInfo.getUniqueId();
  }

  /** The data source's name; one without a name shows its id. */
  @Override
  public String getName() {
    return myInfo instanceof AbstractDataSource ? ((AbstractDataSource)myInfo).getName() : myInfo.getUniqueId();
  }

  @Override
  public DbElementType getType() {
    return TYPE;
  }

  @Override
  public DbElement getDbParent() {
    return null;
  }

  @Override
  public DbPsiManager getDbManager() {
    return myManager;
  }

  @Override
  public Object getDelegate() {
    return myInfo;
  }

  @Override
  public DbDataSourceElement getDataSource() {
    return this;
  }

  /** The element under this data source that stands for the model object; null for none. */
  public DbElement findElement(DasObject object) {
    return com.intellij.util.containers.JBIterable.<DbElement>from(com.intellij.database.util.DasUtil.dasTraverser().withRoot(this).traverse()
                                                                     .filter(DbElement.class))
      .find(e -> e == object || e.getDelegate() == object);
  }

  @Override
  public void clearCaches() {
  }
}
