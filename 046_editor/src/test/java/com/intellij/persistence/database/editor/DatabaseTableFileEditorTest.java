/*
 * Builds a fresh in-memory H2 database with seven PERSON rows for each test, wraps the table in a
 * database virtual file, and drives DatabaseTableFileEditor and EditorTableResultPanel against it.
 * Loads are asynchronous, so the tests either poll the panel with short sleeps (at most 400 × 50
 * ms, about 20 seconds) or wait on the load's ActionCallback through await before they check rows,
 * query text and stored properties. The dialect test points at drivers that do not exist and
 * checks only the SQL text the panel builds. The dialog test shower is cleared after each test so
 * that one test's shower does not answer another test's dialogs.
 */
package com.intellij.persistence.database.editor;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.idea.HostProject;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.FiltersAndOrderingDialog;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.psi.impl.FakePsiElement;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.*;

/** The table data editor over an in-memory H2 database, its query builder and paging. */
public class DatabaseTableFileEditorTest {
  /**
   * Runs after every test, whether it passed or failed, so the shower set in
   * queryBuilderFiltersOrdersAndPages cannot outlive that test.
   */
  @AfterEach
  void noShower() {
    DialogWrapper.setTestShower(null);
  }

  private static LocalDataSource database() throws Exception {
    // The random UUID gives each call its own database. DB_CLOSE_DELAY=-1 keeps the in-memory
    // database alive after the setup connection below closes; without it H2 would drop the table
    // before the editor connects.
    String url = "jdbc:h2:mem:table" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1";
    try (Connection connection = DriverManager.getConnection(url, "sa", ""); Statement statement = connection.createStatement()) {
      statement.execute("create table person (id int primary key, name varchar(20), city varchar(20))");
      // Inserts ids 1 to 7 named p1 to p7; even ids get Rome and odd ids get Oslo, so row 2 is (2,
      // 'p2', 'Rome').
      for (int i = 1; i <= 7; i++) statement.execute("insert into person values (" + i + ", 'p" + i + "', '" + (i % 2 == 0 ? "Rome" : "Oslo") + "')");
    }
    // Uses the same URL and credentials, so the editor's engine opens the database filled above.
    return new LocalDataSource("h2", "org.h2.Driver", url, "sa", "");
  }

  private static DatabaseElementVirtualFileImpl file(DatabaseTableData table) {
    // A local type that is both a FakePsiElement and a DbTableElement; the anonymous subclass
    // below returns the table from getDelegate, which is how the virtual file leads back to the
    // DatabaseTableData.
    class Table extends FakePsiElement implements DbTableElement {
    }
    return new DatabaseElementVirtualFileImpl(table.getName(), new Table() {
      @Override
      public Object getDelegate() {
        return table;
      }
    });
  }

  private static void await(ActionCallback callback) throws Exception {
    CountDownLatch latch = new CountDownLatch(1);
    // The latch is counted down on both done and rejected, so a failed load also ends the wait;
    // the assertion fails only when neither happens within 20 seconds.
    callback.doWhenDone(latch::countDown).doWhenRejected(latch::countDown);
    assertTrue(latch.await(20, TimeUnit.SECONDS));
    // The empty runnable goes to the back of the event queue, so anything the callback posted to
    // the EDT has run before the caller reads the panel.
    SwingUtilities.invokeAndWait(() -> {});
  }

  private static List<Object> ids(TableResultPanel panel) {
    List<Object> ids = new ArrayList<>();
    // Reads the first column, ID, of each row the model currently holds, in model order.
    for (TabularDataHandler.Row row : panel.getTableModel().getRows()) ids.add(row.values[0]);
    return ids;
  }

  @Test
  void editorShowsAPageOfTheTableAndLogsErrors() throws Exception {
    HostProject project = new HostProject("tables", "/nonexistent");
    // Sets the page size to 5 before the editor is built, so the first page shows ids 1 to 5 of
    // the seven rows.
    PropertiesComponent.getInstance(project).setValue(DatabaseTableFileEditor.PROPERTY_PAGE_SIZE, "5");
    DatabaseTableData person = new DatabaseTableData(database(), "PUBLIC", "PERSON", TableType.TABLE, null);
    DatabaseTableFileEditor editor = new DatabaseTableFileEditor(project, file(person));
    // The result panel is found as a Swing ancestor of the editor's focused component.
    TableResultPanel panel = (TableResultPanel)SwingUtilities.getAncestorOfClass(TableResultPanel.class, editor.getPreferredFocusedComponent());

    // navigation waits for the first page, then selects the row holding the values
    editor.navigateTo(new OpenTableFileDescriptor(project, editor.getDocumentReferences().iterator().next().getFile(), new String[]{"NAME"}, new Object[]{"p3"}));
    // p3 is the third row of the page, so its index is 2; the loop polls until the selection
    // arrives or 20 seconds pass.
    for (int i = 0; i < 400 && panel.getCurrentRow() != 2; i++) Thread.sleep(50);
    assertEquals(2, panel.getCurrentRow());
    assertEquals(List.of(1, 2, 3, 4, 5), ids(panel));
    assertEquals("SELECT * FROM PUBLIC.PERSON", panel.getQueryText());
    // the spinner follows the engine's pending requests: off once the page is in
    for (int i = 0; i < 400 && panel.isLoading(); i++) Thread.sleep(50);
    assertFalse(panel.isLoading());
    List<Object> help = new ArrayList<>();
    // The sink collects every value the editor puts for HELP_ID, so the assertion also catches a
    // missing or repeated value.
    editor.calcData(PlatformDataKeys.HELP_ID, new DataSink() {
      @Override
      public <T> void put(DataKey<T> key, T data) {
        help.add(data);
      }
    });
    assertEquals(List.of("reference.table.editor"), help);

    editor.dispose();
    // Disposing the editor stores its splitter proportion under the editor's property key, and the
    // test expects "0.9".
    assertEquals("0.9", PropertiesComponent.getInstance(project).getValue(DatabaseTableFileEditor.PROPERTY_SPLITTER_PROPORTION));

    // a failing query goes to the log console below the grid
    DatabaseTableFileEditor missing = new DatabaseTableFileEditor(project, file(new DatabaseTableData(person.getDataSource(), null, "MISSING", TableType.TABLE, null)));
    // The console is looked up by walking the editor's component tree, because the test reaches it
    // in no other way.
    ConsoleViewImpl log = (ConsoleViewImpl)findConsole(missing.getComponent());
    for (int i = 0; i < 400 && !log.getText().contains("MISSING"); i++) Thread.sleep(50);
    assertTrue(log.getText().contains("MISSING"), log.getText());
  }

  /**
   * Depth-first search of the Swing tree; returns the first ConsoleViewImpl it meets, or null when
   * there is none.
   */
  private static java.awt.Component findConsole(java.awt.Component c) {
    if (c instanceof ConsoleViewImpl) return c;
    if (c instanceof java.awt.Container) {
      for (java.awt.Component child : ((java.awt.Container)c).getComponents()) {
        java.awt.Component found = findConsole(child);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  void queryBuilderFiltersOrdersAndPages() throws Exception {
    HostProject project = new HostProject("query", "/nonexistent");
    DatabaseTableData person = new DatabaseTableData(database(), "PUBLIC", "PERSON", TableType.TABLE, null);
    // The panel is built directly on a JdbcEngine, without an editor; its page size is 50 until it
    // is set to 5 here.
    EditorTableResultPanel panel = new EditorTableResultPanel(new JdbcEngine(project, person.getDataSource(), null));
    assertEquals(50, panel.getPageSize());
    panel.setPageSize(5);
    await(panel.loadTableData(person, 1));

    Map<TabularDataHandler.Column, FiltersAndOrderingDialog.Params> params = new LinkedHashMap<>();
    TabularDataHandler.Column[] columns = panel.getColumns();
    // Order -1 gives ID ASC and order 2 gives NAME DESC, as the query asserted below shows. CITY
    // is disabled and has no filter, so it adds nothing to the query. The LinkedHashMap keeps ID
    // ahead of NAME in ORDER BY.
    params.put(columns[0], params("ID > 2", -1, true));
    params.put(columns[1], params("like 'p%'", 2, true));
    params.put(columns[2], params(null, 0, false));
    panel.setColumnParams(params);
    for (int i = 0; i < 400 && panel.getTableModel().getColumnCount() != 3; i++) Thread.sleep(50);
    // Worked example: ID > 2 leaves ids 3 to 7, and every name starts with p, so five rows remain,
    // exactly one page of 5.
    assertEquals("SELECT * FROM PUBLIC.PERSON WHERE ID > 2 AND NAME like 'p%' ORDER BY ID ASC, NAME DESC", panel.getQueryText());
    assertEquals(List.of(3, 4, 5, 6, 7), ids(panel));
    assertEquals(3, panel.getTableModel().getColumnCount());

    // the properties dialog sets and keeps the page size only on OK
    DialogWrapper.setTestShower(dialog -> {
      ((DatabaseTableEditorPropertiesDialog)dialog).getGeneral().setResultPageSize(3);
      dialog.pressOk();
    });
    panel.showPropertiesDialog(false);
    assertEquals(3, panel.getPageSize());
    // The value is stored as the string "3" under the same key that the first test set before
    // building the editor.
    assertEquals("3", PropertiesComponent.getInstance(project).getValue(DatabaseTableFileEditor.PROPERTY_PAGE_SIZE));
  }

  private static FiltersAndOrderingDialog.Params params(String filter, int order, boolean enabled) {
    FiltersAndOrderingDialog.Params params = new FiltersAndOrderingDialog.Params();
    params.filter = filter;
    params.order = order;
    params.enabled = enabled;
    return params;
  }

  @Test
  void keylessTablesGetRowIdsAndMysqlPagesGetALimit() {
    HostProject project = new HostProject("dialects", "/nonexistent");
    // For each JDBC URL prefix, the query a table gets: Oracle, DB2 and PostgreSQL add their row
    // id column, and MySQL adds none.
    String[][] expected = {
      {"jdbc:oracle:thin:@db:1521:x", "SELECT *, ROWID FROM T"},
      {"jdbc:db2://db/x", "SELECT *, RID_BIT() as \"RID_BIT()\" FROM T"},
      {"jdbc:postgresql://db/x", "SELECT *, CTID FROM T"},
      {"jdbc:mysql://db/x", "SELECT * FROM T"},
    };
    for (String[] e : expected) {
      LocalDataSource source = new LocalDataSource("s", "no.such.Driver", e[0], null, null);
      EditorTableResultPanel panel = new EditorTableResultPanel(new JdbcEngine(project, source, null));
      // The load is not awaited, and its driver class does not exist; only the query text, which
      // is checked right after the call, matters here.
      panel.loadTableData(new DatabaseTableData(source, null, "T", TableType.TABLE, null), 1);
      assertEquals(e[1], panel.getQueryText());
      // A view never gets a row id column, whatever the dialect.
      panel.loadTableData(new DatabaseTableData(source, null, "T", TableType.VIEW, null), 1);
      assertEquals("SELECT * FROM T", panel.getQueryText());
    }

    // MySQL pages: forward from row 101 with 50 rows a page reads up to row 152; backward from 30 up to 51; no paging drops the limit
    LocalDataSource mysql = new LocalDataSource("m", "no.such.Driver", "jdbc:mysql://db/x", null, null);
    EditorTableResultPanel panel = new EditorTableResultPanel(new JdbcEngine(project, mysql, null));
    panel.loadTableData(new DatabaseTableData(mysql, null, "T", TableType.TABLE, null), 1);
    assertEquals("SELECT * FROM T LIMIT 152", panel.transformQuery("SELECT * FROM T", 101, true));
    assertEquals("SELECT * FROM T LIMIT 51", panel.transformQuery("SELECT * FROM T", 30, false));
    // An existing LIMIT 500 stays as written, while the LIMIT 10 on the next line is replaced by
    // the computed 152, even with a clause after it.
    assertEquals("SELECT * FROM T LIMIT 500", panel.transformQuery("SELECT * FROM T LIMIT 500", 101, true));
    assertEquals("SELECT * FROM T LIMIT 152 WHERE 1", panel.transformQuery("SELECT * FROM T LIMIT 10 WHERE 1", 101, true));
    assertEquals("SELECT * FROM T", panel.transformQuery("SELECT * FROM T LIMIT 10", 0, true));
  }
}
