package com.intellij.database.console;

import com.intellij.database.console.session.DatabaseSession;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.database.vfs.DbVFSUtils;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

/**
 * Finds the JDBC consoles of files and attaches new ones.
 */
public final class JdbcConsoleProvider {
  private JdbcConsoleProvider() {
  }

  /** The console working on the file, valid or not; null where none is. */
  public static JdbcConsole getConsole(Project project, VirtualFile file) {
    for (JdbcConsole console : JdbcConsole.getActiveConsoles(project)) {
      if (file != null && file.equals(console.getVirtualFile())) return console;
    }
    return null;
  }

  /** The open console of the file; null where none is. */
  public static JdbcConsole getValidConsole(Project project, VirtualFile file) {
    return (JdbcConsole)JdbcConsoleProviderCore.getValidConsole(project, file);
  }

  /** A console works on a console file: a data source's own, or one under the database console root. */
  public static boolean isItPossibleToAttachConsoleTo(VirtualFile file) {
    return DbVFSUtils.isConsoleFile(file);
  }

  /** The session a console of the file works in: one for a data source's own console file, none for other files. */
  public static DatabaseSession findOrCreateSession(Project project, VirtualFile file) {
    return file instanceof DatabaseElementVirtualFileImpl.Console ? new DatabaseSession() : null;
  }

  /** Makes the console of the file's data source and shows it on the file. */
  public static void attachConsole(Project project, DatabaseSession session, VirtualFile file) {
    if (!(file instanceof DatabaseElementVirtualFileImpl.Console)) return;
    JdbcConsole.newConsole(project).fromFile((DatabaseElementVirtualFileImpl.Console)file).build().showConsole(false, false);
  }
}
