/*
 * Runs a JDBC console for an H2 data source through its whole life. The console is built from the
 * data source with a three-statement script and shown, then opened again through the database view
 * action, which must reuse it. It is then executed, and its history, current schema and first
 * result tab are checked. Waiting is by polling isIdle with a one-minute limit, then flushing the
 * Swing event queue so UI updates posted during the run have landed. The finally block disposes
 * the console before the data source's disposable, then clears the facade's caches and releases
 * the driver.
 */
package com.intellij.database.console;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.psi.DbPsiFacadeImpl;
import com.intellij.database.run.AbstractQueryLanguageConsole;
import com.intellij.ide.DataManager;
import com.intellij.idea.HostProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.fileEditor.FileEditorManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.content.Content;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** A data source's JDBC console runs its script in the data source's JDBC process (H2 in memory there), its results in result tabs. */
class JdbcConsoleTest {
  @Test
  void consoleRunsItsScriptAndShowsTheResults() throws Exception {
    Project project = HostProject.getDefault();
    Disposable disposable = Disposer.newDisposable();
    // A random UUID makes the in-memory database name unique per run. DB_CLOSE_DELAY=-1 keeps H2's
    // in-memory database alive while no connection is open, so the table survives between
    // statements.
    LocalDataSource dataSource = H2DataSources.register(project, "city db", "jdbc:h2:mem:j1" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1", disposable);
    DbPsiFacadeImpl facade = (DbPsiFacadeImpl)DbPsiFacade.getInstance(project);
    JdbcConsole console = JdbcConsole.newConsole(project).fromDataSource(dataSource)
      .withQuery("create table city(id int, name varchar(9));\ninsert into city values (1, 'Oslo'), (2, 'Rome');\nselect id, name from city where id > 1;")
      .build();
    try {
      console.showConsole(false, true);
      // opening the data source's console again shows the same one, in its tab of the console tool window
      AnActionEvent event = new AnActionEvent("DatabaseViewPopup", new Presentation(),
                                              id -> CommonDataKeys.PSI_ELEMENT.is(id) ? facade.findDataSource(dataSource.getUniqueId()) : null);
      // The event's data context answers only PSI_ELEMENT, with the facade's element for this data
      // source; every other key gives null.
      ActionManager.getInstance().getAction("Database.OpenJdbcConsole").actionPerformed(event);
      // A one-element list shows the action reused the console instead of making a second one.
      assertEquals(List.of(console), JdbcConsole.getActiveConsoles(project));
      assertEquals(List.of(console), AbstractQueryLanguageConsole.getActiveConsoles(project, JdbcConsole.CONSOLE_TOOLWINDOW_ID));
      assertTrue(FileEditorManager.getInstance(project).isFileOpen(console.getLanguageConsole().getVirtualFile()));
      assertEquals("city db", console.getLanguageConsole().getVirtualFile().getPresentableName());
      assertSame(console, JdbcConsoleProviderCore.getValidConsole(project, console.getVirtualFile()));

      // Three statements, one per semicolon-terminated line of the query.
      assertEquals(3, console.getScriptModel().getStatementsCount());
      assertTrue(console.executeQueries(console.getLanguageConsole().getConsoleEditor(), console.getScriptModel()));
      // Polls every 20 ms for up to 60 s; the next assertion fails if the console never became
      // idle.
      for (long end = System.currentTimeMillis() + 60_000; !console.isIdle() && System.currentTimeMillis() < end; ) Thread.sleep(20);
      assertTrue(console.isIdle());
      // An empty invokeAndWait returns only after everything already queued on the event thread
      // has run.
      javax.swing.SwingUtilities.invokeAndWait(() -> {});

      // One history entry for each statement run.
      assertEquals(3, console.getHistoryController().getModel().getHistory().size());
      assertEquals("PUBLIC", console.getCurrentSchema());
      Content result = console.getUi().getContentManager().getSelectedContent();
      assertEquals("Result 1", result.getDisplayName());
      DataGrid grid = DatabaseDataKeys.DATA_GRID_KEY.getData(DataManager.getInstance().getDataContext(result.getComponent()));
      // The select keeps only rows with id > 1, so the single row is (2, Rome).
      assertEquals(List.of(2, "Rome"), List.of(grid.getDataModel().getRows().get(0).values));
    }
    finally {
      // The console goes first; disposing the disposable then removes the data source from the
      // project.
      Disposer.dispose(console);
      Disposer.dispose(disposable);
      facade.clearCaches(null);
      JdbcDriverManager.getDriverManager(project).releaseDriver(dataSource, null);
    }
  }
}
