// Stand-in for the persistence plug-in's PSI of a data source: wraps the data source and its provider, giving the data source's name, id and model; its tables sit in one catalog and one schema of no name.
package com.intellij.persistence.database.psi;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseSchemaInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.impl.FakePsiElement;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import java.util.ArrayList;
import java.util.Collection;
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

  /** The catalog of no name, holding the schema of no name with the data source's tables (both count as imported everywhere). */
  @Override
  public Collection<? extends DbCatalogElement> getCatalogs() {
    List<DbTableElement> tables = new ArrayList<>();
    for (DatabaseTableLongInfo table : getTables()) tables.add(new Table(table));
    return List.of(new Catalog(new Schema(tables)));
  }

  private static class Catalog extends FakePsiElement implements DbCatalogElement {
    private final DbSchemaElement mySchema;

    Catalog(DbSchemaElement schema) {
      mySchema = schema;
    }

    @Override
    public DbElementType getType() {
      return DbElementType.CATALOG;
    }

    @Override
    public Collection<? extends DbSchemaElement> getSchemas() {
      return List.of(mySchema);
    }
  }

  private static class Schema extends FakePsiElement implements DbSchemaElement {
    private final List<DbTableElement> myTables;

    Schema(List<DbTableElement> tables) {
      myTables = tables;
    }

    @Override
    public DbElementType getType() {
      return DbElementType.SCHEMA;
    }

    @Override
    public Collection<? extends DbTableElement> getTables() {
      return myTables;
    }

    @Override
    public boolean processDbChildren(Processor<DbElement> processor) {
      return ContainerUtil.process(myTables, processor);
    }
  }

  /** A table of the data source: named as the table, standing for its model object (the DDL statement that creates it). */
  private static class Table extends FakePsiElement implements DbTableElement, PsiNamedElement {
    private final DatabaseTableLongInfo myTable;

    Table(DatabaseTableLongInfo table) {
      myTable = table;
    }

    @Override
    public DbElementType getType() {
      return DbElementType.TABLE;
    }

    @Override
    public String getName() {
      return myTable.getName();
    }

    @Override
    public Object getDelegate() {
      return myTable;
    }
  }
}
