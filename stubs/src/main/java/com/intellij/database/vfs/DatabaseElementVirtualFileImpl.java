// Stand-in for the database plug-in's virtual file of a database table: the table and its project, as given; a table's path names its data source, kind and name; names escaped for file paths.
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

  /** Whether the file's content is being loaded; the stand-in's are given, never loaded. */
  public boolean isBusy() {
    return false;
  }
}
