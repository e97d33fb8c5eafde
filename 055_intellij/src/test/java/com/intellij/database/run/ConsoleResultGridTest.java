/*
 * Runs the database console and the table editor end to end against a new in-memory H2 database of
 * seven person rows, built on each call of database(). Each test loads data through a JdbcEngine
 * or a DatabaseTableFileEditor. It then waits with await or awaitReady before reading the ids in
 * the grid's first column. Actions go through perform, which first checks that the action is
 * enabled in a data context that exposes only the grid. The page size is a shared application
 * setting, so the paging test sets it and puts the default back at its end.
 */
package com.intellij.database.run;

import com.intellij.database.DatabaseDataKeys;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.DatabaseTableData;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataGrid;
import com.intellij.database.datagrid.ModelIndex;
import com.intellij.database.editor.DatabaseTableFileEditor;
import com.intellij.database.run.actions.ColumnFilterAction;
import com.intellij.database.run.ui.TableResultPanel;
import com.intellij.database.settings.DatabaseSettings;
import com.intellij.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.execution.configurations.RunConfiguration;
import com.intellij.execution.ui.RunnerLayoutUi;
import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.idea.HostProject;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.util.ui.classpath.SimpleClasspathElementFactory;
import com.intellij.util.ui.update.UiNotifyConnector;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javax.tools.ToolProvider;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import static org.junit.jupiter.api.Assertions.*;

/** The console's result tabs and the table editor's grid, fed over JDBC from an in-memory H2 database, with the grid's actions. */
public class ConsoleResultGridTest {
  private static LocalDataSource database() throws Exception {
    // The random UUID keeps each call's database apart. DB_CLOSE_DELAY=-1 keeps the in-memory
    // database alive after the setup connection closes, so the data source can reconnect to the
    // same rows.
    String url = "jdbc:h2:mem:grid" + UUID.randomUUID() + ";DB_CLOSE_DELAY=-1";
    try (Connection connection = DriverManager.getConnection(url, "sa", ""); Statement statement = connection.createStatement()) {
      statement.execute("create table person (id int primary key, name varchar(20), city varchar(20))");
      // Even ids get Rome and odd ids get Oslo: ids 2, 4 and 6 are in Rome and ids 1, 3, 5 and 7
      // are in Oslo, which the filter assertions rely on.
      for (int i = 1; i <= 7; i++) statement.execute("insert into person values (" + i + ", 'p" + i + "', '" + (i % 2 == 0 ? "Rome" : "Oslo") + "')");
    }
    return new LocalDataSource("h2", "org.h2.Driver", url, "sa", "");
  }

  private static void await(ActionCallback callback) throws InterruptedException {
    CountDownLatch latch = new CountDownLatch(1);
    // Counting down on both done and rejected ends the wait either way; the isDone assertion then
    // tells success from rejection.
    callback.doWhenDone(latch::countDown).doWhenRejected(latch::countDown);
    assertTrue(latch.await(20, TimeUnit.SECONDS));
    assertTrue(callback.isDone());
    // the results reach the grid through the event thread (DbUIUtil.invokeLater): let it show what was posted
    try {
      // An empty task queued on the event thread finishes only after the events posted before it
      // have run.
      javax.swing.SwingUtilities.invokeAndWait(() -> {});
    }
    catch (java.lang.reflect.InvocationTargetException e) {
      throw new AssertionError(e);
    }
  }

  private static void awaitReady(DataGrid grid) throws InterruptedException {
    // Polls up to 400 times at 50 ms each, about 20 seconds, the same limit as the callback wait.
    for (int i = 0; i < 400 && !grid.isReady(); i++) Thread.sleep(50);
    assertTrue(grid.isReady());
  }

  private static List<Object> ids(DataGrid grid) {
    // Column 0 is id, so this lists the ids of the rows now in the model, in model order.
    return grid.getDataModel().getRows().stream().map(row -> row.values[0]).collect(Collectors.toList());
  }

  private static void perform(AnAction action, DataGrid grid) throws InterruptedException {
    // The data context answers only the data grid key and gives null for every other id.
    AnActionEvent event = AnActionEvent.createFromDataContext("test", null, id -> DatabaseDataKeys.DATA_GRID_KEY.is(id) ? grid : null);
    action.update(event);
    // The failure message names the action class that update left disabled.
    assertTrue(event.getPresentation().isEnabled(), action.getClass().getName());
    action.actionPerformed(event);
    // Waiting for readiness lets the caller's assertions see the reloaded rows.
    awaitReady(grid);
  }

  @Test
  void consoleRunsQueriesIntoResultTabs() throws Exception {
    ConsoleRunConfigurationType type = ConsoleRunConfigurationType.getInstance();
    // Round-trips the VM parameters through the configuration editor: resetFrom loads the
    // configuration into the form, and applyTo writes the form back to the field.
    RunConfiguration configuration = type.getConfigurationFactories()[0].createTemplateConfiguration(HostProject.getDefault());
    ConsoleRunConfigurationEditor editor = (ConsoleRunConfigurationEditor)configuration.getConfigurationEditor();
    editor.resetFrom((ConsoleRunConfiguration)configuration);
    editor.getVMParameters().setText("-Xmx64m");
    editor.applyTo((ConsoleRunConfiguration)configuration);
    assertEquals("-Xmx64m", ((ConsoleRunConfiguration)configuration).VM_PARAMETERS);

    // The engine and the runner UI both hang off this disposable, so disposing it at the end
    // releases them together.
    Disposable disposable = Disposer.newDisposable();
    JdbcEngine engine = new JdbcEngine(HostProject.getDefault(), database(), null);
    Disposer.register(disposable, engine);
    RunnerLayoutUi ui = RunnerLayoutUi.Factory.getInstance(HostProject.getDefault()).create("console", "console", "console", disposable);
    // The overrides send results into the test's own runner UI, in the center place.
    TableTabularDataHandler handler = new TableTabularDataHandler(HostProject.getDefault(), engine) {
      @Override
      public RunnerLayoutUi getUi() {
        return ui;
      }

      @Override
      protected PlaceInGrid getPlaceInGrid() {
        return PlaceInGrid.center;
      }
    };
    handler.setReuseTab(true);
    ActionCallback first = new ActionCallback();
    // The Rome filter ordered by id gives ids 2, 4 and 6 in a first tab named Result 1.
    engine.loadData("select * from person where city = 'Rome' order by id", 0, false, handler.getEDTSafeWrapper(), first, null);
    await(first);
    assertEquals(1, ui.getContents().length);
    assertEquals("Result 1", ui.getContents()[0].getDisplayName());
    // The grid is found through the data context of the tab's component, the same way an action
    // would find it.
    DataGrid grid = DatabaseDataKeys.DATA_GRID_KEY.getData(com.intellij.ide.DataManager.getInstance().getDataContext(ui.getContents()[0].getComponent()));
    assertEquals(List.of(2, 4, 6), ids(grid));

    // a second query reuses the generated tab; a pinned tab is left alone
    ActionCallback second = new ActionCallback();
    engine.loadData("select id, name from person where id = 7", 0, false, handler.getEDTSafeWrapper(), second, null);
    await(second);
    assertEquals(1, ui.getContents().length);
    assertEquals("Result 2", ui.getContents()[0].getDisplayName());
    // The same grid object now shows the new result, so the tab and its grid were reused.
    assertEquals(List.of(7), ids(grid));
    ui.getContents()[0].setPinned(true);
    ActionCallback third = new ActionCallback();
    // A query on a missing table fails. The test therefore waits for rejection alone rather than
    // calling await, whose isDone assertion would fail.
    engine.loadData("select * from missing_table", 0, false, handler.getEDTSafeWrapper(), third, null);
    CountDownLatch rejected = new CountDownLatch(1);
    third.doWhenRejected(rejected::countDown);
    assertTrue(rejected.await(20, TimeUnit.SECONDS));
    Disposer.dispose(disposable);
  }

  @Test
  void tableEditorPagesFiltersAndAddsRows() throws Exception {
    // A page size of 3 splits the seven rows into pages 1-3, 4-6 and 7. The size is reset to the
    // State default at the end because the settings are shared.
    DatabaseSettings.getSettings().setPageSize(3);
    LocalDataSource dataSource = database();
    DatabaseTableData table = new DatabaseTableData(dataSource, null, "PERSON");
    DatabaseTableFileEditor editor = new DatabaseTableFileEditor(HostProject.getDefault(),
                                                                 new DatabaseElementVirtualFileImpl(HostProject.getDefault(), "PERSON", () -> table));
    TableResultPanel grid = (TableResultPanel)editor.getDataGrid();
    assertFalse(grid.isReady(), "nothing is loaded before the editor is shown");
    // showNotify acts as if the component became visible, which starts the first load.
    UiNotifyConnector.showNotify(grid.getComponent());
    awaitReady(grid);
    assertEquals("SELECT * FROM PERSON", grid.getQueryText());
    assertEquals(List.of(1, 2, 3), ids(grid));
    assertTrue(grid.getDataModel().isFirstPage());

    ActionManager actions = ActionManager.getInstance();
    perform(actions.getAction("Console.TableResult.NextPage"), grid);
    assertEquals(List.of(4, 5, 6), ids(grid));
    // The last page holds only the seventh row.
    perform(actions.getAction("Console.TableResult.LastPage"), grid);
    assertEquals(List.of(7), ids(grid));
    assertTrue(grid.getDataModel().isLastPage());
    perform(actions.getAction("Console.TableResult.FirstPage"), grid);
    assertEquals(List.of(1, 2, 3), ids(grid));

    // a filter on a cell's value goes into the query's WHERE; sorting by the column goes into its ORDER BY
    TabularDataHandler.Column city = grid.getDataModel().getColumns().get(2);
    // Filtering on Oslo leaves ids 1, 3, 5 and 7; at three rows a page, the first page shows 1, 3
    // and 5.
    perform(new ColumnFilterAction(city, "= '?'", "Oslo", "Oslo"), grid);
    assertEquals(List.of(1, 3, 5), ids(grid));
    // Sorting the filtered rows by id descending gives 7, 5, 3 on the first page, and the next
    // page holds only 1.
    grid.sortColumns(List.of(ModelIndex.forIndex(0)), com.intellij.database.datagrid.RowSortOrder.SortOrder.DESC);
    awaitReady(grid);
    assertEquals(List.of(7, 5, 3), ids(grid));
    perform(actions.getAction("Console.TableResult.NextPage"), grid);
    assertEquals(List.of(1), ids(grid));

    // Adding a row to the one-row last page leaves two rows.
    perform(actions.getAction("Console.TableResult.AddRow"), grid);
    assertEquals(2, grid.getDataModel().getRows().size());
    grid.showCell(ModelIndex.forIndex(0), ModelIndex.forIndex(1));
    // The clone appended at the end has id 1, so it copies the first row, while the added row
    // still has a null id.
    perform(actions.getAction("Console.TableResult.CloneRow"), grid);
    assertEquals(java.util.Arrays.asList(1, null, 1), ids(grid));
    Disposer.dispose(editor);
    // Puts the shared page size back to the State default so that other tests see the normal
    // value.
    DatabaseSettings.getSettings().setPageSize(new DatabaseSettings.State().pageSize);
  }

  // The table editor on a table with no key adds the row id of the data source's server after the "*"
  @Test
  void tableEditorAddsTheServersRowIdToAKeylessTable() {
    // Each URL's scheme selects a server and so the row-id column added to the query.
    String[][] expected = {{"jdbc:oracle:thin:@db:1521:x", "SELECT *, ROWID FROM T"}, {"jdbc:postgresql://db/x", "SELECT *, CTID FROM T"},
      {"jdbc:db2://db:50000/x", "SELECT *, RID_BIT() as \"RID_BIT()\" FROM T"}};
    for (String[] e : expected) {
      // The driver class does not exist, so the test checks only the query text built on show and
      // never waits for data.
      DatabaseTableData table = new DatabaseTableData(new LocalDataSource("s", "no.such.Driver", e[0], null, null), null, "T");
      DatabaseTableFileEditor editor = new DatabaseTableFileEditor(HostProject.getDefault(),
                                                                   new DatabaseElementVirtualFileImpl(HostProject.getDefault(), "T", () -> table));
      UiNotifyConnector.showNotify(editor.getDataGrid().getComponent());
      assertEquals(e[1], ((TableResultPanel)editor.getDataGrid()).getQueryText());
      Disposer.dispose(editor);
    }
  }

  // The table editor connects with the driver class of its data source's driver files, which this process's class path lacks
  @Test
  void tableEditorLoadsTheDriverFromTheDataSourcesDriverFiles(@TempDir Path dir) throws Exception {
    // The subclass exists only in the temp directory, so connecting needs the class to be loaded
    // from the data source's class path elements.
    Files.writeString(dir.resolve("Driver.java"), "package own; public class Driver extends org.h2.Driver {}");
    String h2 = com.intellij.util.PathUtil.getJarPathForClass(org.h2.Driver.class);
    // Compiles against the H2 jar; an exit code of 0 means the compilation succeeded.
    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", h2, "-d", dir.toString(), dir.resolve("Driver.java").toString()));
    LocalDataSource dataSource = database();
    dataSource.setDriverClass("own.Driver");
    // the driver files as the data source's driver files panel adds a chosen file: by its URL
    dataSource.setClasspathElements(SimpleClasspathElementFactory.createElements(LocalFileSystem.getInstance().findFileByIoFile(dir.toFile()).getUrl()));
    DatabaseTableData table = new DatabaseTableData(dataSource, null, "PERSON");
    DatabaseTableFileEditor editor = new DatabaseTableFileEditor(HostProject.getDefault(),
                                                                 new DatabaseElementVirtualFileImpl(HostProject.getDefault(), "PERSON", () -> table));
    UiNotifyConnector.showNotify(editor.getDataGrid().getComponent());
    awaitReady(editor.getDataGrid());
    // All seven rows arrive, so the connection through own.Driver reached the same H2 database.
    assertEquals(List.of(1, 2, 3, 4, 5, 6, 7), ids(editor.getDataGrid()));
    Disposer.dispose(editor);
  }
}
