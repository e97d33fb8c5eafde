package com.intellij.database.editor;

import com.intellij.database.console.H2DataSources;
import com.intellij.database.console.JdbcConsole;
import com.intellij.database.console.JdbcConsoleProvider;
import com.intellij.database.dataSource.DatabaseConnection;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dialects.GenericDialect;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.util.ObjectPath;
import com.intellij.database.util.SearchPath;
import com.intellij.idea.HostProject;
import com.intellij.idea.PluginDescriptors;
import com.intellij.idea.Registration;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.fileEditor.FileEditorManagerListener;
import com.intellij.openapi.startup.StartupActivity;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** 017 J5: the database editors and consoles, hooked up by the registered start-up activity. */
class DatabaseEditorHelperTest {
  @Test
  void theStartHooksTheConsolesOfADataSourceUp(@TempDir Path dir) throws Exception {
    HostProject project = new HostProject("j5", dir.toString());
    Disposable disposable = Disposer.newDisposable();
    LocalDataSource dataSource = H2DataSources.register(project, "j5 db", "jdbc:h2:mem:j5" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1", disposable);
    try {
      StartupActivity start = null;
      for (Registration r : PluginDescriptors.part("017_database")) {
        if (r.kind.equals("com.intellij.postStartupActivity")) start = (StartupActivity)r.instance();
      }
      assertNotNull(start);
      start.runActivity(project);

      // the data source's console files, in its folder of the database console root: one kept, others made anew
      VirtualFile console = DatabaseEditorHelper.getConsoleVirtualFile(dataSource);
      assertEquals(console, DatabaseEditorHelper.findExistingConsoleVirtualFile(dataSource));
      VirtualFile another = DatabaseEditorHelper.createNewConsoleVirtualFile(dataSource);
      assertNotEquals(console, another);
      assertEquals(DatabaseEditorHelper.getConsoleRootDir(dataSource), another.getParent());

      // opening the data source's own console file gives it its console
      VirtualFile own = DatabaseEditorHelper.getConsoleVirtualFile(project, dataSource, null);
      FileEditorManager editors = FileEditorManager.getInstance(project);
      editors.openFile(own, true);
      project.getMessageBus().syncPublisher(FileEditorManagerListener.FILE_EDITOR_MANAGER).fileOpened(editors, own);
      JdbcConsole jdbcConsole = JdbcConsoleProvider.getValidConsole(project, own);
      assertNotNull(jdbcConsole);
      assertSame(dataSource, jdbcConsole.getDataSource());
    }
    finally {
      Disposer.dispose(disposable);
    }
  }

  @Test
  void currentSchemaIsSetByTheDialectsStatementAndARefusalIsOnlyLogged() throws Exception {
    try (Connection jdbc = DriverManager.getConnection("jdbc:h2:mem:j5s" + UUID.randomUUID(), "sa", "")) {
      jdbc.createStatement().execute("create schema s2");
      GenericDialect dialect = new GenericDialect() {
        @Override
        public String sqlSetSearchPath(SearchPath path) {
          return "set schema " + path.getCurrent().getName();
        }
      };
      DatabaseConnection connection = new DatabaseConnection(null, jdbc);
      DatabaseEditorHelper.setCurrentSchemaSafe(dialect, new ObjectPath(ObjectKind.SCHEMA, "S2", null), connection);
      assertEquals("S2", jdbc.getSchema());
      DatabaseEditorHelper.setCurrentSchemaSafe(dialect, new ObjectPath(ObjectKind.SCHEMA, "NONE_SUCH", null), connection);
      assertEquals("S2", jdbc.getSchema());
      // a dialect with no statement for it changes nothing
      DatabaseEditorHelper.setCurrentSchemaSafe(GenericDialect.INSTANCE, new ObjectPath(ObjectKind.SCHEMA, "PUBLIC", null), connection);
      assertEquals("S2", jdbc.getSchema());
    }
  }
}
