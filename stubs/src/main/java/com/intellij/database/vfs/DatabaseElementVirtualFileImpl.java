// Stand-in for the database plug-in's virtual file of a database table: the table and its project, as given; a table's path names its data source, kind and name; names escaped for file paths;
// a console's SQL file, one for each data source and run configuration; a table file's file system gives the table's DDL file "<path>.sql" (empty: no DDL is generated).
package com.intellij.database.vfs;

import com.intellij.database.psi.DbTableElement;
import com.intellij.openapi.project.Project;
import com.intellij.testFramework.LightVirtualFile;

public class DatabaseElementVirtualFileImpl extends LightVirtualFile {
  private final Project myProject;
  private final DbTableElement myTable;

  public DatabaseElementVirtualFileImpl(Project project, String name, DbTableElement table) {
    super(name);
    myProject = project;
    myTable = table;
  }

  public Project getProject() {
    return myProject;
  }

  public DbTableElement findTable() {
    return myTable;
  }

  /** The element the file shows, where it is one of the PSI. */
  public com.intellij.psi.PsiElement findElement() {
    return myTable instanceof com.intellij.psi.PsiElement ? (com.intellij.psi.PsiElement)myTable : null;
  }

  public com.intellij.database.psi.DbElement findElement(Project project) {
    return com.intellij.util.ObjectUtils.tryCast(findElement(), com.intellij.database.psi.DbElement.class);
  }

  /** The file shows a table. */
  public com.intellij.database.model.ObjectKind getObjectKind() {
    return com.intellij.database.model.ObjectKind.TABLE;
  }

  /** The file of an element: none is made for one here. */
  public static DatabaseElementVirtualFileImpl findFile(com.intellij.database.psi.DbElement element, boolean create) {
    return null;
  }

  @Override
  public com.intellij.openapi.vfs.VirtualFileSystem getFileSystem() {
    return new com.intellij.openapi.vfs.VirtualFileSystem() {
      @Override
      public com.intellij.openapi.vfs.VirtualFile findFileByPath(String path) {
        return path.equals(getPath() + ".sql") ? new LightVirtualFile(getName() + ".sql", "") : super.findFileByPath(path);
      }
    };
  }

  private static final String UNSAFE = "/\\.%:*?\"<>|";

  /** A name made safe as one file name: '%', '.', path separators, characters file systems refuse and control characters as %XX. */
  public static String escape(String name) {
    StringBuilder sb = new StringBuilder();
    for (char c : name.toCharArray()) {
      if (c < ' ' || UNSAFE.indexOf(c) >= 0) sb.append('%').append(String.format("%02X", (int)c));
      else sb.append(c);
    }
    return sb.toString();
  }

  /** The name an escaped one stands for. */
  public static String unescape(String name) {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < name.length(); i++) {
      char c = name.charAt(i);
      if (c == '%' && i + 3 <= name.length()) {
        sb.append((char)Integer.parseInt(name.substring(i + 1, i + 3), 16));
        i += 2;
      }
      else sb.append(c);
    }
    return sb.toString();
  }

  /** The path of the table's file in the database file system, which then has the file. */
  public static String getPath(Project project, com.intellij.database.dataSource.LocalDataSource dataSource,
                               com.intellij.database.model.info.DatabaseTableLongInfo table, String typeName) {
    String path = dataSource.getUniqueId() + "/" + typeName + "/" +
                  com.intellij.database.util.DbUtil.getQualifiedName(table.getSchema(), table.getCatalog(), table.getName());
    DatabaseVirtualFileSystem.getDatabaseFileSystem().fileFor(path, () -> new DatabaseElementVirtualFileImpl(project, table.getName(), () -> table));
    return path;
  }

  /** The local data source of the file's table: the stand-in's tables name none. */
  public com.intellij.database.dataSource.LocalDataSource findDataSource(Project project) {
    return null;
  }

  private volatile boolean myBusy;
  private int myObjectHash;

  /** Whether the file's content is being loaded. */
  public boolean isBusy() {
    return myBusy;
  }

  public void setBusy(boolean busy) {
    myBusy = busy;
  }

  /** Whether the file is an object's source (DDL); the stand-in's files are tables' data. */
  public boolean isSource() {
    return false;
  }

  public boolean isModifiedByUser() {
    return false;
  }

  /** The database element the file shows, as findElement(Project) finds it. */
  public com.intellij.database.psi.DbElement findElement_2(Project project) {
    return findElement(project);
  }

  /** The hash of the object the content was loaded from. */
  public int getObjectHash() {
    return myObjectHash;
  }

  /** The loaded content and the hash of the object it was loaded from. */
  public void setContent(CharSequence content, int objectHash) {
    setContent(this, content, false);
    myObjectHash = objectHash;
  }

  private volatile boolean myWritable = true;

  @Override
  public boolean isWritable() {
    return myWritable;
  }

  public void setWritableInner(boolean writable) {
    myWritable = writable;
  }

  /** The SQL file of a data source's console (of a run configuration, or the data source's own), one for each. */
  public static class Console extends DatabaseElementVirtualFileImpl {
    private static final java.util.Map<java.util.List<Object>, Console> ourFiles = new java.util.concurrent.ConcurrentHashMap<>();
    private final com.intellij.database.dataSource.LocalDataSource myDataSource;
    private final String myPresentableName;
    private com.intellij.database.run.ConsoleRunConfiguration myConfiguration;

    private Console(Project project, com.intellij.database.dataSource.LocalDataSource dataSource, String presentableName) {
      super(project, escape(presentableName) + ".sql", null);
      myDataSource = dataSource;
      myPresentableName = presentableName;
    }

    /** The console file of the JDBC data source of the id and the configuration of the name (none for the data source's own); null for no such data source. */
    public static Console findFile(Project project, String dataSourceId, String configurationName) {
      com.intellij.database.psi.DbDataSourceElement element = com.intellij.database.psi.DbPsiFacade.getInstance(project).findDataSource(dataSourceId);
      if (element == null || !(element.getDelegate() instanceof com.intellij.database.dataSource.LocalDataSource)) return null;
      com.intellij.database.dataSource.LocalDataSource dataSource = (com.intellij.database.dataSource.LocalDataSource)element.getDelegate();
      String name = configurationName == null ? dataSource.getName() : configurationName;
      return ourFiles.computeIfAbsent(java.util.Arrays.asList(project, dataSourceId, String.valueOf(configurationName)), k -> new Console(project, dataSource, name));
    }

    public com.intellij.database.dataSource.LocalDataSource getDataSource() {
      return myDataSource;
    }

    @Override
    public String getPresentableName() {
      return myPresentableName;
    }

    /** The run configuration the console runs in; none for the data source's own console. */
    public com.intellij.database.run.ConsoleRunConfiguration getConfiguration() {
      return myConfiguration;
    }

    public void setConfiguration(com.intellij.database.run.ConsoleRunConfiguration configuration) {
      myConfiguration = configuration;
    }
  }
}
