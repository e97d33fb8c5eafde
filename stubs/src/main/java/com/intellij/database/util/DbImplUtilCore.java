// Stand-in for the database plug-in's core helpers: plain; a database file's data source is its table's.
package com.intellij.database.util;

import com.intellij.database.Dbms;
import com.intellij.database.remote.jdbc.helpers.JdbcHelper;

public class DbImplUtilCore {
  /** How the rows of a definition query are joined into one text: plain, rows on lines of their own, columns side by side. */
  public static class ConcatenationProps {
    public final String rowSep = "\n";
    public final String colSep = "";
    public final boolean lTrim = false;
    public final boolean rTrim = false;
  }

  /** A value bound in its server's own form. */
  public interface JdbcInjectable {
    Object injection(Dbms dbms);
  }

  /** A column known by its type's name alone. */
  public static class TypeNameColumnDescriptor implements com.intellij.database.datagrid.mutating.ColumnDescriptor {
    private final String myTypeName;

    public TypeNameColumnDescriptor(String typeName) {
      myTypeName = typeName;
    }

    @Override
    public String getName() {
      return null;
    }

    @Override
    public String getJavaClassName() {
      return null;
    }

    @Override
    public String getTypeName() {
      return myTypeName;
    }

    @Override
    public int getType() {
      return java.sql.Types.OTHER;
    }
  }

  /** Dialect and data source names by the numbers files keep them under. */
  protected static final Enumerator myDialectAndDataSourcesEnumerator = new Enumerator();

  public static class Enumerator {
    private final java.util.List<String> myNames = new java.util.ArrayList<>();

    public synchronized int enumerate(String name) {
      int id = myNames.indexOf(name);
      if (id >= 0) return id;
      myNames.add(name);
      return myNames.size() - 1;
    }

    public synchronized Object getById(int id) {
      return id >= 0 && id < myNames.size() ? myNames.get(id) : null;
    }
  }

  protected static int enumerateDialectName(String name) {
    return myDialectAndDataSourcesEnumerator.enumerate(com.intellij.openapi.util.text.StringUtil.notNullize(name));
  }

  /** The server of a model object: its data source's, UNKNOWN when it has none. */
  public static Dbms getDbms(com.intellij.database.model.DasObject object) {
    com.intellij.database.model.DasDataSource dataSource = DasUtil.getParentOfClass(object, com.intellij.database.model.DasDataSource.class, false);
    Dbms dbms = dataSource == null ? null : dataSource.getDbms();
    return dbms == null ? Dbms.UNKNOWN : dbms;
  }

  public static com.intellij.database.model.ModelHelper getModelHelper(Object elementOrDbms) {
    return null;
  }

  /** The dialect of a server: the generic one, the only one here. */
  protected static com.intellij.database.dialects.DatabaseDialect guessDatabaseDialect(Dbms dbms) {
    return com.intellij.database.dialects.GenericDialect.INSTANCE;
  }

  /** The dialect of the server a data source's URL names: the generic one's, of that server's family. */
  protected static com.intellij.database.dialects.DatabaseDialectEx guessDatabaseDialect(com.intellij.database.model.RawConnectionConfig config) {
    com.intellij.database.DatabaseFamilyId family = config instanceof com.intellij.database.dataSource.LocalDataSource
                                                    ? com.intellij.database.DatabaseFamilyId.forDataSource((com.intellij.database.dataSource.LocalDataSource)config)
                                                    : com.intellij.database.DatabaseFamilyId.GENERIC;
    return family == com.intellij.database.DatabaseFamilyId.GENERIC ? com.intellij.database.dialects.GenericDialect.INSTANCE
                                                                    : new com.intellij.database.dialects.GenericDialect(family);
  }

  public static com.intellij.database.dialects.DatabaseDialectEx getDatabaseDialect(Dbms dbms) {
    return (com.intellij.database.dialects.DatabaseDialectEx)guessDatabaseDialect(dbms);
  }

  public static com.intellij.database.dialects.DatabaseDialect getDatabaseDialect(com.intellij.database.model.DasObject object) {
    return getDatabaseDialect(getDbms(object));
  }

  /** The namespace of the dialect's search path kind that holds the object (or is it). */
  public static com.intellij.database.model.DasNamespace getSearchPathObject(com.intellij.database.dialects.DatabaseDialectEx dialect,
                                                                           com.intellij.database.model.DasObject object) {
    com.intellij.database.model.ObjectKind kind = dialect.getSearchPathObjectKind();
    for (com.intellij.database.model.DasObject o = object; o != null; o = o.getDasParent()) {
      if (o.getKind() == kind) return com.intellij.util.ObjectUtils.tryCast(o, com.intellij.database.model.DasNamespace.class);
    }
    return null;
  }

  public static com.intellij.database.model.MetaModel getMetaModel(Dbms dbms) {
    return com.intellij.database.model.ModelFacade.forDbms(dbms).getMetaModel();
  }

  /** Whether objects of the kind hold rows to show: tables and views. */
  public static boolean isDataTable(com.intellij.database.model.ObjectKind kind) {
    return kind == com.intellij.database.model.ObjectKind.TABLE || kind == com.intellij.database.model.ObjectKind.VIEW;
  }

  public static com.intellij.database.dataSource.DataSourceSchemaMapping getIntrospectionScope(com.intellij.database.model.DasDataSource dataSource) {
    com.intellij.database.dataSource.LocalDataSource local = getMaybeLocalDataSource(dataSource);
    return local == null ? null : local.getIntrospectionScope();
  }

  /** The JDBC data source behind a data source (or its PSI); null for another kind. */
  public static com.intellij.database.dataSource.LocalDataSource getMaybeLocalDataSource(com.intellij.database.model.DasDataSource dataSource) {
    return com.intellij.util.ObjectUtils.tryCast(unwrapDS(dataSource), com.intellij.database.dataSource.LocalDataSource.class);
  }

  /** The data source a data source's PSI stands for; the data source itself otherwise. */
  public static com.intellij.database.model.DasDataSource unwrapDS(com.intellij.database.model.DasDataSource dataSource) {
    Object delegate = dataSource instanceof com.intellij.database.psi.DbDataSource ? ((com.intellij.database.psi.DbDataSource)dataSource).getDelegate() : null;
    return delegate instanceof com.intellij.database.model.DasDataSource ? (com.intellij.database.model.DasDataSource)delegate : dataSource;
  }

  public static JdbcHelper getJdbcHelper(Dbms dbms) {
    return new JdbcHelper();
  }

  /** The data source of a database file: its table's, where the file is a table's. */
  public static com.intellij.database.model.DasDataSource findDataSource(com.intellij.openapi.project.Project project, com.intellij.openapi.vfs.VirtualFile file) {
    com.intellij.database.psi.DbTableElement table =
      file instanceof com.intellij.database.vfs.DatabaseElementVirtualFileImpl ? ((com.intellij.database.vfs.DatabaseElementVirtualFileImpl)file).findTable() : null;
    Object data = table == null ? null : table.getDelegate();
    return data instanceof com.intellij.database.dataSource.DatabaseTableData ? ((com.intellij.database.dataSource.DatabaseTableData)data).getDataSource() : null;
  }

  public static boolean isInLocalDataSource(com.intellij.database.model.DasDataSource dataSource) {
    return dataSource instanceof com.intellij.database.dataSource.LocalDataSource;
  }

  /** The data source a file is bound to whatever its mappings say, as the persistence helpers give it; null when none is. */
  public static com.intellij.persistence.database.psi.DbDataSourceElement getForcedDataSource(com.intellij.psi.PsiFile file) {
    return com.intellij.persistence.database.DbImplUtil.getForcedDataSource(file);
  }

  /** The local data source a data source element wraps; null for another. */
  public static com.intellij.database.dataSource.LocalDataSource getMaybeLocalDataSource(com.intellij.persistence.database.psi.DbDataSourceElement dataSource) {
    Object delegate = unwrapDS(dataSource);
    return delegate instanceof com.intellij.database.dataSource.LocalDataSource ? (com.intellij.database.dataSource.LocalDataSource)delegate : null;
  }

  /** The data source a data source element wraps (a local or an SQL files data source); null for none. */
  public static Object unwrapDS(com.intellij.persistence.database.psi.DbDataSourceElement dataSource) {
    return dataSource == null ? null : dataSource.getDelegate();
  }

  /** The basic model element behind a database element, if one is. */
  public static com.intellij.database.model.basic.BasicElement getMaybeBasicElement(com.intellij.database.psi.DbElement element) {
    return element == null ? null : com.intellij.util.ObjectUtils.tryCast(element.getDelegate(), com.intellij.database.model.basic.BasicElement.class);
  }
}
