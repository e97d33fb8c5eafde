// Stand-in for the persistence plug-in's PSI of a data source: wraps the data source and its provider, giving the data source's name, id and model.
package com.intellij.persistence.database.psi;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseSchemaInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.impl.FakePsiElement;

import java.util.List;

public class DbDataSourceElementImpl extends FakePsiElement implements DbDataSourceElement {
  private final Project myProject;
  private final DataSourceInfo myInfo;
  private final DbPsiManagerSpi myManager;

  public DbDataSourceElementImpl(Project project, DataSourceInfo info, DbPsiManagerSpi manager) {
    myProject = project;
    myInfo = info;
    myManager = manager;
  }

  public DatabaseDialect getDatabaseDialect() {
    return null;
  }

  @Override
  public Project getProject() {
    return myProject;
  }

  @Override
  public DataSource getDelegate() {
    return (DataSource)myInfo;
  }

  @Override
  public DbPsiManagerSpi getDbManager() {
    return myManager;
  }

  @Override
  public DbDataSourceElement getDataSource() {
    return this;
  }

  @Override
  public String getName() {
    return myInfo.getName();
  }

  @Override
  public String getUniqueId() {
    return myInfo.getUniqueId();
  }

  @Override
  public List<DatabaseSchemaInfo> getSchemas() {
    return myInfo.getSchemas();
  }

  @Override
  public List<DatabaseTableLongInfo> getTables() {
    return myInfo.getTables();
  }

  @Override
  public List<DatabaseProcedureInfo> getProcedures() {
    return myInfo.getProcedures();
  }
}
