/*
 * Tracks local edits to object sources as per-data-source change lists. The system path is pointed
 * at a JUnit temp directory, a server copy is written under base, the project is opened, and a
 * global and a project data source are registered around the creation of the application and
 * project trackers. The test then edits the file through the dbSrc file system, publishes the VFS
 * event by hand, and polls the trackers until the change appears and, after the server text is
 * written back, goes away. The finally block removes the global data source, closes the project
 * and restores the property.
 */
package com.intellij.database.dataSource.srcStorage;

import com.intellij.database.dataSource.DataSourceManagerEx;
import com.intellij.database.dataSource.DataSourceStorage;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.idea.HostProject;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.vcs.FileStatus;
import com.intellij.openapi.vcs.changes.Change;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.newvfs.events.VFileContentChangeEvent;
import com.intellij.sql.psi.SqlPsiFacade;

import java.awt.Toolkit;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** Locally edited object sources are tracked as change lists, one a data source, against the server's text. */
class DbSrcChangesTrackerTest {
  @TempDir
  Path system;

  @Test
  void tracksStagedSources() throws Exception {
    String savedPath = System.getProperty("idea.system.path");
    // Set before anything is written, so the file under system/dbSrc is later found at the dbSrc
    // path /app/tr-global.
    System.setProperty("idea.system.path", system.toString());
    HostProject project = new HostProject("tracked", system.toString());
    LocalDataSource global = dataSource("tr-global", "Global", true, "H2");
    LocalDataSource own = dataSource("tr-own", "Own", false, null);
    try {
      // This is the server's text; the edits below are compared against it.
      DbSrcFileSystemTest.write(system.resolve("dbSrc/app/tr-global/base/view/v.sql"), "create view v as select 1;");
      ProjectManager.getInstance().openProject(project);
      // the global data source is there before the trackers start: they take it up once they exist
      DataSourceStorage.getStorage().addDataSource(global);
      // A null project asks for the application-level tracker; the project one is fetched next so
      // both exist before the project's own data source is added.
      DbSrcChangesTracker app = DbSrcChangesTracker.getInstance(null);
      DbSrcChangesTracker proj = DbSrcChangesTracker.getInstance(project);
      DataSourceManagerEx.getInstanceEx(project).addDataSource(own);
      // Flushes the event-thread work that the registrations queued before the file system and the
      // lists are checked.
      dispatchAllInvocationEvents();

      VirtualFile dsRoot = DbSrcFileSystem.getInstance().findFileByPath("/app/tr-global");
      // The global data source was built with default dialect H2, so its dbSrc root is expected to
      // map to that dialect.
      assertEquals("H2", SqlPsiFacade.getInstance(project).getDialectMapping(dsRoot).getID());
      VirtualFile v = dsRoot.findFileByRelativePath("view/v.sql");
      v.setBinaryContent("create view v as select 2;".getBytes(StandardCharsets.UTF_8));
      // The edit is announced by publishing the VFS after-event directly on the application's
      // message bus.
      ApplicationManager.getApplication().getMessageBus().syncPublisher(VirtualFileManager.VFS_CHANGES)
        .after(List.of(new VFileContentChangeEvent(v)));

      DbSrcChangesTracker.DbSrcChangeList list = null;
      // Polls every 50 ms for up to ten seconds until the list named Global exists and holds a
      // change.
      for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
        list = app.getChangeLists().stream().filter(l -> l.getName().equals("Global")).findFirst().orElse(null);
        if (list != null && !list.getChanges().isEmpty()) break;
      }
      Change change = list.getChanges().iterator().next();
      assertEquals(FileStatus.MODIFIED, change.getFileStatus());
      DbSrcChangesTracker.DbContentRevision before = (DbSrcChangesTracker.DbContentRevision)change.getBeforeRevision();
      // The before revision is the server copy under base, marked by the shared REMOTE revision
      // number; the after revision is the edited dbSrc file itself.
      assertSame(DbSrcChangesTracker.REMOTE, before.getRevisionNumber());
      assertTrue(before.getVirtualFile().getPath().endsWith("/base/view/v.sql"));
      assertEquals(v, ((DbSrcChangesTracker.DbContentRevision)change.getAfterRevision()).getVirtualFile());

      // the server's text written back drops the staged copy, and with it the change
      v.setBinaryContent("create view v as select 1;".getBytes(StandardCharsets.UTF_8));
      ApplicationManager.getApplication().getMessageBus().syncPublisher(VirtualFileManager.VFS_CHANGES)
        .after(List.of(new VFileContentChangeEvent(v)));
      // Waits up to ten seconds for the change to disappear; the assertion that follows fails if
      // it has not.
      for (long end = System.currentTimeMillis() + 10_000; !list.getChanges().isEmpty() && System.currentTimeMillis() < end; ) {
        Thread.sleep(50);
      }
      assertTrue(list.getChanges().isEmpty());

      // the project sees its own data source's list and the global ones; the application only the global ones
      assertTrue(proj.getChangeLists().stream().anyMatch(l -> l.getName().equals("Own")));
      // The project tracker holds the very list object the application tracker returned, not an
      // equal copy.
      assertTrue(proj.getChangeLists().contains(list));
      assertFalse(app.getChangeLists().stream().anyMatch(l -> l.getName().equals("Own")));
    }
    finally {
      // The global data source was added to the shared storage directly, so it is removed by hand;
      // a null saved path clears the property instead of setting it.
      DataSourceStorage.getStorage().removeDataSource(global);
      ProjectManager.getInstance().closeProject(project);
      if (savedPath == null) System.clearProperty("idea.system.path");
      else System.setProperty("idea.system.path", savedPath);
    }
  }

  /** Runs the tasks queued for the event thread, and those they queue, as a host test flushes its event queue. */
  private static void dispatchAllInvocationEvents() throws Exception {
    // invokeAndWait with an empty task returns only after every event queued before it has run;
    // the loop repeats while those tasks left further events queued.
    do SwingUtilities.invokeAndWait(() -> {});
    while (Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent() != null);
  }

  /**
   * Builds a data source that is not yet registered; a null dialect leaves no default dialect set.
   */
  private static LocalDataSource dataSource(String id, String name, boolean global, String dialect) {
    LocalDataSource ds = new LocalDataSource();
    ds.setUniqueId(id);
    ds.setName(name);
    ds.setGlobal(global);
    ds.setDefaultDialect(dialect);
    return ds;
  }
}
