/*
 * Checks that the registered copy-all action puts every row of a table grid on the clipboard. The
 * test creates a three-row H2 table over JDBC and opens it in a table file editor. It waits for
 * the grid to load, then fires the action with a data context that supplies only the grid and the
 * project, and reads the clipboard back as a string.
 */
package com.intellij.database.run.actions;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.dataSource.DatabaseTableData;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.editor.DatabaseTableFileEditor;
import com.intellij.database.run.ui.TableResultPanel;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.idea.HostProject;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.util.ui.update.UiNotifyConnector;
import org.junit.jupiter.api.Test;

import java.awt.datatransfer.DataFlavor;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.UUID;

import static org.junit.jupiter.api.Assertions.*;

/** The built dump actions (055's): the registered Copy All to Clipboard dumps the whole grid of a table. */
class DumpActionTest {
  @Test
  void wholeGridGoesToTheClipboard() throws Exception {
    // A random UUID gives each run its own in-memory database, and DB_CLOSE_DELAY=-1 keeps it
    // alive after the setup connection closes, so the grid's own connection still finds the table.
    String url = "jdbc:h2:mem:dump" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1";
    try (Connection connection = DriverManager.getConnection(url, "sa", ""); Statement statement = connection.createStatement()) {
      statement.execute("create table city (id int primary key, name varchar(20))");
      statement.execute("insert into city values (1, 'Oslo'), (2, 'Rome'), (3, 'Lima')");
    }
    DatabaseTableData table = new DatabaseTableData(new LocalDataSource("h2", "org.h2.Driver", url, "sa", ""), null, "CITY");
    DatabaseTableFileEditor editor = new DatabaseTableFileEditor(HostProject.getDefault(),
                                                                 new DatabaseElementVirtualFileImpl(HostProject.getDefault(), "CITY", () -> table));
    try {
      TableResultPanel grid = (TableResultPanel)editor.getDataGrid();
      // Showing the component is the signal that starts the grid loading its rows.
      UiNotifyConnector.showNotify(grid.getComponent());
      // Polls up to 400 times at 50 ms, about 20 seconds, because the rows arrive asynchronously;
      // the assertion below fails if they never do.
      for (int i = 0; i < 400 && !grid.isReady(); i++) Thread.sleep(50);
      assertTrue(grid.isReady());
      // The context answers only the grid and project keys and null for every other key, so the
      // action must work from these two alone.
      AnActionEvent event = AnActionEvent.createFromDataContext("test", null, id -> DatabaseDataKeys.DATA_GRID_KEY.is(id) ? grid
                                                                                 : CommonDataKeys.PROJECT.is(id) ? HostProject.getDefault() : null);
      ActionManager.getInstance().getAction("Console.TableResult.CopyAllToClipboard").actionPerformed(event);
      String dumped = (String)CopyPasteManager.getInstance().getContents().getTransferData(DataFlavor.stringFlavor);
      // in the current copy format (CSV or TSV, by the settings' extractors): every row of the grid
      assertTrue(dumped.replace('\t', ',').contains("1,Oslo\n2,Rome\n3,Lima"), dumped);
    }
    finally {
      // Runs even when an assertion fails, so the editor is always disposed.
      Disposer.dispose(editor);
    }
  }
}
